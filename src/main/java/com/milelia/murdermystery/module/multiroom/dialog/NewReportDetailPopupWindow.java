/*
 * Full-width popup that asks the user to pick a report reason from a radio group and passes the
 * chosen button's text to an OnPostClickListener. While it is shown, a half-transparent black
 * layer is drawn on the activity's root overlay. The dismiss listener clears that overlay, so
 * every way of closing removes the dimming: reporting, tapping above the panel or touching
 * outside. The context must be an Activity, since it is cast to one to reach the window's root
 * view.
 */
package com.milelia.murdermystery.module.multiroom.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.view.ToastUtil;

/**
 * 举报
 */
public class NewReportDetailPopupWindow extends PopupWindow {
    private Activity activity;
    private View mMenuView;

    private Button btn_report;
    private RadioGroup rg_group;
    /**
     * Keeps the last reason found across clicks; a later click with nothing checked leaves it as
     * it was.
     */
    private String reason;

    public NewReportDetailPopupWindow(final Context context, boolean isSpoiler, final OnPostClickListener onPostClick) {
        super(context);
        // A non-Activity context throws ClassCastException here.
        activity = (Activity) context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.new_layout_circle_report_pop_window, null);


        btn_report = (Button) mMenuView.findViewById(R.id.btn_report);
        rg_group = mMenuView.findViewById(R.id.rg_group);

        RadioButton rbOther = mMenuView.findViewById(R.id.rb_text);
        // The last option's label depends on the caller: "malicious spoiler" for spoiler reports,
        // otherwise a generic "other".
        if (isSpoiler) {
            rbOther.setText(R.string.malicious_spoiler);
        } else {
            rbOther.setText(R.string.another);
        }

        //设置按钮监听
        btn_report.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // getCheckedRadioButtonId returns -1 when nothing is checked, so the lookup yields
                // null and reason is not touched.
                RadioButton radioButton = mMenuView.findViewById(rg_group.getCheckedRadioButtonId());
                if (radioButton != null) {
                    reason = radioButton.getText().toString();
                }
                // The popup is dismissed before the callback runs, so the dim layer is already
                // gone. Without a reason, a toast asks for one and the popup stays open.
                if (!TextUtils.isEmpty(reason)) {
                    dismiss();
                    if (onPostClick != null) {
                        onPostClick.onPostClick(reason);
                    }
                } else {
                    ToastUtil.showToastWithDuration(R.string.please_check_report_reason, Toast.LENGTH_SHORT);
                }

            }

        });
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
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView().getRootView();
        //半透明的黑色遮罩
        ColorDrawable dw = new ColorDrawable(Color.BLACK);
        // Bounds come from the root view's current size, so the layer covers the whole window.
        dw.setBounds(0, 0, rootView.getWidth(), rootView.getHeight());
        // Alpha 127 of 255 gives roughly 50% black.
        dw.setAlpha(127);


        //设置弹出窗体的背景
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            rootView.getOverlay().add(dw);
        } else {
            this.setBackgroundDrawable(new ColorDrawable(0x80000000));
        }
        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                // Handles taps on the transparent area above the panel. pop_layout's top is the
                // panel's edge in mMenuView coordinates, so an ACTION_UP with y above it
                // dismisses; e.g. with top 400, a lift at y 250 closes the popup.
                if (mMenuView.findViewById(R.id.pop_layout) != null) {
                    int height = mMenuView.findViewById(R.id.pop_layout).getTop();

                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            dismiss();
                        }
                    }
                }
                // Returning true consumes every touch that reaches the root content view itself.
                return true;
            }
        });

        setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // ACTION_OUTSIDE arrives because the popup is outside-touchable. It dismisses the
                // popup and consumes the event; all other events go on to the content.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;

            }
        });

        // Runs on every dismissal path, so the dim layer never outlives the popup.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                clearDim((ViewGroup) activity.getWindow().getDecorView().getRootView());
            }
        });
    }

    public interface OnPostClickListener {
        void onPostClick(String reason);
    }

    /**
     * Clears the whole root overlay, which also removes any other drawables on it; below API 18
     * nothing was added, so nothing is cleared.
     */
    private void clearDim(ViewGroup rootView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            rootView.getOverlay().clear();
        }
    }
}
