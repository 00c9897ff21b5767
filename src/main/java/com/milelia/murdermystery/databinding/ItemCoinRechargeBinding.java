/*
 * Binds a ConstraintLayout row with a coin count text, a price DrawableCenterTextView, an image, a
 * plain View and a CustomRewardView, all required. bind looks them up in an order that differs
 * from the constructor's parameter order, starting with iv_send. The first missing one is named in
 * the thrown NullPointerException.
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

import com.syritec.general.widgets.DrawableCenterTextView;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.view.CustomRewardView;

public final class ItemCoinRechargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView coinNumText;

  @NonNull
  public final DrawableCenterTextView priceText;

  @NonNull
  public final ImageView sendImage;

  /**
   * Typed only as View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View viewLeft;

  @NonNull
  public final CustomRewardView viewReward;

  private ItemCoinRechargeBinding(@NonNull ConstraintLayout root, @NonNull TextView coinNumText,
      @NonNull DrawableCenterTextView priceText, @NonNull ImageView sendImage,
      @NonNull View viewLeft, @NonNull CustomRewardView viewReward) {
    this.root = root;
    this.coinNumText = coinNumText;
    this.priceText = priceText;
    this.sendImage = sendImage;
    this.viewLeft = viewLeft;
    this.viewReward = viewReward;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCoinRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoinRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView below attaches when asked, and that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_coin_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoinRechargeBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_send;
      ImageView sendImage = rootView.findViewById(id);
      if (sendImage == null) {
        break missingId;
      }

      id = R.id.tv_coin_num;
      TextView coinNumText = rootView.findViewById(id);
      if (coinNumText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      DrawableCenterTextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.view_left;
      // This assignment accepts any view class. The typed lookups above and below throw
      // ClassCastException at assignment if their id belongs to a view of another class.
      View viewLeft = rootView.findViewById(id);
      if (viewLeft == null) {
        break missingId;
      }

      id = R.id.view_reward;
      CustomRewardView viewReward = rootView.findViewById(id);
      if (viewReward == null) {
        break missingId;
      }

      // Arguments go in constructor order, so sendImage moves from first looked up to fourth
      // parameter. Adding a view means keeping both orders in step.
      return new ItemCoinRechargeBinding((ConstraintLayout) rootView, coinNumText, priceText,
          sendImage, viewLeft, viewReward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
