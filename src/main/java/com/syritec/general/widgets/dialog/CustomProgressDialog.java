/*
 * A loading dialog built on BaseDialog that inflates the progress layout, lets callers show or
 * hide a hint line, and sizes its window to its content. It also carries a static helper that sets
 * a view's height from its current width and a ratio.
 */
package com.syritec.general.widgets.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syritec.general.R;

/**
 * Describe: 自定义Loading
 */
public class CustomProgressDialog extends BaseDialog {

    private TextView hintView;

    private LinearLayout rootLayout;

    public CustomProgressDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_custom_progress;
    }

    @Override
    public void onViewCreate() {
        hintView = mRootView.findViewById(R.id.tv_hint);
        rootLayout = mRootView.findViewById(R.id.layout_root);
    }

    public void setHint(String hint) {
        // A null or empty hint hides the text view entirely instead of leaving a blank line.
        if (TextUtils.isEmpty(hint)) {
            hintView.setVisibility(View.GONE);
        } else {
            hintView.setText(hint);
            hintView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void show() {
        // super.show() first sets the inset width, which is then replaced with WRAP_CONTENT so the
        // window shrinks to the layout's content.
        super.show();
        Window window = mDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    /**
     * 根据宽高比调整View的高度
     *
     * @param view    目标View
     * @param widthRatio  宽度比例（如16）
     * @param heightRatio 高度比例（如9）
     */
    public static void adjustHeightByRatio(View view, int widthRatio, int heightRatio) {
        // getWidth() is 0 before layout, which gives height 0. Integer math truncates: width 1080
        // at 16:9 gives 9720 / 16 = 607. widthRatio must not be 0, or the division throws
        // ArithmeticException.
        int currentWidth = view.getWidth();
        // 计算新的高度
        int newHeight = currentWidth * heightRatio / widthRatio;

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = newHeight;
            layoutParams.width = currentWidth;
            view.setLayoutParams(layoutParams);
        }
    }
}
