/*
 * Wraps CipherWrapper set to algorithm code 1 with a caller-supplied key seed: transform passes
 * bytes to encryptData and returns getEncData, while getEncKey returns getEncryptKeyB64 as a
 * string.
 */
package com.priralio.usimsvcm.util;

import com.wellevel.mobile.cipher.CipherWrapper;

/**
 * AES 암호화 Class.
 */
public class USIM_AESEncoder {

	public byte[]   transform(byte[] in, String Key) {
		CipherWrapper m_cipherWrapper = new CipherWrapper();
		String KeyString = Key;
		m_cipherWrapper.setAlgorithm(1);
		m_cipherWrapper.setKeySeed(KeyString);
		m_cipherWrapper.encryptData(in);

		byte[] encData = m_cipherWrapper.getEncData();

		return encData;
		
	}
	
	public String getEncKey(String key){
		CipherWrapper m_cipherWrapper = new CipherWrapper();
		String KeyString = key;
		m_cipherWrapper.setAlgorithm(1);
		m_cipherWrapper.setKeySeed(KeyString);
		
		byte[] encData = m_cipherWrapper.getEncryptKeyB64();
		
		return new String(encData);
		
	}

}
