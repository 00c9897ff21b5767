/*
 * Gives typed access to the item_invite_friends layout: two images and four text views under a
 * ConstraintLayout root. inflate creates the tree, optionally adds it to a parent, and hands it to
 * bind. bind resolves the six children in declaration order. On the first child it cannot find,
 * bind turns that child's ID into its resource name and throws, so no partly filled binding ever
 * escapes.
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

public final class ItemInviteFriendsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivHandle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvHandleStatus;

  @NonNull
  public final TextView tvNickname;

  private ItemInviteFriendsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivHandle, @NonNull TextView tvDesc, @NonNull TextView tvFansNum,
      @NonNull TextView tvHandleStatus, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivHandle = ivHandle;
    this.tvDesc = tvDesc;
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
  public static ItemInviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the item root itself; the manual addView that follows
    // then attaches it only on request.
    View root = inflater.inflate(R.layout.item_invite_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteFriendsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, after a break, it still holds the ID that failed.
    // For example, if tv_fans_num is absent, avatar, handle and desc are found, and the exception
    // then names tv_fans_num.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = (ImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_handle;
      ImageView ivHandle = (ImageView) rootView.findViewById(id);
      if (ivHandle == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_fans_num;
      TextView tvFansNum = (TextView) rootView.findViewById(id);
      if (tvFansNum == null) {
        break missingId;
      }

      id = R.id.tv_handle_status;
      TextView tvHandleStatus = (TextView) rootView.findViewById(id);
      if (tvHandleStatus == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = (TextView) rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout. Any other root type
      // throws ClassCastException at this point.
      return new ItemInviteFriendsBinding((ConstraintLayout) rootView, ivAvatar, ivHandle, tvDesc,
          tvFansNum, tvHandleStatus, tvNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message includes the resolved resource name, which tells a maintainer which layout child
    // to add back.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
