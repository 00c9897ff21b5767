/*
 * Shows a one-button tip dialog with the token_unuse string and tells a listener when the user
 * confirms it.
 */
package com.milelia.murdermystery.utils;

import android.content.Context;
import android.view.View;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.dialog.TipsDialog;

/**
 * token 不可用提示框
 */
public class UnusedTokenDialog {

    private TipsDialog dialog;
    private Context context;
    private DismissListener listener;

    public UnusedTokenDialog(Context context, DismissListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * 显示提示框
     */
    public void show() {
        // The dialog is built on first show and reused while it exists, so repeated show calls do
        // not stack dialogs.
        if (dialog == null) {
            dialog = new TipsDialog(context);
            dialog.setContent(1, false, context.getResources().getString(R.string.token_unuse));
            dialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        // Clearing the field makes the next show build a fresh dialog; the
                        // listener is called only from this confirm handler.
                        dialog = null;
                        if (listener != null) {
                            listener.onDismiss();
                        }
                    }
                }
            });
        }

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public interface DismissListener {
        void onDismiss();
    }
}
