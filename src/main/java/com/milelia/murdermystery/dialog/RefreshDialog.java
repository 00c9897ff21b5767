/*
 * Shows a blocking refresh prompt with one button that reports to a RefreshListener. create builds
 * the content, sizes it and turns off cancelling through setCancelable(false, false). show is
 * guarded by isTipShow, so repeated calls show the dialog only once, and close resets that flag
 * and drops the listener.
 */
package com.milelia.murdermystery.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.syritec.common.widgets.dialog.CancelableDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.utils.CommonUtil;

public class RefreshDialog extends CancelableDialog {
    private Context context;

    private Button positiveButton;

    private RefreshListener listener;

    /**
     * Set by the first show and reset only by close; a dismissal by any other means leaves it
     * true, so later show calls do nothing.
     */
    private boolean isTipShow = false;

    public RefreshDialog(@NonNull Context context) {
        super(context, R.style.baseDialog);
        this.context = context;
    }

    public void setListener(RefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void close() {
        super.close();
        this.listener = null;
        isTipShow = false;
    }

    @Override
    public void create() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_common_refresh, null);
        positiveButton = view.findViewById(R.id.btn_common_positive);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button only notifies and does not close the dialog, so the listener must
                // call close to hide it and to allow it to show again.
                if (listener != null) {
                    listener.onClickPositive();
                }
            }
        });
        setContentView(view);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = CommonUtil.dp2px(297.0F);
        params.height = CommonUtil.dp2px(189.0F);
        getWindow().setAttributes(params);
        setCancelable(false, false);//禁止点击
    }

    @Override
    public void onCancelCallback() {
        close();
    }

    @Override
    public void onDismissCallback() {

    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void show() {
        if (!isTipShow) {
            isTipShow = true;
            super.show();
        }
    }

    public interface RefreshListener {
        void onClickPositive();
    }
}
