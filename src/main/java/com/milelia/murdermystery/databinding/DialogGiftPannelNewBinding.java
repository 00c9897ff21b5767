/*
 * Holds typed references to the dialog_gift_pannel_new layout, whose root is a FrameLayout:
 * thirteen required descendants plus a container field that is the root itself. The two inflate
 * methods build the tree and call bind, which can also take a root inflated elsewhere. bind walks
 * the ids in constructor order and throws a NullPointerException naming the first absent one, so
 * callers either get a fully populated object or none.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.view.CircleGapPageIndicator;

public final class DialogGiftPannelNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Barrier barrier;

  /**
   * Same object as getRoot(); it comes from casting the root, not from an id lookup, so it can
   * never be the missing view.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CircleGapPageIndicator indicator;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final RecyclerView rvGift;

  @NonNull
  public final RecyclerView rvWheatSeat;

  @NonNull
  public final Switch switchAll;

  @NonNull
  public final TextView tvDiamondNum;

  @NonNull
  public final TextView tvGiftNum;

  @NonNull
  public final TextView tvMoodNum;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNoSend;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvSend;

  /**
   * Only bind calls this, after every lookup has succeeded; container and rootView receive the
   * same reference.
   */
  private DialogGiftPannelNewBinding(@NonNull FrameLayout rootView, @NonNull Barrier barrier,
      @NonNull FrameLayout container, @NonNull CircleGapPageIndicator indicator,
      @NonNull ImageView ivAvatar, @NonNull RecyclerView rvGift, @NonNull RecyclerView rvWheatSeat,
      @NonNull Switch switchAll, @NonNull TextView tvDiamondNum, @NonNull TextView tvGiftNum,
      @NonNull TextView tvMoodNum, @NonNull TextView tvNickname, @NonNull TextView tvNoSend,
      @NonNull TextView tvRecharge, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.container = container;
    this.indicator = indicator;
    this.ivAvatar = ivAvatar;
    this.rvGift = rvGift;
    this.rvWheatSeat = rvWheatSeat;
    this.switchAll = switchAll;
    this.tvDiamondNum = tvDiamondNum;
    this.tvGiftNum = tvGiftNum;
    this.tvMoodNum = tvMoodNum;
    this.tvNickname = tvNickname;
    this.tvNoSend = tvNoSend;
    this.tvRecharge = tvRecharge;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftPannelNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftPannelNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root while attachToRoot stays
    // false; attachment, if asked for, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_gift_pannel_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftPannelNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      // Barrier is checked before the container cast, so a layout missing barrier reports that id
      // even when the root is not a FrameLayout.
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      // If the root is not a FrameLayout this throws ClassCastException, not the missing-view
      // NullPointerException.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.indicator;
      CircleGapPageIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rv_gift;
      RecyclerView rvGift = rootView.findViewById(id);
      if (rvGift == null) {
        break missingId;
      }

      id = R.id.rv_wheat_seat;
      RecyclerView rvWheatSeat = rootView.findViewById(id);
      if (rvWheatSeat == null) {
        break missingId;
      }

      id = R.id.switch_all;
      // Assigned as android.widget.Switch; a view of another class under switch_all throws
      // ClassCastException here.
      Switch switchAll = rootView.findViewById(id);
      if (switchAll == null) {
        break missingId;
      }

      id = R.id.tv_diamond_num;
      TextView tvDiamondNum = rootView.findViewById(id);
      if (tvDiamondNum == null) {
        break missingId;
      }

      id = R.id.tv_gift_num;
      TextView tvGiftNum = rootView.findViewById(id);
      if (tvGiftNum == null) {
        break missingId;
      }

      id = R.id.tv_mood_num;
      TextView tvMoodNum = rootView.findViewById(id);
      if (tvMoodNum == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_no_send;
      TextView tvNoSend = rootView.findViewById(id);
      if (tvNoSend == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      TextView tvRecharge = rootView.findViewById(id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      // The root is cast a second time for the private rootView; it already passed the same cast
      // above, so this cannot fail.
      return new DialogGiftPannelNewBinding((FrameLayout) rootView, barrier, container, indicator,
          ivAvatar, rvGift, rvWheatSeat, switchAll, tvDiamondNum, tvGiftNum, tvMoodNum, tvNickname,
          tvNoSend, tvRecharge, tvSend);
    }
    // For example, if tv_recharge and tv_send are both missing, tv_recharge is named, since it is
    // looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
