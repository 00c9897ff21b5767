/*
 * Gives typed access to the twelve children of the item_index_user_info layout under a
 * ConstraintLayout root: a Barrier, six images, three texts and two plain views. Both inflate
 * overloads funnel into bind, and bind may also be called on a tree inflated elsewhere. bind
 * checks the children one at a time in the order the fields are declared. If any child is missing
 * it throws, so a caller either gets a binding with every field set or gets no binding at all.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class ItemIndexUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivHeadFrame;

  @NonNull
  public final ImageView ivRedPoint;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivSign;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View viewEmpty;

  @NonNull
  public final View viewUserInfo;

  private ItemIndexUserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivCard, @NonNull ImageView ivHeadFrame,
      @NonNull ImageView ivRedPoint, @NonNull ImageView ivScan, @NonNull ImageView ivSign,
      @NonNull TextView tvLevel, @NonNull TextView tvUserId, @NonNull TextView tvUserName,
      @NonNull View viewEmpty, @NonNull View viewUserInfo) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.ivAvatar = ivAvatar;
    this.ivCard = ivCard;
    this.ivHeadFrame = ivHeadFrame;
    this.ivRedPoint = ivRedPoint;
    this.ivScan = ivScan;
    this.ivSign = ivSign;
    this.tvLevel = tvLevel;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
    this.viewEmpty = viewEmpty;
    this.viewUserInfo = viewUserInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndexUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndexUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the item's root instead of the parent.
    // The parent still supplies the layout params for that root.
    View root = inflater.inflate(R.layout.item_index_user_info, parent, false);
    // Passing true with a null parent reaches parent.addView and throws NullPointerException, so
    // attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndexUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id naming the first
    // absent view. For example, if iv_card is missing, the barrier and iv_avatar are found first,
    // the break happens at iv_card, and the nine later lookups never run.
    missingId: {
      id = R.id.barrier;
      // The cast requires the view with this ID to really be a Barrier. A view of another type
      // throws ClassCastException here rather than ending up in the missing-ID path below.
      Barrier barrier = (Barrier) rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = (ImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_card;
      ImageView ivCard = (ImageView) rootView.findViewById(id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.iv_head_frame;
      ImageView ivHeadFrame = (ImageView) rootView.findViewById(id);
      if (ivHeadFrame == null) {
        break missingId;
      }

      id = R.id.iv_red_point;
      ImageView ivRedPoint = (ImageView) rootView.findViewById(id);
      if (ivRedPoint == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = (ImageView) rootView.findViewById(id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.iv_sign;
      ImageView ivSign = (ImageView) rootView.findViewById(id);
      if (ivSign == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = (TextView) rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = (TextView) rootView.findViewById(id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = (TextView) rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.view_empty;
      View viewEmpty = rootView.findViewById(id);
      if (viewEmpty == null) {
        break missingId;
      }

      id = R.id.view_user_info;
      View viewUserInfo = rootView.findViewById(id);
      if (viewUserInfo == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null, which is why every field can be
      // marked NonNull.
      return new ItemIndexUserInfoBinding((ConstraintLayout) rootView, barrier, ivAvatar, ivCard,
          ivHeadFrame, ivRedPoint, ivScan, ivSign, tvLevel, tvUserId, tvUserName, viewEmpty,
          viewUserInfo);
    }
    // getResourceName returns the full package:type/entry form, so the message reads, for example,
    // "Missing required view with ID: <package>:id/iv_card".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
