package com.cybenor.blocks.xhclient;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Tools.
 * 
 */
public class Tools {

	private static final char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();

	/**
	 * Creates an Hex string from an array of bytes.
	 * 
	 * @param buf
	 *            byte array
	 * @param offset
	 *            from offset
	 * @param len
	 *            number of bytes to get
	 * @param result
	 *            output string result
	 */
	public static void appendHexString(byte[] buf, int offset, int len,
			StringBuilder result) {
		if (buf != null) {
			// len becomes an exclusive end index clamped to the array, for example offset 2, len
			// 10 on 8 bytes stops at 8.
			len = Math.min(len + offset, buf.length);

			for (int i = offset; i < len; i++) {

				int val = buf[i];
				// The mask drops sign extension, so byte -1 becomes "FF".
				result.append(HEX_CHARS[(val & 0xF0) >>> 4]);
				result.append(HEX_CHARS[val & 0x0F]);
			}
		}
	}

	/**
	 * Creates an array of bytes from an Hex string.
	 * 
	 * @param buf
	 *            hex string
	 */
	public static byte[] fromHexString(String buf) {

		byte[] data = null;

		try {
			if (buf != null) {

				int len = buf.length();
				// An odd-length string drops its last character, for example "ABC" gives one byte.
				data = new byte[len / 2];
				for (int i = 0; i < len; i += 2) {

					if ((i + 2) <= len) {
						data[i / 2] = (byte) Integer.parseInt(buf.substring(i, i + 2), 16);
					}

				}
			}
		} catch (Exception e) {
		}

		return data;
	}

	/**
	 * Get SHA-256 digest from byte array.
	 * 
	 * @param msg
	 *            byte array
	 * 
	 * @return SHA-256 digest
	 */
	public static byte[] getDigestSHA256(byte[] msg) {
		byte[] digest = null;
		try {

			MessageDigest md = MessageDigest.getInstance("SHA-256");
			md.update(msg);
			digest = md.digest();

		} catch (NoSuchAlgorithmException e) {
		}

		return digest;
	}

	/**
	 * Get String SHA-256 digest from String.
	 * 
	 * @param msg
	 *            String
	 * 
	 * @return String SHA-256 digest
	 */
	public static String getStringDigestSHA256(String msg) {
		String result = null;
		// Null or empty input returns null instead of a digest.
		if ((msg == null) || msg.equals("")) {
			return result;
		}

		try {
			MessageDigest md = MessageDigest.getInstance("SHA-256");

			byte[] digest = md.digest(msg.getBytes("UTF-8"));

			if (digest != null) {
				StringBuilder sb = new StringBuilder();

				for (byte b : digest) {
					// Uses lowercase hex, unlike appendHexString, which uses uppercase.
					String hex = Integer.toHexString(b & 0xFF);
					if (hex.length() == 1) {
						// pad single hex digit with a leading zero
						sb.append('0');
					}
					sb.append(hex);
				}

				result = sb.toString();
			}
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Get hex String from byte array.
	 * 
	 * @param buf
	 *            byte array
	 * @return hex string
	 */
	public static String toHexString(byte[] buf) {
		StringBuilder result = new StringBuilder();
		if (buf != null) {
			// Null input gives an empty string, not null.
			appendHexString(buf, 0, buf.length, result);
		}
		return result.toString();
	}

}
