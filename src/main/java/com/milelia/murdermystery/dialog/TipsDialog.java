/*
 * A one-button tip built from CoreDialogViews on a transparent window. setContent picks the title
 * from the type, sets the text and sets cancel behaviour. The confirm button dismisses the dialog
 * until setConfirmListener replaces that action.
 */
package com.milelia.murdermystery.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milelia.murdermystery.R;

/**
 * A tip with one confirm button. The type picks the title: 1 a hint, any other a warning.
 */
public class TipsDialog extends Dialog {

    private final TextView titleView;
    private final TextView contentView;
    private final Button confirm;

    public TipsDialog(Context context) {
        super(context);
        // Must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout card = CoreDialogViews.card(context);
        titleView = CoreDialogViews.title(context, "");
        contentView = CoreDialogViews.text(context, "");
        confirm = CoreDialogViews.button(context, context.getString(android.R.string.ok), true);
        // This is the default action, and setConfirmListener replaces it entirely.
        confirm.setOnClickListener(v -> dismiss());
        card.addView(titleView);
        card.addView(contentView);
        card.addView(CoreDialogViews.buttonRow(context, confirm));
        setContentView(card);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * @param cancelable whether back and outside taps close the tip
     */
    public void setContent(int type, boolean cancelable, String content) {
        // Only type 1 gives the hint title. Every other value, including 0 and negative values,
        // gives the warning title.
        titleView.setText(type == 1 ? R.string.core_tip_hint : R.string.core_tip_warning);
        contentView.setText(content);
        // One flag governs both the back key and outside taps.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        // Replaces the dismissing listener, so the dialog then closes on confirm only if the new
        // listener dismisses it.
        confirm.setOnClickListener(listener);
    }
}
