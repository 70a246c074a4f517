package com.priralio.usimsvcm.util;

/**
 * <pre>
 * Base64 (RFC 2045 알파벳, 줄바꿈 없음) 인코딩/디코딩
 * </pre>
 */
public class Base64 {

	public static String base64Encode(byte[] data) {
		return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
	}

	/**
	 * 잘못된 Base64 문자열이면 IllegalArgumentException 을 던진다.
	 */
	public static byte[] base64Decode(String text) {
		return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
	}
}
