/*
 * Binds item_dress_price_info: a ConstraintLayout root holding an ImageView and two TextViews.
 * Both inflate overloads pass the tree to bind, which finds iv_bi, tv_period and tv_price in that
 * order and throws on the first one missing.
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

public final class ItemDressPriceInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Its type is checked through the generic findViewById assignment: a view under iv_bi that is
   * not an ImageView throws ClassCastException rather than the missing-id error.
   */
  @NonNull
  public final ImageView ivBi;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvPrice;

  private ItemDressPriceInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBi,
      @NonNull TextView tvPeriod, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivBi = ivBi;
    this.tvPeriod = tvPeriod;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDressPriceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDressPriceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters but is not attached to here; addView
    // below does that when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dress_price_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDressPriceInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, which names its id.
    int id;
    missingId: {
      id = R.id.iv_bi;
      ImageView ivBi = rootView.findViewById(id);
      if (ivBi == null) {
        break missingId;
      }

      id = R.id.tv_period;
      TextView tvPeriod = rootView.findViewById(id);
      if (tvPeriod == null) {
        break missingId;
      }

      // The same id tv_price is used by other layouts; findViewById searches only under this
      // rootView, so those layouts do not affect this lookup.
      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after all three children were
      // found.
      return new ItemDressPriceInfoBinding((ConstraintLayout) rootView, ivBi, tvPeriod, tvPrice);
    }
    // If only tv_period is missing, id is R.id.tv_period here and tv_price is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
