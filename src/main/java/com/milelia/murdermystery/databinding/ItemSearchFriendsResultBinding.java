/*
 * Binds the item_search_friends_result layout, a ConstraintLayout root with an ImageView and two
 * TextViews, to typed fields. Inflation through either overload finishes in bind. bind resolves
 * iv_avatar, tv_handle_status and tv_nickname in that order and builds the binding only when all
 * three are present.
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

public final class ItemSearchFriendsResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvHandleStatus;

  @NonNull
  public final TextView tvNickname;

  private ItemSearchFriendsResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull TextView tvHandleStatus,
      @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvHandleStatus = tvHandleStatus;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchFriendsResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchFriendsResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false lets parent shape the root's layout params; the
    // explicit addView after it runs only when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_friends_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchFriendsResultBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view when the block is left.
    int id;
    // If only tv_nickname is absent, the first two lookups pass, id ends as R.id.tv_nickname, and
    // the message reads "Missing required view with ID:" followed by a name ending in
    // id/tv_nickname.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_handle_status;
      TextView tvHandleStatus = rootView.findViewById(id);
      if (tvHandleStatus == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException after all
      // children were found.
      return new ItemSearchFriendsResultBinding((ConstraintLayout) rootView, ivAvatar,
          tvHandleStatus, tvNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
