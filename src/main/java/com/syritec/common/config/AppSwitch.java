package com.syritec.common.config;

import com.syritec.common.AppBuildConfig;

/**
 * The build's feature switch (AppBuildConfig.ENABLED), read at run time.
 */
public final class AppSwitch {

    private AppSwitch() {
    }

    public static boolean isEnabled() {
        return AppBuildConfig.ENABLED;
    }
}
