package com.syritec.general.utils;

import android.content.Context;

/** Single holder of the application context for code that reaches it through an instance. */
public final class ContextManager {
    private static final ContextManager INSTANCE = new ContextManager();
    private Context context;

    private ContextManager() {
    }

    public static ContextManager getInstance() {
        return INSTANCE;
    }

    public void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public Context getContext() {
        return context;
    }
}
