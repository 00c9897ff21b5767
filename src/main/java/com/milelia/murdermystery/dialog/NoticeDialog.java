/*
 * Builds an untitled dialog from CoreDialogViews pieces: a card that holds the title, the message
 * and one row with a cancel button and an OK button, on a transparent window. Both button clicks
 * go to one listener field, which is read at click time. showOneButton fills in the texts and
 * hides the cancel button, and nothing here makes it visible again.
 */
package com.milelia.murdermystery.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A notice with a title, a message and one or two buttons.
 */
public class NoticeDialog extends Dialog {

    public interface NoticeDialogListener {
        void onClickPositive();

        void onClickNegative();
    }

    private final LinearLayout card;
    private final TextView titleView;
    private final TextView messageView;
    private final Button positive;
    private final Button negative;
    private NoticeDialogListener listener;

    public NoticeDialog(Context context) {
        super(context);
        // requestWindowFeature must run before setContentView, or Android throws, so it comes
        // first in the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        card = CoreDialogViews.card(context);
        titleView = CoreDialogViews.title(context, "");
        messageView = CoreDialogViews.text(context, "");
        negative = CoreDialogViews.button(context, context.getString(android.R.string.cancel), false);
        positive = CoreDialogViews.button(context, context.getString(android.R.string.ok), true);
        // The listener is read only when a button is clicked, so setListener may be called after
        // construction. A click does not dismiss the dialog, and with no listener set a click does
        // nothing at all.
        negative.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickNegative();
            }
        });
        positive.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickPositive();
            }
        });
        card.addView(titleView);
        card.addView(messageView);
        card.addView(CoreDialogViews.buttonRow(context, negative, positive));
        setContentView(card);
        Window window = getWindow();
        if (window != null) {
            // The transparent background removes the default window frame, so only the card's own
            // background shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /** Message, title (hidden when empty) and the text of the only button. */
    public void showOneButton(String message, String title, String buttonText) {
        messageView.setText(message);
        titleView.setText(title);
        // TextUtils.isEmpty treats null and "" the same way, so either one hides the title view
        // entirely.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        positive.setText(buttonText);
        // The button is only hidden, and this method does not show the dialog, so the caller still
        // calls show().
        negative.setVisibility(View.GONE);
    }

    /**
     * Sets back-key cancelling and outside-touch cancelling independently. A cancel never reaches
     * NoticeDialogListener.
     */
    public void setCancelable(boolean cancelable, boolean cancelOnTouchOutside) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
    }

    public void setListener(NoticeDialogListener listener) {
        this.listener = listener;
    }
}
