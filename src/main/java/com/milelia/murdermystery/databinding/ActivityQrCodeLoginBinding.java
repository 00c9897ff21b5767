/*
 * Exposes the ivQrLogin image and the loginButton of the activity_qr_code_login layout as public
 * final fields. A concrete subclass finds both views and passes them to the protected constructor,
 * image first. The static inflate overloads all end in ViewDataBinding.inflateInternal with
 * R.layout.activity_qr_code_login, using DataBindingUtil's default component unless one is given.
 * The bind overloads wrap a view that was already inflated from this layout.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.milelia.murdermystery.R;

/**
 * Data-binding class for activity_qr_code_login: one field per view the screen uses.
 */
public abstract class ActivityQrCodeLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivQrLogin;

  @NonNull
  public final Button loginButton;

  /**
   * Stores both views unchanged, in the order image then button.
   */
  protected ActivityQrCodeLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivQrLogin,
      Button loginButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivQrLogin = ivQrLogin;
    this.loginButton = loginButton;
  }

  @NonNull
  public static ActivityQrCodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityQrCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQrCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added under root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityQrCodeLoginBinding>inflateInternal(inflater, R.layout.activity_qr_code_login, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityQrCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null and false give a detached tree that the caller places itself.
    return ViewDataBinding.<ActivityQrCodeLoginBinding>inflateInternal(inflater, R.layout.activity_qr_code_login, null, false, component);
  }

  public static ActivityQrCodeLoginBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQrCodeLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root of an activity_qr_code_login tree.
    return (ActivityQrCodeLoginBinding)bind(component, view, R.layout.activity_qr_code_login);
  }
}
