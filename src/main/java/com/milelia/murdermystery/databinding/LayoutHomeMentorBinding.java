/*
 * Binds the layout_home_mentor tree, a ConstraintLayout root holding two ImageViews, four
 * TextViews and one plain View, into final fields. inflate builds the tree and passes its root to
 * bind. bind can also wrap a tree inflated elsewhere, provided its root is a ConstraintLayout that
 * contains every required ID. R.id.iv_icon and R.id.line1 are also looked up by other bindings in
 * this package; that does not clash because each search stays inside the root it is given.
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

public final class LayoutHomeMentorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivMaster;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvMaster;

  @NonNull
  public final TextView tvPro;

  @NonNull
  public final TextView tvTag;

  /**
   * Private, so only bind creates instances, after all seven lookups have passed.
   */
  private LayoutHomeMentorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivMaster, @NonNull View line1, @NonNull TextView tvDes,
      @NonNull TextView tvMaster, @NonNull TextView tvPro, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivMaster = ivMaster;
    this.line1 = line1;
    this.tvDes = tvDes;
    this.tvMaster = tvMaster;
    this.tvPro = tvPro;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeMentorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeMentorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the ConstraintLayout root rather than the parent. The manual
    // addView below does the attaching and requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_home_mentor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeMentorBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so that a missing view can be reported by name.
    int id;
    // Checks run in field order, and the first break stops further lookups. Example: if both
    // iv_icon and tv_des are absent, only iv_icon is reported.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_master;
      ImageView ivMaster = rootView.findViewById(id);
      if (ivMaster == null) {
        break missingId;
      }

      // Typed as plain View, so any widget class carrying this ID passes the check.
      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_master;
      TextView tvMaster = rootView.findViewById(id);
      if (tvMaster == null) {
        break missingId;
      }

      id = R.id.tv_pro;
      TextView tvPro = rootView.findViewById(id);
      if (tvPro == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new LayoutHomeMentorBinding((ConstraintLayout) rootView, ivIcon, ivMaster, line1,
          tvDes, tvMaster, tvPro, tvTag);
    }
    // Only reached after a break; id then names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
