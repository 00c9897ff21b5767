/*
 * Dialog for editing a user's mark name. It preloads the text given to setUserMarkName, shows a
 * live count of trimmed characters over 10, and on confirm passes the trimmed text to the
 * EditMarkListener. Confirm does not dismiss the dialog; the cancel button, back and an outside
 * touch do. Dismiss also drops the listener, so confirms after that do nothing.
 */
package com.milelia.murdermystery.module.multiroom.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syritec.common.widgets.dialog.CancelableDialog;
import com.milelia.murdermystery.R;

public class EditMarkDialog extends CancelableDialog {

    private EditText et;

    private EditMarkListener listener;

    private Button confirm;

    private TextView num;

    private String userMarkName;

    private long userId;

    public interface EditMarkListener {
        void edit(String s);
    }

    public EditMarkDialog(@NonNull Context context, EditMarkListener listener) {
        super(context, R.style.baseDialog);
        this.listener = listener;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // After dismissal the listener is cleared, so a late confirm tap is ignored by the null
        // check in the click handler and the host is no longer referenced.
        listener = null;
    }

    @Override
    public void onCancelCallback() {
        dismiss();
    }

    @Override
    public void onDismissCallback() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_mark);
        et = findViewById(R.id.et);
        confirm = findViewById(R.id.btn_cr_confirm);
        num = findViewById(R.id.tv_num);
        View btnCancel = findViewById(R.id.btn_cr_cancel);
        btnCancel.setOnClickListener(v -> {
            dismiss();
        });
        // userMarkName may have been set before onCreate; a null or empty value shows an empty
        // field.
        et.setText(TextUtils.isEmpty(userMarkName) ? "" : userMarkName);
        // The counter uses the trimmed length, so "ab " with a trailing space shows 2/10.
        num.setText(et.getText().toString().trim().length() + "/10");
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                num.setText(et.getText().toString().trim().length() + "/10");
            }
        });
        confirm.setOnClickListener(view -> {
            String s = et.getText().toString().trim();
            if (listener != null) {
                listener.edit(s);
            }
        });
    }

    /**
     * Works before or after the views exist. The value is stored for onCreate to pick up, and if
     * the field is already built its text is replaced at once, which also refreshes the counter
     * through the watcher.
     */
    public void setUserMarkName(String userName) {
        this.userMarkName = userName;
        if (et != null) {
            et.setText(TextUtils.isEmpty(userMarkName) ? "" : userMarkName);
        }
    }
}
