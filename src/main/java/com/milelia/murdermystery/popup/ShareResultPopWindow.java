/*
 * Shows a full-width share sheet with three share entries and a cancel button. Each share entry
 * calls the listener and then dismisses, but only when a listener was given. On API 18 and later,
 * the half-transparent black drawable is added to the root view's overlay each time the content
 * view is attached, with bounds taken from the root's size at that moment. The dismiss listener
 * clears the whole overlay again. Older versions use a translucent popup background instead.
 * Touches released above the content and taps outside the window also close it.
 */
package com.milelia.murdermystery.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.milelia.murdermystery.R;

public class ShareResultPopWindow extends PopupWindow {

    private Activity activity;
    private View contentView;
    private LinearLayout wechatLayout;
    private LinearLayout wechatCircleLayout;
    private LinearLayout appCircleLayout;
    private Button cancelButton;

    public ShareResultPopWindow(Context context, final ShareResultListener listener) {
        super(context);
        
        // The cast requires an Activity context.
        activity = (Activity) context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.layout_share_game_result_pop_window, null);

        cancelButton = contentView.findViewById(R.id.btn_cancel);
        wechatLayout = contentView.findViewById(R.id.ll_wechat);
        wechatCircleLayout = contentView.findViewById(R.id.ll_wechat_circle);
        appCircleLayout = contentView.findViewById(R.id.ll_app_circle);

        setContentView(contentView);
        //设置弹框的宽度和高度
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        //设置弹框可获得焦点
        setFocusable(true);
        setAnimationStyle(R.style.popwindow_anim_style);
        setOutsideTouchable(true);
        setTouchable(true);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        wechatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null listener the tap does nothing and the window stays open. Cancel, an
                // outside tap or a release above the content still close it.
                if (listener != null) {
                    listener.onShareWechatClick();
                    dismiss();
                }
            }
        });

        wechatCircleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onShareWechatCircleClick();
                    dismiss();
                }
            }
        });

        appCircleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onShareAppCircleClick();
                    dismiss();
                }
            }
        });

        // Both values are final so the attach listener below can use them.
        final ViewGroup parent = (ViewGroup) activity.getWindow().getDecorView().getRootView();
        final Drawable drawable = new ColorDrawable(Color.BLACK);
        // The bounds are set again from the root view's size each time the popup is shown.
        drawable.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        drawable.setAlpha(127);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The callback runs each time the content view is attached to a window. Each showing
            // therefore adds the dim with fresh bounds, and the dismiss listener removes it.
            contentView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // The root view is laid out by the time of attachment, so its width and height
                    // here cover the current window rather than the size at construction.
                    drawable.setBounds(0, 0, parent.getWidth(), parent.getHeight());
                    parent.getOverlay().add(drawable);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        } else {
            // 0x80000000 is black with alpha 0x80, which dims the popup background on versions
            // without ViewOverlay.
            setBackgroundDrawable(new ColorDrawable(0x80000000));
        }

        // A release above pop_layout's top dismisses: with the top at 300 px, y 120 closes the
        // window and y 320 does not. Every touch here is consumed.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (contentView.findViewById(R.id.pop_layout) != null) {
                    int height = contentView.findViewById(R.id.pop_layout).getTop();

                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            dismiss();
                        }
                    }
                }
                return true;
            }
        });

        // Outside taps arrive as ACTION_OUTSIDE because outside touches are enabled. They dismiss
        // and are consumed, and all other events pass through.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Everything in the root overlay is removed, not only the drawable this window
                // added.
                clearOverlay((ViewGroup) activity.getWindow().getDecorView().getRootView());
            }
        });
    }

    private void clearOverlay(ViewGroup parent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            parent.getOverlay().clear();
        }
    }

    /**
     * Callbacks for the three share entries, each called just before the window dismisses.
     */
    public interface ShareResultListener {
        void onShareWechatClick();

        void onShareWechatCircleClick();

        void onShareAppCircleClick();
    }
}
