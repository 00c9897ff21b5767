/*
 * Wraps an inflated order_pay_item layout, whose root is a RelativeLayout, and exposes its two
 * ImageViews and one TextView as final fields so callers need not look them up again. Both inflate
 * overloads end in bind. bind finds each child by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. The root is also stored as rlRoot, so
 * getRoot and rlRoot return the same view.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class OrderPayItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvName;

  private OrderPayItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivChoose,
      @NonNull ImageView ivIcon, @NonNull RelativeLayout rlRoot, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivChoose = ivChoose;
    this.ivIcon = ivIcon;
    this.rlRoot = rlRoot;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderPayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderPayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is done separately below. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.order_pay_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderPayItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the id just searched for,
    // and the code after the block turns it into the error message.
    missingId: {
      id = R.id.iv_choose;
      ImageView ivChoose = rootView.findViewById(id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // This is a cast of the root, not a lookup. A root that is not a RelativeLayout throws
      // ClassCastException here instead of the NullPointerException below.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new OrderPayItemBinding((RelativeLayout) rootView, ivChoose, ivIcon, rlRoot, tvName);
    }
    // Example: if iv_choose is found but iv_icon is not, id holds R.id.iv_icon and the message
    // ends with its full resource name, in the form package:id/iv_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
