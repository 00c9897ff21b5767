/*
 * Binds the adapter_dialy_sing_in_second_line_item layout: a LinearLayout root holding a gift
 * image, a nested LinearLayout ll_layout, three TextViews and a plain View. inflate creates the
 * layout detached, adds it to parent when asked, and passes it to bind. bind resolves the six
 * children by id in order. The first lookup that returns null stops the search and raises a
 * NullPointerException naming that id.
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

public final class AdapterDialySingInSecondLineItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGift;

  /**
   * Unlike in the first-line item, llLayout here is a separate child looked up by R.id.ll_layout,
   * not the root.
   */
  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final TextView tvGiftDesc;

  @NonNull
  public final TextView tvGiftStatus;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final View viewExpired;

  private AdapterDialySingInSecondLineItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGift, @NonNull LinearLayout llLayout, @NonNull TextView tvGiftDesc,
      @NonNull TextView tvGiftStatus, @NonNull TextView tvSort, @NonNull View viewExpired) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.llLayout = llLayout;
    this.tvGiftDesc = tvGiftDesc;
    this.tvGiftStatus = tvGiftStatus;
    this.tvSort = tvSort;
    this.viewExpired = viewExpired;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDialySingInSecondLineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDialySingInSecondLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand; a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.adapter_dialy_sing_in_second_line_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDialySingInSecondLineItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_gift;
      ImageView ivGift = rootView.findViewById(id);
      if (ivGift == null) {
        break missingId;
      }

      // findViewById searches the root and its descendants, so ll_layout may sit at any depth. If
      // it is absent, the break leaves id set to R.id.ll_layout.
      id = R.id.ll_layout;
      LinearLayout llLayout = rootView.findViewById(id);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.tv_gift_desc;
      TextView tvGiftDesc = rootView.findViewById(id);
      if (tvGiftDesc == null) {
        break missingId;
      }

      id = R.id.tv_gift_status;
      TextView tvGiftStatus = rootView.findViewById(id);
      if (tvGiftStatus == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      TextView tvSort = rootView.findViewById(id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.view_expired;
      View viewExpired = rootView.findViewById(id);
      if (viewExpired == null) {
        break missingId;
      }

      // Casting the root to LinearLayout matches getRoot's return type; a different root type
      // throws ClassCastException.
      return new AdapterDialySingInSecondLineItemBinding((LinearLayout) rootView, ivGift, llLayout,
          tvGiftDesc, tvGiftStatus, tvSort, viewExpired);
    }
    // For example, a layout lacking tv_sort passes the first four lookups and reports tv_sort
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
