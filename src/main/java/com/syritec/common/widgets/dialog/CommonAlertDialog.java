/*
 * Builds a configurable alert with an optional title, message and custom view and with zero, one
 * or two buttons. AlertBuilder fills one AlertParams object. create constructs the dialog, applies
 * the params through setDialogParams and forwards dismissals to params.dismissListener; show does
 * the same and then shows the dialog. setDialogParams uses the views that onViewCreate looked up
 * in mRootView, so it relies on onViewCreate having run when the dialog was constructed. The
 * button handlers and the dismiss forwarder hold the same params object and read their listeners
 * from it at click or dismiss time.
 */
package com.syritec.common.widgets.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.common.R;
import com.syritec.general.utils.DimensionUtils;
import com.syritec.general.widgets.dialog.BaseDialog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * des:弹框样式:
 * 1.文本
 * 2.两个按钮
 * 3.触摸屏幕外是否可取消
 */
public class CommonAlertDialog extends BaseDialog {
    /**
     * Button modes for setButtonMode: DOUBLE_BTN shows both buttons, NONE hides the button row,
     * and every other value, SINGLE_BTN included, takes the single-button path.
     */
    public static final int SINGLE_BTN = 0;
    public static final int DOUBLE_BTN = 1;
    public static final int NONE = 2;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvPositive;
    private TextView tvNegative;

    /**
     * Row holding both buttons; it is resized or hidden depending on buttonMode.
     */
    private LinearLayout layoutBtn;

    /**
     * Frame that receives the custom view; it is hidden when no custom view is set.
     */
    private FrameLayout flView;

    /**
     * Kept so dismiss can drop the dialog's own references to the click handlers built in
     * setDialogParams.
     */
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;

    protected CommonAlertDialog(Context context) {
        super(context);
    }

    //**************************************************************************************************Dialog自定义代码begin
    public static class AlertBuilder {
        /**
         * One params object per builder; every setter writes into it and returns the builder for
         * chaining.
         */
        private AlertParams params;

        public AlertBuilder(Context context) {
            params = new AlertParams();
            params.context = context;
        }

        /**
         * The view goes into the dialog's frame through addView, which throws if the view already
         * has a parent, so a view already placed in another dialog can't be passed again.
         */
        public AlertBuilder setCustomView(View customView) {
            params.customView = customView;
            return this;
        }

        public AlertBuilder setCustomView(View view, ViewGroup.LayoutParams viewParams) {
            params.customView = view;
            params.customViewParams = viewParams;
            return this;
        }

        /**
         * With the default of true, a button click runs its listener and then dismisses the
         * dialog.
         */
        public AlertBuilder setDismissOnClick(boolean dismissOnClick) {
            params.dismissOnClick = dismissOnClick;
            return this;
        }

        /**
         * Applied after canceledOnTouchOutside in setDialogParams, so this value decides whether
         * the dialog is cancelable.
         */
        public AlertBuilder setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }

        public AlertBuilder setCanceledOnTouchOutside(boolean cancel) {
            params.canceledOnTouchOutside = cancel;
            return this;
        }

        public AlertBuilder setMessage(CharSequence message) {
            params.message = message;
            return this;
        }

        public AlertBuilder setMessageGravity(int gravity) {
            params.messageGravity = gravity;
            return this;
        }

        public AlertBuilder setMessageLayoutParams(LinearLayout.LayoutParams layoutParams) {
            params.messageLayoutParams = layoutParams;
            return this;
        }

        /**
         * Colors are ARGB ints passed straight to setTextColor, not resource ids.
         */
        public AlertBuilder setMessageColor(int messageColor) {
            params.messageColor = messageColor;
            return this;
        }

        /**
         * Sizes go to TextView.setTextSize(float), which reads them as scaled pixels; the default
         * is 14.
         */
        public AlertBuilder setMessageSize(float size) {
            params.messageSize = size;
            return this;
        }

        public AlertBuilder setMessageTypeface(Typeface typeface) {
            params.messageTypeface = typeface;
            return this;
        }

