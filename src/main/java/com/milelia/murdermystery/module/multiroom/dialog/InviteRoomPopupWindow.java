/*
 * A bottom share menu for inviting others into a room. It inflates the menu layout, forwards each
 * share row tap to the OnPostClickListener and then dismisses itself, and dims the activity while
 * it is open. On first use, unless isJapan() returns true, it also opens InvitePopGuideDialog,
 * whose dismiss sets the preference that stops this. On API 18 and up the dim is a black drawable
 * added to the decor view's overlay in the constructor and cleared by clearDim from the dismiss
 * listener.
 */
package com.milelia.murdermystery.module.multiroom.dialog;

import android.annotation.SuppressLint;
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
import com.milelia.murdermystery.module.multiroom.activity.ScriptGameI18nExt;
import com.milelia.murdermystery.utils.preferences.AppConfigPreferences;

public class InviteRoomPopupWindow extends PopupWindow {
    /**
     * The context passed in must be an Activity, since it is cast directly; its decor view carries
     * the dim.
     */
    private Activity activity;
    private View mMenuView;
    private Button btn_cancel;
    private LinearLayout ll_twitter;
    private LinearLayout ll_facebook;
    private LinearLayout ll_friend_list;
    private LinearLayout ll_world;

    /**
     * Receives the menu's taps. Only onShareTwitterClick, onShareFacebookClick, onShareFriendClick
     * and onWorldGame are wired in this class; the other three are never called here.
     */
    public interface OnPostClickListener {

        void onShareQQClick();

        void onShareWechatClick();

        void onShareWechatCircleClick();

        void onShareTwitterClick();

        void onShareFacebookClick();

        void onShareFriendClick();

        void onWorldGame();
    }

    @SuppressLint("InflateParams")
    public InviteRoomPopupWindow(Context context, OnPostClickListener onPostClick) {
        super(context);
        activity = (Activity) context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.layout_invite_room_pop_window, null);
        btn_cancel = mMenuView.findViewById(R.id.btn_cancel);
        ll_twitter = mMenuView.findViewById(R.id.ll_twitter);
        ll_facebook = mMenuView.findViewById(R.id.ll_facebook);
        ll_friend_list = mMenuView.findViewById(R.id.ll_friend_list);
        ll_world =mMenuView.findViewById(R.id.ll_world);
        // The guide dialog opens only while invite_pop_guide is unset and isJapan() is false, and
        // it is shown from the constructor, before this popup itself is shown.
        boolean invitePopGuideDialog = AppConfigPreferences.getInstance().getBoolean("invite_pop_guide", false);
        if (!invitePopGuideDialog && !ScriptGameI18nExt.isJapan()) {
            new InvitePopGuideDialog(context).show();
        }
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.popwindow_anim_style);
        // Outside touches reach the popup because of setOutsideTouchable; the interceptor below
        // turns ACTION_OUTSIDE into a dismiss.
        this.setOutsideTouchable(true);
        this.setTouchable(true);

        //取消按钮
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();

            }
        });

        ll_twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPostClick.onShareTwitterClick();
                InviteRoomPopupWindow.this.dismiss();
            }
        });

        ll_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPostClick.onShareFacebookClick();
                InviteRoomPopupWindow.this.dismiss();
            }
        });

        ll_friend_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPostClick.onShareFriendClick();
                InviteRoomPopupWindow.this.dismiss();
            }
        });

        ll_world.setOnClickListener(v -> {
            onPostClick.onWorldGame();
            InviteRoomPopupWindow.this.dismiss();
        });

        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView().getRootView();
        Drawable background = new ColorDrawable(Color.BLACK);
        // Bounds come from the decor view's size at construction time, so the dim covers the
        // window as measured then.
        background.setBounds(0, 0, decorView.getWidth(), decorView.getHeight());
        background.setAlpha(127);//可设置0-255，127为中间半透明
        /**
         * 基于 ViewGroupOverlay API，只能在 Android 4.3+ 中使用
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // On API 18 and up the popup background is transparent and the dim comes from the
            // overlay; below that no overlay is added and the popup background uses
            // ColorDrawable(Integer.MIN_VALUE) instead.
            setBackgroundDrawable(new ColorDrawable(0));
            decorView.getOverlay().add(background);
        } else {
            // 低版本不兼容方案
            setBackgroundDrawable(new ColorDrawable(Integer.MIN_VALUE));

        }

        // An ACTION_UP on the content view above the top of pop_layout dismisses the menu; every
        // touch is consumed by returning true.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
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
            }
        });
        // ACTION_OUTSIDE dismisses and is consumed; other events return false so they reach the
        // popup's views as usual.
        this.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        // The dim is removed on every dismiss, whichever button or touch closed the popup.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                clearDim((ViewGroup) activity.getWindow().getDecorView().getRootView());
            }
        });
    }

    /**
     * Clears the whole decor overlay, not only the dim drawable, so anything else added to that
     * overlay goes too; below API 18 nothing was added and nothing is done.
     */
    private void clearDim(ViewGroup decorView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            decorView.getOverlay().clear();
        }
    }
}
