/*
 * Wraps the login screen's view tree, R.layout.activity_login, in one object whose final fields
 * hold its child views, so callers reach them without repeated lookups. Either inflate overload
 * builds the tree and hands its root to bind. bind finds every required child by ID in a fixed
 * order and passes them all to the private constructor. bind can also be called directly on a tree
 * inflated elsewhere. Fields never change after construction, so every view stays tied to that one
 * root. If any ID is absent, bind throws rather than returning a partly filled object.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.view.ClearEditText;

/**
 * Implementing ViewBinding lets code that only knows the interface take the tree through getRoot,
 * for example to pass it to an activity's setContentView.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the very view object that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final AppCompatCheckBox pbCheckBox;

  @NonNull
  public final AppCompatCheckBox pwdCheckBox;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final ClearEditText phoneEdit;

  @NonNull
  public final ImageView backImage;

  /**
   * Holds the same object as rootView, because bind casts the root itself instead of searching for
   * a child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final TextView countryCodeText;

  @NonNull
  public final TextView forgetPwdText;

  @NonNull
  public final TextView loginPwdText;

  @NonNull
  public final TextView privateProtocolText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView userProtocolText;

  /**
   * Private, so every instance comes from bind, after all fifteen child references have been
   * checked for null.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull Button loginButton,
      @NonNull AppCompatCheckBox pbCheckBox, @NonNull AppCompatCheckBox pwdCheckBox,
      @NonNull EditText passwordEdit, @NonNull ClearEditText phoneEdit, @NonNull ImageView backImage,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout phoneLayout,
      @NonNull TextView countryCodeText, @NonNull TextView forgetPwdText,
      @NonNull TextView loginPwdText, @NonNull TextView privateProtocolText,
      @NonNull TextView titleText, @NonNull TextView userProtocolText) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.loginButton = loginButton;
    this.pbCheckBox = pbCheckBox;
    this.pwdCheckBox = pwdCheckBox;
    this.passwordEdit = passwordEdit;
    this.phoneEdit = phoneEdit;
    this.backImage = backImage;
    this.contentLayout = contentLayout;
    this.phoneLayout = phoneLayout;
    this.countryCodeText = countryCodeText;
    this.forgetPwdText = forgetPwdText;
    this.loginPwdText = loginPwdText;
    this.privateProtocolText = privateProtocolText;
    this.titleText = titleText;
    this.userProtocolText = userProtocolText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false returns a detached tree whose root layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater so that it returns the layout's own root view rather than
    // the parent. The parent only supplies layout params at this step.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so that after a break the error message names
    // exactly the view that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block and falls through to the throw below;
    // reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.bottom;
      // findViewById searches the root and all its descendants. The cast throws ClassCastException
      // if the view with this ID has an incompatible type.
      LinearLayout bottomLayout = (LinearLayout) rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button loginButton = (Button) rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.cb_pb;
      AppCompatCheckBox pbCheckBox = (AppCompatCheckBox) rootView.findViewById(id);
      if (pbCheckBox == null) {
        break missingId;
      }

      id = R.id.ck_pwd;
      AppCompatCheckBox pwdCheckBox = (AppCompatCheckBox) rootView.findViewById(id);
      if (pwdCheckBox == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText passwordEdit = (EditText) rootView.findViewById(id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.et_phone;
      ClearEditText phoneEdit = (ClearEditText) rootView.findViewById(id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backImage = (ImageView) rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      // No lookup is done here: the root is cast to ConstraintLayout, so a root of any other type
      // fails with ClassCastException before the remaining IDs are checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.ll_phone;
      LinearLayout phoneLayout = (LinearLayout) rootView.findViewById(id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      TextView countryCodeText = (TextView) rootView.findViewById(id);
      if (countryCodeText == null) {
        break missingId;
      }

      id = R.id.tv_forget_pwd;
      TextView forgetPwdText = (TextView) rootView.findViewById(id);
      if (forgetPwdText == null) {
        break missingId;
      }

      id = R.id.tv_login_pwd;
      TextView loginPwdText = (TextView) rootView.findViewById(id);
      if (loginPwdText == null) {
        break missingId;
      }

      id = R.id.tv_private_protocol;
      TextView privateProtocolText = (TextView) rootView.findViewById(id);
      if (privateProtocolText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_user_protocol;
      TextView userProtocolText = (TextView) rootView.findViewById(id);
      if (userProtocolText == null) {
        break missingId;
      }

      // The root is cast again for the private field, so getRoot() and contentLayout return the
      // same instance.
      return new ActivityLoginBinding((ConstraintLayout) rootView, bottomLayout, loginButton,
          pbCheckBox, pwdCheckBox, passwordEdit, phoneEdit, backImage, contentLayout, phoneLayout,
          countryCodeText, forgetPwdText, loginPwdText, privateProtocolText, titleText,
          userProtocolText);
    }
    // getResourceName turns the int ID into the form package:type/entry. For example, a missing
    // btn_login yields a message ending in com.milelia.murdermystery:id/btn_login.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
