/*
 * Shows a popup with a transparent background, either dropped below an anchor or pinned to the top
 * of the window. The last popup created is kept so dismissPopup can close it. Both show methods
 * replace the stored popup, so an earlier one stays open unless it is dismissed first.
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

//下拉popwindow
public class DropPopHelper {
    private static DropPopHelper instance;
    private PopupWindow popupWindow;

    public static DropPopHelper getInstance() {
        if (instance == null) {
            synchronized (DropPopHelper.class) {
                instance = new DropPopHelper();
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

    public void showAsDropDownAt(Context context, View contentView, View anchor, int x, int y) {
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.PopupWindowAnim);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // A transparent background with outside touch enabled lets a tap outside the popup dismiss
        // it.
        popupWindow.setOutsideTouchable(true);

        // x and y are in dp and negated, so positive values move the popup left and up. For
        // example, x of 10 at density 3 gives a -30px offset.
        popupWindow.showAsDropDown(anchor, -CommonUtil.dpToPxWithContext(context, x), -CommonUtil.dpToPxWithContext(context, y));
    }

    public void showAtLocation(Context context, View contentView, View anchor, int x, int y) {
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.PopupWindowAnim);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);

        // Here x and y are raw pixels measured from the window top, and the popup spans the full
        // width.
        popupWindow.showAtLocation(anchor, Gravity.TOP, x, y);
    }
}
