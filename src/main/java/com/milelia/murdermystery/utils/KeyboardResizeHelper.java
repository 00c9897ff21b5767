/*
 * Resizes the activity's first content child to the window's visible height, so that a soft
 * keyboard shrinks the content instead of covering it. The constructor registers a global layout
 * listener that reads the visible display frame on every layout pass. The listener writes a new
 * height only when that frame differs from the last one seen, then requests a layout. The static
 * attach method is the only way to create an instance; it keeps no reference to it.
 */
package com.milelia.murdermystery.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 软键盘弹出或收起时调整内容视图的高度
 */
public class KeyboardResizeHelper {
    private final View contentView;
    /**
     * Starts at 0, so the first layout pass always counts as a change and sets an explicit height.
     */
    private int previousVisibleHeight;
    private FrameLayout.LayoutParams contentLayoutParams;

    private KeyboardResizeHelper(Activity activity) {
        FrameLayout frameLayout = (FrameLayout) activity.findViewById(android.R.id.content);
        // The content frame must already have a child, so attach after setContentView; otherwise
        // getChildAt(0) returns null and the next line throws.
        contentView = frameLayout.getChildAt(0);
        ViewTreeObserver observer = contentView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustContentHeight();
            }
        });
        // The cast holds because the parent is a FrameLayout; this same params object is changed
        // in place on every adjustment.
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    public static void attach(Activity activity) {
        new KeyboardResizeHelper(activity);
    }

    private int computeVisibleHeight() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        return rect.bottom - rect.top;
    }

    private void adjustContentHeight() {
        int visibleHeight = computeVisibleHeight();
        // Storing the height below ends the loop: requestLayout triggers another global layout,
        // but the visible height is then unchanged, so nothing is redone.
        if (visibleHeight != previousVisibleHeight) {
            // 整个窗口高度与可见高度的差值，即被软键盘遮挡的高度
            int usableHeightNow = contentView.getRootView().getHeight() - visibleHeight;
            // 如果差值大于整个窗口的1/4，则说明软键盘弹出
            if (usableHeightNow > (contentView.getRootView().getHeight() / 4)) {
                contentLayoutParams.height = contentView.getRootView().getHeight() - usableHeightNow;
            } else {
                // 键盘收起，恢复为整个窗口的高度
                contentLayoutParams.height = contentView.getRootView().getHeight();
            }
            contentView.requestLayout();
            previousVisibleHeight = visibleHeight;
        }
    }
}
