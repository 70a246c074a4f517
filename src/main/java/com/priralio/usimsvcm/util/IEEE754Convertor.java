/*
 * Converts between doubles, their IEEE 754 bit patterns held as longs, and big-endian 8-byte
 * arrays. byteArrayToDouble chains longFromByteArray into Double.longBitsToDouble, and
 * longToByteArray writes the matching byte order.
 */
package com.priralio.usimsvcm.util;

public class IEEE754Convertor {

    public static long doubleToIEEE754BitsLong(double value) {
        return Double.doubleToLongBits(value);
    }

    public static long longFromByteArray(byte[] u) {
        long value = 0;
        // Big-endian: u[0] ends up in the top byte. Only the first eight bytes are read, so a
        // shorter array throws. Masking with 0xff stops negative bytes from sign-extending, and
        // skipping the shift on the last byte keeps u[0] from being shifted out.
        for (int i = 0; i < 8; i++) {
            value |= (long) (u[i] & 0xff);
            if (i != 7) value <<= 8;
        }
        return value;
    }

    public static byte[] longToByteArray(long aValue) {
        long n = 0;
        byte[] data = new byte[8];

        // Fills from index 7 downward, lowest byte last, which matches the order longFromByteArray
        // reads.
        for (int i = 7; i >= 0; i--) {
            n = (aValue & 0xFF);
            data[i] = (byte) n;
            aValue >>= 8;
        }
        return data;
    }

    public static double byteArrayToDouble(byte[] input) {
        return Double.longBitsToDouble(longFromByteArray(input));
    }

    public static double ieee754BitsLongToDouble(long longVal) {
        return Double.longBitsToDouble(longVal);
    }

    public static void main(String[] args) {
        // Unset bytes stay zero. The value is decoded, turned back into bits and decoded again
        // before printing.
        byte[] b = new byte[8];

        b[0] = (byte) 0x41;
        b[1] = (byte) 0x25;
        b[2] = (byte) 0x97;
        b[3] = (byte) 0xBC;

        double doubleValue = byteArrayToDouble(b);
        long longBits = doubleToIEEE754BitsLong(doubleValue);
        double value = ieee754BitsLongToDouble(longBits);
        System.out.println(value);
    }

}
