/*
 * Checks the xls log kept by ExcelUtlis. createXls writes a 13-column title row; addContent
 * appends one row per card with its photo anchored on that row. Contains returns a card's row,
 * counted with the titles as row 0, or -1. dele removes a row with its photo and moves later rows
 * up. Each test waits after createXls, as the file is written on another thread.
 */
package com.hs.cvr_100p550im.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.hs.cvr_100p550im.sdk.tools.ExcelUtlis;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import jxl.Sheet;
import jxl.Workbook;

public class ExcelUtlisTest extends WltlibCase {
	/**
	 * Superclass fields are set first, so wltlib is ready here.
	 */
	private final File xls = new File(wltlib, "idcard.xls");

	private Sheet log() throws Exception {
		// Re-read on each call, so it shows the file after the latest write.
		return Workbook.getWorkbook(xls).getSheet(0);
	}

	private void assertPhotoRows(int... rows) throws Exception {
		Sheet sheet = log();
		// Photo i must sit on rows[i], so photos stay in row order.
		assertEquals(rows.length, sheet.getNumberOfImages());
		for (int i = 0; i < rows.length; i++)
			assertEquals(rows[i], (int) sheet.getDrawing(i).getRow());
	}

	private IDCardInfo logged(String name, String id) throws Exception {
		IDCardInfo info = card(name, id);
		assertTrue(ExcelUtlis.addContent(ctx, info));
		return info;
	}

	@Test
	public void createsLogWithTitles() throws Exception {
		ExcelUtlis.createXls();
		Example.waitForLog();
		Sheet sheet = log();
		assertEquals(1, sheet.getRows());
		// Columns 0 to 12: ID at 8, photo at 12.
		assertEquals(13, sheet.getColumns());
		assertEquals("设备号", sheet.getCell(0, 0).getContents());
		assertEquals("身份证号", sheet.getCell(8, 0).getContents());
		assertEquals("头像", sheet.getCell(12, 0).getContents());
	}

	@Test
	public void appendsAndFindsCards() throws Exception {
		// commit writes synchronously, so addContent sees this value, which appears in column 0 at
		// 393.
		ctx.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("version", "CVR-7").commit();
		ExcelUtlis.createXls();
		Example.waitForLog();
		IDCardInfo a = card("张三", "110101199001011234");
		a.getFpDate()[4] = 0x01;
		a.getFpDate()[5] = 0x11;
		a.getFpDate()[6] = 80;
		assertTrue(ExcelUtlis.addContent(ctx, a));
		IDCardInfo b = logged("李四", "11010119900101222X");

		assertEquals(1, ExcelUtlis.Contains(a));
		assertEquals(2, ExcelUtlis.Contains(b));
		// A card never added gives -1.
		assertEquals(-1, ExcelUtlis.Contains(card("王五", "110101199001015678")));
		Sheet sheet = log();
		assertEquals("CVR-7", sheet.getCell(0, 1).getContents());
		assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()),
				sheet.getCell(1, 1).getContents());
		assertEquals("西城区某路2号", sheet.getCell(7, 1).getContents());
		// Only bytes 4 to 6 were set, so the second part keeps the no-fingerprint text, as the
		// whole cell does for b at 398.
		assertEquals("指位：左手食指。指纹质量：80 \n\n身份证无指纹 \n", sheet.getCell(11, 1).getContents());
		assertEquals("身份证无指纹 \n\n身份证无指纹 \n", sheet.getCell(11, 2).getContents());
		assertPhotoRows(1, 2);

		IDCardInfo c = card("王五", "110101199001015678");
		// With neither zp.bmp nor zp.png present, addContent returns false and b stays on row 2.
		new File(wltlib, "zp.bmp").delete();
		new File(wltlib, "zp.png").delete();
		assertFalse(ExcelUtlis.addContent(ctx, c));
		assertEquals(2, ExcelUtlis.Contains(b));
	}

	@Test
	public void deletesRowWithItsPhoto() throws Exception {
		ExcelUtlis.createXls();
		Example.waitForLog();
		IDCardInfo a = logged("张三", "110101199001011234");
		IDCardInfo b = logged("李四", "11010119900101222X");
		IDCardInfo c = logged("王五", "110101199001015678");

		// Removing row 2 moves c from row 3 to row 2, and the photos still sit on rows 1 and 2.
		assertTrue(ExcelUtlis.dele(ctx, b));
		assertEquals(1, ExcelUtlis.Contains(a));
		assertEquals(2, ExcelUtlis.Contains(c));
		assertEquals(-1, ExcelUtlis.Contains(b));
		assertPhotoRows(1, 2);

		// Adding b again appends it as row 3.
		assertTrue(ExcelUtlis.addContent(ctx, b));
		assertEquals(3, ExcelUtlis.Contains(b));
		assertPhotoRows(1, 2, 3);

		// Deleting an absent card returns false and leaves the file byte for byte unchanged.
		byte[] before = Files.readAllBytes(xls.toPath());
		assertFalse(ExcelUtlis.dele(ctx, card("赵六", "110101199001019999")));
		assertArrayEquals(before, Files.readAllBytes(xls.toPath()));
	}
}
