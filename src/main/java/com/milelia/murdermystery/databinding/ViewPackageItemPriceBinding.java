/*
 * Binds the view_package_item_price layout: a LinearLayout root with an ImageView iv_head and an
 * SJCustomRecyclerView rv_price. Both inflate overloads pass the inflated root to bind. bind looks
 * up the two ids in order and builds the binding only if both are found; otherwise it throws a
 * NullPointerException naming the missing id. iv_head is also used by the package info layout, but
 * lookups are scoped to this root, so the ids do not clash.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syritec.general.widgets.SJCustomRecyclerView;
import com.milelia.murdermystery.R;

public final class ViewPackageItemPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView headIcon;

  @NonNull
  public final SJCustomRecyclerView priceRecycler;

  private ViewPackageItemPriceBinding(@NonNull LinearLayout rootView, @NonNull ImageView headIcon,
      @NonNull SJCustomRecyclerView priceRecycler) {
    this.rootView = rootView;
    this.headIcon = headIcon;
    this.priceRecycler = priceRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPackageItemPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPackageItemPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_package_item_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPackageItemPriceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_head;
      ImageView headIcon = rootView.findViewById(id);
      if (headIcon == null) {
        break missingId;
      }

      id = R.id.rv_price;
      // rv_price must be an SJCustomRecyclerView. A view of another class under this id throws
      // ClassCastException at this assignment, not the missing-view exception.
      SJCustomRecyclerView priceRecycler = rootView.findViewById(id);
      if (priceRecycler == null) {
        break missingId;
      }

      return new ViewPackageItemPriceBinding((LinearLayout) rootView, headIcon, priceRecycler);
    }
    // With iv_head present but rv_price absent, id here is rv_price, and its resource name ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
