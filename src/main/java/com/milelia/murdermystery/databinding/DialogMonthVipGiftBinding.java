/*
 * Binds the dialog_month_vip_gift layout: a ConstraintLayout root with the ivSure image and the
 * tvRemainDay text view. inflate creates the tree, adds it to a parent only when asked, and calls
 * bind. bind confirms both children exist before the private constructor stores them, so the
 * fields are never null. getRoot gives the root.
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

public final class DialogMonthVipGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSure;

  @NonNull
  public final TextView tvRemainDay;

  private DialogMonthVipGiftBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSure,
      @NonNull TextView tvRemainDay) {
    this.rootView = rootView;
    this.ivSure = ivSure;
    this.tvRemainDay = tvRemainDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMonthVipGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMonthVipGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that bind gets the layout root and not the parent.
    // Attaching is a separate step.
    View root = inflater.inflate(R.layout.dialog_month_vip_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMonthVipGiftBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, first ivSure and then tvRemainDay. The first one that returns null
    // jumps out with id still naming it.
    missingId: {
      id = R.id.ivSure;
      ImageView ivSure = rootView.findViewById(id);
      if (ivSure == null) {
        break missingId;
      }

      id = R.id.tvRemainDay;
      TextView tvRemainDay = rootView.findViewById(id);
      if (tvRemainDay == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new DialogMonthVipGiftBinding((ConstraintLayout) rootView, ivSure, tvRemainDay);
    }
    // The failing id becomes its resource name, so the NullPointerException message says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
