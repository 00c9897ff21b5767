/*
 * Inflates the input row and wires each control to one Listener. Text changes first update which
 * of the send and more buttons shows, then are passed on as typing events. Send hands over the
 * field's text after clearing the field, and the more button hides the keyboard before asking for
 * the extra actions. The two mode buttons switch the row between the text field and the
 * hold-to-talk button.
 */
package com.milelia.murdermystery.easeui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milelia.murdermystery.R;

/**
 * The input row of a chat: a switch between typing and holding to talk, the text field, the
 * button that opens the extra actions, and the send button, which replaces it while there is
 * text.
 */
public class EaseChatPrimaryMenu extends LinearLayout {

    /**
     * Every event is dropped while no listener is set; in that case the touch handler returns
     * false and the touch is not consumed.
     */
    interface Listener {
        void onSendBtnClicked(String content);

        boolean onPressToSpeakBtnTouch(View v, TextView text, MotionEvent event);

        void onToggleExtendClicked();

        void onTyping(CharSequence s, int start, int before, int count);
    }

    private final EditText editText;
    private final View voiceModeButton;
    private final View keyboardModeButton;
    private final View pressToSpeakButton;
    private final TextView pressToSpeakText;
    private final View moreButton;
    private final View sendButton;
    private Listener listener;
    /**
     * When false, the more button never shows and the send button stays visible even with an empty
     * field.
     */
    private boolean extendEnabled = true;

    public EaseChatPrimaryMenu(Context context) {
        this(context, null);
    }

    public EaseChatPrimaryMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ease_widget_chat_primary_menu, this);
        editText = findViewById(R.id.et_sendmessage);
        voiceModeButton = findViewById(R.id.btn_set_mode_voice);
        keyboardModeButton = findViewById(R.id.btn_set_mode_keyboard);
        pressToSpeakButton = findViewById(R.id.btn_press_to_speak);
        pressToSpeakText = findViewById(R.id.tv_press_to_speak);
        moreButton = findViewById(R.id.btn_more);
        sendButton = findViewById(R.id.btn_send);

        voiceModeButton.setOnClickListener(v -> showVoiceMode(true));
        keyboardModeButton.setOnClickListener(v -> showVoiceMode(false));
        moreButton.setOnClickListener(v -> {
            hideKeyboard();
            if (listener != null) {
                listener.onToggleExtendClicked();
            }
        });
        sendButton.setOnClickListener(v -> {
            // The text is read before the field is cleared. Clearing fires onTextChanged, so an
            // onTyping with empty text arrives before onSendBtnClicked. The content can be empty
            // when extend is disabled, because send then shows on an empty field.
            String content = editText.getText().toString();
            editText.setText("");
            if (listener != null) {
                listener.onSendBtnClicked(content);
            }
        });
        // Along with each touch event, the listener also receives the label inside the
        // hold-to-talk button.
        pressToSpeakButton.setOnTouchListener((v, event) ->
                listener != null && listener.onPressToSpeakBtnTouch(v, pressToSpeakText, event));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Visibility is updated first, so the buttons already match the new text when
                // onTyping runs.
                updateSendButton();
                if (listener != null) {
                    listener.onTyping(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Sets the initial buttons for the empty field: more shown, send hidden.
        updateSendButton();
    }

    void setListener(Listener listener) {
        this.listener = listener;
    }

    public EditText getEditText() {
        return editText;
    }

    /** Whether the button for the extra actions shows. */
    void setExtendEnabled(boolean enabled) {
        extendEnabled = enabled;
        updateSendButton();
    }

    void insertText(CharSequence text) {
        // getSelectionStart is -1 when the field has no cursor; clamping to 0 then inserts at the
        // start.
        int start = Math.max(editText.getSelectionStart(), 0);
        editText.getText().insert(start, text);
    }

    private void updateSendButton() {
        boolean hasText = !TextUtils.isEmpty(editText.getText());
        // For example, text "hi" with extend enabled gives send VISIBLE and more GONE, while an
        // empty field with extend disabled still shows send.
        sendButton.setVisibility(hasText || !extendEnabled ? View.VISIBLE : View.GONE);
        moreButton.setVisibility(hasText || !extendEnabled ? View.GONE : View.VISIBLE);
    }

    /** Voice mode hides the text field and the keyboard and shows the hold-to-talk button. */
    private void showVoiceMode(boolean voice) {
        // Switching to voice leaves any typed text in the hidden field, and the buttons are not
        // recalculated, so send can still show in voice mode.
        if (voice) {
            hideKeyboard();
        }
        voiceModeButton.setVisibility(voice ? View.GONE : View.VISIBLE);
        keyboardModeButton.setVisibility(voice ? View.VISIBLE : View.GONE);
        editText.setVisibility(voice ? View.GONE : View.VISIBLE);
        pressToSpeakButton.setVisibility(voice ? View.VISIBLE : View.GONE);
        if (!voice) {
            editText.requestFocus();
        }
    }

    void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, in which case the keyboard is left as it is.
        if (manager != null) {
            manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
