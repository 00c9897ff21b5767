/*
 * Turns the activity_confirm_phone layout into an object holding eight required child views and
 * its ConstraintLayout root. Inflation goes through the three-argument inflate, which hands the
 * root to bind. bind searches the children in a fixed order and constructs the binding only after
 * every lookup succeeds. Otherwise it throws a NullPointerException that names the first absent ID
 * in that order. A returned instance therefore has no null fields.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.view.ClearEditText;
import com.milelia.murdermystery.view.TitleBar;

public final class ActivityConfirmPhoneBinding implements ViewBinding {
  /**
   * The top of the inflated tree, returned by getRoot and suitable for setContentView.
   */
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
  public final LinearLayout llPhone;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvTips;

  private ActivityConfirmPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCode,
      @NonNull Button btnLogin, @NonNull EditText etCode, @NonNull ClearEditText etPhone,
      @NonNull LinearLayout llPhone, @NonNull TitleBar titleBar,
      @NonNull TextView tvCountryCode, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnCode = btnCode;
    this.btnLogin = btnLogin;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.llPhone = llPhone;
    this.titleBar = titleBar;
    this.tvCountryCode = tvCountryCode;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, so the root has no parent-based layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attachToParent alone controls the addView below. When that
    // flag is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_confirm_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for diagnostics: if both et_phone and tv_tips are absent, the break at
    // et_phone fires first, so only et_phone is named.
    missingId: {
      id = R.id.btn_code;
      Button btnCode = rootView.findViewById(id);
      if (btnCode == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      ClearEditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      // The declared type must match the view in the layout, and a view with this ID of another
      // class throws ClassCastException here.
      LinearLayout llPhone = rootView.findViewById(id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      TextView tvCountryCode = rootView.findViewById(id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout runs last, only after all eight children are found.
      return new ActivityConfirmPhoneBinding((ConstraintLayout) rootView, btnCode, btnLogin, etCode,
          etPhone, llPhone, titleBar, tvCountryCode, tvTips);
    }
    // Converts the numeric ID left in id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
