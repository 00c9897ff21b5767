/*
 * Encrypts the trimmed code with XXTEA under one key, turns that into Base64 text, and encrypts
 * that text again under the second key. The final Base64 is then made URL-safe. The public steps
 * pass text along, so the second key works on the Base64 text the first one made. The private
 * helpers pack bytes into 32-bit words, run the rounds and unpack the words again.
 */
package com.milelia.murdermystery.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes a scanned code for the scan request: XXTEA with the first key, then with the second,
 * each pass written as Base64, and the result made URL-safe.
 */
public class CipherUtils {

    private static final int DELTA = 0x9E3779B9;

    /** The scanned text without surrounding blanks. */
    public static String prepareInput(String code) {
        // A null code becomes "" rather than failing.
        return code == null ? "" : code.trim();
    }

    public static String applyFirstKey(String input, String key) {
        return encryptToBase64(input, key);
    }

    public static String applySecondKey(String input, String key) {
        return encryptToBase64(input, key);
    }

    /** Base64 made URL-safe: '-' and '_' for '+' and '/', no padding. */
    public static String finishOutput(String base64) {
        // Example: "ab+/cd==" becomes "ab-_cd".
        return base64.replace('+', '-').replace('/', '_').replace("=", "");
    }

    private static String encryptToBase64(String input, String key) {
        byte[] data = input.getBytes(StandardCharsets.UTF_8);
        byte[] encrypted = encrypt(data, fixKey(key.getBytes(StandardCharsets.UTF_8)));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    private static byte[] fixKey(byte[] key) {
        byte[] fixed = new byte[16];
        // Keys are cut or zero-padded to 16 bytes. For example, a 3-byte key keeps its 3 bytes
        // followed by 13 zero bytes.
        System.arraycopy(key, 0, fixed, 0, Math.min(16, key.length));
        return fixed;
    }

    /** XXTEA over the data with its length appended, as 32-bit little-endian words. */
    static byte[] encrypt(byte[] data, byte[] key) {
        // Empty input comes back empty, so its Base64 is "".
        if (data.length == 0) {
            return data;
        }
        int[] v = toIntArray(data, true);
        int[] k = toIntArray(key, false);
        int n = v.length - 1;
        if (n >= 1) {
            int z = v[n];
            int y;
            int sum = 0;
            // Example: 5 input bytes make 2 data words plus the length word, so n is 2 and q is 6
            // + 52 / 3 = 23 rounds.
            int q = 6 + 52 / (n + 1);
            while (q-- > 0) {
                sum += DELTA;
                int e = (sum >>> 2) & 3;
                int p;
                for (p = 0; p < n; p++) {
                    y = v[p + 1];
                    z = v[p] += mx(sum, y, z, p, e, k);
                }
                y = v[0];
                // The last word wraps around to the first: y is v[0], and p equals n after the
                // loop.
                z = v[n] += mx(sum, y, z, p, e, k);
            }
        }
        return toByteArray(v);
    }

    private static int mx(int sum, int y, int z, int p, int e, int[] k) {
        return (((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4))) ^ ((sum ^ y) + (k[(p & 3) ^ e] ^ z));
    }

    private static int[] toIntArray(byte[] data, boolean includeLength) {
        // Rounds up to whole words: 5 bytes need 2 words.
        int n = (data.length + 3) >>> 2;
        int[] result = new int[includeLength ? n + 1 : n];
        if (includeLength) {
            result[n] = data.length;
        }
        for (int i = 0; i < data.length; i++) {
            // Little-endian packing: byte i goes into word i/4 at bit 8*(i%4).
            result[i >>> 2] |= (data[i] & 0xFF) << ((i & 3) << 3);
        }
        return result;
    }

    private static byte[] toByteArray(int[] data) {
        // Writes out every word, the length word included, so 5 input bytes give 12 output bytes.
        byte[] result = new byte[data.length << 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) (data[i >>> 2] >>> ((i & 3) << 3));
        }
        return result;
    }
}
