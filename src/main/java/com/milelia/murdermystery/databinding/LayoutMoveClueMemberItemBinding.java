/*
 * Binds layout_move_clue_member_item, a ConstraintLayout root with two ImageViews and a TextView.
 * inflate creates the tree detached, optionally attaches it to the parent, then calls bind. bind
 * is also the entry point for a view that is already inflated. It looks the three children up in
 * order, returns a binding whose fields are all non-null, or throws a NullPointerException naming
 * the first id it could not find.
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

public final class LayoutMoveClueMemberItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvName;

  private LayoutMoveClueMemberItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivCheck, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCheck = ivCheck;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMoveClueMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMoveClueMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the item root, not the parent,
    // while a non-null parent still sets its layout parameters.
    View root = inflater.inflate(R.layout.layout_move_clue_member_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, because addView is called without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMoveClueMemberItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Checks run avatar, then check, then name. If only iv_check is missing, iv_avatar passes,
      // id becomes iv_check and the break reports that id.
      id = R.id.iv_avatar;
      ImageView ivAvatar = (ImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = (ImageView) rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root passed in must be a ConstraintLayout, or this cast throws after all three lookups
      // succeed.
      return new LayoutMoveClueMemberItemBinding((ConstraintLayout) rootView, ivAvatar, ivCheck,
          tvName);
    }
    // getResourceName expands the stored numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
