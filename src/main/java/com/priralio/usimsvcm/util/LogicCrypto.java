package com.priralio.usimsvcm.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
* <pre>
* 세션 토큰 키를 이용한 AES 암호화 (결과는 16진수 소문자 문자열)
*
* 키: 호출부가 넘기는 16자 문자열 (토큰 또는 현재 시각 토큰의 마지막 16자)의 UTF-8 바이트 = AES-128 키
* 방식: AES/ECB/PKCS5Padding, 평문은 UTF-8
* 출력: 암호문 바이트의 16진수 소문자 문자열 (헤더와 URL 에 인코딩 없이 들어가므로 16진수를 쓴다)
* 빈 입력은 "" 를 돌려주고, 키나 암호문이 잘못되면 로그를 남기고 "" 를 돌려준다.
* </pre>
*/
public class LogicCrypto {

	private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

	public static String encrypt(String key, String text) {
		if (text == null || text.length() == 0) {
			return "";
		}
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, getKey(key));
			return ByteUtil.byteArrayToHex(cipher.doFinal(text.getBytes("UTF-8")));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static String decrypt(String key, String text) {
		if (text == null || text.length() == 0) {
			return "";
		}
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, getKey(key));
			return new String(cipher.doFinal(ByteUtil.hexToByteArray(text)), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	private static SecretKeySpec getKey(String key) throws Exception {
		return new SecretKeySpec(key.getBytes("UTF-8"), "AES");
	}
}
