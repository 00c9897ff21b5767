/*
 * Binds item_focus_author: a ConstraintLayout root with two ImageViews, three TextViews and one
 * DrawableCenterTextView. The inflate overloads build the tree and pass it to bind. bind runs six
 * lookups in field order and throws on the first missing id. A complete tree gives a binding whose
 * fields are fixed at construction and never re-resolved.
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

import com.syritec.general.widgets.DrawableCenterTextView;
import com.milelia.murdermystery.R;

public final class ItemFocusAuthorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivRelationShip;

  @NonNull
  public final TextView tvFriendship;

  @NonNull
  public final TextView tvHandleStatus;

  /**
   * bind needs a view of exactly this class, or a subclass, under tv_intimate; a plain TextView
   * there fails with ClassCastException.
   */
  @NonNull
  public final DrawableCenterTextView tvIntimate;

  @NonNull
  public final TextView tvNickname;

  private ItemFocusAuthorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivRelationShip,
      @NonNull TextView tvFriendship, @NonNull TextView tvHandleStatus,
      @NonNull DrawableCenterTextView tvIntimate, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivRelationShip = ivRelationShip;
    this.tvFriendship = tvFriendship;
    this.tvHandleStatus = tvHandleStatus;
    this.tvIntimate = tvIntimate;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFocusAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFocusAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards only when attachToParent is true; a null parent with
    // that flag set throws at addView.
    View root = inflater.inflate(R.layout.item_focus_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFocusAuthorBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, which names its id.
    int id;
    // The order runs iv_avatar, ivRelationShip, tv_friendship, tv_handle_status, tv_intimate,
    // tv_nickname; an earlier missing view hides any later ones from the error.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      // This id is camelCase while the rest are snake_case; the layout must use this spelling.
      id = R.id.ivRelationShip;
      ImageView ivRelationShip = rootView.findViewById(id);
      if (ivRelationShip == null) {
        break missingId;
      }

      id = R.id.tv_friendship;
      TextView tvFriendship = rootView.findViewById(id);
      if (tvFriendship == null) {
        break missingId;
      }

      id = R.id.tv_handle_status;
      TextView tvHandleStatus = rootView.findViewById(id);
      if (tvHandleStatus == null) {
        break missingId;
      }

      id = R.id.tv_intimate;
      // findViewById's generic return casts on assignment, so a wrong view type under this id
      // throws ClassCastException instead of breaking to the missing-id error.
      DrawableCenterTextView tvIntimate = rootView.findViewById(id);
      if (tvIntimate == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after every child was found.
      return new ItemFocusAuthorBinding((ConstraintLayout) rootView, ivAvatar, ivRelationShip,
          tvFriendship, tvHandleStatus, tvIntimate, tvNickname);
    }
    // Example: if tv_handle_status is missing, the first three lookups succeed, id stays
    // R.id.tv_handle_status, and tv_intimate and tv_nickname are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
