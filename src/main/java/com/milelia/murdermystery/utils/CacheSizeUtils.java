/*
 * Measures a file, or a folder recursively, in bytes and converts the count with toUnit into the
 * unit codes declared below.
 */
package com.milelia.murdermystery.utils;

import java.io.File;

/**
 * Sizes of files and folders. Units: 1 bytes, 2 KB, 3 MB, 4 GB (1024 based).
 */
public class CacheSizeUtils {
    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    public static long getFileSize(File file) {
        // A null, missing or folder path gives 0 bytes.
        return file != null && file.isFile() ? file.length() : 0L;
    }

    public static double getFileSize(String path, int unit) {
        return toUnit(getFileSize(new File(path)), unit);
    }

    public static double getDirSize(String path, int unit) {
        return toUnit(dirSize(new File(path)), unit);
    }

    static long dirSize(File file) {
        if (file == null || !file.exists()) {
            return 0L;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0L;
        // listFiles returns null for a folder that cannot be read, which then counts as 0. Nested
        // folders are summed through the recursive call.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += dirSize(child);
            }
        }
        return total;
    }

    static double toUnit(long bytes, int unit) {
        // Example: 1572864 bytes with SIZETYPE_MB gives 1.5. An unknown unit code returns the
        // plain byte count.
        switch (unit) {
            case SIZETYPE_KB:
                return bytes / 1024.0;
            case SIZETYPE_MB:
                return bytes / 1048576.0;
            case SIZETYPE_GB:
                return bytes / 1073741824.0;
            default:
                return bytes;
        }
    }
}
