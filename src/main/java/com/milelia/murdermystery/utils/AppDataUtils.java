package com.milelia.murdermystery.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Frees the in-memory image cache (after the cache folders were cleared).
 */
public class AppDataUtils {
    public static void clearMemoryCache(Context context) {
        android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        main.post(() -> Glide.get(context.getApplicationContext()).clearMemory());
    }
}
