/*
 * Shows a text field and an OK button built in code. OK passes the trimmed name to the callback
 * but leaves the dialog open, so the caller must close it with dismiss(FragmentManager) once it
 * has checked or saved the name.
 */
package app.pay.sdk.dialog.input;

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

import app.callback.StringCallback;

/**
 * Asks for the name of a new sub-account; confirming hands it to the callback, which checks it
 * and closes the dialog itself.
 */
public class AddSmallAccountDialog extends DialogFragment {
    private static final String TAG = "AddSmallAccountDialog";
    private StringCallback callback;

    public AddSmallAccountDialog() {
    }

    /**
     * Returns this so the call can be chained with show. With a null callback, OK does nothing.
     */
    public AddSmallAccountDialog setCallback(StringCallback callback) {
        this.callback = callback;
        return this;
    }

    public void show(Context context, FragmentManager manager) {
        show(manager, TAG);
    }

    /**
     * The manager argument is unused. isAdded skips a fragment that was never shown or is already
     * gone, and state loss is allowed so this can run after onSaveInstanceState.
     */
    public void dismiss(FragmentManager manager) {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(40, 30, 40, 30);
        final EditText input = new EditText(context);
        input.setTag("account");
        root.addView(input);
        Button ok = new Button(context);
        ok.setTag("ok");
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.accept(input.getText().toString().trim());
                }
            }
        });
        root.addView(ok);
        return root;
    }
}
