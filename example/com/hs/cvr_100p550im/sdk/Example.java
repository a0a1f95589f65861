/*
 * Runs the library the way an app would, under Robolectric with mounted external storage. It
 * creates the xls log and waits for it, then decodes two card text blocks into IDCardInfo objects
 * and passes each one to the photo decoder, IDCardDao, the log and the log lookup. After that it
 * writes black.txt, checks both IDs against it and records a version. Results are printed, not
 * asserted; createXls and waitForLog run before any addContent, as in ExcelUtlisTest.
 */
package com.hs.cvr_100p550im.sdk;

import android.content.Context;
import android.os.Environment;

import com.hs.cvr_100p550im.sdk.tools.ExcelUtlis;
import com.hs.cvr_100p550im.sdk.tools.db.BlackIDCardDao;
import com.hs.cvr_100p550im.sdk.tools.db.IDCardDao;
import com.hs.cvr_100p550im.sdk.tools.db.VersionDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The library's start, as an app uses it: two cards are read, stored, logged and checked.
 * Run under Robolectric with: mvn test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
	/** A card's 256-byte text block, laid out as the reader hands it over. */
	static byte[] textBlock(String name, String sex, int nation, String id) throws Exception {
		// Field widths are 15, 1, 2, 8, 35, 18, 15, 8, 8 and 18 characters, which total 128
		// characters, or 256 bytes in UTF-16LE. %-Ns pads but never cuts, so a value longer than
		// its width shifts every later field; nation 3 is written as "03".
		return String.format("%-15s%s%02d%s%-35s%-18s%-15s%s%s%-18s", name, sex, nation,
				"19900101", "北京市东城区某街1号", id, "北京市公安局", "20200101", "20400101", "西城区某路2号")
				.getBytes("UTF-16LE");
	}

	/**
	 * createXls writes the log on its own thread: waits until the file has stopped growing, as
	 * jxl can loop forever on a half-written file.
	 */
	static void waitForLog() throws Exception {
		File xls = new File(Environment.getExternalStorageDirectory(), "wltlib/idcard.xls");
		long size = -1;
		// Stops once the length is above zero and unchanged across one 50 ms sleep, or after 100
		// rounds (about 5 s); the -1 start forces a first check, and a file that never appears
		// just ends the wait without an error.
		for (int i = 0; i < 100 && (size <= 0 || size != xls.length()); i++) {
			size = xls.length();
			Thread.sleep(50);
		}
	}

	@Test
	public void run() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File wltlib = new File(Environment.getExternalStorageDirectory(), "wltlib");
		wltlib.mkdirs();
		ExcelUtlis.createXls();
		waitForLog();
		IDCardDao dao = new IDCardDao(ctx);
		String[][] cards = { { "张三", "1", "01", "110101199001011234" },
				{ "李四", "2", "03", "11010119900101222X" } };
		for (String[] c : cards) {
			IDCardInfo info = new IDCardInfo();
			Utility.PersonInfoUtoG(textBlock(c[0], c[1], Integer.parseInt(c[2]), c[3]), info);
			info.setwltdata(new byte[1024]);
			info.setFpDate(new byte[1024]);
			System.out.println(info.getPeopleName() + " " + info.getSex() + " " + info.getPeople()
					+ " " + info.getIDCard() + " " + info.getStrartDate() + "-" + info.getEndDate());
			System.out.println("PersonInfoPic: " + Utility.PersonInfoPic(wltlib.getPath(), info.getwltdata(), null));
			System.out.println("IDCardDao.addInfo: " + dao.addInfo(info));
			System.out.println("ExcelUtlis.addContent: " + ExcelUtlis.addContent(ctx, info));
			System.out.println("ExcelUtlis.Contains: " + ExcelUtlis.Contains(info));
		}
		System.out.println("IDCardDao.getAllInfos: " + dao.getAllInfos().size() + " cards");
		try (FileOutputStream out = new FileOutputStream(new File(wltlib, "black.txt"))) {
			// Lists only the first card, as name;ID, so the second Contains line is expected to
			// print false.
			out.write(("张三;" + cards[0][3] + "\n").getBytes("UTF-8"));
		}
		BlackIDCardDao black = new BlackIDCardDao(ctx);
		for (String[] c : cards)
			System.out.println("BlackIDCardDao.Contains " + c[3] + ": " + black.Contains(ctx, c[3]));
		VersionDao versions = new VersionDao(ctx);
		System.out.println("VersionDao.addInfo: " + versions.addInfo("CVR-100 V1.0"));
		System.out.println("VersionDao.Contains: " + versions.Contains("CVR-100 V1.0"));
	}
}
