// Stand-in for the CompressHelper image compressor (not served): scales a picture down to the limits and writes it with the chosen format and quality.
package com.nanchen.compresshelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Compressor built by Builder; compressToFile writes destinationDirectoryPath/fileName.ext. */
public class CompressHelper {
    private final Context context;
    float maxWidth = 720f;
    float maxHeight = 960f;
    int quality = 80;
    Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    String destinationDirectoryPath;
    String fileName;

    CompressHelper(Context context) {
        this.context = context;
        destinationDirectoryPath = context.getCacheDir().getPath() + File.separator + "CompressHelper";
    }

    public File compressToFile(File file) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= maxWidth || bounds.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return file;
        }
        float scale = Math.min(1f, Math.min(maxWidth / bitmap.getWidth(), maxHeight / bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        File dir = new File(destinationDirectoryPath);
        dir.mkdirs();
        String name = fileName != null ? fileName : file.getName().replaceFirst("\\.[^.]*$", "");
        String ext = compressFormat == Bitmap.CompressFormat.PNG ? ".png" : compressFormat == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
        File out = new File(dir, name + ext);
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(compressFormat, quality, os);
        } catch (IOException e) {
            return file;
        }
        return out;
    }

    /** Settings of one compressor. */
    public static class Builder {
        protected final CompressHelper helper;

        public Builder(Context context) {
            helper = new CompressHelper(context);
        }

        public Builder setMaxWidth(float maxWidth) {
            helper.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(float maxHeight) {
            helper.maxHeight = maxHeight;
            return this;
        }

        public Builder setQuality(int quality) {
            helper.quality = quality;
            return this;
        }

        public Builder setFileName(String fileName) {
            helper.fileName = fileName;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat format) {
            helper.compressFormat = format;
            return this;
        }

        public Builder setDestinationDirectoryPath(String path) {
            helper.destinationDirectoryPath = path;
            return this;
        }

        public CompressHelper build() {
            return helper;
        }
    }
}
