/*
 * Binds the dialog_new_check_in_award layout: a RelativeLayout root with btnOk (itself a
 * RelativeLayout), three image views and a text view. bind looks up the children by id in order
 * and fills rootLayout with the root itself rather than a lookup. As a result getRoot() and
 * rootLayout always refer to the same view. inflate builds the tree, adds it to a parent only when
 * asked, and delegates to bind.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class DialogNewCheckInAwardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnOk;

  @NonNull
  public final ImageView ivCheckInAwardBg;

  @NonNull
  public final ImageView ivGetAward;

  @NonNull
  public final ImageView ivGetAwardSunAroundBg;

  // The layout's root view, exposed as a public field as well
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvGetAwardContent;

  /**
   * bind passes the same object as rootView and rootView2, and the constructor stores it in both
   * rootView and rootLayout.
   */
  private DialogNewCheckInAwardBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnOk, @NonNull ImageView ivCheckInAwardBg,
      @NonNull ImageView ivGetAward, @NonNull ImageView ivGetAwardSunAroundBg,
      @NonNull RelativeLayout rootView2, @NonNull TextView tvGetAwardContent) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivCheckInAwardBg = ivCheckInAwardBg;
    this.ivGetAward = ivGetAward;
    this.ivGetAwardSunAroundBg = ivGetAwardSunAroundBg;
    this.rootLayout = rootView2;
    this.tvGetAwardContent = tvGetAwardContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewCheckInAwardBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent and no attaching. The returned root is ready to be set as the dialog
    // content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewCheckInAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the RelativeLayout root that bind casts. With attachToRoot set to
    // true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.dialog_new_check_in_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewCheckInAwardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_ok;
      // btnOk is read as a RelativeLayout, so the element with this id in the XML must be a
      // RelativeLayout or a subclass of it.
      RelativeLayout btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      // The resource id is named iv_check_inaward_bg, while the field is ivCheckInAwardBg.
      id = R.id.iv_check_inaward_bg;
      ImageView ivCheckInAwardBg = rootView.findViewById(id);
      if (ivCheckInAwardBg == null) {
        break missingId;
      }

      id = R.id.iv_get_award;
      ImageView ivGetAward = rootView.findViewById(id);
      if (ivGetAward == null) {
        break missingId;
      }

      id = R.id.iv_get_award_sun_around_bg;
      ImageView ivGetAwardSunAroundBg = rootView.findViewById(id);
      if (ivGetAwardSunAroundBg == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so rootLayout can never cause the missing-view
      // error. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      id = R.id.tv_get_award_content;
      TextView tvGetAwardContent = rootView.findViewById(id);
      if (tvGetAwardContent == null) {
        break missingId;
      }

      // The same root object is passed twice, once as the private rootView and once as the public
      // rootLayout.
      return new DialogNewCheckInAwardBinding((RelativeLayout) rootView, btnOk, ivCheckInAwardBg,
          ivGetAward, ivGetAwardSunAroundBg, rootView2, tvGetAwardContent);
    }
    // The message names the first of the five looked-up children that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
