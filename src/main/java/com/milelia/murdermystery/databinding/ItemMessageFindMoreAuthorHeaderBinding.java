/*
 * Gives typed access to the item_message_find_more_author_header layout, an avatar image and a
 * next-arrow image under a ConstraintLayout root. The inflate overloads create the tree and pass
 * it to bind. bind checks iv_avatar and then iv_next, and throws on the first one missing. A
 * successful call therefore returns a binding with both images set.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class ItemMessageFindMoreAuthorHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivNext;

  private ItemMessageFindMoreAuthorHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivNext) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivNext = ivNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageFindMoreAuthorHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageFindMoreAuthorHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching yields correct layout params yet still returns the
    // header's own root to bind.
    View root = inflater.inflate(R.layout.item_message_find_more_author_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageFindMoreAuthorHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The ID names iv_avatar and iv_next are shared with other layouts. findViewById searches only
    // this tree, so the same name is resolved only within this header.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = (ImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = (ImageView) rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      // Reached only after both lookups returned non-null; a non-ConstraintLayout root throws
      // ClassCastException here.
      return new ItemMessageFindMoreAuthorHeaderBinding((ConstraintLayout) rootView, ivAvatar,
          ivNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
