/*
 * Re-encodes an image as JPEG at quality 100 into the image cache directory under a unique name,
 * and returns the new file.
 */
package com.syritec.common.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.nanchen.compresshelper.CompressHelper;
import com.syritec.general.utils.StorageFileUtils;

import java.io.File;

public class ImageCompressor {

    public static File compressImage(Context context, String imagePath) {
        try {
            return new CompressHelper.Builder(context)
                    .setQuality(100)
                    .setFileName(StorageFileUtils.generateUniqueFileName())
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setDestinationDirectoryPath(StorageFileUtils.getImageCacheDir(context))
                    .build()
                    .compressToFile(new File(imagePath));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On any failure the original path is returned as a File, whether or not it exists.
        return new File(imagePath);
    }

}
