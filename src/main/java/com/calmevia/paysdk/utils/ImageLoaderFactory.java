/*
 * Builds an ImageLoader that loads pictures into image views with Glide, bound to the given
 * context.
 */
package com.calmevia.paysdk.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import sdk.media.image.ImageLoader;

/**
 * Makes the SDK's image loader, which hands pictures to Glide.
 */
public class ImageLoaderFactory {

    public static ImageLoader create(final Context context) {
        return new ImageLoader() {
            @Override
            public void displayImage(String url, ImageView view) {
                // An empty or null URL clears the view, so a recycled row does not keep showing a
                // previous picture.
                if (TextUtils.isEmpty(url)) {
                    view.setImageDrawable(null);
                    return;
                }
                Glide.with(context).load(url).into(view);
            }
        };
    }
}
