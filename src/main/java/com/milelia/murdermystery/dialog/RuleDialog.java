/*
 * Shows rule text with a single confirm button. Callers get the shared object from getInstance,
 * call setListener, then call create with the text. Both confirming and cancelling report
 * onClickPositive, and onClickNegative is never called here. close drops the listener and the
 * static instance, so the next getInstance builds a new dialog.
 */
package com.milelia.murdermystery.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syritec.common.widgets.dialog.CancelableDialog;
import com.milelia.murdermystery.R;

public class RuleDialog extends CancelableDialog {
    private Context context;

    private RuleListener listener;

    private TextView ruleText;
    private Button confirmButton;

    private static RuleDialog instance = null;

    private RuleDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public static RuleDialog getInstance(Context context) {
        if (instance == null) {
            synchronized (RuleDialog.class) {
                if (instance == null) {
                    instance = new RuleDialog(context, R.style.baseDialog);
                }
            }
        }
        return instance;
    }

    public void setListener(RuleListener listener) {
        this.listener = listener;
    }

    @Override
    public void close() {
        super.close();
        this.listener = null;
        instance = null;
    }

    public void create(String content) {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_reasoning_agency_rule, null);

        // create must run before show, since the text and the button exist only in the layout it
        // inflates.
        ruleText = view.findViewById(R.id.tv_rule_single_description);
        ruleText.setText(content);

        confirmButton = view.findViewById(R.id.btn_common_single_button);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is copied before close because close sets the field to null;
                // without the copy, the confirm callback would never fire.
                RuleListener currentListener = listener;
                close();
                if (currentListener != null) {
                    currentListener.onClickPositive();
                }
            }
        });

        setContentView(view);
    }

    @Override
    public void onCancelCallback() {
        if (listener != null) {
            listener.onClickPositive();
        }
    }

    @Override
    public void onDismissCallback() {
        instance = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public interface RuleListener {
        void onClickPositive();

        void onClickNegative();
    }
}
