/*
 * Shows a confirmation before a forced relationship removal, with a description built from one of
 * two tip strings and two buttons that forward to a ForceRemoveCallback. The views are inflated
 * and looked up in onCreate, which runs when the dialog is shown, so create(status, userName) must
 * be called after show(); before that descriptionText is null. No button click closes the dialog
 * by itself, so the callback decides what happens next, as ForceRemoveCallbackImpl does.
 */
package com.milelia.murdermystery.mentorship.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.common.widgets.dialog.CancelableDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.utils.CommonUtil;

public class ForceRemoveDialog extends CancelableDialog {

    private Context context;

    private TextView titleText, descriptionText;
    private Button negativeButton, positiveButton;
    /**
     * May stay null; button clicks then do nothing.
     */
    private ForceRemoveCallback callback;


    public ForceRemoveDialog(@NonNull Context context) {
        super(context, R.style.baseDialog);
        this.context = context;
    }


    public void setCallback(ForceRemoveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCancelCallback() {

    }

    public interface ForceRemoveCallback {
        void onClickNegative();

        void onClickPositive();
    }


    @Override
    public void onDismissCallback() {

    }

    /**
     * A status of 1 picks the master tip and any other value picks the apprentice tip, with
     * userName filling the format placeholder. For example, status 2 and the name passed in give
     * the apprentice text.
     */
    public void create(int status, String userName) {
        String formatStr = "";
        if (status == 1) {
            formatStr = StringUtils.getString(R.string.format_force_remove_master_tip, userName);
        } else {
            formatStr = StringUtils.getString(R.string.format_force_remove_apprentice_tip, userName);
        }
        descriptionText.setText(formatStr);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views exist only from here on, which is why create must follow show().
        view = LayoutInflater.from(context).inflate(R.layout.dialog_forcibly_remove_relation_ship, null);
        setContentView(view);
        descriptionText = view.findViewById(R.id.tv_description);
        titleText = view.findViewById(R.id.tv_common_title);
        negativeButton = view.findViewById(R.id.btn_common_negative);
        positiveButton = view.findViewById(R.id.btn_common_positive);

        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClickNegative();
                }
            }
        });

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClickPositive();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // A fixed window size of 300 by 273 dp is set after super.onStart, when the window and its
        // attributes are available.
        params.width = CommonUtil.dpToPx(300f);
        params.height = CommonUtil.dpToPx(273f);
        getWindow().setAttributes(params);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
