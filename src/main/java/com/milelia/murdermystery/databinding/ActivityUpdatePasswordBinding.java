/*
 * Holds typed references to the views of activity_update_password. inflate builds the tree
 * detached, optionally adds it to a parent, and hands the root to bind. bind finds each required
 * child by id in a fixed order and throws, naming the first one missing. layoutContainer is not
 * looked up: it is the root itself, so it and getRoot return the same LinearLayout.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.view.ClearEditText;

public final class ActivityUpdatePasswordBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the root view to LinearLayout before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final ClearEditText etNewPassword;

  @NonNull
  public final ClearEditText etOriginalPassword;

  @NonNull
  public final ClearEditText etReviewNewPassword;

  /**
   * Refers to the same object as rootView, as set in bind.
   */
  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final TextView tvBack;

  private ActivityUpdatePasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnFinish,
      @NonNull ClearEditText etNewPassword, @NonNull ClearEditText etOriginalPassword,
      @NonNull ClearEditText etReviewNewPassword, @NonNull LinearLayout layoutContainer,
      @NonNull TextView tvBack) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.etNewPassword = etNewPassword;
    this.etOriginalPassword = etOriginalPassword;
    this.etReviewNewPassword = etReviewNewPassword;
    this.layoutContainer = layoutContainer;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach so it returns the layout root rather than the
    // parent; the parent is still passed so the root gets matching layout params.
    View root = inflater.inflate(R.layout.activity_update_password, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePasswordBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name
    int id;
    // The lookup order is btn_finish, et_new_password, et_original_password,
    // et_review_new_password, then tv_back. If both et_new_password and tv_back are absent, the
    // exception names et_new_password, because that lookup breaks out first with id still set to
    // it.
    missingId: {
      id = R.id.btn_finish;
      Button btnFinish = rootView.findViewById(id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.et_new_password;
      ClearEditText etNewPassword = rootView.findViewById(id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.et_original_password;
      ClearEditText etOriginalPassword = rootView.findViewById(id);
      if (etOriginalPassword == null) {
        break missingId;
      }

      id = R.id.et_review_new_password;
      ClearEditText etReviewNewPassword = rootView.findViewById(id);
      if (etReviewNewPassword == null) {
        break missingId;
      }

      // No lookup or null check is needed here, because this is the root view itself; a root that
      // is not a LinearLayout throws ClassCastException here.
      LinearLayout layoutContainer = (LinearLayout) rootView;

      id = R.id.tv_back;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      // rootView and layoutContainer are the same object, so the rootView field and the
      // layoutContainer field end up referring to one view.
      return new ActivityUpdatePasswordBinding((LinearLayout) rootView, btnFinish, etNewPassword,
          etOriginalPassword, etReviewNewPassword, layoutContainer, tvBack);
    }
    // Converts the last attempted id into its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
