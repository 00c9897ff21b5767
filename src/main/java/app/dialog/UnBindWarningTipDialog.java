/*
 * The builder stores one click listener and shows its single dialog instance under its tag. The
 * warning text comes from a string resource found by name, and below it are OK and cancel buttons.
 * OK closes the dialog and then calls the listener, which is where the caller carries out the
 * replacing bind. Cancel closes it without calling anything.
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

import com.calmevia.paysdk.utils.ResourceUtils;

/**
 * Warns that binding replaces the account now bound to this platform, whose login is then lost. Confirming runs the click listener.
 */
public class UnBindWarningTipDialog extends DialogFragment {
    private static final String TAG = "UnBindWarningTipDialog";
    private View.OnClickListener clickListener;

    public UnBindWarningTipDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(40, 30, 40, 30);
        TextView text = new TextView(context);
        // The resource is found by name at run time, so this string must exist in the app's
        // package; an id of 0 would make setText throw.
        text.setText(ResourceUtils.getResourceId(context, "string", "sdk_unbind_warning"));
        root.addView(text);
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing with state loss allowed means a click that arrives after the activity
                // saved its state does not throw, and the listener then runs with the dialog
                // already gone.
                dismissAllowingStateLoss();
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
        root.addView(ok);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the dialog, and no listener hears of it, so a declined warning
                // leaves the current binding untouched.
                dismissAllowingStateLoss();
            }
        });
        root.addView(cancel);
        return root;
    }

    public static class UnBindWarningTipDialogBuilder {
        /**
         * A single dialog built up front; every setter call and show act on this same object.
         */
        private final UnBindWarningTipDialog dialog = new UnBindWarningTipDialog();

        public UnBindWarningTipDialogBuilder setClickListener(View.OnClickListener listener) {
            dialog.clickListener = listener;
            return this;
        }

        public UnBindWarningTipDialog show(Context context, FragmentManager manager) {
            dialog.show(manager, TAG);
            return dialog;
        }
    }
}
