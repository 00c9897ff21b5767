/*
 * Converts between byte arrays and standard Base64 text using the A-Z, a-z, 0-9, '+', '/' alphabet
 * with '=' padding. A static initializer builds two lookup tables once per class load:
 * DECODE_TABLE maps each ASCII code to its 6-bit value or -1, and ENCODE_TABLE maps each 6-bit
 * value back to its character. encode walks the input three bytes at a time and pads the final
 * group. decode drops spaces, tabs, CR and LF, checks that the length is a multiple of four, then
 * converts four characters at a time. decode reports malformed input, such as a bad length, a
 * character outside the alphabet or misplaced padding, by returning null.
 */
package net.rentarex;

public final class Base64Codec {

    /**
     * chunk size for encoding.
     */
    private static final int GROUP_BITS = 24;

    /**
     * number of bits in a byte.
     */
    private static final int BYTE_BITS = 8;

    private static final int BITS_4 = 4;

    /**
     * number of bits in two bytes.
     */
    private static final int BITS_16 = 16;

    /**
     * mask used to test if a byte has its high bit set.
     */
    private static final int HIGH_BIT_MASK = -128;

    /**
     * size of ascii encode/decode table.
     */
    private static final int ASCII_SIZE = 128;

    /**
     * size of base 64 encode/decode table.
     */
    private static final int BASE64_SIZE = 64;

    /**
     * padding character.
     */
    private static char PAD_CHAR = '=';

    /**
     * decode table from ascii chars to base 64 values.
     */
    private static byte[] DECODE_TABLE = new byte[ASCII_SIZE];

    /**
     * Maps each 6-bit value 0..63 to its alphabet character and is filled in the static block
     * below.
     */
    private static char[] ENCODE_TABLE = new char[BASE64_SIZE];

