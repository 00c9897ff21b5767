/*
 * Bottom sheet offering three share targets and a cancel button, each forwarding to an optional
 * ShareListener without closing the sheet. A single instance lives in a static field: getInstance
 * builds it on first use with the given context and returns that same object until close, cancel
 * or dismiss clears the field, after which the next call builds a new one. create inflates the
 * layout, wires the listeners and sizes the window to the full screen width and 170 dp high,
 * anchored at the bottom.
 */
package com.milelia.murdermystery.mentorship.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.syritec.common.widgets.dialog.CancelableDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.YokaApplication;
import com.milelia.murdermystery.utils.CommonUtil;

public class ShareWayDialog extends CancelableDialog {

    private LinearLayout weChatLayout, circleLayout, qqLayout;

    private Button cancelButton;

    /**
     * Shared by every caller of getInstance; close, onCancelCallback and onDismissCallback set it
     * back to null.
     */
    private static ShareWayDialog instance;

    private ShareListener shareListener;

    private Context context;

    private ShareWayDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * The context is used only when a new instance is built, so later calls get the existing
     * dialog whatever context they pass. The second null check inside the lock stops two first
     * calls from each building a dialog.
     */
    public static ShareWayDialog getInstance(Context context) {
        if (instance == null) {
            synchronized (ShareWayDialog.class) {
                if (instance == null) {
                    instance = new ShareWayDialog(context, R.style.baseDialog);
                }
            }
        }
        return instance;
    }

    public void setShareListener(ShareListener listener) {
        // The listener is stored on the shared instance, so a later caller setting its own
        // listener replaces the previous one.
        this.shareListener = listener;
    }

    public interface ShareListener {
        void onShareWechatClick();

        void onShareCircleClick();

        void onShareQQClick();

        void onClickCancel();
    }

    @Override
    public void close() {
        super.close();
        // Cleared after closing so the next getInstance builds a fresh dialog rather than reusing
        // this one.
        instance = null;
    }

    @Override
    public void create() {
        view = LayoutInflater.from(context).inflate(R.layout.share_way_pop_window, null);

        cancelButton = view.findViewById(R.id.btn_cancel);
        weChatLayout = view.findViewById(R.id.ll_wechat);
        circleLayout = view.findViewById(R.id.ll_discuss_circle);
        qqLayout = view.findViewById(R.id.ll_qq);
        weChatLayout = view.findViewById(R.id.ll_wechat);

        circleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shareListener != null) {
                    shareListener.onShareCircleClick();
                }
            }
        });

        qqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shareListener != null) {
                    shareListener.onShareQQClick();
                }
            }
        });

        weChatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shareListener != null) {
                    shareListener.onShareWechatClick();
                }
            }
        });

        // Cancel only notifies the listener; closing the sheet is left to it.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shareListener != null) {
                    shareListener.onClickCancel();
                }
            }
        });

        setContentView(view);

        // The window attributes are set after setContentView: width from
        // YokaApplication.screenWidth, height 170 dp, gravity bottom.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = YokaApplication.screenWidth;
        params.height = CommonUtil.dpToPx(170f);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setAttributes(params);
    }

    @Override
    public void onCancelCallback() {
        // A cancel goes through setInstanceNull, so it both dismisses the sheet and clears the
        // shared instance.
        setInstanceNull();
    }

    @Override
    public void onDismissCallback() {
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

    /**
     * Dismisses first, then clears the static field, so any later getInstance call creates a new
     * dialog.
     */
    public void setInstanceNull() {
        dismiss();
        instance = null;
    }
}
