package com.syritec.common.widgets.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The two-button CommonDialog under the name the login screens use: setContent builds it,
 * initDialogStyle lets links in the message (e.g. the agreement's ClickableSpans) take taps.
 */
public class ConfirmDialog extends CommonDialog {

    public interface OnDialogClickListener extends OnButtonClickListener {
    }

    public ConfirmDialog(@NonNull Context context) {
        super(context);
    }

    public void setContent(String title, CharSequence content, String negative, String positive) {
        showTwoButtons(title, content, negative, positive);
    }

    /** Call after setContent. */
    public void initDialogStyle() {
        enableMessageLinks();
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        setListener(listener);
    }
}
