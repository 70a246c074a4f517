/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, taking the key as a hex
 * string and carrying ciphertext as hex. Encryption turns the text into bytes with the platform
 * default charset. Decryption turns the plaintext bytes into hex and then back into a string
 * through ByteUtil.
 */
package com.priralio.usimsvcm.util;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
* <pre>
* 256bit aes를 이용한 암호화 
* </pre>
*/
public class LogicCryptoAes256 {
	
	public static String decryptAES(String keyString, String hexData) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		// The key length picks the AES variant: 64 hex characters give 32 bytes, AES-256; lengths
		// other than 16, 24 or 32 bytes make cipher init throw InvalidKeyException.
		byte [] key = ByteUtil.hexToByteArray(keyString);
		byte [] data = ByteUtil.hexToByteArray(hexData);

		SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding"); 
		cipher.init(Cipher.DECRYPT_MODE, skeySpec);
		// A wrong key or corrupt data usually shows up here as BadPaddingException.
		byte [] decrypted = cipher.doFinal(data);

		String decryptData = ByteUtil.byteArrayToHex(decrypted);

		String returnData = ByteUtil.convertHexToString(decryptData);

		return returnData;
	}

	public static String encryptAES(String keyString, String data) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		byte [] key = ByteUtil.hexToByteArray(keyString);
		byte [] rawData = data.getBytes();

		SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding"); 
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
		byte [] encrypted = cipher.doFinal(rawData);

		String encryptData = ByteUtil.byteArrayToHex(encrypted);

		return encryptData;
	}
}