    static {
        int    i;
        int    j;

        // 填充解码表
        for (i = 0; i < ASCII_SIZE; i++)
        {
            // Every slot starts at -1, the marker isAlphabetChar uses to reject characters outside
            // the alphabet, including '='.
            DECODE_TABLE[i] = -1;
        }

        // generate decode table
        for (i = 'Z'; i >= 'A'; i--)
        {
            // Uppercase letters take values 0 to 25, so 'A' decodes to 0 and 'Z' to 25; lowercase
            // letters follow at 26 to 51 and digits at 52 to 61.
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        for (i = 'z'; i >= 'a'; i--)
        {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }
        for (i = '9'; i >= '0'; i--)
        {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }
        // These two symbols close the alphabet at 62 and 63, so every valid character decodes to a
        // 6-bit value.
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        // 填充加密表
        for (i = 0; i <= 25; i++)
        {
            // Filled as the exact inverse of DECODE_TABLE: index i holds the character that
            // decodes to i.
            ENCODE_TABLE[i] = (char) ('A' + i);
        }
        for (i = 26, j = 0; i <= 51; i++, j++)
        {
            ENCODE_TABLE[i] = (char) ('a' + j);
        }
        for (i = 52, j = 0; i <= 61; i++, j++)
        {
            ENCODE_TABLE[i] = (char) ('0' + j);
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    /**
     * base 64 解码
     *
     * @param base64Data
     *            base 64 编码的字符串
     * @return byte[]
     */
    public static byte[] decode(String base64Data)
    {
        if (base64Data == null)
        {
            return null;
        }

        // stripWhitespace compacts this array in place, so only its first len characters are
        // meaningful; j advances four per block over len/4 blocks and never reads past them.
        char[] base64 = base64Data.toCharArray();
        // 去除空白字符后剩余的字符数量
        int len = stripWhitespace(base64);

        // 如果字符数量不是4的整数倍，则解码失败
        if (len % 4 != 0)
        {
            // Padded Base64 comes in whole 4-character blocks, so, for example, a 6-character
            // input returns null.
            return null;
        }
        // 计算编码中的base64块的数量
        int num = len / 4;
        // 如果编码的base64字符串中没有字符,返回空字符数组
        if (num == 0)
        {
            return new byte[0];
        }

        // Sized for an unpadded last block at three bytes per block; if the last block has
        // padding, the bytes are copied into a shorter array below.
        byte[] array = new byte[num * 3];
        int i = 0;
        char pad1;
        char pad2;
        char pad3;
        char pad4;
        byte sixBit1;
        byte sixBit2;
        byte sixBit3;
        byte sixBit4;

        int j = 0;
        int k = 0;

        // Every block except the last is decoded here, because only the last may carry '='; a '='
        // in an earlier block fails isAlphabetChar and returns null.
        for (; i < num - 1; i++)
        {
            // 验证每个base64字符是否在base64字符集中
            pad1 = base64[j++];
            pad2 = base64[j++];
            pad3 = base64[j++];
            pad4 = base64[j++];
            if (!isAlphabetChar(pad1) || !isAlphabetChar(pad2)
                    || !isAlphabetChar(pad3) || !isAlphabetChar(pad4))
            {
                return null;
            }
            // 读取base64块中的有效字符的6比特
            sixBit1 = DECODE_TABLE[pad1];
            sixBit2 = DECODE_TABLE[pad2];
            sixBit3 = DECODE_TABLE[pad3];
            sixBit4 = DECODE_TABLE[pad4];
            // 将4个6比特的base64字符转换成3个8比特位组
            array[k++] = (byte)((sixBit1 << 2) | (sixBit2 >> 4));
            array[k++] = (byte)(((sixBit2 & 0xf) << 4)
                    | ((sixBit3 >> 2) & 0xf));
            array[k++] = (byte)((sixBit3 << 6) | sixBit4);
        }

        // 最后一块可能带有填充字符
        // 验证前两个字符是否在base64字符集中
        pad1 = base64[j++];
        pad2 = base64[j++];
        if (!isAlphabetChar(pad1) || !isAlphabetChar(pad2))
        {
            return null;
        }

        sixBit1 = DECODE_TABLE[pad1];
        sixBit2 = DECODE_TABLE[pad2];

        pad3 = base64[j++];
        pad4 = base64[j++];

        // 最后一块没有填充字符
        if (isAlphabetChar(pad3) && isAlphabetChar(pad4))
        {
            sixBit3 = DECODE_TABLE[pad3];
            sixBit4 = DECODE_TABLE[pad4];
            array[k++] = (byte)((sixBit1 << 2) | (sixBit2 >> 4));
            array[k++] = (byte)(((sixBit2 & 0xf) << 4)
                    | ((sixBit3 >> 2) & 0xf));
            array[k++] = (byte)(sixBit4 | (sixBit3 << 6));
            return array;
        }

        // 两个填充字符：解码后只剩一个字节
        if (isPadChar(pad3) && isPadChar(pad4))
        {
            // 验证解码后所得的数据不是非法数据
            if ((sixBit2 & 0xf) != 0)
            {
                // With "xx==" only 8 bits are real: sixBit1 and the top two bits of sixBit2, whose
                // low four bits must be zero. For example, "TQ==" (Q=16) gives 'M', while "TR=="
                // (R=17) is rejected.
                return null;
            }

            // i full blocks of three bytes plus the one byte from the padded block.
            byte[] array1 = new byte[i * 3 + 1];
            System.arraycopy(array, 0, array1, 0, i * 3);

            array1[k] = (byte)((sixBit1 << 2) | (sixBit2 >> 4));
            return array1;
        } else if (!isPadChar(pad3) && isPadChar(pad4))
        {
            sixBit3 = DECODE_TABLE[pad3];

            // 验证解码后所得的数据不是非法数据
            if ((sixBit3 & 0x3) != 0)
            {
                // With "xxx=" the third character has two unused low bits that must be zero. For
                // example, "TWE=" (E=4) gives "Ma", while "TWF=" (F=5) is rejected.
                return null;
            }

            byte[] array1 = new byte[i * 3 + 2];
            System.arraycopy(array, 0, array1, 0, i * 3);

            array1[k] = (byte)((sixBit1 << 2) | (sixBit2 >> 4));
            array1[k + 1] = (byte)(((sixBit3 >> 2) & 0xf) | ((sixBit2 & 0xf) << 4));
            return array1;
        } else
        {
            // Reached when the last two characters are not two alphabet characters, not "==", and
            // not a non-'=' followed by '='; for example "TW=u".
            return null;
        }
    }

    /**
     * 对字符串进行base 64 编码
     *
     * @param binaryData
     *            二进制数据串
     * @return String
     */
    public static String encode(byte binaryData[])
    {
        if (binaryData == null)
        {
            return null;
        }
        int lengthDataBits = binaryData.length * BYTE_BITS;

        if (lengthDataBits == 0)
        {
            return "";
        }

        // Splits the input into whole 3-byte groups and a remainder of 0, 8 or 16 bits. For
        // example, 4 bytes give 32 bits, one triplet and 8 bits left over, which makes 2 quartets
        // and 8 output characters.
        int fewerThan24bits = lengthDataBits % GROUP_BITS;
        int numberTriplets = lengthDataBits / GROUP_BITS;
        int numberQuartet = (fewerThan24bits != 0) ? numberTriplets + 1
                : numberTriplets;
        char array[] = new char[numberQuartet * 4];

        byte b1 = 0;
        byte b2 = 0;
        byte b3 = 0;

        int k = 0;
        int l = 0;

        for (int i = 0; i < numberTriplets; i++)
        {
            b1 = binaryData[k++];
            b2 = binaryData[k++];
            b3 = binaryData[k++];

            byte val1 = (byte)((b2 & 0x0f));
            byte val2 = (byte)((b1 & 0x03));

            // An arithmetic right shift copies a negative byte's sign bit into the top bits, and
            // XOR with 0xC0 clears the two that stay inside the byte. For example, b1 = (byte)0xFF
            // gives -1 >> 2 = -1, then ^ 0xC0 and the byte cast give 0x3F = 63, which is '/'.
            byte b5 = ((b1 & 0x80) == 0) ? (byte)(b1 >> 2)
                    : (byte)((b1) >> 2 ^ 0xC0);
            // The same masking leaves the high nibble of b2 as 0..15 (0xF0) and the top two bits
            // of b3 as 0..3 (0xFC).
            byte l2 = ((b2 & 0x80) == 0) ? (byte)(b2 >> 4)
                    : (byte)((b2) >> 4 ^ 0xF0);
            byte l3 = ((b3 & 0x80) == 0) ? (byte)(b3 >> 6)
                    : (byte)((b3) >> 6 ^ 0xFC);

            array[l++] = ENCODE_TABLE[b5];
            // Indices rejoin bits across byte boundaries: the low 2 bits of b1 go above the high 4
            // of b2, then the low 4 of b2 go above the high 2 of b3.
            array[l++] = ENCODE_TABLE[(l2 | (val2 << 4))];
            array[l++] = ENCODE_TABLE[(val1 << 2) | (l3)];
            array[l++] = ENCODE_TABLE[b3 & 0x3f];
        }

        // form integral number of 6-bit groups
        if (fewerThan24bits == 8)
        {
            // One leftover byte gives a full 6-bit character plus its low 2 bits shifted to the
            // top of a second index (0, 16, 32 or 48), followed by two '='.
            b1 = binaryData[k];
            byte val2 = (byte)((b1 & 0x03));
            byte b5 = ((b1 & 0x80) == 0x00) ? (byte)(b1 >> 2)
                    : (byte)((b1) >> 2 ^ 0xC0);
            array[l++] = ENCODE_TABLE[b5];
            array[l++] = ENCODE_TABLE[val2 << 4];
            array[l++] = PAD_CHAR;
            array[l++] = PAD_CHAR;
        } else if (fewerThan24bits == 2 * BYTE_BITS)
        {
            // Two leftover bytes give two full characters plus b2's low 4 bits shifted left by 2
            // into a third, followed by one '='.
            b1 = binaryData[k];
            b2 = binaryData[k + 1];

            byte val1 = (byte)((b2 & 0x0f));
            byte val2 = (byte)((b1 & 0x03));

            byte b5 = ((b1 & 0x80) == 0x00) ? (byte)(b1 >> 2)
                    : (byte)((b1) >> 2 ^ 0xC0);
            byte l2 = ((b2 & 0x80) == 0x00) ? (byte)(b2 >> 4)
                    : (byte)((b2) >> 4 ^ 0xF0);

            array[l++] = ENCODE_TABLE[b5];
            array[l++] = ENCODE_TABLE[l2 | (val2 << 4)];
            array[l++] = ENCODE_TABLE[val1 << 2];
            array[l++] = PAD_CHAR;
        }
        String string = new String(array);
        return string;
    }

    // ========================= 私有方法 ===============================

    /**
     * 检测 char是否是base64 alphabet中的字符
     *
     * @param c
     *            char char to be tested
     *
     * @return boolean
     */
    private static boolean isAlphabetChar(char c)
    {
        // The range check runs first, so chars of 128 and above never index the 128-entry table;
        // char is unsigned, so no index is negative.
        return ((c) < ASCII_SIZE) && (DECODE_TABLE[c] != -1);
    }

    /**
     * 检测 char 是否是填充字符
     *
     * @param c
     *            char char to be tested
     * @return boolean
     */
    private static boolean isPadChar(char c)
    {
        return (c == PAD_CHAR);
    }

    /**
     * 去除 char 数组中的空白字符，并返回剩余的字符数量
     *
     * @param source
     *             char[] source to be counted
     * @return the number of non-whitespace characters.
     */
    private static int stripWhitespace(char[] source)
    {
        if (source == null)
        {
            return 0;
        }
        int i = 0;
        int offset = 0;
        int count = source.length;

        for (; i < count; i++)
        {
            if (!isWhitespace(source[i]))
            {
                // Copies each kept char down to the write position offset; chars at and after the
                // returned count keep their old contents and must be ignored.
                source[offset++] = source[i];
            }

        }
        return offset;
    }

    /**
     * 判断 char 是否是空字符
     *
     * @param c
     *            char character to be tested
     * @return boolean
     */
    private static boolean isWhitespace(char c)
    {
        // Only these four count as whitespace; a form feed, for example, is kept and then fails
        // the alphabet check in decode.
        return (c == ' ' || c == '\r' || c == '\n' || c == '\t');
    }

}
