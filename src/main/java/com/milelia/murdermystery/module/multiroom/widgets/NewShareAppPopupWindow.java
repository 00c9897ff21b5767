/*
 * A share sheet popup offering Facebook, Twitter and LINE rows, a cancel button and an optional
 * delete button. Each choice goes to an OnPostClickListener, and then the popup dismisses. The
 * constructor inflates the layout, wires the clicks and builds a half-transparent black cover
 * drawable. On API 18 and up, that cover goes on the host activity's root view overlay to dim the
 * screen; older versions tint the popup background instead. The show overrides re-add the cover
 * and the dismiss listener clears the overlay, so dimming follows the popup's visibility. The
 * context passed in must be an Activity, because it is cast to one.
 */
package com.milelia.murdermystery.module.multiroom.widgets;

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

import com.syritec.general.click.ClickThrottler;
import com.milelia.murdermystery.R;

public class NewShareAppPopupWindow extends PopupWindow {
    private Activity activity;
    private View mMenuView;
    private Button btn_cancel;
    private LinearLayout ll_facebook;
    private LinearLayout ll_twitter;
    private LinearLayout ll_line;
    private Button btn_del;
    /**
     * A black cover at alpha 127 out of 255, drawn on the root overlay to dim the activity while
     * the popup is up. addDim and the constructor add it, and dismissal clears it.
     */
    private Drawable mCoverDrawable;

    /**
     * The two-argument form builds the sheet with the delete button hidden.
     */
    public NewShareAppPopupWindow(Context context, final OnPostClickListener listener) {
        this(context, listener, false);
    }

    /**
     * Removes every drawable in the root overlay, not only the cover. ViewOverlay needs API 18
     * (JELLY_BEAN_MR2), so older devices skip this.
     */
    private void clearDim(ViewGroup root) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            root.getOverlay().clear();
        }
    }

    /**
     * Called from both show overrides, so a sheet shown again after dismissal dims again.
     */
    private void addDim() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            ((ViewGroup) activity.getWindow().getDecorView().getRootView()).getOverlay().add(mCoverDrawable);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The cover is added before the window appears, so the dim is already in place when it
        // shows.
        addDim();
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        addDim();
        super.showAsDropDown(anchor, xoff, yoff);
    }

    /**
     * hasDelete decides whether the delete button takes part in layout at all, since GONE gives up
     * its space.
     */
    public NewShareAppPopupWindow(Context context, final OnPostClickListener listener, boolean hasDelete) {
        super(context);
        // A non-Activity context throws ClassCastException here. The activity is needed to reach
        // its window's root view.
        activity = (Activity) context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.new_layout_share_app_pop_window, null);
        btn_cancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
        ll_facebook = (LinearLayout) mMenuView.findViewById(R.id.ll_facebook);
        ll_twitter = (LinearLayout) mMenuView.findViewById(R.id.ll_twitter);
        ll_line = (LinearLayout) mMenuView.findViewById(R.id.ll_line);
        btn_del = (Button) mMenuView.findViewById(R.id.btn_del);
        if (hasDelete) {
            btn_del.setVisibility(View.VISIBLE);
        } else {
            btn_del.setVisibility(View.GONE);
        }

        this.setContentView(mMenuView);
        // 设置弹出窗体的宽

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.popwindow_anim_style);
        // Lets touches outside the window arrive as ACTION_OUTSIDE at the touch interceptor below.
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        // Cancel only dismisses; the listener hears nothing.
        btn_cancel.setOnClickListener((View l) -> dismiss());
        // Delete checks the listener for null and is registered through ClickThrottler. The share
        // rows below call the listener without a check, so a sheet whose share rows get tapped
        // needs a non-null listener.
        ClickThrottler.setClickListener(btn_del, (View l) -> {
            if (listener != null) {
                listener.onDelete();
            }
            dismiss();
        });
        ll_facebook.setOnClickListener((View l) -> {
            listener.onShareFacebookClick();
            dismiss();
        });
        ll_twitter.setOnClickListener((View l) -> {
            listener.onShareTwitterClick();
            dismiss();
        });

        ll_line.setOnClickListener((View l) -> {
            listener.onShareLineClick();
            dismiss();
        });

        // The cover's bounds are taken from the root view's width and height at construction time.
        // Later size changes are not applied to it.
        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView().getRootView();
        mCoverDrawable = new ColorDrawable(Color.BLACK);
        mCoverDrawable.setBounds(0, 0, rootView.getWidth(), rootView.getHeight());
        mCoverDrawable.setAlpha(127);
        // With overlays available, the popup itself is fully transparent and the dim comes from
        // the root overlay. Below API 18, a semi-transparent black popup background supplies the
        // tint instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //设置全透明背景色
            // The overlay is added at construction and on each show, and removed by clearDim on dismiss.
            rootView.getOverlay().add(mCoverDrawable);
        } else {
            this.setBackgroundDrawable(new ColorDrawable(0x80000000));
        }
        // 点击其他地方消失
        mMenuView.setOnTouchListener((v, event) -> {
            // Taps above the top edge of pop_layout, in content coordinates, count as outside the
            // sheet. With pop_layout's top at 400 px, a release at y=250 dismisses and one at
            // y=500 does not. Dismissal waits for ACTION_UP, and returning true consumes every
            // touch on the content view.
            if (mMenuView.findViewById(R.id.pop_layout) != null) {
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
            }
            return true;
        });
        // Outside touches arrive as ACTION_OUTSIDE because of setOutsideTouchable. Any other event
        // returns false so normal dispatch continues.
        setTouchInterceptor((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                dismiss();
                return true;
            }
            return false;
        });
        this.setOnDismissListener(() -> {
            // The root view is looked up again at dismissal to clear its overlay.
            ViewGroup rootView1 = (ViewGroup) activity.getWindow().getDecorView().getRootView();
            clearDim(rootView1);

        });
    }


    /**
     * This popup calls only the Facebook, Twitter, LINE and delete callbacks; it never calls the
     * WeChat and QQ ones.
     */
    public interface OnPostClickListener {
        void onShareWechatClick();

        void onShareWechatCircleClick();

        void onShareQQClick();

        void onShareFacebookClick();

        void onShareTwitterClick();

        void onShareLineClick();

        /**
         * Only a sheet built with the delete button calls this; the others need not handle it.
         */
        default void onDelete() {
        }
    }
}
