/*
 * Collects the thirteen required child views of the dialog_gift_pannel layout, whose root is a
 * ConstraintLayout, into final public fields. Views are reached through inflate, which inflates
 * the layout and delegates to bind, or through bind on an existing root. bind looks up ids in the
 * same order as the constructor parameters and stops at the first missing one, reporting it
 * through a NullPointerException with the full resource name. On success the object only holds the
 * view references and keeps no other state.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.view.CircleGapPageIndicator;

public final class DialogGiftPannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A constraint helper that still counts as required, so a layout without the barrier id fails
   * bind like any other missing view.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * A page indicator class from the multiroom view package; the lookup casts to it, so a different
   * class under the indicator id throws ClassCastException.
   */
  @NonNull
  public final CircleGapPageIndicator indicator;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final RecyclerView rvGift;

  /**
   * Held separately from rvGift; both are RecyclerView and are told apart only by their ids,
   * rv_gift and rv_wheat_seat.
   */
  @NonNull
  public final RecyclerView rvWheatSeat;

  /**
   * The framework Switch widget, so a layout using another switch class under switch_all fails the
   * cast in bind.
   */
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
   * Private, so instances come only from bind, which ensures every argument is non-null.
   */
  private DialogGiftPannelBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull CircleGapPageIndicator indicator, @NonNull ImageView ivAvatar,
      @NonNull RecyclerView rvGift, @NonNull RecyclerView rvWheatSeat, @NonNull Switch switchAll,
      @NonNull TextView tvDiamondNum, @NonNull TextView tvGiftNum, @NonNull TextView tvMoodNum,
      @NonNull TextView tvNickname, @NonNull TextView tvNoSend, @NonNull TextView tvRecharge,
      @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.barrier = barrier;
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftPannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftPannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_gift_pannel, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which needs a non-null parent; the inflate call
      // above never attaches, so the root is added once.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftPannelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.barrier;
      // First check in the chain; if both barrier and indicator are absent, only barrier is
      // reported.
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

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

      return new DialogGiftPannelBinding((ConstraintLayout) rootView, barrier, indicator, ivAvatar,
          rvGift, rvWheatSeat, switchAll, tvDiamondNum, tvGiftNum, tvMoodNum, tvNickname, tvNoSend,
          tvRecharge, tvSend);
    }
    // The id here is the one assigned just before the failing lookup, for example R.id.tv_send if
    // only the last view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
