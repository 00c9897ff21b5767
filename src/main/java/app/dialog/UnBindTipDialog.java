/*
 * The builder stores one click listener and shows its single dialog instance under its tag. The
 * view holds a text looked up by resource name, an OK button and a cancel button. OK dismisses the
 * dialog and then runs the listener. Cancel only dismisses, so the caller never hears of it, and
 * the listener is the only way the unbinding goes ahead.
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
 * Asks before an account already bound to this platform is bound to another one. Confirming runs the click listener.
 */
public class UnBindTipDialog extends DialogFragment {
    private static final String TAG = "UnBindTipDialog";
    private View.OnClickListener clickListener;

    public UnBindTipDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(40, 30, 40, 30);
        TextView text = new TextView(context);
        // The id is resolved by name at run time, so the host app must contain this string; an id
        // of 0 would make setText throw.
        text.setText(ResourceUtils.getResourceId(context, "string", "sdk_unbind_tip"));
        root.addView(text);
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the listener runs, so the listener can open another
                // dialog without this one still showing.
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
                // No callback is made here, so a cancel cannot be told apart from the dialog
                // simply being closed.
                dismissAllowingStateLoss();
            }
        });
        root.addView(cancel);
        return root;
    }

    public static class UnBindTipDialogBuilder {
        /**
         * Created eagerly; setClickListener changes this same instance, even after show.
         */
        private final UnBindTipDialog dialog = new UnBindTipDialog();

        public UnBindTipDialogBuilder setClickListener(View.OnClickListener listener) {
            dialog.clickListener = listener;
            return this;
        }

        public UnBindTipDialog show(Context context, FragmentManager manager) {
            dialog.show(manager, TAG);
            return dialog;
        }
    }
}
