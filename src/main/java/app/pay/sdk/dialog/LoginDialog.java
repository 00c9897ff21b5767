/*
 * Builds the login form in code as one vertical LinearLayout of inputs and buttons, and leaves all
 * the work to listeners that a Builder places on the fragment before it is shown. The login button
 * reads the trimmed account and password plus the remember box and hands them to the credential
 * callback; register, forgot, quick login, cancel and each platform button only call their
 * listener. Platform visibility is kept in the enabled array, so updatePlatforms works both before
 * and after the view exists, and onCreateView applies whatever was stored.
 */
package app.pay.sdk.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.callback.StringPairFlagCallback;

import com.calmevia.paysdk.utils.ResourceUtils;

/**
 * The SDK's account login: account and password (pre-filled from the last saved account), a
 * remember-password box, and links to register, forgotten password, quick login and the
 * third-party platforms the server enables. Each platform button carries its name as the view tag.
 */
public class LoginDialog extends DialogFragment {
    private static final String TAG = "LoginDialog";
    /**
     * The order matches the parameters of updatePlatforms index by index: weibo is index 0 and
     * amazon is index 8. Each entry is both the button's label and its tag, so the one shared
     * third-party listener can tell the buttons apart by getTag().
     */
    private static final String[] PLATFORMS = {"wb", "qq", "wx", "bd", "facebook", "twitter", "line", "google", "amazon"};

    private String account;
    private String password;
    private StringPairFlagCallback credentialCallback;
    private View.OnClickListener forgetPasswordListener;
    private View.OnClickListener registerListener;
    private View.OnClickListener thirdPartyLoginListener;
    private View.OnClickListener switchListener;
    private View.OnClickListener cancelListener;
    private DialogInterface.OnKeyListener keyListener;
    /**
     * enabled starts all false, so no platform button shows until updatePlatforms sets one.
     * platformButtons holds nulls until onCreateView fills it.
     */
    private final boolean[] enabled = new boolean[PLATFORMS.length];
    private final Button[] platformButtons = new Button[PLATFORMS.length];
    private EditText accountInput;
    private EditText passwordInput;

    public LoginDialog() {
    }

    private String text(Context context, String name) {
        return context.getString(ResourceUtils.getResourceId(context, "string", name));
    }

    /**
     * Creates, tags, wires and appends one button in a single step, and returns it so the caller
     * can keep a reference. A null listener gives a button that does nothing when tapped.
     */
    private Button button(LinearLayout root, String label, Object tag, View.OnClickListener listener) {
        Button b = new Button(root.getContext());
        b.setText(label);
        b.setTag(tag);
        b.setOnClickListener(listener);
        root.addView(b);
        return b;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(40, 30, 40, 30);
        accountInput = new EditText(context);
        accountInput.setTag("account");
        accountInput.setHint(text(context, "XG_Login_Hint_5"));
        // account and password come from the Builder and may be null; setText(null) leaves the
        // field empty.
        accountInput.setText(account);
        root.addView(accountInput);
        passwordInput = new EditText(context);
        passwordInput.setTag("password");
        passwordInput.setHint(text(context, "XG_Login_Hint_7"));
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordInput.setText(password);
        root.addView(passwordInput);
        final CheckBox remember = new CheckBox(context);
        remember.setTag("remember");
        // The remember-password box starts checked each time the view is created.
        remember.setChecked(true);
        root.addView(remember);
        button(root, text(context, "XG_Public_Login"), "login", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both texts are trimmed before the callback sees them, so a password with leading
                // or trailing spaces is passed on without them.
                if (credentialCallback != null) {
                    credentialCallback.accept(accountInput.getText().toString().trim(),
                            passwordInput.getText().toString().trim(), remember.isChecked());
                }
            }
        });
        button(root, text(context, "XG_Public_Register"), "register", registerListener);
        button(root, text(context, "XG_Login_Forget_Password"), "forget", forgetPasswordListener);
        button(root, text(context, "XG_Login_Quick"), "switch", switchListener);
        // Builds each platform button and then applies its stored enabled flag, so calls to
        // updatePlatforms made before the view existed still take effect.
        for (int i = 0; i < PLATFORMS.length; i++) {
            platformButtons[i] = button(root, PLATFORMS[i], PLATFORMS[i], thirdPartyLoginListener);
            platformButtons[i].setVisibility(enabled[i] ? View.VISIBLE : View.GONE);
        }
        button(root, text(context, "XG_Public_Cancel"), "cancel", cancelListener);
        // The key listener is attached only when both the dialog and a listener exist; otherwise
        // key presses keep the dialog's default handling.
        if (getDialog() != null && keyListener != null) {
            getDialog().setOnKeyListener(keyListener);
        }
        return root;
    }

    /** Shows only the platform buttons the server enables. */
    public void updatePlatforms(boolean weibo, boolean qq, boolean wechat, boolean baidu, boolean facebook,
                                boolean twitter, boolean line, boolean google, boolean amazon) {
        // Packs the nine arguments in PLATFORMS order. For example, updatePlatforms(false, true,
        // false, ...) makes only index 1, the qq button, visible.
        boolean[] flags = {weibo, qq, wechat, baidu, facebook, twitter, line, google, amazon};
        for (int i = 0; i < flags.length; i++) {
            enabled[i] = flags[i];
            // Before onCreateView the buttons are null. In that case only the enabled array is
            // updated, and onCreateView applies it later.
            if (platformButtons[i] != null) {
                platformButtons[i].setVisibility(flags[i] ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void dismiss() {
        // Closes through dismissAllowingStateLoss, which does not throw when state has already
        // been saved. It does nothing when the fragment has no manager.
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Each Builder wraps one LoginDialog created up front, and its setters write straight into
     * that dialog's fields. The listeners are read when the view is built, so set them before
     * show.
     */
    public static class Builder {
        private final LoginDialog dialog = new LoginDialog();

        public Builder setAccount(String account) {
            dialog.account = account;
            return this;
        }

        public Builder setPassword(String password) {
            dialog.password = password;
            return this;
        }

        public Builder setCredentialCallback(StringPairFlagCallback callback) {
            dialog.credentialCallback = callback;
            return this;
        }

        public Builder setForgetPasswordListener(View.OnClickListener listener) {
            dialog.forgetPasswordListener = listener;
            return this;
        }

        public Builder setRegisterListener(View.OnClickListener listener) {
            dialog.registerListener = listener;
            return this;
        }

        public Builder setThirdPartyLoginListener(View.OnClickListener listener) {
            dialog.thirdPartyLoginListener = listener;
            return this;
        }

        public Builder setSwitchListener(View.OnClickListener listener) {
            dialog.switchListener = listener;
            return this;
        }

        public Builder setCancelListener(View.OnClickListener listener) {
            dialog.cancelListener = listener;
            return this;
        }

        public Builder setKeyListener(DialogInterface.OnKeyListener listener) {
            dialog.keyListener = listener;
            return this;
        }

        /**
         * context is not used. The fragment is shown under the fixed TAG and returned, so the
         * caller can later call updatePlatforms or dismiss on it.
         */
        public LoginDialog show(Context context, FragmentManager manager) {
            dialog.show(manager, TAG);
            return dialog;
        }
    }
}
