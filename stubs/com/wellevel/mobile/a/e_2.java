/*
 * Stand-in for the closed cipher module behind com.wellevel.mobile.cipher.CipherWrapper
 * (com.wellevel.mobile.a.e_2; not served). Real AES through javax.crypto, keyed as the caller
 * gives: setKeySeed takes the seed's bytes as the key (16, 24 or 32 of them), generateEncryptKey
 * derives the key from a seed with SHA-256, setEncryptKey takes the IV (Base64) and the key.
 * AES/CBC/PKCS5Padding, IV zero unless set. The envelope calls carry data under RSA: envelop
 * encrypts with an X.509 public key (Base64), develop decrypts with a PKCS#8 private key and
 * takes the result as the AES key. Methods return 0 on success or a negative error code.
 */
package com.wellevel.mobile.a;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class e_2 {

    private static final int OK = 0;
    private static final int ERR_ALGORITHM = -1;
    private static final int ERR_KEY = -2;
    private static final int ERR_CRYPTO = -3;
    private static final int ERR_FILE = -4;

    private int algorithm;
    private byte[] key;
    private byte[] iv = new byte[16];
    private byte[] encData;
    private byte[] decData;
    private byte[] envelopData;

    /** setAlgorithm: 1 is AES, the only one here. */
    public int a(int cipherAlgorithm) {
        if (cipherAlgorithm != 1) {
            return ERR_ALGORITHM;
        }
        algorithm = cipherAlgorithm;
        return OK;
    }

    /** setKeySeed. */
    public int a(String seed) {
        return setKey(seed.getBytes(StandardCharsets.UTF_8));
    }

    /** generateEncryptKey. */
    public int do__2(String seed) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
            return setKey(Arrays.copyOf(digest, 16));
        } catch (Exception ex) {
            return ERR_CRYPTO;
        }
    }

    /** setEncryptKey. */
    public int for__2(String vectorB64, byte[] keyBytes) {
        byte[] vector = Base64.getDecoder().decode(vectorB64);
        if (vector.length != 16) {
            return ERR_KEY;
        }
        iv = vector;
        return setKey(keyBytes);
    }

    private int setKey(byte[] keyBytes) {
        if (keyBytes.length != 16 && keyBytes.length != 24 && keyBytes.length != 32) {
            return ERR_KEY;
        }
        key = keyBytes.clone();
        return OK;
    }

    private byte[] aes(int mode, byte[] data) throws Exception {
        if (algorithm != 1 || key == null) {
            throw new IllegalStateException("algorithm or key not set");
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }

    /** encryptData. */
    public int do__5(byte[] data) {
        try {
            encData = aes(Cipher.ENCRYPT_MODE, data);
            return OK;
        } catch (Exception ex) {
            return ERR_CRYPTO;
        }
    }

    /** encryptDataB64: the result kept Base64-encoded. */
    public int for__3(byte[] data) {
        int result = do__5(data);
        if (result == OK) {
            encData = Base64.getEncoder().encode(encData);
        }
        return result;
    }

    /** decryptData. */
    public int int__3(byte[] data) {
        try {
            decData = aes(Cipher.DECRYPT_MODE, data);
            return OK;
        } catch (Exception ex) {
            return ERR_CRYPTO;
        }
    }

    /** decryptDataB64. */
    public int new_(String dataB64) {
        try {
            return int__3(Base64.getDecoder().decode(dataB64));
        } catch (IllegalArgumentException ex) {
            return ERR_CRYPTO;
        }
    }

    /** encryptFile. */
    public int if__3(String inputPath, String outputPath) {
        return file(Cipher.ENCRYPT_MODE, inputPath, outputPath);
    }

    /** decryptFile. */
    public int do__3(String inputPath, String outputPath) {
        return file(Cipher.DECRYPT_MODE, inputPath, outputPath);
    }

    private int file(int mode, String inputPath, String outputPath) {
        byte[] in;
        try {
            in = Files.readAllBytes(new File(inputPath).toPath());
        } catch (Exception ex) {
            return ERR_FILE;
        }
        try {
            Files.write(new File(outputPath).toPath(), aes(mode, in));
            return OK;
        } catch (Exception ex) {
            return ERR_CRYPTO;
        }
    }

    /** envelopFromEncryptKey: data encrypted with the RSA public key, kept Base64-encoded. */
    public int do__4(String rsaKeyB64, byte[] data) {
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(rsaKeyB64))));
            envelopData = Base64.getEncoder().encode(rsa.doFinal(data));
            return OK;
        } catch (Exception ex) {
            return ERR_CRYPTO;
        }
    }

    /** developToEncryptKey: the envelope opened with the RSA private key becomes the AES key. */
    public int a(String envelopB64, byte[] rsaKey) {
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(rsaKey)));
            return setKey(rsa.doFinal(Base64.getDecoder().decode(envelopB64)));
        } catch (Exception ex) {
            return ERR_CRYPTO;
        }
    }

    /** getDecData. */
    public byte[] a() {
        return decData;
    }

    /** getEncData. */
    public byte[] do__6() {
        return encData;
    }

    /** getEncryptKeyB64: the key, Base64-encoded. */
    public byte[] if__7() {
        return key == null ? null : Base64.getEncoder().encode(key);
    }

    /** getEnvelopDataB64. */
    public byte[] new__2() {
        return envelopData;
    }

    /** getErrorString. */
    public String if__6(int errorCode) {
        switch (errorCode) {
            case OK: return "success";
            case ERR_ALGORITHM: return "unsupported algorithm";
            case ERR_KEY: return "invalid key or vector";
            case ERR_CRYPTO: return "cipher failure";
            case ERR_FILE: return "file not readable";
            default: return "unknown error " + errorCode;
        }
    }

    /** getModuleVersion. */
    public String try_() {
        return "javax.crypto AES stand-in 1.0";
    }
}
