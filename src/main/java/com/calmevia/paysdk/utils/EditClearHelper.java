/*
 * Attaches a clear button and a password-visibility toggle to one EditText. The clear button's
 * visibility follows the text through a TextWatcher. The eye button flips the visible flag, then
 * resets the input type, the cursor and the icon to match.
 */
package com.calmevia.paysdk.utils;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * Wires an input's helpers: a clear button shown while the input holds text, and an eye button
 * that shows or hides a password (its icon switches between the open and closed eye). Either
 * button may be null.
 */
public class EditClearHelper {
    /**
     * The toggle state lives in the helper, so each input needs its own instance; it starts hidden
     * whatever input type the input already has.
     */
    private boolean visible = false;

    public void bind(final Context context, final EditText input, final View clearButton,
                     final View eyeButton, final ImageView eyeIcon) {
        if (clearButton != null) {
            // Sets the starting visibility, because the watcher reacts only to later changes.
            clearButton.setVisibility(input.getText().length() > 0 ? View.VISIBLE : View.GONE);
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing fires the watcher, which then hides this button.
                    input.setText("");
                }
            });
        }
        if (eyeButton != null) {
            eyeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    visible = !visible;
                    // For example, with visible now true, the type becomes TYPE_CLASS_TEXT |
                    // TYPE_TEXT_VARIATION_VISIBLE_PASSWORD.
                    input.setInputType(InputType.TYPE_CLASS_TEXT | (visible
                            ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
                    // Puts the cursor after the last character once the type has changed.
                    input.setSelection(input.getText().length());
                    if (eyeIcon != null) {
                        int icon = ResourceUtils.getDrawableId(context, visible ? "sdk_eye_open" : "sdk_eye_closed");
                        // 0 means no drawable of that name exists, so the current icon stays.
                        if (icon != 0) {
                            eyeIcon.setImageResource(icon);
                        }
                    }
                }
            });
        }
    }
}
