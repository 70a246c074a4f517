/*
 * Provides UTF-8 helpers. getEncodedBytes and the byte-array overload convert between strings and
 * UTF-8 bytes, while the String overload URL-encodes with URLEncoder, which turns spaces into "+".
 */
package com.priralio.usimsvcm.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class StringEncoder
{
	private static final String CHARSET = "utf-8";

	public static byte[] getEncodedBytes(String str) throws UnsupportedEncodingException
	{
		return str.getBytes(CHARSET);
	}

	public static String getEncodedString(String str) throws UnsupportedEncodingException
	{
		return URLEncoder.encode(str, CHARSET);
	}

	public static String getEncodedString(byte[] bytes) throws UnsupportedEncodingException
	{
		return new String(bytes, CHARSET);
	}
}
