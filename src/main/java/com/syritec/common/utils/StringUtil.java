package com.syritec.common.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.CRC32;

/** Digests and file names made from strings. */
public final class StringUtil {
    private StringUtil() {
    }

    /** MD5 of the text as 32 lower-case hex digits ("" for null). */
    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Same as encode: a name made unique by its content. */
    public static String hash(String text) {
        return encode(text);
    }

    /** CRC32 of the text in hex. */
    public static String getHash(String text) {
        CRC32 crc = new CRC32();
        crc.update((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
        return Long.toHexString(crc.getValue());
    }

    /** The text, or "" for null (protobuf fields take no null). */
    public static String convert(String text) {
        return text == null ? "" : text;
    }

    /** Last path segment of a URL without its extension: ".../abc.zip?x=1" gives "abc". */
    public static String getFileNameFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String name = Uri.parse(url).getLastPathSegment();
        if (name == null) {
            name = url.substring(url.lastIndexOf('/') + 1);
        }
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public static String toFileName(String url) {
        return getFileNameFromUrl(url);
    }
}
