/*
 * Popup for entering a gift count. On confirm it reads the number, rejects empty or non-positive
 * input with a toast, caps values above 9999 at 9999, passes the result to EditCallback and
 * dismisses. Showing the popup posts a request to focus the field and open the soft keyboard, and
 * dismiss always hides the keyboard first.
 */
package com.milelia.murdermystery.module.multiroom.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.utils.SoftInputUtils;
import com.milelia.murdermystery.view.ToastUtil;

public class GiftEditNumPopupWindow extends PopupWindow {

    private TextView tvSure;
    private EditText etNum;
    /**
     * May be null; it is checked before use.
     */
    EditCallback callback;

    public interface EditCallback {
        void callback(int num);
    }

    public GiftEditNumPopupWindow(Context context, EditCallback callback) {
        super(context);
        this.callback = callback;
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_gift_num_input, null);
        etNum = view.findViewById(R.id.et_num);
        tvSure = view.findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num;
                if (TextUtils.isEmpty(etNum.getText())) {
                    ToastUtil.showToast(R.string.please_input_gift_num);
                    return;
                } else {
                    // The text is parsed as a decimal int. For example, 12000 becomes 9999 below,
                    // while 0 or a negative value is refused with a toast and the popup stays
                    // open.
                    num = Integer.parseInt(etNum.getText().toString());
                    if(num <= 0){
                        ToastUtil.showToast(R.string.must_input_greater_than_0);
                        return;
                    }
                    if (num > 9999) {
                        num = 9999;
                    }
                }
                if (callback != null) {
                    callback.callback(num);
                }
                dismiss();
            }
        });
        setContentView(view);
        // A background drawable is set together with outside-touchable so a touch outside can
        // dismiss the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.popwindow_anim_style);
        setOutsideTouchable(true);
        setTouchable(true);
        // Back is caught on the content view, where it dismisses the popup and consumes the event;
        // other keys pass through.
        getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before the window goes away, while the EditText still holds its
        // context.
        SoftInputUtils.hideSoftInput(etNum.getContext(), etNum);
        super.dismiss();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Posted so that focus and the keyboard are requested after the popup window is attached;
        // asking at once may not bring up the keyboard.
        etNum.post(new Runnable() {
            @Override
            public void run() {
                SoftInputUtils.showSoftInput2(etNum.getContext(), etNum);
                etNum.requestFocus();
            }
        });
    }
}