        /**
         * When false, the message view is hidden and none of the message settings are applied.
         */
        public AlertBuilder setMessageVisible(boolean visible) {
            params.messageVisible = visible;
            return this;
        }

        public AlertBuilder setTitle(String title) {
            params.title = title;
            return this;
        }

        public AlertBuilder setTitleLayoutParams(LinearLayout.LayoutParams layoutParams) {
            params.titleLayoutParams = layoutParams;
            return this;
        }

        public AlertBuilder setTitleTypeface(Typeface typeface) {
            params.titleTypeface = typeface;
            return this;
        }

        public AlertBuilder setTitleColor(int titleColor) {
            params.titleColor = titleColor;
            return this;
        }

        public AlertBuilder setTitleSize(float size) {
            params.titleSize = size;
            return this;
        }

        /**
         * For a custom view that takes typing: the window lets the input method in and shows it
         * when the dialog opens.
         */
        public AlertBuilder setEditable(boolean editable) {
            params.editable = editable;
            return this;
        }

        public AlertBuilder setTitleVisible(boolean visible) {
            params.titleVisible = visible;
            return this;
        }

        public AlertBuilder setButtonMode(int buttonMode) {
            params.buttonMode = buttonMode;
            return this;
        }

        /**
         * Takes a drawable resource id, which is passed to setBackgroundResource.
         */
        public AlertBuilder setNegativeBackground(int negativeBtnBackground) {
            params.negativeBackground = negativeBtnBackground;
            return this;
        }

        /**
         * Called with the dialog and a which value of 0 before the optional auto-dismiss; the
         * negative button is wired only in DOUBLE_BTN mode.
         */
        public AlertBuilder setNegativeClickListener(DialogInterface.OnClickListener negativeClickListener) {
            params.negativeClickListener = negativeClickListener;
            return this;
        }

        public AlertBuilder setNegativeLayoutParams(LinearLayout.LayoutParams negativeLayoutParams) {
            params.negativeLayoutParams = negativeLayoutParams;
            return this;
        }

        /**
         * Sets the negative button's label, which is visible only in DOUBLE_BTN mode.
         */
        public AlertBuilder setNegativeText2(String negativeText) {
            params.negativeText = negativeText;
            return this;
        }

        public AlertBuilder setNegativeTextColor(int negativeTextColor) {
            params.negativeTextColor = negativeTextColor;
            return this;
        }

        public AlertBuilder setNegativeTextSize(float size) {
            params.negativeTextSize = size;
            return this;
        }

        public AlertBuilder setNegativeTypeface(Typeface negativeTypeface) {
            params.negativeTypeface = negativeTypeface;
            return this;
        }

        public AlertBuilder setOnDismissListener(final DialogInterface.OnDismissListener dismissListener) {
            params.dismissListener = dismissListener;
            return this;
        }

        public AlertBuilder setPositiveBackground(int background) {
            params.positiveBackground = background;
            return this;
        }

        public AlertBuilder setPositiveLayoutParams(LinearLayout.LayoutParams layoutParams) {
            params.positiveLayoutParams = layoutParams;
            return this;
        }

        public AlertBuilder setPositiveTextColor(int positiveBtnTextColor) {
            params.positiveTextColor = positiveBtnTextColor;
            return this;
        }

        /**
         * Stores the label for the positive button.
         */
        public AlertBuilder setPositiveText2(String negativeText) {
            params.positiveText = negativeText;
            return this;
        }

        public AlertBuilder setPositiveTextSize(float positiveTextSize) {
            params.positiveTextSize = positiveTextSize;
            return this;
        }

        public AlertBuilder setPositiveTypeface(Typeface positiveTypeface) {
            params.positiveTypeface = positiveTypeface;
            return this;
        }

        /**
         * Called with the dialog and a which value of 0 before the optional auto-dismiss; the
         * positive button is shown in every mode except NONE.
         */
        public AlertBuilder setPositiveClickListener(DialogInterface.OnClickListener positiveClickListener) {
            params.positiveClickListener = positiveClickListener;
            return this;
        }

        /**
         * Returns the same object the setters write to, not a copy.
         */
        public AlertParams getParams() {
            return params;
        }

