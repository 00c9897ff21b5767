/*
 * Text-entry dialog with a title, a hinted edit field capped at 50 characters with a live counter,
 * and two buttons. onCreate inflates the layout and attaches TextLimitWatcher. create(title,
 * content, hint) then fills the views and wires the buttons, so it must be called after show().
 * Each button first hands the edit field to the optional FocusListener and then reports to the
 * optional InputCallback. Neither button closes the dialog, while a cancel dismisses it.
 */
package com.milelia.murdermystery.mentorship.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syritec.common.widgets.dialog.CancelableDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.utils.CommonUtil;

public class InputDialog extends CancelableDialog {

    private TextView titleText;
    private Button positiveButton, negativeButton;
    private TextView limitText;

    private EditText contentEditText;
    private InputCallback inputCallback;
    private Context context;
    /**
     * One watcher per dialog; it reads contentEditText and limitText, so it only works once
     * onCreate has found them.
     */
    private TextWatcher textWatcher = new TextLimitWatcher();
    private FocusListener focusListener;

    public InputDialog(@NonNull Context context) {
        super(context, R.style.baseDialog);
        this.context = context;
    }


    @Override
    public void close() {
        super.close();
    }


    /**
     * Button listeners are set here rather than in onCreate, so the buttons do nothing until
     * create has been called.
     */
    public void create(String title, String content, String hint) {
        titleText.setText(title);
        contentEditText.setText(content);
        contentEditText.setHint(hint);

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (focusListener != null) {
                    focusListener.onFocusView(contentEditText);
                }

                // The text is read at click time, so it reflects any trimming done by the watcher;
                // it can be an empty string.
                if (inputCallback != null) {
                    String input = contentEditText.getText().toString();
                    inputCallback.onClickPositive(input);
                }
            }
        });


        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (focusListener != null) {
                    focusListener.onFocusView(contentEditText);
                }

                if (inputCallback != null) {
                    inputCallback.onClickNegative();
                }
            }
        });
    }

    public void setInputCallback(InputCallback inputCallback) {
        this.inputCallback = inputCallback;
    }

    public void setFocusListener(FocusListener focusListener) {
        this.focusListener = focusListener;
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
        view = LayoutInflater.from(context).inflate(R.layout.dialog_common_send_application, null);
        titleText = (TextView) view.findViewById(R.id.tv_common_title);
        contentEditText = (EditText) view.findViewById(R.id.et_description);
        // The watcher is attached before create sets the content, so preset content longer than 50
        // characters is counted and trimmed the same way as typed text.
        contentEditText.addTextChangedListener(textWatcher);
        limitText = (TextView) view.findViewById(R.id.tv_limit);
        positiveButton = (Button) view.findViewById(R.id.btn_common_positive);
        negativeButton = (Button) view.findViewById(R.id.btn_common_negative);
        setContentView(view);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = CommonUtil.dpToPx(300f);
        params.height = CommonUtil.dpToPx(253f);
        getWindow().setAttributes(params);
    }

    /**
     * Keeps the counter in step with the field and removes characters next to the cursor when the
     * text exceeds 50.
     */
    private class TextLimitWatcher implements TextWatcher {

        private CharSequence currentText;
        private int selectionStart;
        private int selectionEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Stored because afterTextChanged needs the current length and only receives the
            // Editable.
            currentText = s;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            selectionStart = contentEditText.getSelectionStart();
            selectionEnd = contentEditText.getSelectionEnd();
            // For 12 characters this shows "12/50". It is written before any trimming; the setText
            // below runs this watcher again, which refreshes the counter to the trimmed length.
            limitText.setText(currentText.length() + "/" + 50);
            if (currentText.length() > 50) {
                // 光标在最前面时没有可删除的字符
                if (selectionStart == 0 && selectionEnd == 0) {
                    return;
                }
                // Removes from one before the cursor through the selection end. Typing a 51st
                // character at the end gives start = end = 51, so delete(50, 51) drops the
                // character just typed.
                editable.delete(selectionStart - 1, selectionEnd);
                // The cursor start is saved before setText because setting new text moves the
                // cursor.
                int tempSelection = selectionStart;
                contentEditText.setText(editable);
                contentEditText.setSelection(tempSelection);//设置光标
            }

        }
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        return super.onTouchEvent(event);
    }


    public interface InputCallback {
        void onClickPositive(String input);

        void onClickNegative();
    }

    public interface FocusListener {
        void onFocusView(View view);
    }
}
