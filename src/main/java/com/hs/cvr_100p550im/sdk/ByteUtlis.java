/*
 * Converts between byte arrays and upper-case hex text, two digits per byte.
 */
package com.hs.cvr_100p550im.sdk;

public class ByteUtlis {
	public static String bytesToHexStr(byte[] b) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < b.length; i++) {
			// The mask turns byte -1 into "FF", not a negative value.
			sb.append(String.format("%02X", b[i] & 0xFF));
		}
		return sb.toString();
	}

	public static byte[] hexStrToBytes(String s) {
		// Odd-length input drops its last digit: "ABC" gives one byte.
		byte[] b = new byte[s.length() / 2];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
		}
		return b;
	}
}
