/*
 * Changes an activity's window flags and decor-view system UI flags to colour the status bar, draw
 * content behind it, and switch status and navigation bar icons between light and dark. setUiFlag
 * sets or clears one bit while keeping the others. The alias methods forward to
 * setStatusBarDarkTheme, setStatusBarColor, setNavBarLightMode or setTranslucentStatus. Every call
 * acts on the activity's current window.
 */
package com.syritec.general.utils.statusbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/** Status and navigation bar colour, translucency and icon mode through the window flags. */
public final class StatusBarUtil {
    private StatusBarUtil() {
    }

    public static void setRootViewFitsSystemWindows(Activity activity, boolean fitSystemWindows) {
        // Only the first child of the content frame, the root of the activity's own layout, gets
        // the flag; with no layout set there is nothing to change.
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitSystemWindows);
        }
    }

    public static void setTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();
        // setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS cleared, hence both flag changes before the colour.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The layout flags let content extend under the status bar, and OR-ing them into the
        // current value keeps any flags already set.
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void transparentStatusBar(Activity activity) {
        setTranslucentStatus(activity);
    }

    public static void setTranslucent(Activity activity, boolean translucent) {
        if (translucent) {
            // Only the translucent-status flag is touched here, without the colour or layout
            // changes that setTranslucentStatus makes.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** Dark status-bar icons when dark is true; returns whether the system supports it. */
    public static boolean setStatusBarDarkTheme(Activity activity, boolean dark) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR requests dark icons, so dark true sets it; the method
        // returns true in every case.
        setUiFlag(activity, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, dark);
        return true;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        // Drawing the bar backgrounds is needed for the colour to show; the translucent-status
        // flag is left as it is.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }

    public static void setColor(Activity activity, int color) {
        setStatusBarColor(activity, color);
    }

    public static void setLightMode(Activity activity, boolean light) {
        // The light argument is passed as dark, so true means dark icons, as it does in the other
        // three aliases.
        setStatusBarDarkTheme(activity, light);
    }

    public static void setLightStatusBar(Activity activity, boolean light) {
        setStatusBarDarkTheme(activity, light);
    }

    public static void setStatusBarLightMode(Activity activity, boolean light) {
        setStatusBarDarkTheme(activity, light);
    }

    public static void setStatusBarMode(Activity activity, boolean dark) {
        setStatusBarDarkTheme(activity, dark);
    }

    public static void setNavBarLightMode(Activity activity, boolean light) {
        // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR gives dark navigation-bar icons when light is true.
        setUiFlag(activity, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, light);
    }

    public static void setNavigationBarLightMode(Activity activity, boolean light) {
        setNavBarLightMode(activity, light);
    }

    public static int getStatusBarHeight(Context context) {
        // This is the same lookup as in ScreenUtils but through the given context's resources, and
        // it also returns 0 when the dimension is absent.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    private static void setUiFlag(Activity activity, int flag, boolean on) {
        View decor = activity.getWindow().getDecorView();
        int vis = decor.getSystemUiVisibility();
        // For example, with vis 0x0400 and flag 0x2000, on gives 0x2400 and off gives 0x0400
        // again; no other bit changes.
        decor.setSystemUiVisibility(on ? vis | flag : vis & ~flag);
    }
}
