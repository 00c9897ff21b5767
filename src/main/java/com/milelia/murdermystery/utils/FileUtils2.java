package com.milelia.murdermystery.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.milelia.murdermystery.YokaApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The app's folders (downloads, scripts, Live2D models, audio, pictures) and file helpers.
 * Sizes use the units of CacheSizeUtils (1 bytes, 2 KB, 3 MB, 4 GB).
 */
public class FileUtils2 {

    private static File externalOrInternalFiles(Context context) {
        File external = context.getExternalFilesDir(null);
        return external != null ? external : context.getFilesDir();
    }

    private static File externalOrInternalCache(Context context) {
        File external = context.getExternalCacheDir();
        return external != null ? external : context.getCacheDir();
    }

    private static String dir(File parent, String name) {
        File dir = new File(parent, name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** A folder of the app's files area (created when missing). */
    public static File getAppDirectory(Context context, String name) {
        File dir = new File(externalOrInternalFiles(context), name);
        dir.mkdirs();
        return dir;
    }

    /** A folder of the app's cache (created when missing). */
    public static File getDiskCacheDir(Context context, String name) {
        File dir = new File(externalOrInternalCache(context), name);
        dir.mkdirs();
        return dir;
    }

    public static File getCacheDir(Context context, String name) {
        return getDiskCacheDir(context, name);
    }

    public static String getScriptDir(Context context) {
        return dir(externalOrInternalFiles(context), "script");
    }

    public static String getLive2dDir(Context context) {
        return dir(externalOrInternalFiles(context), "live2d");
    }

    public static String getAudioDir(Context context) {
        return dir(externalOrInternalFiles(context), "audio");
    }

    /** Where the installer of a version is downloaded to. */
    public static String getApkPath(Context context, String version) {
        return dir(externalOrInternalCache(context), "apk") + File.separator + "murdermystery_" + version + ".apk";
    }

    /** Removes downloaded installers of other versions than the given one. */
    public static void cleanApk(Context context, String keepVersion) {
        File keep = new File(getApkPath(context, keepVersion));
        File[] files = keep.getParentFile().listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.getName().endsWith(".apk") && !file.equals(keep)) {
                file.delete();
            }
        }
    }

    /**
     * A file for a picture: in the shared pictures folder when storage may be written, in the
     * app's own pictures folder otherwise.
     */
    public static File createImageFile(String fileName, boolean storageGranted) {
        Context context = YokaApplication.getInstance();
        File dir = storageGranted
                ? new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "murdermystery")
                : getAppDirectory(context, Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        return new File(dir, fileName);
    }

    public static File getPictureFile(String fileName, boolean storageGranted) {
        return createImageFile(fileName, storageGranted);
    }

    /** A file in the app's cache, or in the shared pictures folder when asked and allowed. */
    public static File createCacheFile(String fileName, boolean storageGranted) {
        if (storageGranted) {
            return createImageFile(fileName, true);
        }
        return new File(getDiskCacheDir(YokaApplication.getInstance(), "images"), fileName);
    }

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }

    public static double getFileSize(String path, int unit) {
        return CacheSizeUtils.getFileSize(path, unit);
    }

    /**
     * The size the server announces for a download (Content-Length of a HEAD request), or -1 when
     * it cannot be had. Blocks: call it off the main thread.
     */
    public static double getRemoteFileSize(String url, int unit) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("HEAD");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            long length = connection.getContentLengthLong();
            return length < 0 ? -1 : CacheSizeUtils.toUnit(length, unit);
        } catch (IOException | RuntimeException e) {
            return -1;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    /** Deletes a folder with everything in it. */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return false;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDir(child);
                } else {
                    child.delete();
                }
            }
        }
        return dir.delete();
    }

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    /** Writes the bytes to path/fileName and lets the gallery know of the new file. */
    public static File saveFile(String path, String fileName, byte[] bytes, Context context) throws IOException {
        File dir = new File(path);
        dir.mkdirs();
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        if (context != null) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        return file;
    }

    public static void unzipFile(File zipFile, String targetDir) throws IOException {
        ZipUtils.unzip(zipFile, targetDir);
    }

    /**
     * Unpacks a zip file given by path, optionally deleting the zip once it is unpacked.
     */
    public static void unzip(String zipPath, String targetDir, boolean deleteZip) throws IOException {
        File zip = new File(zipPath);
        ZipUtils.unzip(zip, targetDir);
        if (deleteZip) {
            zip.delete();
        }
    }

    public static void unzipFile(String zipPath, String targetDir, boolean deleteZip) throws IOException {
        unzip(zipPath, targetDir, deleteZip);
    }
}
