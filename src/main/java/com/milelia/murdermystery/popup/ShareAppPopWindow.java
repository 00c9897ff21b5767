/*
 * Shows a full-width, content-height share popup with Line, Facebook, Twitter and cancel entries.
 * Each share entry calls the matching listener method and then dismisses. On API 18 and later it
 * dims the activity by adding a half-transparent black drawable to the root view's overlay, and on
 * older versions it uses a translucent popup background. The dismiss listener clears that overlay.
 * Releasing a touch above the content or tapping outside the window also closes it.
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

public class ShareAppPopWindow extends PopupWindow {

    private Activity activity;
    private View contentView;
    private LinearLayout lineLayout;
    private LinearLayout facebookLayout;
    private LinearLayout twitterLayout;
    private Button cancelButton;

    /**
     * listener is used without a null check, so a null listener throws NullPointerException when a
     * share entry is tapped.
     */
    public ShareAppPopWindow(Context context, final ShareAppListener listener) {
        super(context);
        
        // The context must be an Activity, or the cast throws.
        activity = (Activity) context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.layout_share_app_pop_window, null);

        cancelButton = contentView.findViewById(R.id.btn_cancel);
        lineLayout = contentView.findViewById(R.id.ll_line);
        facebookLayout = contentView.findViewById(R.id.ll_facebook);
        twitterLayout = contentView.findViewById(R.id.ll_twitter);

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

        lineLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onShareLineClick();
                dismiss();
            }
        });

        facebookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onShareFacebookClick();
                dismiss();
            }
        });

        twitterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onShareTwitterClick();
                dismiss();
            }
        });

        ViewGroup parent = (ViewGroup) activity.getWindow().getDecorView().getRootView();
        Drawable drawable = new ColorDrawable(Color.BLACK);
        // The bounds are taken from the root view's size at construction and are not updated
        // afterwards.
        drawable.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        // An alpha of 127 out of 255 is about half opacity, close to the 0x80 alpha of the
        // fallback background colour.
        drawable.setAlpha(127);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The dim is added in the constructor, so it stays on the root view from construction
            // until a dismissal clears the overlay.
            parent.getOverlay().add(drawable);
        } else {
            setBackgroundDrawable(new ColorDrawable(0x80000000));
        }
        // Only an ACTION_UP above pop_layout's top closes the window: with a top of 200 px, a
        // release at y 150 dismisses and one at y 250 does not. Returning true consumes every
        // touch that reaches the content view.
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

        // Because outside touches are enabled, taps outside the popup arrive as ACTION_OUTSIDE,
        // which dismisses the window and consumes the event. Any other event is passed on.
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
                // Clearing the overlay here removes the dim whichever path closed the window.
                clearOverlay((ViewGroup) activity.getWindow().getDecorView().getRootView());
            }
        });
    }

    private void clearOverlay(ViewGroup parent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            parent.getOverlay().clear();
        }
    }

    public interface ShareAppListener {
        void onShareWechatClick();

        void onShareWechatCircleClick();

        void onShareFacebookClick();

        void onShareQQClick();

        void onShareLineClick();

        void onShareTwitterClick();
    }
}
