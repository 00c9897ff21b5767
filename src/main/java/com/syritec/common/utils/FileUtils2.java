/*
 * Static file helpers for an Android app: they pick cache or private directories, create
 * directories and files along with any missing parents, delete trees, copy files, read text from
 * files and raw resources, write streams, and measure local or remote sizes. Directory getters
 * such as getAudioDir build a path under getCachePath and pass it through createDir. Size lookups
 * share one path: getFileSize or getRemoteFileSize gets a byte count, and convertSize turns it
 * into B, KB, MB or GB rounded to two decimals. Failures inside createDir, createFile,
 * deleteRecursive, copyFile, the readers, getFileSize, getRemoteFileSize, openAssetStream and
 * writeStream are caught inside the method, so callers see a fallback value or nothing instead of
 * an exception.
 */
package com.syritec.common.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.CloseUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FileUtils2 {
    /** 以字节为单位 */
    public static final int UNIT_B = 1;
    /** 以千字节为单位 */
    public static final int UNIT_KB = 2;
    /** 以兆字节为单位 */
    public static final int UNIT_MB = 3;
    /** 以千兆字节为单位 */
    public static final int UNIT_GB = 4;

    /** 文件大小单位 */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceOnly {
    }

    public static String getDirPath(Context context, String dirName) {

        String path = "";
        // The path comes from Context.getDir, the app's private internal storage, yet it is only
        // fetched when external storage reports mounted; otherwise "" is returned and callers must
        // handle it.
        if (isSdCardMounted()) {
            path = context.getDir(dirName, Context.MODE_PRIVATE).getPath();
            // createDir's return value is ignored, and the getDir path is returned as is.
            createDir(path);
        }
        return path;
    }

    /**
     * Creates folderPath and any missing ancestors by recursing up the tree; when the parent
     * already existed the absolute path is returned, otherwise the input string comes back
     * unchanged, which differs if it was relative.
     */
    public static String createDir(String folderPath) {
        try {
            File folder = new File(folderPath);
            // A path with no parent makes getParentFile null; the exception is caught and
            // folderPath is returned.
            if (folder.getParentFile().exists()) {
                if (!folder.exists()) {
                    folder.mkdir();
                }
                return folder.getAbsolutePath();
            } else {
                // Ancestors are built first so the mkdir below has a parent; mkdir results are not
                // checked.
                createDir(folder.getParentFile().getAbsolutePath());
                folder.mkdir();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return folderPath;
    }

    public static String createFile(File file) {
        try {
            // The absolute path is returned only when the parent already existed; if parents had
            // to be made first, the file is still created but "" is returned, as after any
            // exception. createNewFile leaves an existing file untouched.
            if (file.getParentFile().exists()) {
                file.createNewFile();
                return file.getAbsolutePath();
            } else {
                createDir(file.getParentFile().getAbsolutePath());
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getCachePath(Context context) {
        String cachePath = "";
        // Picks the external cache when storage is mounted, else the internal cache; the directory
        // is not created here.
        if (isSdCardMounted()) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath;
    }


    /**
     * 删除文件
     */
    public static boolean deleteFile(File file) throws IOException {

        // Same result as deleteRecursive: true only if the file or the whole tree was removed.
        return deleteRecursive(file);
    }

    /**
     * 根据文件路径递归删除文件
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        try {
            // Null input, and a path that is neither file nor directory (for example one that does
            // not exist), end at return false, as does any swallowed exception.
            if (fileOrDirectory != null && fileOrDirectory.isFile()) {
                return fileOrDirectory.delete();
            } else if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
                File[] childFile = fileOrDirectory.listFiles();
                // 删除空文件夹
                if (childFile == null || childFile.length == 0) {
                    return fileOrDirectory.delete();
                }
                // 递归删除文件夹下面的文件
                for (File child : childFile) {
                    // Child results are ignored; if any child stays, the final delete of the
                    // non-empty directory fails, so the return value still reflects overall
                    // success.
                    deleteRecursive(child);
                }
                // 删除文件夹
                return fileOrDirectory.delete();
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * 复制文件
     *
     * @param sourceFile 源文件
     * @param targetFile 目标文件
     */
    public static void copyFile(File sourceFile, File targetFile) {
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        // FileOutputStream creates or truncates targetFile; the whole source is handed to one
        // transferTo call starting at position 0.
        try {
            inputStream = new FileInputStream(sourceFile);
            outputStream = new FileOutputStream(targetFile);

            FileChannel inputChannel = inputStream.getChannel();
            FileChannel outputChannel = outputStream.getChannel();
            inputChannel.transferTo(0, inputChannel.size(), outputChannel);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed in finally, so the channels taken from them are released on
            // success and on failure.
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 转换文件大小,指定转换的类型
     */
    private static double convertSize(long fileSize, @SourceOnly int sizeType) {
        // A sizeType outside the four UNIT_ constants falls through the switch and yields 0.
        double result = 0;
        // Locale.US fixes the decimal separator as '.', so Double.valueOf can parse the formatted
        // text back; e.g. 1536 bytes with UNIT_KB is 1.5, formatted "1.50", parsed to 1.5.
        DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        switch (sizeType) {
            case UNIT_B:
                result = Double.valueOf(df.format((double) fileSize)).doubleValue();
                break;
            case UNIT_KB:
                result = Double.valueOf(df.format(fileSize / 1024D)).doubleValue();
                break;
            case UNIT_MB:
                // e.g. 5,242,880 bytes / 1,048,576 = 5.0 MB.
                result = Double.valueOf(df.format(fileSize / (1024D * 1024D))).doubleValue();
                break;
            case UNIT_GB:
                result = Double.valueOf(df.format(fileSize / (1024D * 1024D * 1024D))).doubleValue();
                break;
        }
        return result;
    }

    /**
     * 格式化文件的大小
     */
    public static String formatFileSize(long fileSize) {

        // This DecimalFormat uses the default locale, so the separator follows the device; the
        // pattern #.00 drops a leading zero, e.g. 512 gives "512.00B", 1536 gives "1.50K" and 0
        // gives ".00B".
        DecimalFormat df = new DecimalFormat("#.00");

        // Thresholds are int products of 1024; 1024*1024*1024 still fits in an int, and any size
        // of 1 GB or more takes the G branch.
        if (fileSize < 1024) {
            return df.format((double) fileSize) + "B";
        } else if (fileSize < 1024 * 1024) {
            return df.format((double) fileSize / 1024) + "K";

        } else if (fileSize < 1024 * 1024 * 1024) {
            return df.format((double) fileSize / (1024 * 1024)) + "M";

        } else {
            return df.format((double) fileSize / (1024 * 1024 * 1024)) + "G";
        }

    }

    public static String getAudioDir(Context context) {
        // Creates the audio folder and any missing parents under getCachePath, and returns the
        // path that createDir reports.
        return createDir(getCachePath(context) + File.separator + "audio");
    }

    /**
     * 获取文件的后缀名
     */
    public static String getFileExtension(String fileName) {
        // Returns the text after the last dot; null, empty input, a name with no dot, or one
        // ending in a dot comes back unchanged, e.g. "a.tar.gz" gives "gz", ".bashrc" gives
        // "bashrc", "notes." stays "notes.".
        if ((fileName != null) && (fileName.length() > 0)) {
            int pos = fileName.lastIndexOf('.');
            if ((pos > -1) && (pos < (fileName.length() - 1))) {
                fileName = fileName.substring(pos + 1);
            }
        }
        return fileName;
    }

    public static String readRawResource(Context context, int rawResId) {
        // A null context, like a read error below, yields null rather than an empty string.
        if (context == null) {
            return null;
        }
        StringBuilder fragmentShader = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            InputStream inputStream = context.getResources().openRawResource(rawResId);
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String nextLine;
            while ((nextLine = bufferedReader.readLine()) != null) {
                // Line terminators are dropped, so a resource holding "a\nb" comes back as "ab".
                fragmentShader.append(nextLine);
            }
        } catch (IOException ioException) {
            ioException.printStackTrace();
            return null;
        } finally {
            // Closing the reader also closes the resource stream it wraps.
            CloseUtils.closeIO(bufferedReader);
        }
        return fragmentShader.toString();
    }


    /**
     * 获取文件大小
     */
    public static double getFileSize(String filePath, @SourceOnly int sizeType) {
        long fileSize = 0;
        File file = new File(filePath);

        try {
            // A directory is summed recursively and anything else is measured as one file; if an
            // exception is thrown, fileSize stays 0 before conversion.
            if (file.isDirectory()) {
                fileSize = getDirLength(file);
            } else {
                // getFileLength creates an empty file when the path does not exist, so querying a
                // missing path leaves a zero-length file behind.
                fileSize = getFileLength(file);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
        }

        return convertSize(fileSize, sizeType);
    }

    public static String readFile(String path) {
        // With Integer.MAX_VALUE as the limit, the length check never stops reading early.
        return readFileLimited(path, Integer.MAX_VALUE);
    }

    public static String readFileLimited(String path, int limit) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(path), 8 * 1024);
            StringBuilder sb = new StringBuilder();
            String readLine;
            while ((readLine = reader.readLine()) != null) {
                // Each line gets '\n' appended, including the last one, so line breaks are
                // normalised to '\n'.
                sb.append(readLine).append('\n');
                // Reading stops once the buffer reaches the limit, and the excess is cut below;
                // e.g. limit 5 with lines "abc" and "def" builds "abc\ndef\n" (8 chars) and
                // returns "abc\nd".
                if (sb.length() >= limit) {
                    break;
                }
            }
            // Closed here on success; closeIO in finally covers the exception path.
            reader.close();

            String result = sb.toString();
            if (result.length() > limit) {
                result = result.substring(0, limit);
            }
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            // A missing or unreadable file ends here with null.
            return null;
        } finally {
            CloseUtils.closeIO(reader);
        }
    }


    // 获取文件大小, 文件不存在时创建空文件
    private static long getFileLength(File file) throws Exception {

        long size = 0;
        if (file.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(file);
            try {
                // The size is read with available() on a freshly opened stream.
                size = fis.available();
            } finally {
                fis.close();
            }
        } else {
            // A missing file is created empty and reported as 0 bytes; if its parent is missing,
            // createNewFile throws and the exception propagates to the caller.
            file.createNewFile();
            Log.e("获取文件大小", "文件不存在!");
        }

        return size;
    }


    /**
     * 获取目录文件大小
     */
    private static long getDirLength(File dir) throws Exception {

        long dirSize = 0;
        // listFiles must return an array here; if it returns null, the length check throws, and
        // getFileSize then reports 0.
        File[] files = dir.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i] != null) {
                if (files[i].isDirectory()) {
                    // Sums depth-first over every entry, and each plain file goes through
                    // getFileLength.
                    dirSize = dirSize + getDirLength(files[i]);
                } else {
                    dirSize = dirSize + getFileLength(files[i]);
                }
            }
        }
        return dirSize;
    }

    public static String getLive2dDir(Context context) {
        // Creates the live2d folder under getCachePath the same way getAudioDir does.
        return createDir(getCachePath(context) + File.separator + "live2d");
    }

    /**
     * 获取网络文件大小
     */
    public static double getRemoteFileSize(String fileUrl, @SourceOnly int sizeType) {
        int fileSize = 0;
        try {
            URL url = new URL(fileUrl);
            URLConnection conn = url.openConnection();
            // getContentLength opens the connection and reads the Content-Length header; it gives
            // -1 when the length is unknown, and that value goes through convertSize as is.
            fileSize = conn.getContentLength();
            // Only the header is needed, so an HTTP connection is disconnected right after.
            if (conn instanceof HttpURLConnection) {
                ((HttpURLConnection) conn).disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertSize(fileSize, sizeType);
    }

    public static String getScriptDir(Context context) {
        // Creates the script folder under getCachePath the same way getAudioDir does.
        return createDir(getCachePath(context) + File.separator + "script");
    }


    public static boolean isFileExists(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        // False for directories because isFile is checked; the earlier check already returns false
        // for null or empty paths.
        return (file.isFile() && file.exists());
    }

    public static boolean isSdCardMounted() {
        // True only for the exact MEDIA_MOUNTED state; a read-only mount reports a different state
        // and counts as not mounted.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static InputStream openAssetStream(Context context, String fileName) {
        AssetManager assetManager = context.getAssets();
        InputStream stream = null;
        try {
            // Null comes back when the asset cannot be opened; a non-null stream belongs to the
            // caller to close.
            stream = assetManager.open(fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stream;
    }

    /**
     * Static synchronized, so all writeStream calls in the process run one at a time on the class
     * lock; append false truncates an existing file.
     */
    public static synchronized void writeStream(String path, InputStream is, boolean append) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path, append);
            byte[] buffer = new byte[1024 * 4];
            int len;
            // Copies in 4 KB chunks until read returns -1.
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.close();
            // The caller's stream is closed here only when the copy finishes; after an exception
            // it is left open, while closeIO in finally always closes the output.
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeIO(fos);
        }
    }
}
