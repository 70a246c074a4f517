package com.priralio.usimsvcm.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * <pre>
 * 바이트 배열, 16진수 문자열, 정수 사이의 변환 유틸
 * 정수는 big-endian, 16진수 문자열은 소문자로 만든다.
 * </pre>
 */
public class ByteUtil {

	/**
	 * 전문의 문자열 필드를 읽는다. SendMessageGenerate 가 쓰는 KSC5601 로 디코드하며 패딩은 그대로 둔다.
	 */
	public static String getString(byte[] data, int offset, int length) {
		try {
			return new String(data, offset, length, "KSC5601");
		} catch (UnsupportedEncodingException e) {
			return new String(data, offset, length);
		}
	}

	public static byte[] getBytes(byte[] data, int offset, int length) {
		byte[] result = new byte[length];
		System.arraycopy(data, offset, result, 0, length);
		return result;
	}

	/**
	 * offset 위치의 4바이트 big-endian 정수
	 */
	public static int getInt(byte[] data, int offset) {
		return ((data[offset] & 0xFF) << 24) | ((data[offset + 1] & 0xFF) << 16)
				| ((data[offset + 2] & 0xFF) << 8) | (data[offset + 3] & 0xFF);
	}

	public static int getint(byte[] data, int offset) {
		return getInt(data, offset);
	}

	/**
	 * offset 위치에 4바이트 big-endian 정수를 쓴다
	 */
	public static void setInt(byte[] data, int offset, int value) {
		data[offset] = (byte) (value >>> 24);
		data[offset + 1] = (byte) (value >>> 16);
		data[offset + 2] = (byte) (value >>> 8);
		data[offset + 3] = (byte) value;
	}

	/**
	 * 1~4 바이트 배열을 big-endian 부호 없는 정수로 읽는다. 예: {0x01, 0x02} 는 258.
	 */
	public static int byteArrayToInt(byte[] data) {
		int value = 0;
		for (byte b : data) {
			value = (value << 8) | (b & 0xFF);
		}
		return value;
	}

	/**
	 * "0A1B" 를 {0x0A, 0x1B} 로 바꾼다. null 은 null.
	 */
	public static byte[] hexToByteArray(String hex) {
		if (hex == null) {
			return null;
		}
		byte[] result = new byte[hex.length() / 2];
		for (int i = 0; i < result.length; i++) {
			result[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		return result;
	}

	public static byte[] convertHexToByteArray(String hex) {
		return hexToByteArray(hex);
	}

	/**
	 * {0x0A, 0x1B} 를 "0a1b" 로 바꾼다. null 은 null.
	 */
	public static String byteArrayToHex(byte[] data) {
		if (data == null) {
			return null;
		}
		StringBuilder builder = new StringBuilder(data.length * 2);
		for (byte b : data) {
			builder.append(String.format("%02x", b & 0xFF));
		}
		return builder.toString();
	}

	/**
	 * 16진수 문자열을 바이트로 바꾸어 기본 문자셋의 문자열로 만든다. 예: "4142" 는 "AB".
	 */
	public static String convertHexToString(String hex) {
		return new String(hexToByteArray(hex));
	}

	/**
	 * 16진수 문자열을 10진수 문자열로 바꾼다. 예: "0A" 는 "10".
	 */
	public static String getHexToDec(String hex) {
		return String.valueOf(Long.parseLong(hex, 16));
	}

	/**
	 * 스트림을 끝까지 읽는다. 읽기에 실패하면 null.
	 */
	public static byte[] convertInputStreamToByteArray(InputStream is) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		try {
			int n;
			while ((n = is.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return out.toByteArray();
	}
}
