package com.milelia.murdermystery.utils;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.syritec.common.utils.DeviceInfo;

/**
 * 软键盘操作辅助工具类
 */
public class SoftInputUtils {
    /**
     * 隐藏软键盘
     *
     * @param context 应用的上下文
     * @param token   用于获取窗口 token 的 View
     * @return 如果隐藏成功，返回 true；否则返回 false
     */
    public static Boolean hideSoftInput(Context context, View token) {
        // 获取输入法管理器
        InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
        // False when no input method service is available. Otherwise the result is whatever
        // hideSoftInputFromWindow reports.
        if (null != imm) {
            // 隐藏软键盘
            return imm.hideSoftInputFromWindow(token.getWindowToken(), 0);
        }else {
            return false;
        }

    }
    /**
     * 判断点击事件是否发生在 EditText 之外
     * @param v  需要判断的 View
     * @param ev 点击事件
     * @return 如果点击事件发生在 EditText 之外，返回 true；否则返回 false
     */
    public static boolean isTouchOutsideEditText(View v, MotionEvent ev) {
        // Views that are not an EditText always count as inside.
        if (v != null && v instanceof EditText) {
            int[] l = { 0, 0 }; // 存储 EditText 在窗口中的位置信息
            v.getLocationInWindow(l); // 获取 EditText 在窗口中的位置信息
            // The vertical bounds come from the window position, while horizontally the whole
            // screen width counts. The event coordinates must therefore be window-relative, as
            // they are during activity-level dispatch.
            int top = l[1], bottom = top + v.getHeight(); // EditText 的上下边界
            int width = DeviceInfo.getScreenWidth(v.getContext()); //屏幕宽度
            // 判断点击事件的坐标是否在 EditText 的范围之外
            boolean isInEt = ev.getX() > 0 && ev.getX() < width && ev.getY() > top
                    && ev.getY() < bottom;
            // The bounds are exclusive, so a touch exactly on the top or bottom edge counts as
            // outside.
            return !isInEt;
        }
        return false;
    }
    /**
     * 隐藏软键盘。
     * @param  activity 当前 Activity
     */
    public static void hideKeyboard(Activity activity) {
        Window window = activity.getWindow();
        // peekDecorView returns null before the decor view exists; in that case nothing is hidden.
        View v = window.peekDecorView();
        if (v != null) { // 如果 DecorView 存在
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken() , 0); // 隐藏软键盘
        }
    }

    public static void showSoftInput2(Context context, EditText input) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
        // With SHOW_FORCED, the keyboard stays open until it is hidden explicitly.
        imm.showSoftInput(input, InputMethodManager.SHOW_FORCED);
    }

}
