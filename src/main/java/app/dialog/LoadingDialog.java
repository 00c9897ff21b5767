/*
 * Builder.show creates a new dialog on each call, copies the message into it and shows it under
 * its tag, so one builder can show several spinners. Since the dialog cannot be cancelled, neither
 * the back key nor an outside tap closes it; the caller must call dismiss. The view is a single
 * row: the spinner, then the message only if one was given.
 */
package app.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A spinner with an optional message, shown while an SDK request runs; it cannot be cancelled.
 */
public class LoadingDialog extends DialogFragment {
    private static final String TAG = "LoadingDialog";
    private String message;

    public LoadingDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the framework creates the dialog, so back presses and outside
        // touches are ignored from the first frame.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setPadding(40, 30, 40, 30);
        root.addView(new ProgressBar(context));
        // A null or empty message leaves only the spinner.
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(context);
            text.setText(message);
            text.setPadding(30, 0, 0, 0);
            root.addView(text);
        }
        return root;
    }

    /** Closes the dialog even after its activity saved its state. */
    @Override
    public void dismiss() {
        // Without a fragment manager the dialog is not attached, either never shown or already
        // removed, so the call does nothing.
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }

    public String getMessage() {
        return message;
    }

    public static class Builder {
        private String message;

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public LoadingDialog show(Context context, FragmentManager manager) {
            // A new instance for each show, unlike the other builders, which hold a single
            // instance.
            LoadingDialog dialog = new LoadingDialog();
            dialog.message = message;
            dialog.show(manager, TAG);
            return dialog;
        }
    }
}
