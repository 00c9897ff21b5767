/*
 * Static helpers for reading assets: copying one to a file, reading text lines and decoding a
 * bitmap, plus a stream copy loop and a quiet closer.
 */
package com.calnelor.ykfacesdk.utils;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;

public class FileUtils {

    private FileUtils() {
        // Throws even when the constructor is reached through reflection, so no instance exists.
        throw new AssertionError();
    }

    public static boolean copyAsset(AssetManager assetManager,
                                    String fromAssetPath, String toPath) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = assetManager.open(fromAssetPath);
            File outFile = new File(toPath);
            // An existing file is kept by createNewFile, and the FileOutputStream then truncates
            // it, so the copy always overwrites.
            outFile.createNewFile();
            out = new FileOutputStream(toPath);
            copyFile(in, out);
            // The finally block closes both streams again, which covers failures partway through.
            // Any exception makes the method return false.
            in.close();
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
        return true;
    }

    /**
     * Null is ignored, and a close failure is only printed, so cleanup never throws.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Neither stream is closed here, so closing them stays with the caller. Only the bytes
     * actually read are written on each pass of the 1024-byte buffer.
     */
    public static void copyFile(InputStream in, OutputStream out)
            throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Never returns null. On an IOException it returns the lines read so far, which may be none.
     */
    public static ArrayList<String> ReadListFromFile(AssetManager assetManager, final String path) {
        ArrayList<String> dataList = new ArrayList<String>();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(assetManager.open(path)));

            String tempString = null;
            while ((tempString = reader.readLine()) != null) {
                dataList.add(tempString);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(reader);
        }
        return dataList;
    }

    /**
     * If opening fails, the error is printed and a null stream is passed to decodeStream.
     */
    public static Bitmap readBitmapFromFile(AssetManager assetManager, final String filepath) {
        InputStream is = null;
        try {
            is = assetManager.open(filepath);
        } catch (IOException e) {
            e.printStackTrace();
        }

        Bitmap bitmap = BitmapFactory.decodeStream(is);
        closeQuietly(is);
        return bitmap;
    }
}
