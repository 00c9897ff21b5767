/*
 * Inflates item_first_recharge_reward straight into a caller-supplied parent, which then becomes
 * the binding's root, and binds three children found under it. Its only inflate overload needs a
 * parent, and bind searches that container for bg, iv_reward and tv_description.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class ItemFirstRechargeRewardBinding implements ViewBinding {
  /**
   * A plain View with no cast, because the root is whatever container the caller passed in.
   */
  @NonNull
  private final View rootView;

  /**
   * The field background maps to the id bg, so the field name and the id name differ.
   */
  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView ivReward;

  @NonNull
  public final TextView tvDescription;

  private ItemFirstRechargeRewardBinding(@NonNull View rootView, @NonNull ImageView background,
      @NonNull ImageView ivReward, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.background = background;
    this.ivReward = ivReward;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFirstRechargeRewardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent would leave nothing to search; this check reports it by parameter name before
    // inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent at once, so inflating twice into one
    // parent adds a second copy.
    inflater.inflate(R.layout.item_first_recharge_reward, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemFirstRechargeRewardBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, which names its id.
    int id;
    missingId: {
      id = R.id.bg;
      ImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.iv_reward;
      ImageView ivReward = rootView.findViewById(id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      // Unlike the other bindings, no cast is needed here, since the root is typed as View.
      return new ItemFirstRechargeRewardBinding(rootView, background, ivReward, tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
