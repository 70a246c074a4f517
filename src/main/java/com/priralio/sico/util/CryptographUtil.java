package com.priralio.sico.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digest helper for the request header.
 */
public class CryptographUtil {

    /**
     * SHA-512 digest of the UTF-8 bytes of text, as 128 lower-case hex characters.
     */
    public String getEncryptSha512(String text) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-512");
        byte[] hash = digest.digest(text.getBytes(Charset.forName("UTF-8")));
        StringBuilder builder = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            builder.append(String.format("%02x", b & 0xFF));
        }
        return builder.toString();
    }
}
