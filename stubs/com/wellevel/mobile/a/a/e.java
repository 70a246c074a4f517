/*
 * Stand-in for the hex helper of the closed cipher module behind
 * com.wellevel.mobile.cipher.CipherWrapper (com.wellevel.mobile.a.a.e; not served).
 * a(): hex text to bytes; if__2(): bytes to hex text.
 */
package com.wellevel.mobile.a.a;

public final class e {

    private static final byte[] DIGITS = "0123456789ABCDEF".getBytes();

    private e() {
    }

    public static byte[] a(byte[] hex) {
        byte[] out = new byte[hex.length / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) ((Character.digit(hex[2 * i], 16) << 4) | Character.digit(hex[2 * i + 1], 16));
        }
        return out;
    }

    public static byte[] if__2(byte[] data) {
        byte[] out = new byte[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[2 * i] = DIGITS[(data[i] >> 4) & 0xF];
            out[2 * i + 1] = DIGITS[data[i] & 0xF];
        }
        return out;
    }
}
