/*
 * Binds the view_package_item_info layout, whose root is a LinearLayout holding an ImageView
 * iv_head and the TextViews tv_buy and tv_time. inflate and bind share one path: inflate builds
 * the tree, attaches it only on request, and passes the root to bind. bind resolves the three ids
 * in that order and constructs the binding only when all are present; otherwise it throws a
 * NullPointerException with the missing id's resource name.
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

public final class ViewPackageItemInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView headIcon;

  @NonNull
  public final TextView buyText;

  @NonNull
  public final TextView timeText;

  private ViewPackageItemInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView headIcon, @NonNull TextView buyText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.headIcon = headIcon;
    this.buyText = buyText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPackageItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPackageItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches, so attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.view_package_item_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPackageItemInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_head;
      ImageView headIcon = rootView.findViewById(id);
      if (headIcon == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView buyText = rootView.findViewById(id);
      if (buyText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, unlike the RelativeLayout roots of the other bindings
      // here. A view from another layout that has these ids but a different root class fails here
      // with ClassCastException.
      return new ViewPackageItemInfoBinding((LinearLayout) rootView, headIcon, buyText, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
