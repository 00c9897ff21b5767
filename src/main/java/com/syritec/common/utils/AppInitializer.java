/*
 * Startup setup that hands the given context to the app's context holders and to the native
 * bridge, then registers a new TaskExecutor with ModuleRegistry.
 */
package com.syritec.common.utils;

import android.content.Context;

import com.calnelor.live2d.JniBridgeJava;
import com.syritec.common.analytics.upload.ModuleRegistry;
import com.syritec.common.analytics.upload.TaskExecutor;
import com.syritec.general.utils.AppContext;
import com.syritec.general.utils.ContextManager;

public class AppInitializer {

    public static void init(Context context) {
        AppContext.init(context);
        ContextManager.getInstance().init(context);
        JniBridgeJava.SetContext(context);
        ModuleRegistry.register(new TaskExecutor());
    }
}
