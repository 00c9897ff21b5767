/*
 * Configurable dialog fragment whose chained setters store theme, size, margins, gravity, dim,
 * animation and key handling. Those fields are applied as the lifecycle runs: the theme in
 * onCreateDialog, the key listener in onViewCreated, and window attributes and cancelability in
 * onActivityCreated. Subclasses supply the layout and fill it in initView. While started it
 * listens on the default EventBus and dismisses itself on any DataModel event, and a caller-set
 * callback hears each dismissal.
 */
package com.syritec.general.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.FloatRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.RobustDialogFragment;

import com.syritec.general.event.DataModel;
import com.syritec.general.utils.DimensionUtils;
import com.syritec.general.utils.ScreenUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public abstract class NewBaseDialogFragment extends RobustDialogFragment {

    private DismissCallback mOnDismissListener;
    //主题样式
    private int mTheme;
    private int mAnimResId;
    //DiaLog的宽
    private int mWidth;
    //DiaLog的高
    private int mHeight;
    //X轴的偏移量
    private int mOffsetX;
    //Y轴的偏移量
    private int mOffsetY;

    /**
     * Width and height of zero mean not set; initDialog then uses screen width minus both side
     * margins and a wrap-content height.
     */
    private int mGravity = Gravity.CENTER;
    //阴影数量
    private Float mDimAmount = -1F;
    //点击周边是否消失
    private boolean mOutCancelable = false;

    private DialogInterface.OnKeyListener mOnKeyListener;

    protected Context mContext;
    //横向左右边距
    private int mMarginLeftAndRight;
    //纵向上下边距
    private int mMarginTopAndBottom;

    public NewBaseDialogFragment show(FragmentManager manager) {
        // Showing is skipped only while the dialog exists and is visible; each show uses a tag
        // from the current time in milliseconds, so tags differ between shows.
        if (getDialog() == null || !getDialog().isShowing()) {
            super.show(manager, String.valueOf(System.currentTimeMillis()));
        }
        return this;
    }

    public NewBaseDialogFragment showDialog(FragmentManager manager) {
        if (getDialog() == null || !getDialog().isShowing()) {
            super.show(manager, String.valueOf(System.currentTimeMillis()));
        }
        return this;
    }

    public void dismissDialog() {
        if (getDialog() != null && getDialog().isShowing()) {
            // State loss is allowed so dismissing after the host has saved its state does not
            // throw.
            super.dismissAllowingStateLoss();
        }
    }

    public Boolean isShowing() {
        if (getDialog() != null && getDialog().isShowing()) {
            return true;
        }
        return false;
    }

    @Override
    @NonNull
    @NotNull
    public Dialog onCreateDialog(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        // The stored theme is applied just before the dialog is built, so setStyle must be called
        // before the dialog is created to take effect.
        setStyle(STYLE_NO_TITLE, mTheme);
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public View onCreateView(@NonNull @NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(bindLayout(), container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getDialog() != null) {
            //监听返回
            getDialog().setOnKeyListener((dialog, keyCode, event) -> mOnKeyListener != null ? mOnKeyListener.onKey(dialog, keyCode, event) : false);
        }
        initView(view);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DataModel dataModel) {
        dismissDialog();
    }

    @LayoutRes
    protected abstract Integer bindLayout();

    protected abstract void initView(@NotNull View view);

    public interface DismissCallback {
        void onDismiss(DialogInterface dialog);
    }

    public NewBaseDialogFragment setOnDismissListener(DismissCallback dismissListener) {
        this.mOnDismissListener = dismissListener;
        return this;
    }

    public NewBaseDialogFragment setStyle(@StyleRes int style) {
        this.mTheme = style;
        return this;
    }

    /**
     * Values are in pixels and take effect only if set before the window is configured in
     * onActivityCreated.
     */
    public NewBaseDialogFragment setSize(int with, int height) {
        this.mWidth = with;
        this.mHeight = height;
        return this;
    }

    public NewBaseDialogFragment setSizeByDp(Context context, int with, int height) {
        this.mWidth = DimensionUtils.dpToPxInt(with);
        this.mHeight = DimensionUtils.dpToPxInt(height);
        return this;
    }

    public NewBaseDialogFragment setAnimStyle(@StyleRes int resId) {
        this.mAnimResId = resId;
        return this;
    }

    public NewBaseDialogFragment setOutCancelable(Boolean flag) {
        this.mOutCancelable = flag;
        return this;
    }

    public NewBaseDialogFragment setMarginLeftAndRight(int marginLeftAndRight) {
        this.mMarginLeftAndRight = marginLeftAndRight;
        return this;
    }

    public NewBaseDialogFragment setGravity(int gravity) {
        this.mGravity = gravity;
        return this;
    }

    public NewBaseDialogFragment setDimAmount(@FloatRange(from = 0.0f, to = 1.0f) Float dimAmount) {
        this.mDimAmount = dimAmount;
        return this;
    }

    public NewBaseDialogFragment setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
        this.mOnKeyListener = onKeyListener;
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again after each stop, and registering the same subscriber twice makes
        // EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onActivityCreated(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Window settings are applied here, after the dialog and its view exist and before onStart
        // makes it visible.
        initDialog();
    }

    @Override
    public void onDismiss(@NonNull @NotNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

    private void initDialog() {
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
            //设置背景透明
            window.setBackgroundDrawable(new ColorDrawable(0));
            //设置DiaLog的宽和高
            if (mWidth == 0) {
                // Example: on a 1080-pixel-wide screen with a side margin of 40, width is 1080 -
                // 80 = 1000.
                layoutParams.width = ScreenUtils.getScreenWidth(mContext) - 2 * mMarginLeftAndRight;
            } else {
                layoutParams.width = mWidth;
            }
            if (mHeight == 0) {
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            } else {
                layoutParams.height = mHeight;
            }
            //设置偏移量
            layoutParams.x = mOffsetX;
            layoutParams.y = mOffsetY;
            //设置位置
            layoutParams.gravity = mGravity;
            //设置动画
            if (mAnimResId != 0) {
                window.setWindowAnimations(mAnimResId);
            }
            //设置阴影
            if (mDimAmount >= 0) {
                layoutParams.dimAmount = mDimAmount;
            }
            window.setAttributes(layoutParams);
        }
        //设置点击外部取消
        setCancelable(mOutCancelable);
    }

    @Override
    public void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        // Kept for initDialog's screen-width lookup.
        mContext = context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered together with the view, so a dialog whose view is gone no longer reacts to
        // DataModel events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
