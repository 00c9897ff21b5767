/*
 * Computes MD5 digests of a byte array, either as the raw 16-byte result or as a 32-character
 * lowercase hex string. Both methods return null if anything inside their try block throws.
 */
package com.calmevia.paysdk.utils;

import java.security.MessageDigest;

public final class Md5Utils {

    private static final char[] DIGITS_LOWER =
            { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    public static final String md5Hex(byte[] data) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(data);

            byte[] digest = messageDigest.digest();
            final int l = digest.length;
            // Each digest byte becomes two hex characters, so the 16 MD5 bytes fill 32 chars.
            final char[] out = new char[l << 1];
            // two characters form the hex value.
            for (int i = 0, j = 0; i < l; i++) {
                // Masking before the shift drops sign-extended bits: byte 0xA7 masks to 0xA0 and
                // shifts to 10 ('a'), then its low nibble 7 gives '7'.
                out[j++] = DIGITS_LOWER[(0xF0 & digest[i]) >>> 4];
                out[j++] = DIGITS_LOWER[0x0F & digest[i]];
            }
            return new String(out);
        } catch (Exception e) {
            return null;
        }
    }

    public static final byte[] md5Digest(byte[] data){
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(data);

            return messageDigest.digest();
        } catch (Exception e) {
            return null;
        }
    }
}
