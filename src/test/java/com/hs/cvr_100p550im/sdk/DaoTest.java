/*
 * Checks the three DAOs against a wltlib folder that WltlibCase empties before each test: stored
 * cards come back in insertion order and can be deleted, blacklist lookups read black.txt, and
 * versions are recorded.
 */
package com.hs.cvr_100p550im.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hs.cvr_100p550im.sdk.tools.db.BlackIDCardDao;
import com.hs.cvr_100p550im.sdk.tools.db.IDCardDao;
import com.hs.cvr_100p550im.sdk.tools.db.VersionDao;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class DaoTest extends WltlibCase {
	@Test
	public void storesFindsAndDeletesCards() throws Exception {
		IDCardDao dao = new IDCardDao(ctx);
		IDCardInfo a = card("张三", "110101199001011234");
		IDCardInfo b = card("李四", "11010119900101222X");
		// Counts 0 to 255 four times, so any lost or reordered byte fails the check at 294.
		for (int i = 0; i < 1024; i++)
			a.getwltdata()[i] = (byte) i;
		// A negative byte checks that sign survives storage.
		a.getFpDate()[4] = (byte) 0xF1;
		dao.addInfo(a);
		dao.addInfo(b);

		List<IDCardInfo> all = dao.getAllInfos();
		assertEquals(2, all.size());
		assertEquals("张三", all.get(0).getPeopleName());
		// The end date comes back in the dotted form made by decoding.
		assertEquals("2040.01.01", all.get(0).getEndDate());
		assertArrayEquals(a.getwltdata(), all.get(0).getwltdata());
		assertArrayEquals(a.getFpDate(), all.get(0).getFpDate());
		assertTrue(dao.Contains(a));
		// Storing must not write the name to the log output.
		assertNotLogged("张三");

		// Returns one deleted row; the other card then remains as the first entry.
		assertEquals(1, dao.DelInfo(a));
		assertFalse(dao.Contains(a));
		assertEquals("李四", dao.getAllInfos().get(0).getPeopleName());
	}

	@Test
	public void checksBlacklist() throws Exception {
		BlackIDCardDao black = new BlackIDCardDao(ctx);
		// No black.txt exists yet, so nothing matches.
		assertFalse(black.Contains(ctx, "110101199001011234"));
		try (FileOutputStream out = new FileOutputStream(new File(wltlib, "black.txt"))) {
			// The empty line and the line without a semicolon come before the second entry, so the
			// lookup must go past them.
			out.write("张三;110101199001011234\n\n名单\n李四;11010119900101222X\n".getBytes("UTF-8"));
		}
		assertTrue(black.Contains(ctx, "11010119900101222X"));
		assertFalse(black.Contains(ctx, "110101199001015678"));
	}

	@Test
	public void recordsVersions() {
		VersionDao versions = new VersionDao(ctx);
		assertFalse(versions.Contains("V1.0"));
		versions.addInfo("V1.0");
		assertTrue(versions.Contains("V1.0"));
	}
}
