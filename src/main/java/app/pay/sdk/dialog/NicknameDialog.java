/*
 * Shows a text field and an OK button built in code. Tapping OK closes the dialog first and then
 * passes the trimmed text to the listener set by the Builder, so whatever the listener starts runs
 * after this dialog is gone.
 */
package app.pay.sdk.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.callback.TextListener;

/**
 * Asks for a new nickname; confirming hands the text to the listener and closes the dialog.
 */
public class NicknameDialog extends DialogFragment {
    private static final String TAG = "NicknameDialog";
    private TextListener listener;

    public NicknameDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(40, 30, 40, 30);
        final EditText input = new EditText(context);
        input.setTag("nickname");
        root.addView(input);
        Button ok = new Button(context);
        ok.setTag("ok");
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means the dialog closes even when no listener is
                // set. An empty field still reaches the listener, as an empty string.
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.accept(input.getText().toString().trim());
                }
            }
        });
        root.addView(ok);
        return root;
    }

    public static class Builder {
        private final NicknameDialog dialog = new NicknameDialog();

        public Builder setListener(TextListener listener) {
            dialog.listener = listener;
            return this;
        }

        /**
         * context is ignored; the dialog is shown under the fixed TAG and returned.
         */
        public NicknameDialog show(Context context, FragmentManager manager) {
            dialog.show(manager, TAG);
            return dialog;
        }
    }
}
