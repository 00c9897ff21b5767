/*
 * Binds item_focus_author_recommend: a ConstraintLayout root with one ImageView and four
 * TextViews. Both inflate overloads hand the tree to bind, which finds each child in field order
 * and stops at the first missing one. Several ids here also appear in ItemFocusAuthorBinding, but
 * each lookup stays under its own root.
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

public final class ItemFocusAuthorRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Shares the id iv_avatar with ItemFocusAuthorBinding; since findViewById searches only under
   * rootView, reusing the id across layouts does not clash.
   */
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvHandleStatus;

  @NonNull
  public final TextView tvNickname;

  private ItemFocusAuthorRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull TextView tvDesc, @NonNull TextView tvFansNum,
      @NonNull TextView tvHandleStatus, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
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
  public static ItemFocusAuthorRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFocusAuthorRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters but is attached to only in the step below;
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.item_focus_author_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFocusAuthorRecommendBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, which names its id.
    int id;
    // Lookups go iv_avatar, tv_desc, tv_fans_num, tv_handle_status, tv_nickname; only the first
    // missing id is ever reported.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_fans_num;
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

      // A root that is not a ConstraintLayout throws ClassCastException here, even with all five
      // children present.
      return new ItemFocusAuthorRecommendBinding((ConstraintLayout) rootView, ivAvatar, tvDesc,
          tvFansNum, tvHandleStatus, tvNickname);
    }
    // If tv_fans_num is missing, id is R.id.tv_fans_num when the break happens, so the message
    // names it and the last two lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
