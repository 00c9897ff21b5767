/*
 * Shows one shared confirmation dialog with a title, an optional description and two buttons,
 * forwarding the taps to a DialogClickListener. getInstance creates it lazily with the first
 * caller's context. close, onDismissCallback and setInstanceNull drop the static reference, so the
 * next getInstance builds a new dialog with a new context. show and showPositiveOnly re-inflate
 * and size the content on every call; the cancel path forwards to the negative callback, or to the
 * positive one when there is no negative button.
 */
package com.milelia.murdermystery.popup;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syritec.common.widgets.dialog.CancelableDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.utils.CommonUtil;

public class CommonDialog extends CancelableDialog {

    public interface DialogClickListener {
        /**
         * 确定的回调
         */
        void onClickPositive();

        /**
         * 返回or退出的回调
         */
        void onClickNegative();
    }

    /**
     * While this is set, getInstance hands back the same dialog, tied to the context it was first
     * built with, whatever context later callers pass in.
     */
    private static CommonDialog instance;
    private DialogClickListener listener;
    private Context context;
    private TextView titleView;
    private TextView descriptionView;
    private Button negativeButton;
    private Button positiveButton;

    private CommonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public static CommonDialog getInstance(Context context) {
        // The outer check skips the lock once a dialog exists. The inner check stops two threads
        // that passed the outer check at the same time from each creating one.
        if (instance == null) {
            synchronized (CommonDialog.class) {
                if (instance == null) {
                    instance = new CommonDialog(context, R.style.baseDialog);
                }
            }
        }
        return instance;
    }

    public void show(String title, String description, String negative, String positive) {
        setup(title, description, negative, positive);
    }

    private void setup(String title, String description, String negative, String positive) {
        // view is the field inherited from CancelableDialog. It is inflated fresh on each call, so
        // the text and listeners below are bound to the new buttons every time.
        view = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);

        titleView = view.findViewById(R.id.tv_common_title);
        descriptionView = view.findViewById(R.id.tv_common_description);
        negativeButton = view.findViewById(R.id.btn_common_negative);
        positiveButton = view.findViewById(R.id.btn_common_positive);

        // A null or empty description makes the view INVISIBLE, so it still takes up its space in
        // the layout.
        if (description == null || "".equals(description)) {
            descriptionView.setVisibility(View.INVISIBLE);
        } else {
            descriptionView.setText(description);
        }
        titleView.setText(title);

        if (null != negativeButton) {
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the button is clicked, so a setListener call made
                    // after show still takes effect.
                    if (listener != null)
                        listener.onClickNegative();
                }
            });
            negativeButton.setText(negative);
        }

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onClickPositive();
            }
        });
        positiveButton.setText(positive);

        setContentView(view);
        // Every setup resets the window to 297x249 dp. To get another height, call setDialogHeight
        // after show.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = CommonUtil.dpToPx(297);
        layoutParams.height = CommonUtil.dpToPx(249);
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public void close() {
        super.close();

        // Unlike onDismissCallback, close also drops the listener, so callbacks set earlier stop
        // firing.
        instance = null;
        listener = null;
    }

    public void showPositiveOnly(String title, String description, String positive) {
        // The negative button stays in the layout and stays clickable; only its label is set to an
        // empty string.
        setup(title, description, "", positive);
    }

    public void setListener(DialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * 设置弹窗的高度，默认是249
     */
    public void setDialogHeight(int heightDp) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = CommonUtil.dpToPx(297);
        layoutParams.height = CommonUtil.dpToPx(heightDp);
        getWindow().setAttributes(layoutParams);
    }

    /**
     * If a negative button was found, cancelling counts as a negative tap; otherwise it counts as
     * a positive one. Before any setup both buttons are null, so a set listener would get
     * onClickPositive.
     */
    @Override
    public void onCancelCallback() {
        if (null != negativeButton) {
            if (null != listener) {
                listener.onClickNegative();
            }
        } else {
            if (null != listener) {
                listener.onClickPositive();
            }
        }
    }

    @Override
    public void onDismissCallback() {
        // Only the static reference is cleared here; the listener stays attached to this object.
        instance = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setInstanceNull() {
        instance = null;
    }
}
