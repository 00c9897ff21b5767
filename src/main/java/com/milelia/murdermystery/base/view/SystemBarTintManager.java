/*
 * Adds plain coloured views to the top and bottom of the window's decor view, sized to the
 * platform's status and navigation bar heights, and colours them from resources. The status view
 * is created when first enabled and then shown or hidden; the navigation view is created on first
 * colouring.
 */
package com.milelia.murdermystery.base.view;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Paints a coloured view behind a translucent status bar and navigation bar, for systems that
 * cannot colour the bars themselves (Android 4.4).
 */
public class SystemBarTintManager {

    private final Activity activity;
    private View statusBarView;
    private View navigationBarView;

    public SystemBarTintManager(Activity activity) {
        this.activity = activity;
    }

    public void setStatusBarEnabled(boolean enabled) {
        if (enabled && statusBarView == null) {
            statusBarView = addBar(dimension("status_bar_height"), Gravity.TOP);
        }
        if (statusBarView != null) {
            statusBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setStatusBarColorRes(int colorRes) {
        // Does nothing until setStatusBarEnabled(true) has created the view.
        if (statusBarView != null) {
            statusBarView.setBackgroundColor(activity.getResources().getColor(colorRes));
        }
    }

    public void setNavigationBarColorRes(int colorRes) {
        if (navigationBarView == null) {
            int height = dimension("navigation_bar_height");
            // With no navigation bar height (0) no view is added, and the lookup is repeated on
            // each later call.
            if (height <= 0) {
                return;
            }
            navigationBarView = addBar(height, Gravity.BOTTOM);
        }
        navigationBarView.setBackgroundColor(activity.getResources().getColor(colorRes));
    }

    private View addBar(int height, int gravity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View bar = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.gravity = gravity;
        bar.setLayoutParams(params);
        // Added last, so it draws above the existing content.
        decor.addView(bar);
        return bar;
    }

    private int dimension(String name) {
        Resources resources = activity.getResources();
        int id = resources.getIdentifier(name, "dimen", "android");
        // 0 when the platform defines no such dimension.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
