// Stand-in for Umeng share's image: a URL or file path, a resource id or a bitmap.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage extends BaseMediaObject {
    private String url;
    private int resId;
    private Bitmap bitmap;

    public UMImage(Context context, String url) { this.url = url; }
    public UMImage(Context context, int resId) { this.resId = resId; }
    public UMImage(Context context, Bitmap bitmap) { this.bitmap = bitmap; }

    public String asUrlImage() { return url; }
    public int getResId() { return resId; }
    public Bitmap asBitmap() { return bitmap; }
}
