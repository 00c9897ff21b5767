/*
 * Binds the layout_home_rec_gift tree, a LinearLayout root with one ImageView and one TextView.
 * Both inflate overloads hand the inflated root to bind, which looks up both children in order and
 * throws a NullPointerException naming the first one that is absent.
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

public final class LayoutHomeRecGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final TextView tvNum;

  private LayoutHomeRecGiftBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGift,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeRecGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeRecGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the LinearLayout itself. Attaching by hand afterwards
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_home_rec_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeRecGiftBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so that a missing view can be reported by name.
    int id;
    // If iv_gift is missing, the break happens before tv_num is looked up, so the message names
    // iv_gift even when both are absent.
    missingId: {
      id = R.id.iv_gift;
      ImageView ivGift = rootView.findViewById(id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new LayoutHomeRecGiftBinding((LinearLayout) rootView, ivGift, tvNum);
    }
    // Only reached through a break, with id naming the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
