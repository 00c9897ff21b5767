/*
 * A single shared dialog that counts down on its cancel button and reports to one listener, either
 * when the user cancels or when the countdown ends. getInstance creates it, and createDialog must
 * then be called to inflate the layout and start the countdown. close stops the timer and clears
 * the instance, so the next getInstance builds a new dialog.
 */
package com.milelia.murdermystery.module.multiroom.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.syritec.common.widgets.dialog.CancelableDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.CountDownUtil;

public class NewHangUpDialog extends CancelableDialog {

    /**
     * The shared dialog; close resets it to null.
     */
    private static NewHangUpDialog instance = null;

    private OnDialogClickListener clickListener;
    public void setClickListener(OnDialogClickListener listener) {
        clickListener = listener;
    }

    public interface OnDialogClickListener {
        void onClickCancel();
        void hangUpOnTimeOver();
    }

    private Context context;
    private CountDownUtil countDownUtil;
    private Button btnCancel;

    private NewHangUpDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Double-checked creation; the first caller's context is kept until close clears the instance.
     */
    public static NewHangUpDialog getInstance(Context context) {
        if (instance == null) {
            synchronized (NewHangUpDialog.class) {
                if (instance == null) {
                    instance = new NewHangUpDialog(context, R.style.baseDialog);
                }
            }
        }
        return instance;
    }


    /**
     * Starts the countdown with value 10; each tick puts the remaining time into the button text
     * in place of the asterisk. On finish the text changes and hangUpOnTimeOver fires, but only
     * when a listener is set.
     */
    private void initCountDown () {
        countDownUtil = new CountDownUtil();
        countDownUtil.setListener(new CountDownUtil.CountDownListener() {
            @Override
            public void onTick(String millisUntilFinished) {
                btnCancel.setText(context.getString(R.string.i_am_still_online).replace("*", millisUntilFinished));
            }

            @Override
            public void onFinish() {
                countDownUtil.stop();
                if(clickListener != null) {
                    btnCancel.setText(R.string.i_come_back);
                    clickListener.hangUpOnTimeOver();
                }
            }
        });
        countDownUtil.setCountDown(10, false);
        countDownUtil.start();
    }

    private void initView() {
        btnCancel = view.findViewById(R.id.btn_cr_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClickCancel();
                }
            }
        });
    }


    @Override
    public void close() {
        super.close();
        countDownUtil.stop();
        instance = null;
    }

    /**
     * Builds the view, starts the countdown, then fixes the window at 300 by 253 dp; if applying
     * the size throws, the error is only logged.
     */
    public void createDialog() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_hang_up_new, null, false);
        initCountDown();
        initView();
        setContentView(view);
        setCancelable(true, true);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = CommonUtil.dpToPx(300.0F);
        params.height = CommonUtil.dpToPx(253.0F);
        try {
            this.getWindow().setAttributes(params);
        } catch (Exception e)  {
            e.printStackTrace();
        }
    }

    /**
     * Cancel and dismiss both report onClickCancel, the same as tapping the button.
     */
    @Override
    public void onCancelCallback() {
        if (clickListener != null) {
            clickListener.onClickCancel();
        }
    }

    @Override
    public void onDismissCallback() {
        if (clickListener != null) {
            clickListener.onClickCancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
