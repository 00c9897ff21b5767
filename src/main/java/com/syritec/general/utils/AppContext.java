package com.syritec.general.utils;

import android.content.Context;
import android.content.res.Resources;

/** Holds the application context that the common code reads (set once from AppInitializer). */
public final class AppContext {
    private static Context context;

    private AppContext() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }

    public static Resources getResources() {
        return context.getResources();
    }
}
