/*
 * Shared rule dialog whose single confirm button closes it and then reports onClickPositive to the
 * registered callback. create() inflates the layout and wires the button. close() also drops the
 * callback, and both close() and onDismissCallback() clear the static instance, so getInstance()
 * builds a new dialog next time. A cancel reports onClickPositive as well, without closing.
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

/**
 * 规则弹窗
 */
public class MysteryRuleDialog extends CancelableDialog {

    private static MysteryRuleDialog instance;

    private Context context;
    private Button confirmButton;
    private TextView ruleTextView;

    private RuleCallback callback;

    /**
     * Private, so instances come only from getInstance().
     */
    private MysteryRuleDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Double-checked lazy creation. The first caller's context is kept until the instance is
     * cleared.
     */
    public static MysteryRuleDialog getInstance(Context context) {
        if (instance == null) {
            synchronized (MysteryRuleDialog.class) {
                if (instance == null) {
                    instance = new MysteryRuleDialog(context, R.style.baseDialog);
                }
            }
        }
        return instance;
    }

    public void setCallback(RuleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void close() {
        super.close();
        // The callback is dropped here, so it fires once at most through the button path.
        callback = null;
        instance = null;
    }

    @Override
    public void create() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_rule_mystery, null);
        confirmButton = (Button) view.findViewById(R.id.btn_common_single_button);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is copied first because close() sets the field to null; reading the
                // field after close() would always find null.
                RuleCallback current = callback;
                close();
                if (current != null) {
                    current.onClickPositive();
                }

            }
        });
        setContentView(view);

    }

    @Override
    public void onCancelCallback() {
        // A cancel reports the same positive event as the confirm button.
        if (callback != null) {
            callback.onClickPositive();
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

    public interface RuleCallback {
        void onClickPositive();

        void onClickNegative();
    }
}
