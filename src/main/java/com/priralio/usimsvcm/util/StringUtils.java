/*
 * Static string helpers for fixed-width fields, card number grouping and masking, comma-grouped
 * amounts, short date and time text, and URL-plus-Base64 round trips. The padding helpers measure
 * length in KSC5601 bytes, so a Hangul character counts as two.
 */
package com.priralio.usimsvcm.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.URLDecoder;

public class StringUtils {

	/**
	 * Number의 길이에 따라 Padding
	 */
	public static String addPaddingLeftNumber(String str, int strMaxLen) {

		// Width is counted in KSC5601 bytes, with the platform charset used if that encoding is
		// unsupported. Input already at or over strMaxLen is returned unchanged and never cut.
		// Example: "42" with 5 gives "00042".
		int strLen = 0;
		try {
			strLen = str.getBytes("KSC5601").length;
		} catch (UnsupportedEncodingException e) {
			strLen = str.getBytes().length;
		}
		if (strLen < strMaxLen) {
			int padLen = strMaxLen - strLen;
			for (int i = 0; i < padLen; i++) {
				str = "0" + str;
			}
		}
		return str;
	}

	/**
	 * PaddingLeft Space
	 */
	public static String addPaddingLeftSpace(String str, int maxLen) {
		// Pads with spaces on the left, using the same byte count: "ab" with 4 gives "  ab".
		int strLen = 0;
		try {
			strLen = str.getBytes("KSC5601").length;
		} catch (UnsupportedEncodingException e) {
			strLen = str.getBytes().length;
		}
		if (strLen < maxLen) {
			int padLen = maxLen - strLen;
			for (int i = 0; i < padLen; i++) {
				str = " " + str;
			}
		}
		return str;
	}

	/**
	 * PaddingRight Space
	 */
	public static String addPaddingRightSpace(String str, int maxLen) {
		// "가" is two KSC5601 bytes, so with 4 it gets two trailing spaces.
		int strLen = 0;
		try {
			strLen = str.getBytes("KSC5601").length;
		} catch (UnsupportedEncodingException e) {
			strLen = str.getBytes().length;
		}
		if (strLen < maxLen) {
			int padLen = maxLen - strLen;
			for (int i = 0; i < padLen; i++) {
				str += " ";
			}
		}
		return str;
	}

	/**
	 * PaddingRight String
	 */
	public static String addPaddingRightString(String str, int maxLen,
			String padding) {
		// Appends padding once for each missing byte, whatever its own length: "ab", 4, "xy" gives
		// "abxyxy".
		int strLen = 0;
		try {
			strLen = str.getBytes("KSC5601").length;
		} catch (UnsupportedEncodingException e) {
			strLen = str.getBytes().length;
		}
		if (strLen < maxLen) {
			int padLen = maxLen - strLen;
			for (int i = 0; i < padLen; i++) {
				str += padding;
			}
		}
		return str;
	}

	/**
	 * 신용카드 번호 마스킹 적용
	 */
	public static String changeCreditCardNum(String oldStr) {
		// Only a 16-character input is masked. Positions 4 to 11 and the last one become "a", so
		// "1234567890123456" gives "1234aaaaaaaa345a". Any other length yields sixteen zeros.
		String newStr = "";
		if (oldStr.length() == 16) {
			for (int i = 0; i < oldStr.length(); i++) {
				String ch = oldStr.substring(i, i + 1);
				if (i >= 4 && i < 12) {
					newStr += "a";
				} else if (i == 15) {
					newStr += "a";
				} else {
					newStr += ch;
				}
			}
		} else {
			newStr = "0000000000000000";
		}
		return newStr;
	}

	/**
	 * Base64 Decode
	 * 
	 * @param str
	 */
	public static String convertBase64ToString(String str) {
		byte[] convertByteValude = null;
		String returnValue = "";
		String tempValue = "";

		// An empty string returns "" without decoding. Otherwise the decoded bytes pass through
		// ByteUtil's hex conversions and are then URL-decoded as UTF-8, the steps of
		// convertStringToBase64 in reverse order. On an encoding error the result stays "".
		if (!str.isEmpty()) {
			convertByteValude = Base64.base64Decode(str);
			try {
				tempValue = ByteUtil
						.convertHexToString(ByteUtil
								.byteArrayToHex(convertByteValude));
				returnValue = URLDecoder.decode(tempValue, "UTF-8");
			} catch (UnsupportedEncodingException exception) {
				exception.printStackTrace();
			}
		}
		return returnValue;
	}

