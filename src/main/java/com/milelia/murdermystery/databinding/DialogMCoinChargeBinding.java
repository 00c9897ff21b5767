/*
 * Holds typed references to the views of the dialog_m_coin_charge layout: a ConstraintLayout root,
 * the ivClose image, three text views and a plain viewBg view. Each inflate overload builds the
 * view tree, adds it to a parent only if asked, and passes the root to bind. bind finds every
 * child by id and throws as soon as one is absent, so a returned binding always has all six
 * references set. The private constructor only stores what bind found, and getRoot gives the root.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class DialogMCoinChargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvGoConvert;

  @NonNull
  public final TextView tvGoMission;

  @NonNull
  public final TextView tvGoScriptComment;

  @NonNull
  public final View viewBg;

  private DialogMCoinChargeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvGoConvert, @NonNull TextView tvGoMission,
      @NonNull TextView tvGoScriptComment, @NonNull View viewBg) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvGoConvert = tvGoConvert;
    this.tvGoMission = tvGoMission;
    this.tvGoScriptComment = tvGoScriptComment;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMCoinChargeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_* attributes get no parent LayoutParams, so this suits
    // trees that are used as a whole dialog content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMCoinChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, which bind needs. When
    // attachToRoot is true the inflater returns the parent instead, so the view is added by hand
    // afterwards.
    View root = inflater.inflate(R.layout.dialog_m_coin_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMCoinChargeBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup being tried, so after a break the error names that
    // view. For example, if ivClose is found but tvGoConvert is not, id is still R.id.tvGoConvert.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvGoConvert;
      TextView tvGoConvert = rootView.findViewById(id);
      if (tvGoConvert == null) {
        break missingId;
      }

      id = R.id.tvGoMission;
      TextView tvGoMission = rootView.findViewById(id);
      if (tvGoMission == null) {
        break missingId;
      }

      id = R.id.tvGoScriptComment;
      TextView tvGoScriptComment = rootView.findViewById(id);
      if (tvGoScriptComment == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      // This cast needs the layout's root element to be a ConstraintLayout. Any other root type
      // throws ClassCastException here and not the missing-view error.
      return new DialogMCoinChargeBinding((ConstraintLayout) rootView, ivClose, tvGoConvert,
          tvGoMission, tvGoScriptComment, viewBg);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
