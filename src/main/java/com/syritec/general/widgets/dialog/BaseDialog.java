/*
 * Wraps an AlertDialog whose content view comes from a subclass layout. The constructor inflates
 * getLayoutId(), then calls onViewCreate() so the subclass can find its child views in mRootView,
 * and only then builds mDialog, so both hooks run before the dialog exists. show() and dismiss()
 * act only while the context resolves to an activity that is not finishing, and they swallow
 * exceptions thrown by the dialog window.
 */
package com.syritec.general.widgets.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.syritec.general.R;
import com.syritec.general.click.RxBus;
import com.syritec.general.utils.DimensionUtils;
import com.syritec.general.utils.ScreenUtils;

public abstract class BaseDialog {

    protected Context mContext;

    public AlertDialog mDialog;

    protected View mRootView;

    public abstract int getLayoutId();

    public abstract void onViewCreate();

    /**
     * init() runs inside this constructor, before subclass field initializers, so a field set in
     * onViewCreate() is overwritten if the subclass declares it with an initializer.
     */
    public BaseDialog(Context context) {
        this.mContext = context;
        init();
    }

    /**
     * 取消弹窗
     */
    public void dismiss() {
        // Unregistration happens first, even when mDialog is null or the activity is already gone.
        RxBus.getInstance().unregister(this);
        if (mDialog == null) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(mContext);
        if (activity != null && !activity.isFinishing()) {
            try {
                mDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * 初始化布局
     */
    protected void init() {
        // Inflating with a null parent drops the root's layout params, so the window width is set
        // in show() instead.
        mRootView = LayoutInflater.from(mContext).inflate(getLayoutId(), null, false);
        onViewCreate();
        mDialog = new AlertDialog.Builder(mContext, R.style.SJAlertDialogStyle)
                .setView(mRootView)
                .create();
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public void setCancelable(boolean b) {
        if (mDialog != null) {
            mDialog.setCancelable(b);
        }
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        if (mDialog != null) {
            mDialog.setCanceledOnTouchOutside(cancel);
        }
    }

    /**
     * 显示弹窗
     */
    public void show() {
        Activity activity = ActivityUtils.getActivityByContext(mContext);
        if (activity != null && !activity.isFinishing()) {
            if (mDialog != null && !mDialog.isShowing()) {
                try {
                    mDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            // The width is reapplied on every call, also when the dialog was already showing, so
            // the dialog is narrower than the screen by dpToPxInt(80) pixels.
            Window window = mDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = ScreenUtils.getScreenWidth(mContext) - DimensionUtils.dpToPxInt(80);
                window.setAttributes(params);
            }
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        if (mDialog != null) {
            mDialog.setOnDismissListener(dismissListener);
        }
    }
}
