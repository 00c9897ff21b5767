/*
 * Binds the five child views of the diamond_list_adapter_item layout to non-null fields. inflate
 * builds the tree and calls bind, which looks up each id in order and throws a
 * NullPointerException naming the first absent one. Only a complete set reaches the private
 * constructor. The root is cast to ConstraintLayout and returned by getRoot.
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

public final class DiamondListAdapterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDiamond;

  @NonNull
  public final ImageView ivFirst;

  @NonNull
  public final TextView tvDiamondNum;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final View viewChooseMark;

  /**
   * Private, so instances come only from bind after every lookup has passed. It stores the
   * references as given.
   */
  private DiamondListAdapterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDiamond, @NonNull ImageView ivFirst, @NonNull TextView tvDiamondNum,
      @NonNull TextView tvPrice, @NonNull View viewChooseMark) {
    this.rootView = rootView;
    this.ivDiamond = ivDiamond;
    this.ivFirst = ivFirst;
    this.tvDiamondNum = tvDiamondNum;
    this.tvPrice = tvPrice;
    this.viewChooseMark = viewChooseMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiamondListAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). With no parent, the root gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiamondListAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because with true LayoutInflater returns the parent
    // rather than the inflated root. parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.diamond_list_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiamondListAdapterItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_diamond;
      ImageView ivDiamond = rootView.findViewById(id);
      // The first null stops the lookups. For example, with tv_price and view_choose_mark both
      // absent, only tv_price is reported.
      if (ivDiamond == null) {
        break missingId;
      }

      id = R.id.iv_first;
      ImageView ivFirst = rootView.findViewById(id);
      if (ivFirst == null) {
        break missingId;
      }

      id = R.id.tv_diamond_num;
      TextView tvDiamondNum = rootView.findViewById(id);
      if (tvDiamondNum == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.view_choose_mark;
      View viewChooseMark = rootView.findViewById(id);
      if (viewChooseMark == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout passes all five
      // lookups and then fails with ClassCastException.
      return new DiamondListAdapterItemBinding((ConstraintLayout) rootView, ivDiamond, ivFirst,
          tvDiamondNum, tvPrice, viewChooseMark);
    }
    // The message names the view as package:type/entry, for example
    // "com.milelia.murdermystery:id/tv_price".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
