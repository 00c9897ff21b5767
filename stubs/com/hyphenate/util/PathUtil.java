// Stand-in for the IM service SDK (not rebuilt): the folders where IM media files are kept.
package com.hyphenate.util;

import android.content.Context;

import java.io.File;

public class PathUtil {
    private static final PathUtil instance = new PathUtil();
    private File root;

    private PathUtil() {
    }

    public static PathUtil getInstance() {
        return instance;
    }

    /** Media folders go under the app's files folder; the IM client sets this at init. */
    public void init(Context context) {
        root = new File(context.getFilesDir(), "im");
    }

    public File getImagePath() {
        return folder("image");
    }

    public File getVoicePath() {
        return folder("voice");
    }

    private File folder(String name) {
        File base = root != null ? root : new File(System.getProperty("java.io.tmpdir"), "im");
        File dir = new File(base, name);
        //noinspection ResultOfMethodCallIgnored
        dir.mkdirs();
        return dir;
    }
}
