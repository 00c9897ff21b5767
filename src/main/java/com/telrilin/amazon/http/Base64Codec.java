/*
 * Converts byte arrays to and from standard Base64 text, which uses "+" and "/" with "=" padding,
 * and also makes lowercase hex MD5 digests of UTF-8 strings. A static initializer fills two lookup
 * tables once. ENCODE_TABLE maps 6-bit values 0-63 to characters, and DECODE_TABLE maps ASCII
 * codes back to those values, with -1 for every other code. decode uses the private helpers to
 * strip whitespace and to sort characters into alphabet, padding or invalid, and it reports
 * malformed text by returning null.
 */
package com.telrilin.amazon.http;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Custom Base64 encoder-decoder implementation.
 */
@SuppressWarnings("unused")
public final class Base64Codec {

    /**
     * DECODE_TABLE covers only the 128 ASCII codes, so any char at or above this value must be
     * rejected before it is used as an index.
     */
    private static final int MAX_TABLE_SIZE = 128;
    private static final int ALPHABET_SIZE = 64;
    private static final int BITS_PER_TRIPLET = 24; // 3 * 8
    private static final int BITS_PER_BYTE = 8;
    /**
     * Used as NIBBLE_SIZE - 1, which is 15, to mask the low four bits; in b & NIBBLE_SIZE - 1 the
     * subtraction binds before the &.
     */
    private static final int NIBBLE_SIZE = 16; // 4 bits
    private static final int CHARS_PER_GROUP = 4;
    /**
     * As a byte mask, -128 is 0x80, so (b & HIGH_BIT_MASK) == 0 tests whether a byte is
     * non-negative.
     */
    private static final int HIGH_BIT_MASK = -128;
    private static char PAD_CHAR = '=';
    /**
     * Only the 64 alphabet entries leave -1, so '=' and whitespace both read as invalid here.
     */
    private static byte[] DECODE_TABLE = new byte[MAX_TABLE_SIZE];
    private static char[] ENCODE_TABLE = new char[ALPHABET_SIZE];

