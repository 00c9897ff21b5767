/*
 * Hosts a subclass's data-binding layout inside a rounded container and shows it as a full-width
 * dialog pinned to the bottom of the screen. onCreateView inflates the shared frame, inflates the
 * subclass layout from getLayoutId into mBinding and adds it to root; onViewCreated then calls the
 * subclass's onViewCreate. onStart styles the window and takes the dim level from getDimAmount.
 * show uses showPending to avoid adding the fragment twice, and only onDismiss clears that flag;
 * onDismiss also notifies the optional OnDismissListener and unregisters this instance from RxBus.
 */
package com.syritec.common.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.syritec.common.R;
import com.syritec.general.click.RxBus;
import com.syritec.general.widgets.RoundRectFrameLayout;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

public abstract class BaseBottomDialog<T extends ViewDataBinding> extends DialogFragment {

    /**
     * Set in onCreateView and null until then, so subclasses should read it from onViewCreate
     * onward.
     */
    public T mBinding;
    /**
     * Rounded container that receives the subclass layout; setRadius, getContainer and getRoot
     * depend on it, so they only work after onCreateView.
     */
    protected RoundRectFrameLayout root;
    private ViewGroup parent;
    private OnDismissListener onDismissListener;
    /**
     * True from show until onDismiss, which covers the gap where the add transaction is committed
     * but has not run yet and isAdded still reports false.
     */
    private boolean showPending;

    public BaseBottomDialog() {

    }

    @Override
    public void dismiss() {
        // There is nothing to dismiss when the fragment has no manager. The state-loss variant
        // keeps a dismiss after onSaveInstanceState from throwing.
        if (getFragmentManager() == null) return;
        super.dismissAllowingStateLoss();
    }

    public RoundRectFrameLayout getContainer() {
        return root;
    }

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    @Nullable
    @Override
    public Context getContext() {
        // When the fragment is not attached, this falls back to the top activity, so callers
        // outside the attached window still get a context.
        if (getActivity() == null) {
            return com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        } else {
            return super.getContext();
        }
    }

    /**
     * 获取布局Layout文件
     *
     * @return Layout文件的id
     */
    public abstract int getLayoutId();

    /**
     * 初始化View
     */
    public abstract void onViewCreate();

    public ViewGroup getRoot() {
        return this.root;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // 不保存状态
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parent = (ViewGroup) inflater.inflate(R.layout.dailog_bottom_base, container, false);
        root = (RoundRectFrameLayout) parent.findViewById(R.id.root);
        // The parent is passed only so the subclass root gets layout params that suit it;
        // attachToRoot is false and the view is added to root by hand below.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), parent, false);
        getDialog().setCanceledOnTouchOutside(true);
        root.addView(mBinding.getRoot());
        return parent;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreate();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if(window != null){
            // A transparent window background lets the rounded corners of root show instead of the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setDimAmount(getDimAmount());
            DisplayMetrics m = new DisplayMetrics();
            // Gravity and width are applied only when the fragment is attached to an activity
            // whose window manager is available.
            if (getActivity() != null) {
                WindowManager windowManager = getActivity().getWindowManager();
                if (windowManager != null) {
                    Display d = windowManager.getDefaultDisplay();
                    d.getMetrics(m);
                    WindowManager.LayoutParams p = window.getAttributes();
                    p.gravity = Gravity.BOTTOM;//设置对话框位置为屏幕底部
                    p.width = ViewGroup.LayoutParams.MATCH_PARENT;//宽度设置为屏幕
                    window.setAttributes(p);
                }
            }
        }
    }

    /**
     * The default of 0 means no dimming behind the dialog; a subclass returning 0.5f darkens the
     * screen halfway.
     */
    public float getDimAmount() {
        return 0f;
    }

    public void setRadius(int radius) {
        root.setRadius(radius);
    }

    public void show(FragmentManager fragmentManager) {
        // The tag is the runtime class's simple name, so each subclass gets its own tag; a
        // subclass named ShareDialog is added under "ShareDialog".
        String tag = getClass().getSimpleName();
        show(fragmentManager, tag);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // An already-added or pending instance is not added a second time.
        if (isAdded() || showPending)
            return;
        showPending = true;

        // mDismissed和mShownByMe是package权限，通过反射访问
        try {
            Class<?> _class = Class.forName("androidx.fragment.app.DialogFragment");
            Constructor constructor = _class.getConstructor();
            Object o = constructor.newInstance();
            Field dismissedField = _class.getDeclaredField("mDismissed");
            dismissedField.setAccessible(true);
            dismissedField.set(o, false);
            Field shownByMeField = _class.getDeclaredField("mShownByMe");
            shownByMeField.setAccessible(true);
            shownByMeField.set(o, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        FragmentTransaction beginTransaction = manager.beginTransaction();
        beginTransaction.add(this, tag);
        // commitAllowingStateLoss lets show run after the host has saved its state without
        // throwing; the add itself happens later, asynchronously.
        beginTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clearing the flag here lets the same instance be shown again after it closes.
        showPending = false;
        if (onDismissListener != null) onDismissListener.onDismiss();
        RxBus.getInstance().unregister(this);
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