        /**
         * Builds a new dialog on each call, so calling show twice on one builder opens two
         * dialogs.
         */
        public CommonAlertDialog show() {
            final CommonAlertDialog dialog = create();
            dialog.show();
            return dialog;
        }

        public CommonAlertDialog create() {
            final CommonAlertDialog dialog = new CommonAlertDialog(params.context);
            dialog.setDialogParams(params);
            // The wrapper reads params.dismissListener when the dismissal happens, so a listener
            // set on the builder after create still takes effect.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (null != params.dismissListener) {
                        params.dismissListener.onDismiss(dialogInterface);
                    }
                }
            });
            return dialog;
        }
    }

    public static class AlertParams {

        private Context context;
        /**
         * By default buttons dismiss on click, back cancels, and outside touches don't cancel.
         */
        private boolean dismissOnClick = true;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = false;

        private boolean messageVisible = true;
        private CharSequence message;
        private int messageColor = 0xff999999;
        private float messageSize = 14f;
        private int messageGravity = Gravity.CENTER;
        private Typeface messageTypeface = Typeface.defaultFromStyle(Typeface.NORMAL);
        private LinearLayout.LayoutParams messageLayoutParams;

        /**
         * The default mode shows only the positive button.
         */
        private int buttonMode = SINGLE_BTN;

        /**
         * Default labels are read from string resources once, when the params object is created.
         */
        private CharSequence positiveText = StringUtils.getString(R.string.dialog_ok);
        private int positiveTextColor = Color.WHITE;
        private float positiveTextSize = 14f;
        private Typeface positiveTypeface = Typeface.defaultFromStyle(Typeface.BOLD);
        private int positiveBackground = R.drawable.selector_dialog_sure_btn;
        private DialogInterface.OnClickListener positiveClickListener;
        private LinearLayout.LayoutParams positiveLayoutParams;

        private CharSequence negativeText = StringUtils.getString(R.string.cancel);
        private int negativeTextColor = Color.BLACK;
        private float negativeTextSize = 14f;
        private Typeface negativeTypeface = Typeface.defaultFromStyle(Typeface.BOLD);
        private int negativeBackground = R.drawable.selector_dialog_cancel_btn;
        private DialogInterface.OnClickListener negativeClickListener;
        private LinearLayout.LayoutParams negativeLayoutParams;

        /**
         * Empty by default; the title view is still shown unless titleVisible is false.
         */
        private String title = "";
        private int titleColor = 0xff000000;
        private float titleSize = 16f;
        private Typeface titleTypeface = Typeface.defaultFromStyle(Typeface.BOLD);
        private LinearLayout.LayoutParams titleLayoutParams;
        private boolean titleVisible = true;
        private boolean editable;

        private View customView;
        private ViewGroup.LayoutParams customViewParams;

        private DialogInterface.OnDismissListener dismissListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_base_alert;
    }

    @Override
    public void onViewCreate() {
        // These fields stay null until this runs; setDialogParams and the setText methods use them
        // afterwards.
        tvTitle = mRootView.findViewById(R.id.tv_title);
        layoutBtn = (LinearLayout) mRootView.findViewById(R.id.ll_btn);
        tvContent = mRootView.findViewById(R.id.tv_content);
        tvPositive = mRootView.findViewById(R.id.tv_positive);
        tvNegative = mRootView.findViewById(R.id.tv_negative);
        flView = mRootView.findViewById(R.id.fl_view);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (null != positiveListener) {
            positiveListener = null;
        }
        if (null != negativeListener) {
            negativeListener = null;
        }
    }

    protected void setDialogParams(AlertParams params) {
        // Each section is either fully configured and shown or set to GONE; for a hidden title
        // none of the title settings are applied.
        if (params.titleVisible){
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(params.title);
            tvTitle.setTextColor(params.titleColor);
            tvTitle.setTextSize(params.titleSize);
            tvTitle.setTypeface(params.titleTypeface);
            if (params.titleLayoutParams != null) {
                tvTitle.setLayoutParams(params.titleLayoutParams);
            }
        }else {
            tvTitle.setVisibility(View.GONE);
        }

        if (params.messageVisible){
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(params.message);
            tvContent.setTextColor(params.messageColor);
            tvContent.setTextSize(params.messageSize);
            tvContent.setTypeface(params.messageTypeface);
            tvContent.setGravity(params.messageGravity);
            // Scrolling movement lets a message taller than its view scroll inside it.
            tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
            if (params.messageLayoutParams != null) {
                tvContent.setLayoutParams(params.messageLayoutParams);
            }
        }else {
            tvContent.setVisibility(View.GONE);
        }

        // Without custom layout params, addView uses the frame's default params.
        if (params.customView != null) {
            flView.setVisibility(View.VISIBLE);
            if (params.customViewParams == null) {
                flView.addView(params.customView);
            } else {
                flView.addView(params.customView, params.customViewParams);
            }
        } else {
            flView.setVisibility(View.GONE);
        }

        // The positive button is configured in every mode, including NONE, where it is hidden
        // below.
        tvPositive.setBackgroundResource(params.positiveBackground);
        tvPositive.setText(params.positiveText);
        tvPositive.setTextColor(params.positiveTextColor);
        tvPositive.setTextSize(params.positiveTextSize);
        tvPositive.setTypeface(params.positiveTypeface);
        if (params.positiveLayoutParams != null) {
            tvPositive.setLayoutParams(params.positiveLayoutParams);
        }
        // On each click the caller's listener runs first, read from params at click time, and then
        // dismiss runs when dismissOnClick is true.
        positiveListener = v -> {
            if (null != params.positiveClickListener) {
                params.positiveClickListener.onClick(mDialog, 0);
            }
            if (params.dismissOnClick) {
                dismiss();
            }
        };
        tvPositive.setOnClickListener(positiveListener);

        // DOUBLE_BTN wires the negative button the same way as the positive one.
        if (params.buttonMode == DOUBLE_BTN) {
            tvNegative.setVisibility(View.VISIBLE);
            tvNegative.setBackgroundResource(params.negativeBackground);
            tvNegative.setText(params.negativeText);
            tvNegative.setTextColor(params.negativeTextColor);
            tvNegative.setTextSize(params.negativeTextSize);
            tvNegative.setTypeface(params.negativeTypeface);
            if (params.negativeLayoutParams != null) {
                tvNegative.setLayoutParams(params.negativeLayoutParams);
            }
            negativeListener = v -> {
                if (null != params.negativeClickListener) {
                    params.negativeClickListener.onClick(mDialog, 0);
                }
                if (params.dismissOnClick) {
                    dismiss();
                }
            };
            tvNegative.setOnClickListener(negativeListener);
        } else if (params.buttonMode == NONE) {
            layoutBtn.setVisibility(View.GONE);
            tvNegative.setVisibility(View.GONE);
            tvPositive.setVisibility(View.GONE);
        } else {
            tvNegative.setVisibility(View.GONE);
            // Single mode narrows the row to 120 dp and sets the positive button's left margin to
            // 0; the cast below assumes its parent is a LinearLayout.
            layoutBtn.getLayoutParams().width = DimensionUtils.dpToPxInt(120);
            ((LinearLayout.LayoutParams) tvPositive.getLayoutParams()).leftMargin = 0;
        }
        // setCanceledOnTouchOutside(true) also makes a platform Dialog cancelable, so
        // setCancelable runs second and has the final say; with cancelable false, outside touches
        // don't cancel either.
        mDialog.setCanceledOnTouchOutside(params.canceledOnTouchOutside);
        mDialog.setCancelable(params.cancelable);
        if (params.editable && mDialog.getWindow() != null) {
            mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    /**
     * Changes a label after the dialog exists; before onViewCreate has found the view, the call
     * does nothing.
     */
    public void setNegativeText(String text) {
        if (tvNegative != null) {
            tvNegative.setText(text);
        }
    }

    public void setPositiveText(String text) {
        if (tvPositive != null) {
            tvPositive.setText(text);
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface ButtonMode {

    }
    //**************************************************************************************************Dialog自定义代码end
}
