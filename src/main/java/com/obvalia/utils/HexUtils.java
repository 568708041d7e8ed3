package com.obvalia.utils;

/**
 * Hex text to bytes.
 */
public class HexUtils {
    /**
     * Two hex digits per byte; an odd-length or non-hex input throws IllegalArgumentException.
     */
    public static byte[] decodeHex(String hex) {
        final int len = hex.length();
        if ((len & 1) != 0) {
            throw new IllegalArgumentException("odd number of hex digits");
        }
        byte[] out = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            int hi = Character.digit(hex.charAt(i), 16);
            int lo = Character.digit(hex.charAt(i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("illegal hex digit at " + i);
            }
            out[i / 2] = (byte) ((hi << 4) | lo);
        }
        return out;
    }
}
