/*
 * Fixed-size confirm dialog built on CancelableDialog, with a title, an optional message, an
 * optional avatar and one or two buttons. showTwoButtons, showWithAvatar and showSingleButton each
 * call setup, which inflates a fresh layout into view, fills it, sets it as content and sizes the
 * window. None of them calls show, so the caller shows the dialog afterwards. Button taps go to
 * the OnButtonClickListener, and the back key or an outside touch dismisses through
 * onCancelCallback.
 */
package com.syritec.common.widgets.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.syritec.common.R;
import com.milelia.murdermystery.support.image.ImageLoader;

/**
 * 通用对话框 带标题 带副标题 带确定 带取消
 */
public class CommonDialog extends CancelableDialog {
    private TextView titleView;
    private TextView messageView;
    private Button negativeButton;
    private Button positiveButton;
    private ImageView avatarView;
    /**
     * Kept for inflation, resource lookups and image loading in setup and showWithAvatar.
     */
    private Context context;

    private OnButtonClickListener listener;

    public CommonDialog(@NonNull Context context) {
        super(context, R.style.baseDialog);
        this.context = context;
    }

    /**
     * Mode 1 hides the negative button and any other value shows it; the callers pass 1 for one
     * button and 2 for two.
     */
    private void setup(CharSequence title, CharSequence message, String cancel, String confirm, int mode) {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_common_new, null);
        titleView = view.findViewById(R.id.tv_common_title);
        messageView = view.findViewById(R.id.tv_common_description);
        avatarView = view.findViewById(R.id.iv_avatar);
        negativeButton = view.findViewById(R.id.btn_common_negative);
        positiveButton = view.findViewById(R.id.btn_common_positive);

        // INVISIBLE rather than GONE keeps the message's space in the layout.
        if (message == null || "".equals(message)) {
            messageView.setVisibility(View.INVISIBLE);
        } else {
            messageView.setText(message);
        }

        if (mode == 1) {
            negativeButton.setVisibility(View.GONE);
        } else {
            negativeButton.setVisibility(View.VISIBLE);
        }

        titleView.setText(title);
        float margin;
        // The title gets a different top margin with and without a message, read from dimension
        // resources.
        if (message == null || "".equals(message)) {
            margin = context.getResources().getDimension(R.dimen.dialog_title_margin_top);
        } else {
            margin = context.getResources().getDimension(R.dimen.dialog_title_margin_top_normal);
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        layoutParams.setMargins(0, (int) margin, 0, 0);
        titleView.setLayoutParams(layoutParams);

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener field is read at click time, so setListener can be called before or
                // after setup.
                if (listener != null) {
                    listener.onClickNegative();
                }
            }
        });

        negativeButton.setText(cancel);

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClickPositive();
                }
            }
        });
        positiveButton.setText(confirm);

        // Content must be set before the window attributes are changed; the size is fixed at
        // SizeUtils.dp2px(300) by SizeUtils.dp2px(253).
        setContentView(view);
        WindowManager.LayoutParams layoutParams1 = this.getWindow().getAttributes();
        layoutParams1.width = SizeUtils.dp2px(300.0F);
        layoutParams1.height = SizeUtils.dp2px(253.0F);
        this.getWindow().setAttributes(layoutParams1);
    }

    public void showTwoButtons(CharSequence title, CharSequence message, String cancel, String confirm) {
        if (avatarView != null) {
            avatarView.setVisibility(View.GONE);
        }
        setup(title, message, cancel, confirm, 2);
    }

    /**
     * The back key and outside touches reach this method through CancelableDialog when their flags
     * allow.
     */
    @Override
    public void onCancelCallback() {
        dismiss();
    }

    @Override
    public void onDismissCallback() {
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void close() {
        super.close();
    }

    public void showWithAvatar(String title, CharSequence message, String avatar, String cancel, String confirm) {
        // The image is loaded into the avatar view of the layout that setup has just inflated.
        setup(title, message, cancel, confirm, 2);
        if (avatarView != null) {
            ImageLoader.loadImage(context, avatar, avatarView);
            avatarView.setVisibility(View.VISIBLE);
        }
    }

    public void showSingleButton(String title, CharSequence message, String confirm) {
        if (avatarView != null) {
            avatarView.setVisibility(View.GONE);
        }
        // An empty cancel label is passed because mode 1 hides the negative button.
        setup(title, message, "", confirm, 1);
    }

    public void setListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public interface OnButtonClickListener {
        void onClickPositive();

        void onClickNegative();
    }

    /**
     * Call this after one of the show methods: messageView is null until setup runs and is
     * replaced by every later setup. LinkMovementMethod makes clickable spans in the message
     * respond to taps, and the transparent highlight removes the tap color behind them.
     */
    public void enableMessageLinks() {
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setHighlightColor(Color.TRANSPARENT);
    }
}