	/**
	 * InputStream을 String으로 변환
	 * 
	 * @param is
	 */
	public static String convertStreamToString(InputStream is) {
		// Reads the whole stream as UTF-8 in 1024-char chunks. Returns null for a null stream or
		// when reading fails.
		if (is != null) {
			Writer writer = new StringWriter();

			char[] buffer = new char[1024];
			try {
				Reader reader = new BufferedReader(new InputStreamReader(is,
						"UTF-8"));
				int n;

				while ((n = reader.read(buffer)) != -1) {
					writer.write(buffer, 0, n);
				}
				return writer.toString();
			} catch (UnsupportedEncodingException Ex) {
				Ex.printStackTrace();
			} catch (IOException Ex) {
				Ex.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * convertStringToBase64
	 * 
	 * @param aValue
	 */
	public static String convertStringToBase64(String aValue) {
		String tempValue = "";
		String returnValue = "";
		// Null or empty input gives "". Otherwise the text is URL-encoded as UTF-8 first, so the
		// bytes passed to Base64 are ASCII.
		if (aValue != null && aValue.length() > 0) {
			try {
				tempValue = java.net.URLEncoder.encode(aValue, "UTF-8");
				returnValue = Base64.base64Encode(tempValue.getBytes());
			} catch (UnsupportedEncodingException exception) {
				exception.printStackTrace();
			}
		}
		return returnValue;
	}

	/**
	 * 카드번호 형식 변환
	 * 
	 * @param str
	 */
	public static String formatCardNum(String str) {
		String retVal = "";
		// Exactly 16 characters are split into groups of four joined by dashes: "1234567812345678"
		// gives "1234-5678-1234-5678". Any other length returns the zero placeholder.
		if (str.length() != 16) {
			retVal = "0000-0000-0000-0000";
		} else {
			retVal = "";
			for (int i = 0; i < str.length(); i++) {
				if (i % 4 == 0 && i != 0) {
					retVal += "-";
				}
				String ch = str.substring(i, i + 1);
				retVal += ch;
			}
		}
		return retVal;
	}

	/**
	 * 카드번호 형식 변환 (공백 구분)
	 * 
	 * @param str
	 */
	public static String formatCardNum2(String str) {
		String retVal = "";
		if (str.length() != 16) {
			retVal = "0000 0000 0000 0000";
		} else {
			retVal = "";
			for (int i = 0; i < str.length(); i++) {
				if (i % 4 == 0 && i != 0) {
					retVal += " ";
				}
				String ch = str.substring(i, i + 1);
				retVal += ch;
			}
		}
		return retVal;
	}

	/**
	 * 신용카드 번호 형식 변환
	 * 
	 * @param str
	 */
	public static String formatCreditCardNum(String str) {
		String retVal = "";
		// Accepts any non-empty length. Characters 4 to 11 become "*" and a dash goes before every
		// fourth character, so "1234567812345678" gives "1234-****-****-5678".
		if (str.length() == 0) {
			retVal = "0000-0000-0000-0000";
		} else {
			retVal = "";
			for (int i = 0; i < str.length(); i++) {
				if (i % 4 == 0 && i != 0) {
					retVal += "-";
				}
				String ch = str.substring(i, i + 1);
				if (i >= 4 && i < 12) {
					retVal += "*";
				} else {
					retVal += ch;
				}
			}
		}
		return retVal;
	}

	/**
	 * Currency 형식 변환
	 * 
	 * @param str
	 */
	public static String formatCurrency(String str) {
		// Builds the result from the last character backwards, adding a comma before each full
		// group of three: "1234567" gives "1,234,567". Null gives "".
		if (str != null) {
			String retVal = "";
			for (int i = 0; i < str.length(); i++) {
				int rawCount = str.length() - (i + 1);
				if (i % 3 == 0 && i != 0) {
					retVal = "," + retVal;
				}
				retVal = str.charAt(rawCount) + retVal;
			}
			return retVal;
		} else
			return "";
	}

	/**
	 * 단가 포맷 함수 (콤마만 존재)
	 * 
	 * @param value
	 * @param initLength
	 */
	public static String formatCurrencyFixLength(int value, int initLength) {
		// Zero-pads to initLength before grouping, so 5 with 4 becomes "0005" and then "0,005".
		String str = Integer.toString(value);
		if (str.length() < initLength) {
			int padLen = initLength - str.length();
			for (int i = 0; i < padLen; i++) {
				str = "0" + str;
			}
		}

		String retVal = "";
		for (int i = 0; i < str.length(); i++) {
			int rawCount = str.length() - (i + 1);
			if (i % 3 == 0 && i != 0) {
				retVal = "," + retVal;
			}
			retVal = str.charAt(rawCount) + retVal;
		}
		return retVal;
	}

	/*
	 * 간략 날짜 형식 만들기 입력받은 문자열은 8 또는 12자리 String 입니다. 출력 예 : yyMMdd yy.MM.dd
	 */
	public static String formatDateYyMmDd(String str) {
		String retVal = "00.01.01";
		// Only lengths 8 and 12 are converted, using characters 2 to 7: "12345678" gives
		// "34.56.78". Other lengths return the fixed default.
		if (str.length() == 8 || str.length() == 12) {
			retVal = str.substring(2, 4) + ".";
			retVal += str.substring(4, 6) + ".";
			retVal += str.substring(6, 8);
		}
		return retVal;
	}

	/*
	 * 간략 날짜 형식 만들기 입력받은 문자열은 8 또는 12자리 String 입니다. 출력 예 : yyyyMMdd yyyy.MM.dd
	 */
	public static String formatDateYyyyMmDd(String str) {
		String retVal = "2000.01.01";
		if (str.length() == 8 || str.length() == 12) {
			retVal = str.substring(0, 4) + ".";
			retVal += str.substring(4, 6) + ".";
			retVal += str.substring(6, 8);
		}
		return retVal;
	}

	/**
	 * 날짜 형식 만들기 입력받은 문자열은 12자리 이상 String 입니다. 출력 예 : yyyy.MM.dd HH:mm
	 * 
	 * @param str
	 */
	public static String formatDateYyyyMmDdHhMm(String str) {
		String retVal = "2000.01.01 00:00";
		// Needs at least 12 characters and ignores any beyond that: "123456789012" gives
		// "1234.56.78 90:12".
		if (str.length() >= 12) {
			retVal = str.substring(0, 4) + ".";
			retVal += str.substring(4, 6) + ".";
			retVal += str.substring(6, 8) + " ";
			retVal += str.substring(8, 10) + ":";
			retVal += str.substring(10, 12);
		}
		return retVal;
	}

	/*
	 * 간략 시간 형식 만들기 입력받은 문자열은 6 또는 4 자리 String 입니다. 출력 예 : HHMMss HH:MM
	 */
	public static String formatTimeHhMm(String str) {
		String retVal = "00:00";
		// Uses only the first four characters, so "123456" gives "12:34".
		if (str.length() == 4 || str.length() == 6) {
			retVal = str.substring(0, 2) + ":";
			retVal += str.substring(2, 4);
		}
		return retVal;
	}

	/**
	 * Extract English & Number Only
	 * 
	 * @param s
	 */
	public static String getNumberAndEngForm(String s) {

		String result = "";
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);

			// Keeps ASCII digits and letters only; Hangul, spaces and punctuation are dropped, so
			// "A-1 가b" gives "A1b".
			if (c >= '0' && c <= '9') {
				result = result + c;
			} else if (c >= 'A' && c <= 'Z') { // 대문자
				result = result + c;
			} else if (c >= 'a' && c <= 'z') { // 소문자
				result = result + c;
			}
		}
		return result;
	}

	/**
	 * Extract Number Only
	 * 
	 * @param s
	 */
	public static String getNumberForm(String s) {

		String result = "";
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);

			if (c >= '0' && c <= '9') {
				result = result + c;
			}
		}
		return result;
	}

	/**
	 * Check Number Only
	 * 
	 * @param str
	 */
	public static boolean isNumber(String str) {
		boolean retVal = false;
		// An empty string is false. Any character that is not an ASCII digit ends the scan with
		// false, so "12a" is false and "007" is true.
		if (!str.equals("")) {
			for (int i = 0; i < str.length(); i++) {
				char c = str.charAt(i);
				if (c >= '0' && c <= '9') {
					retVal = true;
				} else {
					retVal = false;
					break;
				}
			}
		}
		return retVal;
	}
	
	/**
	 * 문자열의 공백을 모두 삭제
	 * 
	 * @param str
	 */
	public static String removePaddingRightSpace(String str) {
		String result = str;
		
		// Removes every ' ' anywhere in the string, not only trailing ones: "a b " gives "ab".
		// Tabs are kept.
		if(str.indexOf(" ") != -1)
			result = str.replace(" ", "");
		
		return result;
	}
}
