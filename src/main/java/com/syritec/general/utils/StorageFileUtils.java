/*
 * Collects static helpers for files and storage on Android: building cache and app directories,
 * creating, copying, deleting and sizing files, and reading assets, raw resources and text files.
 * Most methods catch their own exceptions, print them and return a fallback value, such as null,
 * false, 0 or the input path, instead of throwing. Paths under the cache go through getCacheDir,
 * which chooses external or internal cache storage. Directories are built by createDirectory,
 * which first creates missing parent folders recursively. Sizes from files, directories or a
 * remote Content-Length are turned into a unit by convertToUnit, using the UNIT_* constants.
 */
package com.syritec.general.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.CloseUtils;
import com.google.gson.Gson;

import org.jetbrains.annotations.NotNull;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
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
import java.sql.Date;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

/**
 * 文件I/O：获取app中定义的文件路径
 */

public class StorageFileUtils {
    /**
     * The UNIT_* values are sizeType selectors for convertToUnit. Any other value makes it return
     * 0.
     */
    public static final int UNIT_BYTE = 1;//B     
    public static final int UNIT_KB = 2;//KB    
    public static final int UNIT_MB = 3;//MB    
    public static final int UNIT_GB = 4;//GB  
    /**
     * 创建和获取图片缓存路径
     */
    public static String getImageCacheDir(Context context) {
        final String parent = getCacheDirPath(context);
        // The trailing separator is dropped by File, so the path that comes back ends in "img"
        // with no separator.
        return createDirectory(parent + File.separator + "img" + File.separator);
    }

    /**
     * 创建文件夹（如不存在）并返回路径
     */
    public static String ensureDirectory(String folderPath) {
        return createDirectory(folderPath);
    }

    /**
     * 根据context, 创建和获取图片裁剪路径
     */
    public static String getImageCropDir(Context context) {
        final String parent = getCacheDirPath(context);
        return createDirectory(parent + File.separator + "imgCrop" + File.separator);
    }

