/*
 * Checks by package name whether an app is installed, through the package manager.
 */
package com.calmevia.paysdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the pay and share apps the SDK hands over to are installed.
 */
public class AppUtils {

    public static boolean isInstalled(Context context, String packageName) {
        try {
            // Throws NameNotFoundException for an absent package, which is how false is reached.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWeChatInstalled(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    /**
     * The pay-app check is currently the WeChat check alone.
     */
    public static boolean isPayAppInstalled(Context context) {
        return isWeChatInstalled(context);
    }
}
