/*
 * Shows one popup window above an anchor view and dismisses it on request, through a single shared
 * helper instance. showAboveAnchor builds a fresh popup on every call and stores it, so
 * dismissPopup closes only the most recently shown one.
 */
package com.milelia.murdermystery.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.utils.CommonUtil;

//可锚定的popwindow
public class AnchorPopHelper {
    private static AnchorPopHelper instance;
    private PopupWindow popupWindow;

    public static AnchorPopHelper getInstance() {
        if (instance == null) {
            synchronized (AnchorPopHelper.class) {
                instance = new AnchorPopHelper();
            }
        }

        return instance;
    }

    public void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * 出现在一个控件的上边
     *
     * @param mode        水平方向的偏移量
     */
    public void showAboveAnchor(Context context, View contentView, View anchor, int mode) {
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.PopupWindowAnim);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        // The anchor must already be measured, or both sizes are zero. Example: an anchor at
        // screen position (300, 800) that is 100 wide and 50 high, with mode 0 and 40dp equal to
        // 80px, puts the popup's top-left corner at (250, 670).
        int h = anchor.getMeasuredHeight();
        int w = anchor.getMeasuredWidth();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);

        popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.LEFT, location[0] - w / 2 + mode,
                location[1] - h - CommonUtil.dpToPxWithContext(context, 40.0F));
    }
}
