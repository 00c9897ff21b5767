/*
 * Binds the item_relation_ship layout, a FrameLayout root with three ImageViews, to typed fields.
 * Either inflate overload produces the root view and passes it to bind. bind resolves each child
 * by id among the root and its descendants and returns a binding only when none is missing.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class ItemRelationShipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarFrame;

  @NonNull
  public final ImageView ivTag;

  private ItemRelationShipBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivAvatarFrame, @NonNull ImageView ivTag) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivAvatarFrame = ivAvatarFrame;
    this.ivTag = ivTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRelationShipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRelationShipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to build layout params; the root joins parent only through the
    // addView below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_relation_ship, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRelationShipBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view when the block is left.
    int id;
    // Checks stop at the first null: with ivAvatarFrame missing, id stays R.id.ivAvatarFrame,
    // ivTag is never looked up, and the exception text ends with id/ivAvatarFrame.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatarFrame;
      ImageView ivAvatarFrame = rootView.findViewById(id);
      if (ivAvatarFrame == null) {
        break missingId;
      }

      id = R.id.ivTag;
      ImageView ivTag = rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of another type fails with ClassCastException
      // even when all three children exist.
      return new ItemRelationShipBinding((FrameLayout) rootView, ivAvatar, ivAvatarFrame, ivTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
