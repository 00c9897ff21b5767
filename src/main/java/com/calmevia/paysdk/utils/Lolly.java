package com.calmevia.paysdk.utils;

import android.content.Context;

/**
 * Holds the application context the SDK's helpers share while the host app runs; release
 * drops it.
 */
public class Lolly {
    private static Lolly instance;
    private Context context;

    public static synchronized Lolly getInstance() {
        if (instance == null) {
            instance = new Lolly();
        }
        return instance;
    }

    public static void init(Context context) {
        getInstance().context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public void release() {
        context = null;
    }
}
