/*
 * Binds the DM choice item layout: it inflates or wraps a ConstraintLayout root and resolves a
 * rounded avatar image, two images and two text views by id. bind checks each lookup for null and
 * throws on the first absent one, so the public fields of a returned instance are all non-null.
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

import com.syritec.general.widgets.CustomRoundImageView;
import com.milelia.murdermystery.R;

public final class LayoutChooseDmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind casts the found view to CustomRoundImageView, so the layout must declare that class for
   * this id.
   */
  @NonNull
  public final CustomRoundImageView civDMAvatar;

  /**
   * Holds the root itself rather than a child, the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout conDMInfo;

  @NonNull
  public final ImageView ivChooseDM;

  @NonNull
  public final ImageView ivDMStatus;

  @NonNull
  public final TextView tvDMDesc;

  @NonNull
  public final TextView tvDMName;

  private LayoutChooseDmBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomRoundImageView civDMAvatar, @NonNull ConstraintLayout conDMInfo,
      @NonNull ImageView ivChooseDM, @NonNull ImageView ivDMStatus, @NonNull TextView tvDMDesc,
      @NonNull TextView tvDMName) {
    this.rootView = rootView;
    this.civDMAvatar = civDMAvatar;
    this.conDMInfo = conDMInfo;
    this.ivChooseDM = ivChooseDM;
    this.ivDMStatus = ivDMStatus;
    this.tvDMDesc = tvDMDesc;
    this.tvDMName = tvDMName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChooseDmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooseDmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attaching, if asked, happens in the next step,
    // and the new root is then bound.
    View root = inflater.inflate(R.layout.layout_choose_dm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChooseDmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.civDMAvatar;
      CustomRoundImageView civDMAvatar = (CustomRoundImageView) rootView.findViewById(id);
      if (civDMAvatar == null) {
        break missingId;
      }

      // Taken by casting the root, with no null check or id change, so a root of the wrong type
      // throws ClassCastException instead.
      ConstraintLayout conDMInfo = (ConstraintLayout) rootView;

      id = R.id.ivChooseDM;
      ImageView ivChooseDM = (ImageView) rootView.findViewById(id);
      if (ivChooseDM == null) {
        break missingId;
      }

      id = R.id.ivDMStatus;
      ImageView ivDMStatus = (ImageView) rootView.findViewById(id);
      if (ivDMStatus == null) {
        break missingId;
      }

      id = R.id.tvDMDesc;
      TextView tvDMDesc = (TextView) rootView.findViewById(id);
      if (tvDMDesc == null) {
        break missingId;
      }

      id = R.id.tvDMName;
      TextView tvDMName = (TextView) rootView.findViewById(id);
      if (tvDMName == null) {
        break missingId;
      }

      return new LayoutChooseDmBinding((ConstraintLayout) rootView, civDMAvatar, conDMInfo,
          ivChooseDM, ivDMStatus, tvDMDesc, tvDMName);
    }
    // Reached only by a break; the name comes from the id recorded just before the failed lookup,
    // for example the tvDMName id if only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
