/*
 * Wraps a personal_dress_sku_bottom_button layout rooted at a LinearLayout that holds one
 * ImageView and two TextViews found by id. Both inflate overloads end in bind. bind resolves
 * iv_get_by, tv_period and tv_price in that order and stops at the first absent id with a
 * NullPointerException that names it. The fields are final, so one binding always refers to the
 * views of a single inflation.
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

public final class PersonalDressSkuBottomButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGetBy;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvPrice;

  private PersonalDressSkuBottomButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGetBy, @NonNull TextView tvPeriod, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivGetBy = ivGetBy;
    this.tvPeriod = tvPeriod;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalDressSkuBottomButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalDressSkuBottomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the parent only shapes layout params.
    // Attaching happens through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.personal_dress_sku_bottom_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalDressSkuBottomButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id set to the id it searched for and jumps past the return to the
    // error path.
    missingId: {
      id = R.id.iv_get_by;
      ImageView ivGetBy = rootView.findViewById(id);
      if (ivGetBy == null) {
        break missingId;
      }

      id = R.id.tv_period;
      TextView tvPeriod = rootView.findViewById(id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a wrong root type shows up as
      // ClassCastException, not as an id error.
      return new PersonalDressSkuBottomButtonBinding((LinearLayout) rootView, ivGetBy, tvPeriod,
          tvPrice);
    }
    // Example: if tv_period and iv_get_by exist but tv_price does not, the message ends with the
    // resource name of tv_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
