/*
 * Binds the item_rewrad_detail layout, a LinearLayout root with one ImageView and two TextViews,
 * to typed fields. Inflation from either overload ends in bind. bind fetches the children by id in
 * the fixed order ivReward, tvRewardName, tvRewardNum and returns the binding only after all three
 * are found.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class ItemRewradDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivReward;

  @NonNull
  public final TextView tvRewardName;

  @NonNull
  public final TextView tvRewardNum;

  private ItemRewradDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivReward,
      @NonNull TextView tvRewardName, @NonNull TextView tvRewardNum) {
    this.rootView = rootView;
    this.ivReward = ivReward;
    this.tvRewardName = tvRewardName;
    this.tvRewardNum = tvRewardNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRewradDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRewradDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params from parent;
    // the manual addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.item_rewrad_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRewradDetailBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view when the block is left.
    int id;
    // The first missing id wins: if tvRewardName and tvRewardNum are both absent, the block exits
    // before tvRewardNum is looked up, and getResourceName turns R.id.tvRewardName into a name
    // such as package:id/tvRewardName for the message.
    missingId: {
      id = R.id.ivReward;
      ImageView ivReward = rootView.findViewById(id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.tvRewardName;
      TextView tvRewardName = rootView.findViewById(id);
      if (tvRewardName == null) {
        break missingId;
      }

      id = R.id.tvRewardNum;
      TextView tvRewardNum = rootView.findViewById(id);
      if (tvRewardNum == null) {
        break missingId;
      }

      return new ItemRewradDetailBinding((LinearLayout) rootView, ivReward, tvRewardName,
          tvRewardNum);
    }
    // The name is resolved through the root's resources only on failure, so a successful bind does
    // no string work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