    /**
     * 读取asset中的json文件
     */
    public static <T> T readAssetJson(final String urlAssets, Class<T> clazz) {
        // Joins the lines without separators. For JSON this only removes whitespace between
        // tokens. If the asset cannot be opened or read, the exception is printed and whatever was
        // read so far is parsed.
        StringBuilder builder = new StringBuilder();
        String line;
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(openAsset(AppContext.getContext(), urlAssets))
        )) {
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Gson gson= new Gson();
        return gson.fromJson(builder.toString(), clazz);
    }


    /**
     * 获取远程文件大小
     */
    public static double getRemoteFileSize(String urlStr, int sizeType) {
        // Stays 0 if the URL cannot be opened. getContentLength gives -1 when the server sends no
        // length.
        int contentLength = 0;
        try {
            URL url = new URL(urlStr);
            URLConnection connection = url.openConnection();
            contentLength = connection.getContentLength();
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertToUnit(contentLength, sizeType);
    }

    /**
     * 获取文件名，five random numbers+yyyyMMdd
     */
    public static String generateUniqueFileName() {
        // The name is five random digits followed by the eight date digits. The draw 10000 + [0,1)
        // × 90000 lies in [10000, 100000), so after the int cast it always has five digits. For
        // example, a draw of 0.5 gives 55000.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        long currentTime = System.currentTimeMillis();
        String strDate = formatter.format(new Date(currentTime));
        Random rand = new Random();
        double num = 10000 + rand.nextDouble() * 90000;
        return (int) num + strDate;
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * True for null, empty or whitespace-only text. toFileOrNull uses it.
     */
    private static boolean isBlank(String str) {
        if (str == null) {
            return true;
        }

        for (int i = 0, count = str.length(); i < count; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns null if the asset cannot be opened, so callers must check for null before reading.
     */
    public static InputStream openAsset(Context context, String url) {
        AssetManager am = context.getAssets();
        InputStream is = null;
        try {
            is = am.open(url);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return is;
    }

    /**
     * Concurrent calls run one at a time, so two writers never interleave their chunks. When
     * isAppend is false, an existing file is truncated first. The input stream is
     * closed here as well.
     */
    public static synchronized void writeStreamToFile(String filePath, InputStream input, boolean isAppend) {
        try (InputStream source = input;
             FileOutputStream output = new FileOutputStream(filePath, isAppend)) {
            byte[] buffer = new byte[4096];
            int n = 0;

            while ((n = input.read(buffer)) != -1) {
                output.write(buffer, 0, n);
            }

            output.close();
            input.close();

        } catch (Exception ex) {
            ex.printStackTrace();

        }

    }

    /**
     * 复制文件到指定文件夹中
     * 参数分别是源文件、文件夹路径、保存的文件名
     */
    public static boolean copyFileToDir(File sourceFile, String filePath, String fileName) {
        // filePath is joined to fileName by plain concatenation, so it must end with a separator.
        // For example, "/x/dir/" with "a.png" gives "/x/dir/a.png".
        if (sourceFile == null || TextUtils.isEmpty(filePath)) {
            return false;
        }

        File file = new File(filePath);

        // A plain file sitting where the folder should be is deleted so that mkdirs can create the
        // directory.
        if (file.exists() && !file.isDirectory()) {
            file.delete();
        }
        if (!file.exists()) {
            try {
                file.mkdirs();
            } catch (Exception e) {

                e.printStackTrace();
            }
        }//判断文件夹是否存在,如果不存在就新建一个

        File saveFile = new File(filePath.concat(fileName));
        // An existing target is deleted, and FileOutputStream below creates it again empty before
        // the copy.
        if (saveFile.exists()) {
            saveFile.delete();
        } else {
            try {
                saveFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }//将要保存图片的路径

        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {


            inChannel = new FileInputStream(sourceFile).getChannel();
            outChannel = new FileOutputStream(saveFile).getChannel();
            // Copies the whole source in one channel transfer, from offset 0 to its size.
            inChannel.transferTo(0, inChannel.size(), outChannel);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            CloseUtils.closeIO(inChannel, outChannel);
        }
        return true;
    }


    /**
     * 获取APP指定目录文件夹路径(如果没有文件夹会自动创建)
     *
     * @param dirName 目录名
     * @return 目录的路径
     */
    public static String getAppDir(String dirName) {
        // getDir creates the private app directory if needed, so the createDirectory call below
        // normally finds it already present.
        File file = AppContext.getContext().getDir(dirName, Context.MODE_PRIVATE);
        String filePath = file.getPath();
        createDirectory(filePath);
        return filePath;
    }

    /**
     * 创建文件夹或文件夹所在路径
     */
    public static String createDirectory(String path) {
        // Creates the parents first by recursion, then the directory itself. The absolute path is
        // returned only when the parent already existed. Otherwise the input path comes back
        // unchanged, and so it does on an exception, for example when the path has no parent.
        try {
            File dir = new File(path);
            File parent = dir.getParentFile();

            if (parent.exists()) {
                if (!dir.exists()) {
                    dir.mkdir();
                }

                return dir.getAbsolutePath();
            } else {
                createDirectory(parent.getAbsolutePath());
                dir.mkdir();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            return path;
        }

        return path;
    }

    /**
     * 创建文件（必要时先创建所在文件夹）
     */
    public static String createFile(File file) {
        // Returns the absolute path only when the parent folder already existed. After the parent
        // has been created here, or after an error, it returns "".
        try {
            File parent = file.getParentFile();

            if (parent.exists()) {

                file.createNewFile();

                return file.getAbsolutePath();
            } else {
                createDirectory(parent.getAbsolutePath());
                file.createNewFile();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Deletes any existing file, makes sure the parent folder exists, then creates an empty file.
     * Each failed step returns false.
     */
    public static boolean recreateFile(File file) {
        if (file == null) return false;
        if (file.exists()) {
            if (!file.delete()) {
                return false;
            }
        }
        if (!ensureDirectoryExists(file.getParentFile())) {
            return false;
        }

        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean recreateFileAt(String filePath) {
        return recreateFile(toFileOrNull(filePath));
    }

    /**
     * True if the path is already a directory or mkdirs creates it. False if a plain file occupies
     * the path or the argument is null.
     */
    public static boolean ensureDirectoryExists(File directory) {
        return directory != null &&
                (directory.exists() ? directory.isDirectory() : directory.mkdirs());

    }

    public static String getCacheDirPath(Context context) {
        return getCacheDir(context);
    }

    /**
     * 删除目录中的所有文件（保留子目录）
     */
    public static void clearDirectory(File file) {
        // Recursion empties subdirectories too, but the directories themselves are kept, so only
        // plain files are removed.
        if (file == null || !file.exists() || !file.isDirectory())
            return;
        for (File child : file.listFiles()) {
            if (child.isFile()) {
                child.delete();
            } else if (child.isDirectory()) {
                clearDirectory(child);
            }
        }
    }


    /**
     * 删除文件(目录中的文件或目录)
     */
    public static boolean deleteFileOrDir(File file) throws IOException {
        return deleteRecursive(file);

    }

    /**
     * 删除文件(目录中的文件或目录)
     */
    public static boolean deleteRecursive(File file) {
        // Deletes the contents depth first, because a directory can only be deleted once it is
        // empty. Failures inside are ignored, and the result is that of the final delete. Any
        // exception gives false.
        try {
            //如果是文件的话直接删除
            if (file != null && file.isFile()) {
                return file.delete();
            } else if (file != null && file.isDirectory()) {
                //如果是目录的话 把文件全部删除
                final File[] files = file.listFiles();
                if (files == null || files.length == 0) {
                    return file.delete();
                }

                for (File child : files) {
                    deleteRecursive(child);
                }

                return file.delete();
            }


        } catch (Exception ex) {
        }

        return false;
    }

    /**
     * 复制文件
     *
     * @param srcFile  源文件
     * @param destFile 目标文件
     */
    public static void copyFileChannel(File srcFile, File destFile) {
        // The streams are closed in finally even when the transfer fails. Closing a stream also
        // closes its channel.
        FileInputStream fi = null;
        FileOutputStream fo = null;
        try {
            fi = new FileInputStream(srcFile);
            fo = new FileOutputStream(destFile);
            FileChannel in = fi.getChannel();//得到对应的文件通道
            FileChannel out = fo.getChannel();//得到对应的文件通道
            in.transferTo(0, in.size(), out);//连接两个通道，并且从in通道读取，然后写入out通道
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fo != null) {
                    fo.close();
                }
                if (fi != null) {
                    fi.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /***
     * 判断文件是否存在
     */
    public static boolean fileExists(String strFile) {
        // An exception such as a null path gives false instead of being thrown.
        boolean blnReturn = false;
        try {
            File objFile = new File(strFile);
            blnReturn = objFile.exists();
            if (!blnReturn) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return blnReturn;
    }

    public static String getFileName(String pathandname) {

        // Keeps the text after the last separator: "/a/b/c.png" gives "c.png". With no separator,
        // lastIndexOf returns -1, so the whole string is returned.
        int start = pathandname.lastIndexOf(File.separatorChar);
        return pathandname.substring(start + 1);
    }

    /**
     * Divides by 1024 for each unit step, rounds to two decimals through DecimalFormat and parses
     * the text back. For example, 1536 bytes with UNIT_KB gives "1.50", which becomes 1.5.
     * Locale.US keeps the decimal point a '.', so that Double.valueOf can parse it.
     */
    private static double convertToUnit(long size, int sizeType) {
        DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        double res = 0d;
        switch (sizeType) {
            case UNIT_BYTE:
                res = Double.valueOf(df.format((double) size));
                break;
            case UNIT_KB:
                res = Double.valueOf(df.format(size / 1024d));
                break;
            case UNIT_MB:
                res = Double.valueOf(df.format(size / 1048576d));
                break;
            case UNIT_GB:
                res = Double.valueOf(df.format(size / 1073741824d));
                break;
        }
        return res;
    }


    public static double getFileSize(String path, int sizeType) {
        File file = new File(path);
        long fileLenth = 0;

        try {
            // A directory is sized by summing its files recursively. A single path goes through
            // getFileLength, which creates an empty file if the path does not exist.
            if (file.isDirectory()) {
                fileLenth = getDirectorySize(file);
            } else {
                fileLenth = getFileLength(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
        }

        return convertToUnit(fileLenth, sizeType);
    }

    /**
     * Chooses the largest unit that keeps the value at 1 or above: 1536 gives "1.50K". This
     * DecimalFormat uses the default locale, so its decimal separator can vary. Values below 1
     * show no leading zero, for example 0 gives ".00B".
     */
    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (size < 1024) {
            fileSizeString = df.format((double) size) + "B";
        } else if (size < 1048576) {
            fileSizeString = df.format((double) size / 1024) + "K";
        } else if (size < 1073741824) {
            fileSizeString = df.format((double) size / 1048576) + "M";
        } else {
            fileSizeString = df.format((double) size / 1073741824) + "G";
        }
        return fileSizeString;
    }

    @NotNull
    public static String getCacheDir(Context context) {
        // Falls back to internal cache only when external storage is both unmounted and removable.
        // In the other cases the external cache is used if it exists, and the internal cache
        // otherwise.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()) {
            return context.getCacheDir().getPath();
        } else {
            return context.getExternalCacheDir() != null ? context.getExternalCacheDir().getPath() : context.getCacheDir().getPath();
        }
    }

    /**
     * mkdir creates just this one level, under the cache directory returned by getCacheDir.
     */
    public static File getSubCacheDir(Context context, String uniqueName) {
        File file = new File(getCacheDir(context), uniqueName);
        if (file.exists()) return file;
        file.mkdir();
        return file;
    }

    public static String getFileExtension(String filePath) {
        //seek for extension name
        if (filePath != null && filePath.length() > 0) {
            // "photo.jpg" gives "jpg". With no dot, or a dot as the last character, the input
            // itself is returned, for example "a." gives "a.".
            int i = filePath.lastIndexOf('.');
            if (i > -1 && i < filePath.length() - 1) {
                return filePath.substring(i + 1);
            }
        }
        return filePath;
    }

    public static File toFileOrNull(String path) {
        if (isBlank(path)) {
            return null;
        }

        return new File(path);
    }

    /**
     * Returns null for a null context or a read error. Lines are joined without separators.
     */
    public static String readRawResource(Context context, int resourceId) {
        if (context == null) {
            return null;
        }

        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try {
            final StringBuilder stringBuilder = new StringBuilder();

            inputStreamReader = new InputStreamReader(context.getResources().openRawResource(resourceId));
            bufferedReader = new BufferedReader(inputStreamReader);
            String nextLine;
            while ((nextLine = bufferedReader.readLine()) != null) {
                stringBuilder.append(nextLine);
            }

            return stringBuilder.toString();
        } catch (IOException exp) {
            exp.printStackTrace();
        } finally {
            CloseUtils.closeIO(bufferedReader, inputStreamReader);
        }

        return null;
    }

    public static String readTextFile(String textFile) {
        return readTextFileLimited(textFile, Integer.MAX_VALUE);
    }

    /**
     * Each line is appended with "\n", reading stops once the text reaches limitNum characters,
     * and the result is cut to exactly limitNum. For example, with limit 5 and the lines "abc" and
     * "defg", the text becomes "abc\ndefg\n" and is cut to "abc\nd". Returns null on an I/O error.
     */
    public static String readTextFileLimited(String textFile, int limitNum) {
        try (BufferedReader reader = new BufferedReader(new FileReader(textFile), 8192)) {
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
                if (sb.length() >= limitNum) {
                    break;
                }
            }
            reader.close();
            String content = sb.toString();
            if (content.length() > limitNum) {
                content = content.substring(0, limitNum);
            }
            return content;
        } catch (IOException exp) {
            exp.printStackTrace();
        }
        return null;
    }


    /**
     * 取得文件大小（文件不存在时创建空文件）
     */
    private static long getFileLength(File f) throws Exception {
        long size = 0;
        if (f.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(f);
            try {
                // Reports the size as fis.available(), the bytes this stream can read without
                // blocking.
                size = fis.available();
            } finally {
                fis.close();
            }
        } else {
            f.createNewFile();
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }

    /**
     * 取得目录大小
     */

    private static long getDirectorySize(File f) throws Exception {
        // Adds up the files in each subdirectory recursively. Null entries in the listing are
        // skipped.
        long size = 0;
        File flist[] = f.listFiles();
        for (int i = 0; i < flist.length; i++) {
            if (flist[i] != null) {
                if (flist[i].isDirectory()) {
                    size = size + getDirectorySize(flist[i]);
                } else {
                    size = size + getFileLength(flist[i]);
                }
            }
        }
        return size;
    }


    /**
     * Source retention means this marker is dropped at compile time and cannot be read at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceMarker {
    }
}
