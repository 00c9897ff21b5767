/*
 * Shows a single pay-success popup shared across the process. getInstance builds it with
 * double-checked locking, and the first Context passed in is the one it keeps. Callers must call
 * create(title) to inflate the layout and size the window. The back button and cancelling both
 * fire the same positive callback. close and the dismiss callback clear the shared instance, so
 * the next getInstance builds a fresh dialog.
 */
package com.milelia.murdermystery.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syritec.common.widgets.dialog.CancelableDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.utils.CommonUtil;

/**
 * 支付成功弹窗
 */
public class PaySuccessDialog extends CancelableDialog {

    public interface PositiveClickListener {
        void onClickPositive();
    }

    private Button backButton;
    private TextView titleText;

    private Context context;
    private PositiveClickListener callback;

    /**
     * Holds the shared dialog between a getInstance call and the next close or dismiss.
     */
    private static PaySuccessDialog instance;


    /**
     * When an instance already exists, the context argument is ignored and the existing dialog is
     * returned.
     */
    public static PaySuccessDialog getInstance(Context context) {
        if (instance == null) {
            synchronized (PaySuccessDialog.class) {
                if (instance == null) {
                    instance = new PaySuccessDialog(context, R.style.baseDialog);
                }
            }
        }
        return instance;
    }

    private PaySuccessDialog(@NonNull Context context, int dialog) {
        super(context, dialog);
        this.context = context;
    }

    public void setCallback(PositiveClickListener callback) {
        this.callback = callback;
    }

    /**
     * Clears the shared instance as well, so a closed dialog is never handed out again.
     */
    @Override
    public void close() {
        super.close();
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * Inflates with a null parent, so the layout's own root size is not applied. The window is
     * then fixed at 297×198 dp instead.
     */
    public void create(String title) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay_success, null);
        titleText = view.findViewById(R.id.tv_common_title);
        backButton = (Button) view.findViewById(R.id.btn_back);
        titleText.setText(title);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClickPositive();
                }
            }
        });

        setContentView(view);
        // getWindow is used after setContentView, once the content is set.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = CommonUtil.dpToPx(297);
        lp.height = CommonUtil.dpToPx(198);
        getWindow().setAttributes(lp);
    }

    /**
     * Cancelling counts the same as tapping back, so callers get a single exit path.
     */
    @Override
    public void onCancelCallback() {
        if (callback != null) {
            callback.onClickPositive();
        }
    }


    /**
     * Clears the shared instance, matching close, however the dialog was dismissed.
     */
    @Override
    public void onDismissCallback() {
        if (instance != null) {
            instance = null;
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
