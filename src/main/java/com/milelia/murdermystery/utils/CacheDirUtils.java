package com.milelia.murdermystery.utils;

import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Folders of the app's cache: the external cache when there is one, the internal one otherwise.
 */
public class CacheDirUtils {

    private static File cacheRoot(Context context) {
        File external = context.getExternalCacheDir();
        return external != null ? external : context.getCacheDir();
    }

    public static String getCacheDirPath(Context context) {
        File dir = cacheRoot(context);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String getImageCacheDir(Context context) {
        File dir = new File(cacheRoot(context), "images");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String getCacheFilePath(Context context, String fileName) {
        return getCacheDirPath(context) + File.separator + fileName;
    }

    /** A name from the current time, e.g. "IMG_20240102_030405_678.jpg". */
    public static String createFileName(String extension) {
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + extension;
    }
}
