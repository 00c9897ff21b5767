/*
 * Shows a full-width report dialog where the user picks one reason from a radio group and confirms
 * it. The chosen option's label text is passed to a ReportListener. While the dialog is shown, a
 * half-transparent black drawable on the decor view's overlay dims the activity, and the dismiss
 * listener clears that overlay again. Taps outside the window, or finger releases above the inner
 * pop_layout panel, dismiss it.
 */
package com.milelia.murdermystery.module.circle.view;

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

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.view.ToastUtil;

/**
 * 举报弹窗
 */

public class ReportPopupWindow extends PopupWindow {
    private Activity activity;
    private View contentView;
    private RadioGroup reasonGroup;
    private Button reportButton;
    /**
     * Label text of the last checked option. It is kept across clicks, so a later click with
     * nothing checked reuses the earlier value.
     */
    private String selectedReason;

    public interface ReportListener {
        void onPostClick(String reason);
    }

    /**
     * The context must be an Activity, because it is cast to one to reach its window; owner picks
     * which label the rb_text option shows.
     */
    public ReportPopupWindow(final Context context, boolean owner, final ReportListener listener) {
        super(context);
        activity = (Activity) context;

        //填充视图
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.layout_circle_report_pop_window, null);

        reportButton = contentView.findViewById(R.id.btn_report);
        reasonGroup = contentView.findViewById(R.id.rg_group);
        RadioButton maliciousButton = contentView.findViewById(R.id.rb_text);
        if (owner) {
            maliciousButton.setText(R.string.malicious_spoiler);
        } else {
            maliciousButton.setText(R.string.another);
        }
        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing checked, the group reports View.NO_ID and findViewById returns
                // null. selectedReason then keeps its previous value, which is null before any
                // pick and leads to the toast.
                RadioButton radioButton = contentView.findViewById(reasonGroup.getCheckedRadioButtonId());
                if (radioButton != null) {
                    selectedReason = radioButton.getText().toString();
                }
                if (TextUtils.isEmpty(selectedReason)) {
                    ToastUtil.showToastWithDuration(R.string.please_check_report_reason, 0);
                } else {
                    // The window is dismissed before the listener runs, so the dim overlay is
                    // already cleared when the caller handles the report.
                    dismiss();
                    if (listener != null) {
                        listener.onPostClick(selectedReason);
                    }
                }
            }
        });
        //设置视图
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置宽度
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);//设置高度
        this.setFocusable(true);//设置是否能获取焦点
        this.setAnimationStyle(R.style.popwindow_anim_style); // 设置PopupWindow的弹出和消失效果
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView()
                .getRootView();
        // Dim layer: black at alpha 127 of 255, so about half opaque, sized to the root's width
        // and height as they are at construction time.
        ColorDrawable dw = new ColorDrawable(0xff000000);
        dw.setBounds(0, 0, root.getWidth(), root.getHeight());
        dw.setAlpha(127);
        // View overlays exist from API 18 on, so older devices get a tinted window background
        // instead of the dim layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            //设置透明背景色
            this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            root.getOverlay().add(dw);
        } else {
            this.setBackgroundDrawable(new ColorDrawable(Integer.MIN_VALUE));
        }
        this.contentView.setOnTouchListener(new View.OnTouchListener() {
            // 响应触屏事件,当点击区域不是菜单,即销毁窗口
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches that reach the content view itself close the window on finger release
                // above the top of pop_layout. For example, a release at y=120 with a top of 300
                // dismisses it. Returning true consumes every such event.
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
        // 响应点击事件,达到点击外围,即可销毁窗口
        this.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_OUTSIDE is delivered because the window is outside-touchable. It is
                // consumed after dismissing, while all other events pass on.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                clearOverlay((ViewGroup) activity.getWindow().getDecorView()
                        .getRootView());

            }
        });
    }

    /**
     * Removes every drawable in the root overlay, not only the one added here; below API 18 no
     * overlay was added, so nothing is done.
     */
    private void clearOverlay(ViewGroup root) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            root.getOverlay().clear();
        }
    }
}
