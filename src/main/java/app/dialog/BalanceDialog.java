/*
 * Builder setters write straight into one dialog instance, and show stores the pay order and
 * displays the dialog under its tag. onCreateView builds the layout in code: the title and the
 * amount due as text, one button for each balance, then a cancel button. Clicks are only forwarded
 * to the listeners. The dialog never dismisses itself, so whoever receives a click must close it.
 */
package app.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callback.ViewToggleListener;
import game.payment.model.PayOrder;

/**
 * The platform-coin cashier: both balances and the amount due. Choosing the coin balance reports
 * false to the toggle listener, choosing the bound balance reports true.
 */
public class BalanceDialog extends DialogFragment {
    private static final String TAG = "BalanceDialog";
    private String title;
    private String ptbBalance;
    private String bbBalance;
    private String payable;
    /**
     * Receives false from the coin-balance button and true from the bound-balance button; while it
     * is null, those buttons do nothing.
     */
    private ViewToggleListener toggleListener;
    private View.OnClickListener closeListener;
    /**
     * Set only by Builder.show, so getPayOrder returns null until the dialog has been shown
     * through the builder.
     */
    private PayOrder payOrder;

    /**
     * A public no-argument constructor is required so the framework can re-create the fragment.
     */
    public BalanceDialog() {
    }

    public PayOrder getPayOrder() {
        return payOrder;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(40, 30, 40, 30);
        // Title first, then the amount due, one TextView each; a null value shows as empty text.
        for (String line : new String[]{title, payable}) {
            TextView text = new TextView(context);
            text.setText(line);
            root.addView(text);
        }
        // The order of these two calls fixes the button order: coin balance above bound balance.
        addChoice(root, ptbBalance, false);
        addChoice(root, bbBalance, true);
        Button close = new Button(context);
        close.setText(android.R.string.cancel);
        // Unlike the cancel buttons of the other dialogs, this one does not dismiss; closing is
        // left to closeListener.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.onClick(v);
                }
            }
        });
        root.addView(close);
        return root;
    }

    /**
     * state is captured per button, so each button always reports its own fixed value to the
     * toggle listener.
     */
    private void addChoice(LinearLayout root, String label, final boolean state) {
        Button choice = new Button(root.getContext());
        choice.setText(label);
        choice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toggleListener != null) {
                    toggleListener.onToggled(v, state);
                }
            }
        });
        root.addView(choice);
    }

    public static class Builder {
        /**
         * Created eagerly and shared by every setter, so changing the builder after show changes
         * the dialog already shown.
         */
        private final BalanceDialog dialog = new BalanceDialog();

        public Builder setTitle(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setPtbBalance(String ptbBalance) {
            dialog.ptbBalance = ptbBalance;
            return this;
        }

        public Builder setBbBalance(String bbBalance) {
            dialog.bbBalance = bbBalance;
            return this;
        }

        public Builder setPayable(String payable) {
            dialog.payable = payable;
            return this;
        }

        public Builder setToggleListener(ViewToggleListener listener) {
            dialog.toggleListener = listener;
            return this;
        }

        public Builder setCloseListener(View.OnClickListener listener) {
            dialog.closeListener = listener;
            return this;
        }

        public BalanceDialog show(Context context, FragmentManager manager, PayOrder payOrder) {
            // The order is stored before show so that it is already present when the view is
            // created and when listeners call getPayOrder.
            dialog.payOrder = payOrder;
            dialog.show(manager, TAG);
            return dialog;
        }
    }
}
