/*
 * Builder setters write into one dialog instance, and show displays it under its tag. onCreateView
 * stacks the product name, the amount followed by the currency, and the account, then adds a
 * cancel button. Cancel first dismisses and then runs cancelListener. If a key listener was given,
 * it is placed on the underlying Dialog while the view is built, so keys such as back can be
 * handled by the caller.
 */
package app.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows what is about to be paid (product, amount and currency, the paying account) while the
 * order is sent; its cancel button stops the payment.
 */
public class PayConfirmDialog extends DialogFragment {
    private static final String TAG = "PayConfirmDialog";
    private String amount;
    private String productName;
    private String currencyName;
    private String account;
    private View.OnClickListener cancelListener;
    /**
     * Attached only when a Dialog exists at view creation; there is none when the fragment is
     * embedded rather than shown as a dialog.
     */
    private DialogInterface.OnKeyListener keyListener;

    public PayConfirmDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(40, 30, 40, 30);
        TextView product = new TextView(context);
        product.setText(productName);
        root.addView(product);
        TextView price = new TextView(context);
        // Joined with a single space. For example, amount "6" and currency "coins" give "6 coins";
        // a null value appears as the text "null" through string concatenation.
        price.setText(amount + " " + currencyName);
        root.addView(price);
        TextView payer = new TextView(context);
        payer.setText(account);
        root.addView(payer);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the listener runs with the dialog already going. The
                // state-loss variant avoids the exception a normal dismiss throws after the
                // activity has saved its state.
                dismissAllowingStateLoss();
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
            }
        });
        root.addView(cancel);
        // getDialog is null when the fragment is not shown as a dialog, so the listener is skipped
        // in that case.
        if (getDialog() != null && keyListener != null) {
            getDialog().setOnKeyListener(keyListener);
        }
        return root;
    }

    public static class Builder {
        /**
         * One instance per builder, filled by each setter and returned by show.
         */
        private final PayConfirmDialog dialog = new PayConfirmDialog();

        public Builder setAmount(String amount) {
            dialog.amount = amount;
            return this;
        }

        public Builder setProductName(String productName) {
            dialog.productName = productName;
            return this;
        }

        public Builder setCurrencyName(String currencyName) {
            dialog.currencyName = currencyName;
            return this;
        }

        public Builder setAccount(String account) {
            dialog.account = account;
            return this;
        }

        public Builder setOnKeyListener(DialogInterface.OnKeyListener listener) {
            dialog.keyListener = listener;
            return this;
        }

        public Builder setCancelListener(View.OnClickListener listener) {
            dialog.cancelListener = listener;
            return this;
        }

        public PayConfirmDialog show(Context context, FragmentManager manager) {
            dialog.show(manager, TAG);
            return dialog;
        }
    }
}
