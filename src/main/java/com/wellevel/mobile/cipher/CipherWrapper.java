/*
 * Facade whose methods each forward to one call on a single e_2 instance owned by the wrapper.
 * Every int-returning method passes its arguments straight through and returns the int it gets
 * back, and every byte[] or String getter returns what its matching e_2 call returns. Only fromHex
 * and toHex skip the field and call static methods on e.
 */
package com.wellevel.mobile.cipher;

import com.wellevel.mobile.a.a.e;
import com.wellevel.mobile.a.e_2;

public class CipherWrapper {
	/**
	 * Created anew for each wrapper and used by every instance method, so separate wrappers never
	 * share this object.
	 */
	private e_2 cipher = new e_2();

	public int decryptData(byte[] data) {
		return cipher.int__3(data);
	}

	public int decryptDataB64(String data) {
		return cipher.new_(data);
	}

	public int decryptFile(String inputPath, String outputPath) {
		return cipher.do__3(inputPath, outputPath);
	}

	public int developToEncryptKey(String b64String, byte[] rsaKey) {
		return cipher.a(b64String, rsaKey);
	}

	public int encryptData(byte[] data) {
		return cipher.do__5(data);
	}

	public int encryptDataB64(byte[] data) {
		return cipher.for__3(data);
	}

	public int encryptFile(String inputPath, String outputPath) {
		return cipher.if__3(inputPath, outputPath);
	}

	public int envelopFromEncryptKey(String rsaKeyB64, byte[] data) {
		return cipher.do__4(rsaKeyB64, data);
	}

	/**
	 * Calls e statically rather than the cipher field, so the result does not depend on this
	 * wrapper's instance.
	 */
	public byte[] fromHex(byte[] data) {
		return e.a(data);
	}

	public int generateEncryptKey(String seed) {
		return cipher.do__2(seed);
	}

	public byte[] getDecData() {
		return cipher.a();
	}

	public byte[] getEncData() {
		return cipher.do__6();
	}

	public byte[] getEncryptKeyB64() {
		return cipher.if__7();
	}

	public byte[] getEnvelopDataB64() {
		return cipher.new__2();
	}

	public String getErrorString(int errorCode) {
		return cipher.if__6(errorCode);
	}

	public String getModuleVersion() {
		return cipher.try_();
	}

	public int setAlgorithm(int cipherAlgorithm) {
		return cipher.a(cipherAlgorithm);
	}

	public int setEncryptKey(String vectorB64, byte[] dataToProtected) {
		return cipher.for__2(vectorB64, dataToProtected);
	}

	public int setKeySeed(String seed) {
		return cipher.a(seed);
	}

	public byte[] toHex(byte[] data) {
		return e.if__2(data);
	}
}
