/*
 * Checks Utility's decoding. PersonInfoUtoG splits the 256-byte block into fields, turning sex and
 * nation codes into text and dates into dotted form. PersonInfoPic writes zp.bmp into an existing
 * folder and returns 0, or returns -1 for a missing folder.
 */
package com.hs.cvr_100p550im.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.File;

public class UtilityTest extends WltlibCase {
	@Test
	public void decodesTextBlock() throws Exception {
		IDCardInfo info = new IDCardInfo();
		Utility.PersonInfoUtoG(Example.textBlock("张三", "1", 1, "110101199001011234"), info);
		assertEquals("张三", info.getPeopleName());
		assertEquals("男", info.getSex());
		assertEquals("汉", info.getPeople());
		assertEquals("19900101", info.getBirthDay());
		assertEquals("北京市东城区某街1号", info.getAddr());
		assertEquals("110101199001011234", info.getIDCard());
		assertEquals("北京市公安局", info.getDepartment());
		assertEquals("2020.01.01", info.getStrartDate());
		assertEquals("2040.01.01", info.getEndDate());
		assertEquals("西城区某路2号", info.getNewAddr());
		// The ID must not be written to the log output.
		assertNotLogged("110101199001011234");

		// The same object is reused, so each field is overwritten: code "2" gives "女", nation 3
		// gives "回".
		Utility.PersonInfoUtoG(Example.textBlock("李四", "2", 3, "11010119900101222X"), info);
		assertEquals("女", info.getSex());
		assertEquals("回", info.getPeople());
	}

	@Test
	public void decodesPhotoIntoFolder() throws Exception {
		assertEquals(0, Utility.PersonInfoPic(wltlib.getPath(), new byte[1024], null));
		assertTrue(new File(wltlib, "zp.bmp").length() > 0);
		assertEquals(-1, Utility.PersonInfoPic(wltlib.getPath() + "/missing", new byte[1024], null));
	}
}
