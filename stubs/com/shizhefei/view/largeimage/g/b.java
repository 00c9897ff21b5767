// Stand-in (LargeImageView is not served): FileBitmapDecoderFactory under its obfuscated name.
package com.shizhefei.view.largeimage.g;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;

public class b implements a {
    private final File file;

    public b(File file) {
        this.file = file;
    }

    @Override
    public int[] b() throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Not an image: " + file);
        }
        return new int[]{options.outWidth, options.outHeight};
    }

    @Override
    public Bitmap decode(int sampleSize) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("Not an image: " + file);
        }
        return bitmap;
    }
}
