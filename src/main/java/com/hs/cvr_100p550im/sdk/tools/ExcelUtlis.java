/*
 * Keeps a spreadsheet log of card reads in idcard.xls on external storage. createXls writes the
 * header row, but only when the file is missing. addContent appends one row and a photo for each
 * read, Contains finds a row by ID number, and dele removes that row. Each change opens the file
 * with jxl, copies it into idcard.xls.tmp, edits the copy and renames it over the original. The
 * next free row number is kept under "xls_index" in the "config" SharedPreferences, starting at 1
 * below the header.
 */
package com.hs.cvr_100p550im.sdk.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import com.hs.cvr_100p550im.sdk.IDCardInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import jxl.Sheet;
import jxl.Workbook;
import jxl.format.Alignment;
import jxl.format.Colour;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableImage;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

public class ExcelUtlis {
	private static String fileName = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/wltlib/idcard.xls";
	private static String sheetName = "idcard";
	/**
	 * The 13 header cells fill columns 0 to 12; addContent writes each read into these same
	 * columns, with the photo in column 12.
	 */
	private static String[] titles = { "设备号", "读卡时间", "姓名", "性别", "民族",
			"出生日期", "住址", "最新地址", "身份证号", "签证机关", "有效期", "指纹信息", "头像" };
	private static SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日");
	private static WritableCellFormat formatTitle;
	/**
	 * Shared by addContent and dele, which each reassign it from the Context they receive.
	 */
	private static SharedPreferences sp;

