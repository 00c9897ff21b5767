/*
 * Static bridge between Java and the native Live2D library. The static initializer loads the
 * library when the class is first used, and the native methods forward model, animation,
 * lifecycle, touch and face-tracking calls. The Java-side statics hold the context used for file
 * access, so SetContext must run before LoadFile or isLive2dZipExist. LoadFile looks for a
 * relative path under a "live2d" folder in the cache directory, then in the app's private "live2d"
 * directory, then optionally in assets. It returns the bytes, or an empty array on failure.
 */
package com.calnelor.live2d;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class JniBridgeJava {

    public static final String Live2DSDK_DIR = "live2d";

    private static final String LIBRARY_NAME = "Live2DSDK";

    /**
     * When true, a file missing from both directories yields an empty array instead of an assets
     * lookup.
     */
    public static boolean isLibrary = true;
    /**这个函数是让模型移动X距离*/
    public static native void nativeMoveDistanceX(float x);
    /**这个函数是让模型移动Y距离*/
    public static native void nativeMoveDistanceY(float y);
    /**这个函数是让模型缩放*/
    public static native void nativeSetModelScale(float value);
    /**这个函数是获取模型在X方向的位移*/
    public static native float nativeGetModelX();
    /**这个函数是获取模型在Y方向的位移*/
    public static native float nativeGetModelY();
    /**这个函数是获取模型在缩放因子*/
    public static native float nativeGetModelScale();

    /**这个函数是启动模型动作*/
    public static native void nativePlayAnimation(String path);
    /**这个函数是停止当前模型动作*/
    public static native void nativeStopAnimation();

    public static native void nativeSetModelX(float x);
    public static native void nativeSetModelY(float y);

    public static native void nativeOnStart();
    public static native void nativeOnPause();
    public static native void nativeOnStop();
    public static native void nativeOnDestroy();
    public static native void nativeOnSurfaceCreated();
    public static native void nativeOnSurfaceChanged(int width, int height);
    public static native void nativeOnDrawFrame();
    public static native void nativeOnTouchesBegan(float x, float y);
    public static native void nativeOnTouchesEnded(float x, float y);
    public static native void nativeOnTouchesMoved(float x, float y);
    public static native void nativeSetModelJSONName(String name);
    public static native void nativeChangeModelJSONName(String name);
    public static native void nativeSetModelParameterName(String name,float value);
    public static native float nativeGetModelParameterName(String name);
    public static native void nativeSetUseFaceTracking(boolean value);

    public static native  void nativeSyncUpdateVolumeMouth(float value);

    private static Context _context;

    static private Activity _activityInstance;

    static {
        // If the library cannot be found, loadLibrary throws UnsatisfiedLinkError and the class
        // fails to initialize.
        System.loadLibrary(LIBRARY_NAME);
    }

    public static void SetContext(Context context) {
        // The application context is stored so this static field keeps no activity alive.
        _context = context.getApplicationContext();
    }

    public static void MoveTaskToBack() {
    }

    public static void SetActivityInstance(Activity activityInstance) {
        _activityInstance = activityInstance;
    }

    public static byte[] LoadFile(final String filepath) {
        InputStream is = null;
        try {
            Log.i("aaaa",filepath);
            File storedDir = null;
            // The external cache is used only when storage is mounted; getExternalCacheDir can
            // still return null, which the check below handles.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                // Use APP's external cache folder when storage is mounted
                storedDir = _context.getExternalCacheDir();
            } else {
                // Otherwise use APP's local cache folder
                storedDir = _context.getCacheDir();
            }

            File file = null;

            if (storedDir != null) {
                file = new File(storedDir.getPath() + File.separator + Live2DSDK_DIR + File.separator + filepath);
            }

            // For "a/model.json" the lookup is <cache>/live2d/a/model.json first, then <private
            // live2d dir>/a/model.json; getDir creates that directory if it is missing.
            if (file == null || !file.exists()) {
                // Fall back to APP's internal live2d folder
                File internalDir = _context.getDir(Live2DSDK_DIR, Context.MODE_PRIVATE);
                file = new File(internalDir.getPath() + File.separator + filepath);
            }

            if (!file.exists()) {
                if(isLibrary){
                    return new byte[0];
                }
                is = _context.getAssets().open(filepath);
            } else {
                is = new FileInputStream(file);
            }

            int size = is.available();
            // The buffer is sized from available(), which is 0 for an empty file and so yields an
            // empty array.
            byte[] buffer = new byte[size];
            is.read(buffer, 0, size);
            return buffer;
        } catch (Exception e) {
            Log.e("Live2d","文件路径不存在");
            e.printStackTrace();
            return new byte[0];
        } finally {
            // The stream is closed on every path; it is still null on the early empty-array
            // return.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 得到模型的存储路径
     */
    private static String getModelZipFilePath(String modelName) {
        File internalDir = _context.getDir(Live2DSDK_DIR, Context.MODE_PRIVATE);
        String path = null;
        // A model name "demo" maps to <private live2d dir>/demo.zip.
        path = internalDir.getPath() + File.separator + modelName + ".zip";
        return path;
    }

    private static String getPathFirstDirName(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        // "model/a.json" gives "model". A leading separator makes the first segment empty, and a
        // lone "/" splits to no elements, so null is returned.
        String[] names = filePath.split(File.separator);
        int length = names.length;
        if (length > 0) {
            return names[0];
        }
        return null;
    }

    public static boolean isLive2dZipExist(String modelPath) {
        // A null or empty name returns false without touching _context.
        if (TextUtils.isEmpty(modelPath)) {
            return false;
        }
        String path = getModelZipFilePath(modelPath);
        File file = new File(path);
        if (file != null && file.exists()) {
            return true;
        } else {
            return false;
        }
    }
}
