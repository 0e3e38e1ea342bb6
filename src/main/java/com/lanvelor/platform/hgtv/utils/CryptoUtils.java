/*
 * String and byte helpers: MD5 digests of text and files, hex conversion, a reversible
 * reversed-hex encoding, and Base64 text conversion. md5OfFile and reverseHexEncode format their
 * output through bytesToHex, and reverseHexDecode parses its input through hexToBytes.
 */
package com.lanvelor.platform.hgtv.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 加密、解密
 *
 */
public class CryptoUtils {
	private CryptoUtils() {

	}

	/**
	 * 32位数字摘要
	 */
	public static String md5(String str) {
		MessageDigest md5 = null;
		try {
			md5 = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		}
		// Uses the platform default charset. The loop pads each byte to two lowercase hex digits,
		// giving 32 characters, whereas md5OfFile returns uppercase.
		md5.update(str.getBytes());
		byte[] md5Bytes = md5.digest();
		StringBuffer hexValue = new StringBuffer("");
		for (int i = 0; i < md5Bytes.length; i++) {
			int val = ((int) md5Bytes[i]) & 0xff;
			if (val < 16) {
				hexValue.append("0");
			}
			hexValue.append(Integer.toHexString(val));
		}
		return hexValue.toString();
	}

	public static String md5OfFile(String file_path) {
		File file = new File(file_path);
		byte[] buf = new byte[1024];
		int read_len = 0;
		try {
			InputStream fis = new FileInputStream(file);
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			// Reads in 1 KB chunks. Any failure, including a missing file, prints a message and
			// returns null.
			while ((read_len = fis.read(buf)) > 0) {
				md5.update(buf, 0, read_len);
			}
			fis.close();
			return bytesToHex(md5.digest());
		} catch (Exception ex) {
			System.out.println("error");
		}
		return null;
	}

	@SuppressLint("DefaultLocale")
	public static String bytesToHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (int index = 0; bytes != null && index < bytes.length; index++) {
			String s = Integer.toHexString(bytes[index] & 0xff);
			if (s.length() == 1) {
				sb.append('0');
			}
			sb.append(s);
		}
		return sb.toString().toUpperCase();
	}

	public static byte[] hexToBytes(byte[] bytes) {
		// Each output byte needs two ASCII hex digits, so odd lengths are rejected; a pair that is
		// not hex makes parseInt throw NumberFormatException.
		if (bytes.length % 2 != 0) {
			throw new java.lang.IllegalArgumentException();
		}

		byte[] bBytes = new byte[bytes.length / 2];
		String hex = null;

		for (int i = 0; i < bytes.length; i += 2) {
			hex = new String(bytes, i, 2);
			bBytes[i / 2] = (byte) Integer.parseInt(hex, 16);
		}
		return bBytes;
	}

	public static String reverseHexEncode(String data) {
		String r;
		if (data == null) {
			r = "";
		} else {
			// Example: "Hi" becomes hex 4869, which is reversed to 9684; its first character then
			// moves to the end, giving 6849.
			String hexString = bytesToHex(data.getBytes());
			r = "" + TextUtils.getReverse(hexString, 0, hexString.length());
			if (r.length() > 1) {
				r = r.substring(1, r.length()) + r.charAt(0);
			}
		}
		return r;
	}

	public static String reverseHexDecode(String data) {
		String r;
		if (data == null) {
			r = "";
		} else {
			String hexString;
			if (data.length() > 1) {
				// Undoes the encoding in reverse order: 6849 has its last character moved to the
				// front (9684), is reversed to 4869 and is parsed back to "Hi".
				hexString = data.charAt(data.length() - 1) + data.substring(0, data.length() - 1);
			} else {
				hexString = data;
			}
			hexString = "" + TextUtils.getReverse(hexString, 0, hexString.length());
			r = new String(hexToBytes(hexString.getBytes()));
		}
		return r;
	}

	public static String base64Decode(String base64) {
		// Both Base64 helpers convert between bytes and text with the platform default charset.
		return new String(Base64.decode(base64, Base64.DEFAULT));
	}

	public static String base64Encode(String text) {
		return new String(Base64.encode(text.getBytes(), Base64.DEFAULT));
	}
}
