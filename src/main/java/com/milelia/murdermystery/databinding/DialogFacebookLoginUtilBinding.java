/*
 * Binds dialog_facebook_login_util, a layout whose root is itself a LoginButton and which has no
 * looked-up children. bind does no id lookup: it casts the root and stores it twice, so getRoot()
 * and loginButton are the same object.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.login.widget.LoginButton;
import com.milelia.murdermystery.R;

public final class DialogFacebookLoginUtilBinding implements ViewBinding {
    @NonNull
    private final LoginButton rootView;

    @NonNull
    public final LoginButton loginButton;

    private DialogFacebookLoginUtilBinding(@NonNull LoginButton rootView,
                                           @NonNull LoginButton loginButton) {
        this.rootView = rootView;
        this.loginButton = loginButton;
    }

    @Override
    @NonNull
    public LoginButton getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFacebookLoginUtilBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFacebookLoginUtilBinding inflate(@NonNull LayoutInflater inflater, @Nullable
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_facebook_login_util, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFacebookLoginUtilBinding bind(@NonNull View rootView) {
        // A null root would pass the casts below unchanged, so this check is what rejects it. The
        // message names the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root that is not a LoginButton fails here with ClassCastException.
        LoginButton loginButton = (LoginButton) rootView;

        return new DialogFacebookLoginUtilBinding((LoginButton) rootView, loginButton);
    }
}
