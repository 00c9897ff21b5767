/*
 * Dialog base that sends the back key and touches outside the window to the subclass's
 * onCancelCallback, each gated by its own flag. It shows or closes only when its context resolves
 * to an activity that is not finishing. When view is set, view lookups search it instead of the
 * dialog's window.
 */
package com.syritec.common.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;

public abstract class CancelableDialog extends Dialog {
    public boolean cancelByBackKey = true;
    public boolean cancelOnTouchOutside = true;
    /**
     * Content root set by subclasses; when it is non-null, findViewById searches it.
     */
    public View view;

    public CancelableDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Coordinates are relative to the window, so the decor bounds are grown by the touch slop:
     * with a width of 600 and a slop of 16, x = 610 counts as inside and x = 620 as outside.
     */
    private boolean isOutOfBounds(Context context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop)) || (y > (decorView.getHeight() + slop));
    }

    /**
     * Dismisses only when ActivityUtils.getActivityByContext returns an activity that is not finishing. Exceptions from dismiss
     * are printed and swallowed.
     */
    public void close() {

        Activity activity = ActivityUtils.getActivityByContext(getContext());
        if (null != activity) {
            if (!activity.isFinishing()) {
                try {
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public <T extends View> T findViewById(@IdRes int id) {
        return view == null ? super.findViewById(id) : view.findViewById(id);
    }

    /**
     * @Description: 点击系统back键或点击对话框之外时回调
     */
    public abstract void onCancelCallback();

    public abstract void onDismissCallback();

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (cancelByBackKey) {
                onCancelCallback();
            }
        }
        // Returns false in every case, so this method reports the key as not handled after running
        // the callback.
        return false;
    }

    /**
     * @Description: 点击对话框之外所做的点击
     */
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Only the initial down event is checked, so one outside gesture fires the callback at
        // most once.
        if (event.getAction() == MotionEvent.ACTION_DOWN && isOutOfBounds(getContext(), event)) {
            if (cancelOnTouchOutside) {
                onCancelCallback();
            }
        }
        return false;
    }

    /**
     * @param cancelByBackKey      点击系统back键 是否可以销毁掉对话框 【默认true】
     * @param cancelOnTouchOutside 点击对话框以外的区域 是否可以销毁掉对话框 【默认true】--具体可看{onTouchEvent}方法
     */
    public void setCancelable(boolean cancelByBackKey, boolean cancelOnTouchOutside) {
        this.cancelByBackKey = cancelByBackKey;
        this.cancelOnTouchOutside = cancelOnTouchOutside;
        // The platform Dialog flags get the same values, so its own cancel handling follows these
        // switches as well.
        setCancelable(cancelByBackKey);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
    }

    @Override
    public void show() {
        // Shows only for a non-finishing activity from ActivityUtils.getActivityByContext; otherwise the call is silently
        // ignored.
        Activity activity = ActivityUtils.getActivityByContext(getContext());
        if (null != activity) {
            if (!activity.isFinishing()) {
                try {
                    super.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
