// Stand-in for the Pangle ad SDK's entry point: no ad network here; it hands out the local stand-in manager once initialized.
package com.bykv.vk.openvk;

import android.content.Context;

public class TTVfSdk {
    private static TTVfManager manager;

    public static synchronized void init(Context context, TTVfConfig config) {
        if (config == null || config.getAppId() == null) {
            throw new IllegalArgumentException("ad config without an app id");
        }
        manager = new TTVfManager();
    }

    /** Null before init, as the real SDK. */
    public static synchronized TTVfManager getVfManager() {
        return manager;
    }
}
