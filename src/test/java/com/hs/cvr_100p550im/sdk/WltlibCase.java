package com.hs.cvr_100p550im.sdk;

import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.os.Environment;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

/**
 * ExcelUtlis and BlackIDCardDao fix their paths when their class loads, so every test uses one
 * mounted external storage folder, target/sdcard, whose wltlib folder is emptied before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WltlibCase {
	protected Context ctx = RuntimeEnvironment.getApplication();
	protected File wltlib = new File("target/sdcard/wltlib").getAbsoluteFile();

	@Before
	public void emptyWltlib() {
		ShadowEnvironment.setExternalStorageDirectory(wltlib.getParentFile().toPath());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File[] old = wltlib.listFiles();
		for (int i = 0; old != null && i < old.length; i++)
			old[i].delete();
		wltlib.mkdirs();
	}

	/** A card as the app gets it: text block decoded, photo decoded into zp.bmp. */
	protected IDCardInfo card(String name, String id) throws Exception {
		IDCardInfo info = new IDCardInfo();
		Utility.PersonInfoUtoG(Example.textBlock(name, "1", 1, id), info);
		info.setwltdata(new byte[1024]);
		info.setFpDate(new byte[1024]);
		Utility.PersonInfoPic(wltlib.getPath(), info.getwltdata(), null);
		return info;
	}

	protected void assertNotLogged(String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			assertFalse(item.msg, item.msg.contains(text));
	}
}
