/*
 * Collects static bitmap helpers for decoding at reduced size, rotating, scaling, compressing,
 * saving and capturing views, plus lookups in MediaStore and Glide's disk cache. Most decoders use
 * two passes: they decode bounds only, pass the Options to calculateSampleSize or
 * calculateSampleSizeFit, then decode again with that inSampleSize. compressToCache chains a
 * sampled decode, the EXIF rotation and a JPEG write into the directory from getCacheDirPath. The
 * MediaStore and URI helpers use the application context held by YokaApplication, not a caller's
 * context.
 */
package com.milelia.murdermystery.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.blankj.utilcode.util.CloseUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.disklrucache.DiskLruCache;
import com.bumptech.glide.signature.EmptySignature;
import com.milelia.murdermystery.YokaApplication;
import com.milelia.murdermystery.support.log.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.util.ArrayList;

public class ImageUtils {

    public static Bitmap decodeRawResource(Context ctx, int resId) {
        // RGB_565 stores two bytes per pixel and no alpha, half the memory of ARGB_8888. The
        // stream is closed in finally even when decoding throws.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        InputStream ins = ctx.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(ins, null, options);
        } finally {
            CloseUtils.closeIO(ins);
        }
    }

    /**
     * 旋转bitmap
     *
     * @param imageBitmap 照片bitmap文件
     * @param degrees     旋转角度
     */
    public static Bitmap rotateBitmap(Bitmap imageBitmap, int degrees) {
        // A null bitmap passes through unchanged. For 90 or 270 degrees the result has width and
        // height swapped.
        if (imageBitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            imageBitmap = Bitmap.createBitmap(imageBitmap, 0, 0, imageBitmap.getWidth(), imageBitmap
                    .getHeight(), matrix, true);
        }
        return imageBitmap;
    }

    /**
     * 保存bitmap文件
     */
    public static String saveBitmapAsPng(Bitmap bitmap, File file) {
        try {
            // The file is opened before the null check, so a null bitmap still leaves an empty
            // file. On either exception only a log line is written, and the path is returned in
            // every case, so the return value does not show success.
            OutputStream outputStream = new FileOutputStream(file);
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            }
            outputStream.flush();
            outputStream.close();
        } catch (FileNotFoundException e) {
            Log.e("yunli", "FileNotFoundException");
            e.printStackTrace();
        } catch (IOException e) {
            Log.e("yunli", "IOException");
            e.printStackTrace();
        }
        return file.getPath();
    }

    public static Bitmap captureScreen(Activity activity) {
        // Renders the window's decor view through its drawing cache and copies it at the view's
        // size. The cache is destroyed and disabled on both branches. Null is returned when no
        // cache bitmap could be built.
        View cv = activity.getWindow().getDecorView();
        cv.setDrawingCacheEnabled(true);
        Bitmap screenShot = cv.getDrawingCache();// 获得屏幕截图
        int width = cv.getWidth();
        int height = cv.getHeight();
        if (screenShot != null) {
            Bitmap bitmap = Bitmap.createScaledBitmap(screenShot, width, height, true);
            cv.destroyDrawingCache();
            cv.setDrawingCacheEnabled(false);
            return bitmap;
        } else {
            cv.destroyDrawingCache();
            cv.setDrawingCacheEnabled(false);
            return null;
        }
    }

    public static void fadeOutAndHide(final ImageView imgView) {
        // Fades from opaque to transparent over 200 ms. The image is cleared and the view set to
        // GONE only when the animation ends, so the view stays visible during the fade.
        AlphaAnimation anim = new AlphaAnimation(1f, 0f);
        anim.setDuration(200);
        anim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                imgView.setImageBitmap(null);
                imgView.setVisibility(View.GONE);
            }
        });
        imgView.startAnimation(anim);
    }

    public static Bitmap cloneBitmap(Bitmap src, double scaleW, double scaleH) {
        Matrix m = new Matrix();
        // 缩放参数未使用，返回原尺寸副本
        Bitmap resizeBmp = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
        return resizeBmp;
    }

    public static Bitmap scaleToHeight(Bitmap bitmap, int height) {
        float width = bitmap.getWidth();
        float h = bitmap.getHeight();
        float ratio = width / h;

        // Only images with a width-to-height ratio strictly between 0.2 and 5 are scaled. Others,
        // and any that run out of memory while scaling, come back unscaled.
        if (ratio < 5 && ratio > 0.2) {
            int w = 0;
            try {
                // w is the height the image would have at full screen width. Example: with a
                // screen width of 1080, a 540×720 image gives w = 1440. With height 800, 800 <
                // 1440, so the result is 600×800. With height 2000 it is 1080×1440.
                w = (int) (YokaApplication.screenWidth / width * h);
                // 先判断高度
                if (height < w) {
                    w = (int) (height / h * width);
                    return Bitmap.createScaledBitmap(bitmap, w, height, true);
                }

                return Bitmap.createScaledBitmap(bitmap, YokaApplication.screenWidth, w, true);
            } catch (OutOfMemoryError e) {
                return bitmap;
            }
        } else {

            return bitmap;
        }
    }

    /**
     * 计算需要缩放的参数
     */
    public static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int imgHeight = options.outHeight;
        int imgWidth = options.outWidth;
        // A zero requested width or height means no limit and gives 1.
        if (reqWidth == 0 || reqHeight == 0) {
            return 1;
        }
        int inSampleSize = 1;
        if (imgHeight > reqHeight || imgWidth > reqWidth) {
            // The smaller of the two rounded ratios is used, so at least one side stays near or
            // above the requested size. Example: a 4000×3000 image with a 1000×1000 request gives
            // a height ratio of 3 and a width ratio of 4, so the result is 3. Images already
            // within both limits give 1.
            int heightRatio = Math.round((float) imgHeight / (float) reqHeight);
            int widthRatio = Math.round((float) imgWidth / (float) reqWidth);
            inSampleSize = (heightRatio < widthRatio ? heightRatio : widthRatio);
        }
        return inSampleSize;
    }

    /**
     * Same calculation as calculateSampleSize but without the zero guard, so both requested
     * dimensions must be non-zero.
     */
    public static int calculateSampleSizeFit(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int imgHeight = options.outHeight;
        int imgWidth = options.outWidth;
        int inSampleSize = 1;
        if (imgHeight > reqHeight || imgWidth > reqWidth) {
            int heightRatio = Math.round((float) imgHeight / (float) reqHeight);
            int widthRatio = Math.round((float) imgWidth / (float) reqWidth);
            inSampleSize = (heightRatio < widthRatio ? heightRatio : widthRatio);
        }
        return inSampleSize;
    }

    public static Bitmap viewToBitmap(View v) throws Throwable {
        Bitmap screenshot;
        // Draws the view into an ARGB_8888 bitmap of its current laid-out size, so the view must
        // already be measured and laid out with a non-zero size.
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(screenshot);
        v.draw(c);
        return screenshot;
    }

    public static boolean hasCachedImage(Context ctx, String path) {
        // True when getGlideCacheFile finds an entry for the URL. I/O errors during the lookup
        // read as not cached.
        File f = getGlideCacheFile(ctx, path);
        return (f != null);
    }

    public static Bitmap compressToCache(Context ctx, String filePath, int maxWidth, int maxHeight, boolean bDelete) {
        // Decodes with sampling to maxWidth×maxHeight, applies the EXIF rotation, then writes JPEG
        // at quality 100. The output path is the cache directory path followed directly by the
        // source file's name. Errors are printed and the decoded bitmap is still returned; it is
        // null when the file can't be decoded.
        Bitmap original = decodeFileSampled(filePath, maxWidth, maxHeight);
        File f = new File(filePath);
        String path = getCacheDirPath(ctx) + f.getName();

        int psi = getExifRotation(filePath);

        try {
            if (psi != 0) {
                original = rotateBitmap(original, psi);
            }
            f = new File(path);
            FileOutputStream fos = new FileOutputStream(f);
            try {
                original.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } finally {
                fos.close();
            }

            // With bDelete the source file is only marked for deletion when the VM exits, not
            // removed now.
            if (bDelete) {
                f = new File(filePath);
                f.deleteOnExit();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return original;
    }

    /**
     * The bitmap's width and height in pixels.
     */
    public static int[] getBitmapSize(Bitmap bitmap) {
        return new int[]{bitmap.getWidth(), bitmap.getHeight()};
    }


    public static int[] calculateTargetSize(Bitmap bitmap) {
        if (bitmap == null) {
            return new int[]{0, 0};
        }
        int maxImageWidth = 0;
        int maxImageHeight = 0;

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        // Fixed bands are checked in order and the first match wins: very tall, tall, very wide,
        // both sides at least 8000, then moderately tall or wide. Anything else is halved.
        // Example: 1000×9000 misses the first band because its height is under 12000 and gets
        // 1000×6000. An image of 1200×800 falls through to 600×400.
        if (bitmapHeight >= 12000 && bitmapWidth <= 2000) {
            maxImageWidth = 2000;
            maxImageHeight = 12000;
        } else if (bitmapHeight >= 8000 && bitmapWidth <= 2000) {
            maxImageWidth = 1000;
            maxImageHeight = 6000;
        } else if (bitmapWidth >= 8000 && bitmapHeight <= 2000) {
            maxImageWidth = 6000;
            maxImageHeight = 1000;
        } else if (bitmapWidth >= 8000 && bitmapHeight >= 8000) {
            maxImageWidth = 3840;
            maxImageHeight = 3840;
        } else if (bitmapHeight >= 3500 && bitmapWidth <= 1000) {
            maxImageWidth = 1000;
            maxImageHeight = 3500;
        } else if (bitmapWidth >= 3500 && bitmapHeight <= 1000) {
            maxImageWidth = 3500;
            maxImageHeight = 1000;
        } else {
            maxImageWidth = bitmapWidth / 2;
            maxImageHeight = bitmapHeight / 2;
        }

        return new int[]{maxImageWidth, maxImageHeight};
    }

    public static Bitmap decodeResourceSampled(Resources r, int resId, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(r, resId, options);
        options.inSampleSize = calculateSampleSize(options, maxWidth, maxHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(r, resId, options);
    }

    public static Bitmap resampleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        Bitmap result = null;
        try {
            // Round-trips the bitmap through lossless PNG bytes so that the byte-array decoder can
            // apply a sample size. On IOException the input is returned as is.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] byteArray = baos.toByteArray();
            result = decodeByteArraySampled(byteArray, maxWidth, maxHeight);
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
            result = bitmap;
        }
        return result;
    }

    public static Bitmap compressToMaxSize(Bitmap bitmap, long maxSize) {
        int quality = 90;
        Bitmap bmp = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG at full quality is tried first. If its byte count exceeds maxSize, the bitmap is
            // re-encoded as JPEG at quality 90, 80 and so on, stopping at the first fit. After
            // quality 0 the loop ends regardless, so the last JPEG is decoded even if it is still
            // above maxSize. Example: a 300000-byte PNG and an 80000-byte JPEG at quality 90 with
            // maxSize 100000 end after one JPEG pass.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] byteArray = baos.toByteArray();
            while (byteArray.length > maxSize && quality >= 0) {
                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                byteArray = baos.toByteArray();
                quality -= 10;

            }
            bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);

            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
            bmp = null;
        }
        return bmp;
    }

    public static Bitmap decodeStreamSampled(InputStream is, int maxWidth, int maxHeight) {
        Bitmap e2 = null;
        try {
            // The whole stream is copied into memory in 1024-byte chunks first, because the
            // two-pass decode reads the data twice and a stream can be read only once. The stream
            // and the channel are closed only when every step succeeds. Any exception is printed
            // and gives null.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ReadableByteChannel rbc = Channels.newChannel(is);

            ByteBuffer buf = ByteBuffer.allocate(1024);
            while (rbc.read(buf) != -1) {
                buf.flip();
                while (buf.hasRemaining()) {
                    baos.write(buf.get());
                }
                buf.clear();
            }

            byte[] byteArray = baos.toByteArray();
            e2 = decodeByteArraySampled(byteArray, maxWidth, maxHeight);
            is.close();
            rbc.close();
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return e2;
    }

    public static Bitmap decodeFileSampled(String pathName, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels, and those
        // feed the sample size for the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        options.inSampleSize = calculateSampleSize(options, maxWidth, maxHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, options);
    }

    public static Bitmap decodeFileFullSize(String pathName, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(pathName, options);

        // Decodes at full resolution: inSampleSize is 1 whatever the image size.
        options.inSampleSize = 1;

        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(pathName, options);
    }

    public static Bitmap decodeByteArraySampled(byte[] bytes, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        options.inSampleSize = calculateSampleSize(options, maxWidth, maxHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    public static Bitmap decodeResourceFit(Resources r, int resId, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(r, resId, options);
        options.inSampleSize = calculateSampleSizeFit(options, maxWidth, maxHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(r, resId, options);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable returns its own bitmap, not a copy, so recycling the result affects the
        // drawable. A nine-patch is drawn at its intrinsic size into a new bitmap, ARGB_8888
        // unless it is opaque. Other drawable types give null.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof NinePatchDrawable) {
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            return bitmap;
        } else {
            return null;
        }
    }

    public static Bitmap loadBitmapFromPath(String path) {
        // Resolves the path to a MediaStore URI, which may insert a new row, then decodes the
        // image at full size through decodeUri.
        Uri bitmapUri = ImageUtils.getImageUriFromPath(path);
        return ImageUtils.decodeUri(bitmapUri);
    }

    public static Bitmap decodeUri(Uri selectedImage) {
        try {

            // Decodes at full resolution with no sampling. Any exception is printed and gives
            // null, and the descriptor is closed only on success.
            ParcelFileDescriptor parcelFileDescriptor = YokaApplication.appContext.getContentResolver().openFileDescriptor(selectedImage, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
            parcelFileDescriptor.close();
            return image;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static BitmapFactory.Options getImageOptions(String pathName) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds and MIME type are filled; no pixel memory is allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        return options;
    }

    public static Uri getImageUriFromPath(String path) {
        Uri uri = null;
        // Looks up the image row whose DATA column equals the path and builds a content URI from
        // its id. If no row matches and the file exists, a row is inserted and its URI returned;
        // otherwise the result is null. The cursor is closed on both branches.
        Cursor cursor = YokaApplication.appContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{path}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int idIdx = cursor.getColumnIndex(MediaStore.Images.Media._ID);
            int id = cursor.getInt(idIdx);
            uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
        } else {
            File file = new File(path);
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, path);
                uri = YokaApplication.appContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return uri;
    }

    public static Uri getVideoUriFromPath(String path) {
        Uri uri = null;
        // Uses the same lookup-or-insert as getImageUriFromPath on the video table; the id is read
        // as a string here.
        Cursor cursor = YokaApplication.appContext.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Video.Media._ID}, MediaStore.Video.Media.DATA + "=? ", new String[]{path}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int idIdx = cursor.getColumnIndex(MediaStore.Video.Media._ID);
            String id = cursor.getString(idIdx);
            uri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
        } else {
            File file = new File(path);
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.Media.DATA, path);
                uri = YokaApplication.appContext.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return uri;
    }

    public static Bitmap decodeFileForScreen(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Samples toward about 480×800. Example: a 1920×3200 image gives ratios of 4 and 4, so the
        // sample size is 4.
        options.inSampleSize = calculateSampleSizeFit(options, 480, 800);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static int getExifRotation(String filePath) {
        File mediaFile = new File(filePath);
        // A missing file, an unreadable header, or any orientation other than the three plain
        // rotations, including mirrored ones, gives 0.
        if (!mediaFile.exists()) {
            return 0;
        }
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(filePath);
            int psi = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (psi) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return degree;
    }

    public static String getCacheDirPath(Context ctx) {
        String path = "";
        String state = Environment.getExternalStorageState();
        // Uses the external cache when external storage is mounted, otherwise the internal cache.
        // The folder is created if missing, and the returned path has no trailing separator.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            path = ctx.getExternalCacheDir() + File.separator + "MurderMysteryCache";
        } else {
            path = ctx.getCacheDir() + File.separator + "MurderMysteryCache";
        }

        File f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }

        return path;
    }

    public static File getGlideCacheFile(Context ctx, String path) {
        // The disk key is built from the URL and the empty signature, then hashed by
        // SafeKeyGenerator. The cache is opened on Glide's photo cache directory with app version
        // 1, one value per entry and a 250 MB limit. The entry's file is returned, or null when
        // the entry is absent or opening fails. The cache is closed in finally.
        DataCacheKey key = new DataCacheKey(new GlideUrl(path), EmptySignature.obtain());
        SafeKeyGenerator mSafeKeyGenerator = new SafeKeyGenerator();
        String mSafeKey = mSafeKeyGenerator.getSafeKey(key);
        DiskLruCache mDiskLruCache = null;
        try {
            mDiskLruCache = DiskLruCache.open(Glide.getPhotoCacheDir(ctx), 1, 1, 250 * 1024 * 1024);
            DiskLruCache.Value mSnapshot = mDiskLruCache.get(mSafeKey);
            if (mSnapshot != null) {
                return mSnapshot.getFile(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeIO(mDiskLruCache);
        }

        return null;
    }

    public static String getImageSizes(ArrayList<String> filePaths) {
        StringBuilder builder = null;
        // Reads only the bounds of each file and joins them as width x height pairs separated by
        // semicolons, for example "1080x1920;640x480". An empty list gives "".
        for (int index = 0; index < filePaths.size(); index++) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePaths.get(index), options);
            LogUtil.e("Test", "Bitmap Height == " + options.outHeight);
            if (index == 0) {
                builder = new StringBuilder(options.outWidth + "x" + options.outHeight);
            } else {
                builder.append(";").append(options.outWidth).append("x").append(options.outHeight);
            }
        }
        if (builder != null)
            return builder.toString();
        else {
            return "";
        }
    }
}
