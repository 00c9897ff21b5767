/*
 * Binds the dialog_diamond_charge layout, rooted in a ConstraintLayout, to a close image, two text
 * views and a background view. The inflate overloads create the tree and pass its root to bind.
 * bind looks up the four children by id in declaration order and constructs the binding only when
 * every lookup succeeds.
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

public final class DialogDiamondChargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvGoCharge;

  @NonNull
  public final TextView tvGoMission;

  @NonNull
  public final View viewBg;

  private DialogDiamondChargeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvGoCharge, @NonNull TextView tvGoMission, @NonNull View viewBg) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvGoCharge = tvGoCharge;
    this.tvGoMission = tvGoMission;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDiamondChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDiamondChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The root is added by hand below, which needs
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_diamond_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDiamondChargeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvGoCharge;
      TextView tvGoCharge = rootView.findViewById(id);
      if (tvGoCharge == null) {
        break missingId;
      }

      id = R.id.tvGoMission;
      TextView tvGoMission = rootView.findViewById(id);
      if (tvGoMission == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      // The root is cast only after all four lookups, so a missing child is reported before a
      // wrong root type is found. A root that is not a ConstraintLayout throws a
      // ClassCastException here.
      return new DialogDiamondChargeBinding((ConstraintLayout) rootView, ivClose, tvGoCharge,
          tvGoMission, viewBg);
    }
    // If ivClose and tvGoCharge exist but tvGoMission does not, id equals R.id.tvGoMission at this
    // point, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
