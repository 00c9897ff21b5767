/*
 * Builds the dialog from string resources. A button click also dismisses the dialog and so reaches
 * the dismiss listener, which is why the shared answered flag is needed: it keeps the listener to
 * at most one result.
 */
package com.milelia.murdermystery.easeui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Asks the user to confirm: the listener hears true for OK and false for cancel (or the dialog
 * being dismissed otherwise), together with the bundle given at construction.
 */
public class ConfirmDialog extends AlertDialog {

    public interface OnConfirmListener {
        void onResult(boolean confirmed, Bundle bundle);
    }

    /**
     * Set by either button before the dialog closes; the dismiss listener reports false only while
     * it is still unset.
     */
    private boolean answered;

    public ConfirmDialog(Context context, int titleRes, int messageRes, Bundle bundle,
                         OnConfirmListener listener, boolean showCancel) {
        super(context);
        setTitle(titleRes);
        setMessage(context.getString(messageRes));
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> {
            answered = true;
            if (listener != null) {
                listener.onResult(true, bundle);
            }
        });
        if (showCancel) {
            setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (dialog, which) -> {
                answered = true;
                if (listener != null) {
                    listener.onResult(false, bundle);
                }
            });
        }
        // Catches closes that use no button, such as back or a touch outside. Without the flag
        // check, an OK would be followed by a second call with false.
        setOnDismissListener((DialogInterface dialog) -> {
            if (!answered && listener != null) {
                answered = true;
                listener.onResult(false, bundle);
            }
        });
    }
}
