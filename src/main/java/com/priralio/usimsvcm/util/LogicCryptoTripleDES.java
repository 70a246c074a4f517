/*
 * Encrypts and decrypts UTF-8 text with Triple DES in ECB mode with PKCS5 padding, carrying
 * ciphertext as Base64. Both directions build the key through getKey from the key string's raw
 * bytes, and both return an empty string for null or empty text. Encryption wraps any failure in
 * an IllegalStateException, while decryption passes its checked exceptions on to the caller.
 */
package com.priralio.usimsvcm.util;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
* <pre>
* Triple DES 암호화 유틸 (결과는 Base64 인코딩)
* </pre>
*/
public class LogicCryptoTripleDES {

	public static String decrypt(String key, String text)
			throws UnsupportedEncodingException, InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		// Null or empty input returns before any key work, so an invalid key is not noticed for
		// such input.
		if (text == null || text.length() == 0) {
			return "";
		}
		Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, getKey(key));
		byte[] plainText = cipher.doFinal(Base64.base64Decode(text));
		return new String(plainText, "UTF8");
	}

	public static String encrypt(String key, String text) {

		if (text == null || text.length() == 0) {
			return "";
		}
		String out = "";
		try {

			Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, getKey(key));
			byte plainTextBytes[] = text.getBytes("UTF8");
			byte cipherText[] = cipher.doFinal(plainTextBytes);

			out = Base64.base64Encode(cipherText);

		} catch (Exception e) {
			// Every checked exception, including a bad key or missing algorithm, turns into this
			// unchecked exception with the cause kept.
			throw new IllegalStateException("Triple DES encryption failed", e);
		}
		return out;
	}

	public static Key getKey(String key) throws InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException {

		// DESedeKeySpec uses the first 24 bytes of the key string's default-charset bytes and
		// throws InvalidKeyException if there are fewer; extra bytes are ignored.
		DESedeKeySpec keySpec = new DESedeKeySpec(key.getBytes());
		SecretKeyFactory skf = SecretKeyFactory.getInstance("DESede");
		return skf.generateSecret(keySpec);
	}

}