	private static void getFont() {
		WritableFont fontTitle = new WritableFont(WritableFont.TIMES, 9,
				WritableFont.NO_BOLD);
		try {
			fontTitle.setColour(Colour.RED);
			formatTitle = new WritableCellFormat(fontTitle);
			formatTitle.setWrap(true);
		} catch (WriteException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns at once while the header is written on a new thread. An addContent call made before
	 * that thread finishes finds no file, fails while opening it and returns false.
	 */
	public static void createXls() {
		new Thread() {
			@Override
			public void run() {

				WritableWorkbook wwb = null;
				try {
					// An existing file is left untouched, so its rows and header are never
					// rewritten here.
					if (!new File(fileName).exists()) {
						// 创建
						wwb = Workbook.createWorkbook(new File(fileName));
						// 单元格格式
						if (wwb != null) {
							WritableFont font = new WritableFont(
									WritableFont.createFont("楷体_GB2312"),
									12, WritableFont.NO_BOLD);
							WritableCellFormat format = new WritableCellFormat(
									font);
							format.setAlignment(Alignment.CENTRE);
							format.setVerticalAlignment(VerticalAlignment.CENTRE);
							format.setWrap(true);
							// sheet
							WritableSheet ws = wwb.createSheet(sheetName, 0);
							Label label;
							// set TitleRow
							for (int i = 0; i < titles.length; i++) {
								label = new Label(i, 0, titles[i], format);
								ws.addCell(label);
							}
							wwb.write();
							wwb.close();
						}
					}
				} catch (Exception e) {
					// Failures are dropped without a log, so the caller cannot tell that the file
					// was not created.
					return;
				}
			}
		}.start();

	}

	public static boolean addContent(Context ctx, IDCardInfo info) {
		WritableFont font;
		Workbook wb = null;
		WritableCellFormat format;
		sp = ctx.getSharedPreferences("config", Context.MODE_PRIVATE);
		// The default of 1 puts the first data row directly below header row 0.
		int index = sp.getInt("xls_index", 1);

		try {
			font = new WritableFont(WritableFont.createFont("楷体_GB2312"),
					12, WritableFont.NO_BOLD);
			format = new WritableCellFormat(font);
			format.setAlignment(Alignment.CENTRE);
			format.setVerticalAlignment(VerticalAlignment.CENTRE);
			format.setWrap(true);
			wb = Workbook.getWorkbook(new File(fileName));
			// Builds a writable copy of the opened workbook in idcard.xls.tmp; it is written and
			// closed before the source workbook is closed, then replaces idcard.xls, so a failed
			// append leaves the log as it was.
			WritableWorkbook book = Workbook.createWorkbook(new File(fileName
					+ ".tmp"), wb);

			WritableSheet sheet = book.getSheet(0);
			// Column 0 holds the "version" preference, or "1" when it is unset.
			Label lbl0 = new Label(0, index, sp.getString("version", "1"),
					format);
			Label lbl1 = new Label(1, index, df.format(new Date()), format);
			Label lbl2 = new Label(2, index, info.getPeopleName(), format);
			Label lbl3 = new Label(3, index, info.getSex(), format);
			Label lbl4 = new Label(4, index, info.getPeople(), format);
			Label lbl5 = new Label(5, index, info.getBirthDay(), format);
			Label lbl6 = new Label(6, index, info.getAddr(), format);
			// Cells are placed by their column argument, so adding them in a different order below
			// does not change the layout; this newest-address cell lands in column 7.
			Label lbl11 = new Label(7, index, info.getNewAddr(), format);
			Label lbl7 = new Label(8, index, info.getIDCard(), format);
			Label lbl8 = new Label(9, index, info.getDepartment(), format);
			Label lbl9 = new Label(10, index, info.getStrartDate() + "-"
					+ info.getEndDate(), format);
			Label lbl10 = new Label(11, index, getFp(info.getFpDate()), format);
			sheet.addCell(lbl0);
			sheet.addCell(lbl1);
			sheet.addCell(lbl2);
			sheet.addCell(lbl3);
			sheet.addCell(lbl4);
			sheet.addCell(lbl5);
			sheet.addCell(lbl6);
			sheet.addCell(lbl7);
			sheet.addCell(lbl8);
			sheet.addCell(lbl9);
			sheet.addCell(lbl10);//指纹
			sheet.addCell(lbl11);
			// Run before the image is built so that zp.png holds the photo of the current card.
			saveMyBitmap();
			// The photo covers one cell, at column 12 of the new row.
			WritableImage image = new WritableImage(12, index, 1, 1, new File(
					Environment.getExternalStorageDirectory()
							.getAbsolutePath() + "/wltlib/zp.png"));
			sheet.addImage(image);
			book.write();
			book.close();
			wb.close();
			if (!new File(fileName + ".tmp").renameTo(new File(fileName)))
				return false;

		} catch (Exception e) {
			return false;
		}

		// Reached only after a successful rename, so after any failure the same row number is
		// reused on the next append.
		index++;
		sp.edit().putInt("xls_index", index).commit();
		return true;
	}

	public static boolean dele(Context ctx, IDCardInfo info) {
		Workbook wb = null;
		WritableSheet sheet;
		// Contains returns the 0-based sheet row whose column 8 matches, or -1, in which case
		// nothing is touched.
		int index = Contains(info);
		if (index < 0)
			return false;
		try {
			wb = Workbook.getWorkbook(new File(fileName));
			WritableWorkbook book = Workbook.createWorkbook(new File(fileName
					+ ".tmp"), wb);
			sheet = book.getSheet(0);
			int imageNumbers = sheet.getNumberOfImages();
			Log.e("Excel", "图片数量：" + imageNumbers);
			// Assumes one image per data row in row order, so row n holds image n-1; removeRow
			// moves no image, so py then moves each later image up one row.
			WritableImage wImage = sheet.getImage(index - 1);
			sheet.removeImage(wImage);
			sheet.removeRow(index);
			book.write();
			book.close();
			wb.close();
			if (!new File(fileName + ".tmp").renameTo(new File(fileName)))
				return false;
		} catch (Exception e) {
			return false;
		}
		// A second copy-and-rename pass on the file that was just renamed into place.
		boolean moved = py(index);
		sp = ctx.getSharedPreferences("config", Context.MODE_PRIVATE);
		// Lowered even when py fails, so that the next append fills the row freed by removeRow.
		sp.edit().putInt("xls_index", sp.getInt("xls_index", 1) - 1).commit();
		Log.e("Excel",
				index + "图片数量：" + sheet.getNumberOfImages());
		return moved;
	}

	private static boolean py(int index) {

		Workbook wb = null;

		try {
			wb = Workbook.getWorkbook(new File(fileName));
			WritableWorkbook book = Workbook.createWorkbook(new File(fileName
					+ ".tmp"), wb);

			WritableSheet sheet = book.getSheet(0);
			int imageNumbers = sheet.getNumberOfImages();

			Log.e("Excel", "图片数量：" + imageNumbers);
			// Example: with six photos in rows 1 to 6, deleting row 3 removes image 2. The five
			// left are numbered 0 to 4 and sit at rows 1, 2, 4, 5 and 6. The loop runs r from 2 to
			// 4 and moves rows 4, 5 and 6 up to 3, 4 and 5.
			for (int r = index - 1; r < imageNumbers; r++) {
				WritableImage wImage = sheet.getImage(r);
				wImage.setRow(wImage.getRow() - 1);
			}
			book.write();
			book.close();
			wb.close();
			if (!new File(fileName + ".tmp").renameTo(new File(fileName)))
				return false;
		} catch (Exception e) {
			return false;
		}
		return true;

	}

	/**
	 * Decodes zp.bmp and writes it out again as zp.png, replacing any older png. Errors are only
	 * printed, so the caller carries on whether or not the file was written.
	 */
	public static void saveMyBitmap() {
		Bitmap mBitmap = null;

		try {
			FileInputStream fis = new FileInputStream(
					Environment.getExternalStorageDirectory()
							.getAbsolutePath() + "/wltlib/zp.bmp");
			mBitmap = BitmapFactory.decodeStream(fis);
			fis.close();
			File f = new File(Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/wltlib/zp.png");

			if (f.exists()) {
				f.delete();
			}
			FileOutputStream fOut = new FileOutputStream(f);
			mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
			fOut.flush();
			fOut.close();

		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/**
	 * Scans every row from 0, including the header, and returns the first row whose column 8
	 * equals the card number. It returns -1 when nothing matches or when an exception is caught,
	 * for example a missing file or a row with fewer than nine cells.
	 */
	public static int Contains(IDCardInfo info) {
		String content = "";// 内容
		int result = -1;
		int rows;
		try {
			Workbook book = Workbook.getWorkbook(new File(fileName));
			Sheet sheet = book.getSheet(0);
			rows = sheet.getRows();
			Log.e("XLS", sheet.getRow(0)[8].getContents());
			for (int i = 0; i < rows; i++) {
				content = sheet.getRow(i)[8].getContents();
				if (content.equals(info.getIDCard())) {
					result = i;
					book.close();
					return result;
				}
			}
			book.close();

		} catch (Exception e) {

			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Reads two 512-byte fingerprint blocks, the first starting at offset 4. In each block, byte 0
	 * equal to 0x01 marks a print, byte 1 is the finger code and byte 2 is the quality. Example:
	 * bytes 4 to 6 holding 0x01, 0x0B, 80 give the right thumb with quality 80.
	 */
	private static String getFp(byte[] fp) {
		String m_FirstPFInfo = "";
		String m_SecondPFInfo = "";
		if (fp[4] == 0x01) {
			m_FirstPFInfo = String.format("指位：%s。指纹质量：%d \n",
					GetFPcode(fp[4 + 1]), fp[4 + 1 + 1]);
		} else {
			m_FirstPFInfo = "身份证无指纹 \n";
		}

		if (fp[4 + 512] == 0x01) {
			m_SecondPFInfo = String.format("指位：%s。指纹质量：%d \n",
					GetFPcode(fp[4 + 512 + 1]), fp[4 + 512 + 1 + 1]);
		} else {
			m_SecondPFInfo = "身份证无指纹 \n";
		}
		return m_FirstPFInfo + "\n" + m_SecondPFInfo;
	}

	/**
	 * Codes 0x0B to 0x0F name the right thumb through the little finger and 0x10 to 0x14 the same
	 * fingers of the left hand; 0x61 to 0x63 are uncertain positions, and every other code returns
	 * "未知".
	 */
	private static String GetFPcode(int FPcode) {
		switch (FPcode) {
		case 0x0B:
			return "右手拇指";
		case 0x0C:
			return "右手食指";
		case 0x0D:
			return "右手中指";
		case 0x0E:
			return "右手环指";
		case 0x0F:
			return "右手小指";
		case 0x10:
			return "左手拇指";
		case 0x11:
			return "左手食指";
		case 0x12:
			return "左手中指";
		case 0x13:
			return "左手环指";
		case 0x14:
			return "左手小指";
		case 0x61:
			return "右手不确定指位";
		case 0x62:
			return "左手不确定指位";
		case 0x63:
			return "其他不确定指位";
		}
		return "未知";
	}
}
