/*
 * Gives typed access to the item_message_friends_blacklist_header layout, an avatar image and a
 * next-arrow image under a ConstraintLayout root. Either inflate overload creates the tree and
 * hands it to bind, or a caller can bind an existing tree directly. bind looks up iv_avatar and
 * then iv_next inside the given root. It throws a NullPointerException naming the first ID it
 * cannot find, so a returned binding always has both views.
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

public final class ItemMessageFriendsBlacklistHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivNext;

  private ItemMessageFriendsBlacklistHeaderBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemMessageFriendsBlacklistHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageFriendsBlacklistHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the header's root comes back. The optional attach below
    // then adds it to the parent.
    View root = inflater.inflate(R.layout.item_message_friends_blacklist_header, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageFriendsBlacklistHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being searched. If iv_next is the one absent, the thrown message
    // names iv_next even though the avatar was found.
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

      return new ItemMessageFriendsBlacklistHeaderBinding((ConstraintLayout) rootView, ivAvatar,
          ivNext);
    }
    // Turns the integer ID into its package:type/entry name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
