// Stand-in for the CompressHelper image compressor (not served): scales a picture down to the limits and writes it with the chosen format and quality.
package com.nanchen.compresshelper;

import android.content.Context;

import java.io.File;

/** CompressHelper under the short names some callers use. */
public class c {
    private final CompressHelper helper;

    c(CompressHelper helper) {
        this.helper = helper;
    }

    public File j(File file) {
        return helper.compressToFile(file);
    }

    /** Builder under the short name some callers use. */
    public static class b extends CompressHelper.Builder {
        public b(Context context) {
            super(context);
        }

        @Override
        public b i(int quality) {
            super.i(quality);
            return this;
        }

        @Override
        public b e(String fileName) {
            super.e(fileName);
            return this;
        }

        @Override
        public b c(android.graphics.Bitmap.CompressFormat format) {
            super.c(format);
            return this;
        }

        @Override
        public b d(String path) {
            super.d(path);
            return this;
        }
    }
}
