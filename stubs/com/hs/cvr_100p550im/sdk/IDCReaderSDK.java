/*
 * Stand-in for the maker's native photo decoder, which can't be had here and is not rebuilt.
 * It does not decode the photo block: for a 1024-byte block it writes a plain solid-colour
 * 102 x 126 24-bit BMP as zp.bmp in the folder given to Init, so that the callers can run.
 */
package com.hs.cvr_100p550im.sdk;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class IDCReaderSDK {
	private static final int WIDTH = 102, HEIGHT = 126, STRIDE = 308;
	private static final IDCReaderSDK instance = new IDCReaderSDK();
	private File folder;

	public static IDCReaderSDK getInstance() {
		return instance;
	}

	public int Init(String path) {
		folder = new File(path);
		if (folder.isDirectory())
			return 0;
		folder = null;
		return -1;
	}

	public int unpack(byte[] wltdata) throws Exception {
		if (folder == null || wltdata == null || wltdata.length != 1024)
			return 0;
		ByteBuffer bmp = ByteBuffer.allocate(54 + STRIDE * HEIGHT).order(ByteOrder.LITTLE_ENDIAN);
		bmp.put((byte) 'B').put((byte) 'M').putInt(bmp.capacity()).putInt(0).putInt(54);
		bmp.putInt(40).putInt(WIDTH).putInt(HEIGHT).putShort((short) 1).putShort((short) 24)
				.putInt(0).putInt(STRIDE * HEIGHT).putInt(2835).putInt(2835).putInt(0).putInt(0);
		for (int y = 0; y < HEIGHT; y++) {
			for (int x = 0; x < WIDTH; x++)
				bmp.put((byte) 0xE0).put((byte) 0xB0).put((byte) 0x60);
			bmp.position(bmp.position() + STRIDE - 3 * WIDTH);
		}
		try (FileOutputStream out = new FileOutputStream(new File(folder, "zp.bmp"))) {
			out.write(bmp.array());
		}
		return 1;
	}
}
