/*
 * Binds the item_search_author_result layout, a ConstraintLayout root with an ImageView and three
 * TextViews, to typed fields. Each inflate overload inflates that layout and delegates to bind.
 * bind finds the four children by id in order and either returns the binding or throws, naming the
 * first id it could not find.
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

public final class ItemSearchAuthorResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvHandleStatus;

  @NonNull
  public final TextView tvNickname;

  private ItemSearchAuthorResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull TextView tvFansNum, @NonNull TextView tvHandleStatus,
      @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvFansNum = tvFansNum;
    this.tvHandleStatus = tvHandleStatus;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchAuthorResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchAuthorResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params even when not attaching; adding to it happens only on request
    // and then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_search_author_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchAuthorResultBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view when the block is left.
    int id;
    // Order matters for the message: with tv_handle_status and tv_nickname both absent, id is left
    // as R.id.tv_handle_status, so the error ends with id/tv_handle_status.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_fans_num;
      // Each lookup searches the root and all its descendants, so a view with this id anywhere in
      // the tree satisfies the check.
      TextView tvFansNum = rootView.findViewById(id);
      if (tvFansNum == null) {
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

      return new ItemSearchAuthorResultBinding((ConstraintLayout) rootView, ivAvatar, tvFansNum,
          tvHandleStatus, tvNickname);
    }
    // getResourceName runs only on the failure path and converts the numeric id into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
