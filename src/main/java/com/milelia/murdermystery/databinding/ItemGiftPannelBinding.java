/*
 * Binds the item_gift_pannel layout to public fields: a ConstraintLayout root with two images and
 * five text views. bind is the single place that checks the tree; both inflate methods end in it.
 * It walks the children in a fixed order and throws on the first absent id, so any returned
 * binding has every field filled.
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

public final class ItemGiftPannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFlyGift;

  @NonNull
  public final ImageView ivGift;

  /**
   * Not a child view: bind assigns the root itself here, so layout and getRoot() return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView tvGiftNum;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMoneyOriginal;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSale;

  private ItemGiftPannelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFlyGift,
      @NonNull ImageView ivGift, @NonNull ConstraintLayout layout, @NonNull TextView tvGiftNum,
      @NonNull TextView tvMoney, @NonNull TextView tvMoneyOriginal, @NonNull TextView tvName,
      @NonNull TextView tvSale) {
    this.rootView = rootView;
    this.ivFlyGift = ivFlyGift;
    this.ivGift = ivGift;
    this.layout = layout;
    this.tvGiftNum = tvGiftNum;
    this.tvMoney = tvMoney;
    this.tvMoneyOriginal = tvMoneyOriginal;
    this.tvName = tvName;
    this.tvSale = tvSale;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftPannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftPannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the new root rather than parent, giving bind the view it
    // expects. Attaching is left to addView, which needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_gift_pannel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftPannelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivFlyGift;
      ImageView ivFlyGift = (ImageView) rootView.findViewById(id);
      if (ivFlyGift == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = (ImageView) rootView.findViewById(id);
      if (ivGift == null) {
        break missingId;
      }

      // Needs no null check, since this is the root that was passed in. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tv_gift_num;
      TextView tvGiftNum = (TextView) rootView.findViewById(id);
      if (tvGiftNum == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = (TextView) rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_money_original;
      TextView tvMoneyOriginal = (TextView) rootView.findViewById(id);
      if (tvMoneyOriginal == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sale;
      TextView tvSale = (TextView) rootView.findViewById(id);
      if (tvSale == null) {
        break missingId;
      }

      return new ItemGiftPannelBinding((ConstraintLayout) rootView, ivFlyGift, ivGift, layout,
          tvGiftNum, tvMoney, tvMoneyOriginal, tvName, tvSale);
    }
    // id holds the last lookup attempted. For example, if ivFlyGift, iv_gift and tv_gift_num were
    // found but tv_money was not, id is R.id.tv_money, so getResourceName names exactly that view
    // in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
