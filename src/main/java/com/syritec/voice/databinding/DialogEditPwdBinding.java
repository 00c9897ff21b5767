/*
 * Gives typed access to the edit-password dialog layout's three views, held as final fields that
 * the subclass constructor sets once. The static methods either bind an existing view or inflate
 * dialog_edit_pwd through the library. The shorter overloads pass DataBindingUtil's default
 * component. The attached and detached variants differ only in whether a parent and attachToRoot
 * are passed on.
 */
package com.syritec.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syritec.common.widgets.verification.VerificationCodeEditText;
import com.syritec.voice.R;

/**
 * Base binding for the password dialog. layoutContainer is the layout root itself, and etPwd and
 * tvConfirm are its children.
 */
public abstract class DialogEditPwdBinding extends ViewDataBinding {
    /**
     * Filled by the subclass from the view with id btn.
     */
    @NonNull
    public final Button tvConfirm;

    @NonNull
    public final FrameLayout layoutContainer;

    /**
     * Filled from the view with id vetCode. The subclass casts it, so that view must be a
     * VerificationCodeEditText or construction throws ClassCastException.
     */
    @NonNull
    public final VerificationCodeEditText etPwd;

    protected DialogEditPwdBinding(Object _bindingComponent, View _root, int _localFieldCount, Button tvConfirm, FrameLayout layoutContainer, VerificationCodeEditText etPwd) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvConfirm = tvConfirm;
        this.layoutContainer = layoutContainer;
        this.etPwd = etPwd;
    }

    @Deprecated
    public static DialogEditPwdBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
        return (DialogEditPwdBinding)bind(bindingComponent, view, R.layout.dialog_edit_pwd);
    }

    public static DialogEditPwdBinding bindView(@NonNull View view) {
        // Uses the default component, which is null unless the app has set one through
        // DataBindingUtil.
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogEditPwdBinding inflateViewWithAttach(@NonNull LayoutInflater inflater,
            @Nullable
            ViewGroup root, boolean attachToRoot) {
        return inflateViewWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogEditPwdBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateDetached(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogEditPwdBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (DialogEditPwdBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_edit_pwd, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static DialogEditPwdBinding inflateDetached(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (DialogEditPwdBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_edit_pwd, null, false, bindingComponent);
    }
}
