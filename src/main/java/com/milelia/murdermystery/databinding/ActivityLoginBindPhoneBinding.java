/*
 * Binds the activity_login_bind_phone layout, whose root is a ConstraintLayout, to eight typed
 * views: two buttons, a code field, a ClearEditText phone field, a back image, a phone row, a
 * country-code label and a title. It holds the same fields as ActivityForgetPwdBinding except
 * rootLayout. inflate builds the tree and passes it to bind. bind looks up each view by id in a
 * fixed order and returns a binding only when all eight are found. Otherwise it throws, naming the
 * first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.view.ClearEditText;

public final class ActivityLoginBindPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCode;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final ClearEditText etPhone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance is built by bind after all eight views have passed their null
   * checks.
   */
  private ActivityLoginBindPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCode, @NonNull Button btnLogin, @NonNull EditText etCode,
      @NonNull ClearEditText etPhone, @NonNull ImageView ivBack, @NonNull LinearLayout llPhone,
      @NonNull TextView tvCountryCode, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCode = btnCode;
    this.btnLogin = btnLogin;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivBack = ivBack;
    this.llPhone = llPhone;
    this.tvCountryCode = tvCountryCode;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; attaching happens on the
    // next lines and then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_login_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBindPhoneBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves the id of the first missing view for the
    // message. If ll_phone is absent, the lookups for tv_country_code and tv_title are skipped and
    // ll_phone is reported.
    missingId: {
      id = R.id.btn_code;
      Button btnCode = (Button) rootView.findViewById(id);
      if (btnCode == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = (Button) rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = (EditText) rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      // The cast throws ClassCastException if the view with this id is not a ClearEditText, even
      // though the view exists.
      ClearEditText etPhone = (ClearEditText) rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = (LinearLayout) rootView.findViewById(id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      TextView tvCountryCode = (TextView) rootView.findViewById(id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast without a check here, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after every lookup has passed.
      return new ActivityLoginBindPhoneBinding((ConstraintLayout) rootView, btnCode, btnLogin,
          etCode, etPhone, ivBack, llPhone, tvCountryCode, tvTitle);
    }
    // getResourceName gives the full name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