    // Populate decode and encode table
    static {
        // Set values in decode table to invalid
        for (int i = 0; i < MAX_TABLE_SIZE; i++) {
            DECODE_TABLE[i] = -1;
        }

        // Initialise all decode values A-Z
        for (int i = 'Z'; i >= 'A'; --i) {
            DECODE_TABLE[i] = (byte)(i - 'A');
        }

        // Initialise all decode values a-z
        for (int i = 'z'; i >= 'a'; --i) {
            DECODE_TABLE[i] = (byte)(i - 'a' + 26);
        }

        // Initialise all decode values 0-9
        for (int i = '9'; i >= '0'; --i) {
            DECODE_TABLE[i] = (byte)(i - '0' + 52);
        }

        // Initialise '+' and '/'
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        // Initialise all encode values A-Z
        for (int i = 0; i <= 'Z' - 'A'; ++i) {
            ENCODE_TABLE[i] = (char)('A' + i);
        }

        // Initialise all encode values a-z
        for (int i = 0; i <= 'z' - 'a'; ++i) {
            ENCODE_TABLE[i + 26] = (char)('a' + i);
        }

        // Initialise all encode values 0-9
        for (int i = 0; i <= '9' - '0'; ++i) {
            ENCODE_TABLE[i + 52] = (char)('0' + i);
        }

        // Initialise '+' and '/'
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    /**
     * @param base64 String
     * @return byte[]
     */
    public static byte[] decode(final String base64) {
        // A null input gives null, the same result as malformed text.
        if (base64 == null) {
            return null;
        }

        // toCharArray returns a new array, so stripWhitespace can compact it in place; after that
        // only the first length entries count.
        final char[] encodedChars = base64.toCharArray();
        final int length = stripWhitespace(encodedChars);
        // Whitespace is not counted, so "TW Fu" has length 4 and passes.
        if (length % CHARS_PER_GROUP != 0) {
            return null;
        }

        final int groupCount = length / CHARS_PER_GROUP;
        // Empty or whitespace-only input decodes to an empty array, not null.
        if (groupCount == 0) {
            return new byte[0];
        }

        final byte[] decodedBytes = new byte[groupCount * 3];

        int n = 0, i = 0, j = 0;
        // Every group but the last must be four alphabet characters, so padding before the final
        // group gives null.
        while (n < groupCount - 1) {
            if (!isBase64Char(encodedChars[i])) {
                return null;
            }

            char h0 = encodedChars[i++];
            if (!isBase64Char(encodedChars[i])) {
                return null;
            }

            char h1 = encodedChars[i++];
            if (!isBase64Char(encodedChars[i])) {
                return null;
            }

            char h2 = encodedChars[i++];
            if (!isBase64Char(encodedChars[i])) {
                return null;
            }

            char h3 = encodedChars[i++];
            byte b0 = DECODE_TABLE[h0], b1 = DECODE_TABLE[h1];
            byte b2 = DECODE_TABLE[h2], b3 = DECODE_TABLE[h3];
            // Four 6-bit values pack into three bytes. For "TWFu" the values are 19, 22, 5 and 46:
            // 19<<2|22>>4 is 77, (22&15)<<4|5>>2 is 97, and 5<<6|46 is 366, stored as 110, giving
            // "Man".
            decodedBytes[j++] = (byte)(b0 << 2 | b1 >> 4);
            decodedBytes[j++] = (byte)((((b1 & NIBBLE_SIZE - 1) << 4) | ((b2 >> 2) & (NIBBLE_SIZE - 1))));
            decodedBytes[j++] = (byte)(b2 << 6 | b3);
            n++;
        }

        // Last group : a group can contain 2 padding characters
        if (!isBase64Char(encodedChars[i])) {
            return null;
        }

        char h0 = encodedChars[i++];
        if (!isBase64Char(encodedChars[i])) {
            return null;
        }

        char h1 = encodedChars[i++];
        byte b0 = DECODE_TABLE[h0], b1 = DECODE_TABLE[h1];
        // '=' is absent from DECODE_TABLE, so isBase64Char is false for it; that is how the checks
        // below tell padding from data.
        char h2 = encodedChars[i++], h3 = encodedChars[i++];
        if (isBase64Char(h2) && isBase64Char(h3)) {
            byte b2 = DECODE_TABLE[h2], b3 = DECODE_TABLE[h3];
            decodedBytes[j++] = (byte)(b0 << 2 | b1 >> 4);
            decodedBytes[j++] = (byte)((((b1 & NIBBLE_SIZE - 1) << 4) | ((b2 >> 2) & (NIBBLE_SIZE - 1))));
            decodedBytes[j] = (byte)(b2 << 6 | b3);
            return decodedBytes;
        }

        if (isPadChar(h2) && isPadChar(h3)) {
            // With two pads, only the top two bits of b1 are data, and any set low bits reject the
            // input. For "TQ==", Q is 16, 16&15 is 0, and 19<<2|16>>4 gives the single byte 77.
            if ((b1 & NIBBLE_SIZE - 1) != 0) {
                return null;
            }

            // Shrink old byte[] and return a new
            final byte[] tempDecodedByteBuffer = new byte[n * 3 + 1];
            System.arraycopy(decodedBytes, 0, tempDecodedByteBuffer, 0, n * 3);
            // j is n*3 here, which is the slot right after the copied full groups.
            tempDecodedByteBuffer[j] = (byte)(b0 << 2 | b1 >> 4);
            return tempDecodedByteBuffer;
        }

        if (!isPadChar(h2) && isPadChar(h3)) {
            byte b2 = DECODE_TABLE[h2];
            // With one pad, the low two bits of b2 fall outside the two output bytes and must be
            // zero.
            if ((b2 & 3) != 0) {
                return null;
            }

            // Shrink old byte[] and return a new
            final byte[] tempDecodedByteBuffer = new byte[n * 3 + 2];
            System.arraycopy(decodedBytes, 0, tempDecodedByteBuffer, 0, n * 3);
            tempDecodedByteBuffer[j++] = (byte)(b0 << 2 | b1 >> 4);
            tempDecodedByteBuffer[j] = (byte)((b1 & NIBBLE_SIZE - 1) << 4 | b2 >> 2 & NIBBLE_SIZE - 1);
            return tempDecodedByteBuffer;
        }

        // Reached when the third character is '=' but the fourth is not, or when either one is
        // neither alphabet nor padding.
        return null;
    }

    /**
     * Writes four characters per three input bytes and pads a one- or two-byte remainder with '=',
     * so the length is always a multiple of four; null maps to null.
     */
    public static String encode(final byte[] raw) {
        if (raw == null) {
            return null;
        }

        final int bitLen = raw.length * BITS_PER_BYTE;
        if (bitLen == 0) {
            return "";
        }

        // The remainder can only be 0, 8 or 16. For example, 4 bytes is 32 bits: one triplet with
        // remainder 8, giving 8 characters that end in "==".
        final int fewerThan24bits = bitLen % BITS_PER_TRIPLET;
        final int numberTriplets = bitLen / BITS_PER_TRIPLET;
        // byteCount is the number of four-character output groups.
        final int byteCount = fewerThan24bits != 0 ? numberTriplets + 1 : numberTriplets;
        final char[] encodedChars = new char[byteCount * 4];
        byte k, l, b1, b2, b3;
        int encodedIndex = 0, dataIndex = 0;
        for (int i = 0; i < numberTriplets; ++i) {
            b1 = raw[dataIndex++];
            b2 = raw[dataIndex++];
            b3 = raw[dataIndex++];
            l = (byte)(b2 & NIBBLE_SIZE - 1);
            k = (byte)(b1 & 3);
            // >> on a negative byte copies the sign bit, and the XOR clears those bits. For b1 =
            // -128 (0x80), b1 >> 2 is -32, and XOR 0xc0 leaves 32, the top six bits; val2 and val3
            // do the same for shifts of 4 and 6.
            byte val1 = (b1 & HIGH_BIT_MASK) == 0 ? (byte)(b1 >> 2) : (byte)(b1 >> 2 ^ 0xc0);
            byte val2 = (b2 & HIGH_BIT_MASK) == 0 ? (byte)(b2 >> 4) : (byte)(b2 >> 4 ^ 0xf0);
            byte val3 = (b3 & HIGH_BIT_MASK) == 0 ? (byte)(b3 >> 6) : (byte)(b3 >> 6 ^ 0xfc);
            encodedChars[encodedIndex++] = ENCODE_TABLE[val1];
            // The second character joins b1's low two bits (k) with b2's top four bits; the third
            // joins b2's low four bits (l) with b3's top two bits.
            encodedChars[encodedIndex++] = ENCODE_TABLE[val2 | k << 4];
            encodedChars[encodedIndex++] = ENCODE_TABLE[l << 2 | val3];
            encodedChars[encodedIndex++] = ENCODE_TABLE[b3 & ALPHABET_SIZE - 1];
        }

        // form integral number of 6-bit groups
        if (fewerThan24bits == BITS_PER_BYTE) {
            b1 = raw[dataIndex];
            k = (byte)(b1 & 3);
            byte val1 = (b1 & HIGH_BIT_MASK) == 0 ? (byte)(b1 >> 2) : (byte)(b1 >> 2 ^ 0xc0);
            encodedChars[encodedIndex++] = ENCODE_TABLE[val1];
            encodedChars[encodedIndex++] = ENCODE_TABLE[k << 4];
            // The left index is evaluated first, so both encodedIndex and encodedIndex+1 receive
            // PAD_CHAR.
            encodedChars[encodedIndex++] = encodedChars[encodedIndex++] = PAD_CHAR;
        } else if (fewerThan24bits == NIBBLE_SIZE) {
            b1 = raw[dataIndex++];
            b2 = raw[dataIndex];
            l = (byte)(b2 & NIBBLE_SIZE - 1);
            k = (byte)(b1 & 3);
            byte val1 = (b1 & HIGH_BIT_MASK) == 0 ? (byte)(b1 >> 2) : (byte)(b1 >> 2 ^ 0xc0);
            byte val2 = (b2 & HIGH_BIT_MASK) == 0 ? (byte)(b2 >> 4) : (byte)(b2 >> 4 ^ 0xf0);
            encodedChars[encodedIndex++] = ENCODE_TABLE[val1];
            encodedChars[encodedIndex++] = ENCODE_TABLE[val2 | k << 4];
            encodedChars[encodedIndex++] = ENCODE_TABLE[l << 2];
            encodedChars[encodedIndex] = PAD_CHAR;
        }

        return new String(encodedChars);
    }

    private static boolean isBase64Char(char hex) {
        return hex < MAX_TABLE_SIZE && DECODE_TABLE[hex] != -1;
    }

    private static boolean isPadChar(char data) {
        return data == PAD_CHAR;
    }

    private static boolean isWhitespace(char data) {
        return (data == ' ' || data == '\r' || data == '\n' || data == '\t');
    }

    /**
     * Moves non-space, non-CR, non-LF and non-tab chars to the front in order and returns their
     * count; entries past it are left unchanged.
     */
    private static int stripWhitespace(final char[] data) {
        if (data == null) {
            return 0;
        }

        int index = 0;
        for (char item : data) {
            if (!isWhitespace(item)) {
                data[index++] = item;
            }
        }

        return index;
    }


    /**
     * Returns the MD5 of str's UTF-8 bytes as 32 lowercase hex characters; str must be non-null.
     * Either checked exception is printed and gives null.
     */
    public static String md5Hex(String str){
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
            byte[] input = str.getBytes("UTF-8");
            byte[] buff = md.digest(input);
            StringBuilder strbud = new StringBuilder(buff.length*2);
            for (byte aBuff : buff) {
                int bt = aBuff & 0xff;
                // toHexString drops leading zeros, so 0x0a gets a "0" prefix and becomes "0a".
                if (bt < 16) {
                    strbud.append("0");
                }
                strbud.append(Integer.toHexString(bt));
            }
            return strbud.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }



}
