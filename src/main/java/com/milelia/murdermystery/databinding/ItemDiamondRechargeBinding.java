/*
 * Binds item_diamond_recharge: a ConstraintLayout root with an image, three TextViews, two plain
 * Views and three CustomRewardView slots. Both inflate overloads hand the new tree to bind. bind
 * looks up all nine children in field order and stops at the first one missing. A successful
 * lookup gives a binding whose public fields let callers fill in the row without searching the
 * tree again.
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
import com.milelia.murdermystery.view.CustomRewardView;

public final class ItemDiamondRechargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final TextView tvDiamondNum;

  @NonNull
  public final TextView tvFirstRecharge;

  @NonNull
  public final TextView tvPrice;

  /**
   * viewLeft and viewRewardClickArea are typed as plain View, so bind accepts any view class under
   * those ids; the other fields need a view of their declared type.
   */
  @NonNull
  public final View viewLeft;

  /**
   * The three reward slots are separate fields bound from view_reward_1 to view_reward_3; there is
   * no array, so a fourth slot would need its own field, constructor parameter and lookup.
   */
  @NonNull
  public final CustomRewardView viewReward1;

  @NonNull
  public final CustomRewardView viewReward2;

  @NonNull
  public final CustomRewardView viewReward3;

  @NonNull
  public final View viewRewardClickArea;

  private ItemDiamondRechargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSend, @NonNull TextView tvDiamondNum, @NonNull TextView tvFirstRecharge,
      @NonNull TextView tvPrice, @NonNull View viewLeft, @NonNull CustomRewardView viewReward1,
      @NonNull CustomRewardView viewReward2, @NonNull CustomRewardView viewReward3,
      @NonNull View viewRewardClickArea) {
    this.rootView = rootView;
    this.ivSend = ivSend;
    this.tvDiamondNum = tvDiamondNum;
    this.tvFirstRecharge = tvFirstRecharge;
    this.tvPrice = tvPrice;
    this.viewLeft = viewLeft;
    this.viewReward1 = viewReward1;
    this.viewReward2 = viewReward2;
    this.viewReward3 = viewReward3;
    this.viewRewardClickArea = viewRewardClickArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiamondRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiamondRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView only when asked means the parent, if given,
    // still shapes the layout parameters; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.item_diamond_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiamondRechargeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, which names its id.
    int id;
    // Lookups run in field order, from iv_send to viewRewardClickArea, so when several views are
    // absent only the earliest one is reported.
    missingId: {
      id = R.id.iv_send;
      ImageView ivSend = rootView.findViewById(id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.tv_diamond_num;
      TextView tvDiamondNum = rootView.findViewById(id);
      if (tvDiamondNum == null) {
        break missingId;
      }

      id = R.id.tv_first_recharge;
      TextView tvFirstRecharge = rootView.findViewById(id);
      if (tvFirstRecharge == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.view_left;
      View viewLeft = rootView.findViewById(id);
      if (viewLeft == null) {
        break missingId;
      }

      id = R.id.view_reward_1;
      // findViewById is generic, so this assignment casts; a view under this id that is not a
      // CustomRewardView throws ClassCastException instead of reaching the missing-id error.
      CustomRewardView viewReward1 = rootView.findViewById(id);
      if (viewReward1 == null) {
        break missingId;
      }

      id = R.id.view_reward_2;
      CustomRewardView viewReward2 = rootView.findViewById(id);
      if (viewReward2 == null) {
        break missingId;
      }

      id = R.id.view_reward_3;
      CustomRewardView viewReward3 = rootView.findViewById(id);
      if (viewReward3 == null) {
        break missingId;
      }

      // Unlike the others, this id is camelCase; the layout must declare it with exactly this
      // spelling.
      id = R.id.viewRewardClickArea;
      View viewRewardClickArea = rootView.findViewById(id);
      if (viewRewardClickArea == null) {
        break missingId;
      }

      return new ItemDiamondRechargeBinding((ConstraintLayout) rootView, ivSend, tvDiamondNum,
          tvFirstRecharge, tvPrice, viewLeft, viewReward1, viewReward2, viewReward3,
          viewRewardClickArea);
    }
    // Example: if a layout lacks tv_price, iv_send, tv_diamond_num and tv_first_recharge are
    // found, id is left as R.id.tv_price, and the lookups from view_left onward never run;
    // getResourceName then gives the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
