/*
 * Static init hook that receives the Application; its body performs no work.
 */
package com.milelia.murdermystery.utils;

import android.app.Application;

public class AppInitializer {

    public static void init(Application application) {
    }
}
