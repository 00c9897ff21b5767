/*
 * Binds the two ImageViews of the dynamic_image_item_two layout under its LinearLayout root. The
 * inflate overloads inflate the layout and call bind. bind looks up iv_img1 and then iv_img2, and
 * either returns the binding or throws, naming the missing id.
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

import com.milelia.murdermystery.R;

public final class DynamicImageItemTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  private DynamicImageItemTwoBinding(@NonNull LinearLayout rootView, @NonNull ImageView image1,
      @NonNull ImageView image2) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicImageItemTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicImageItemTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the root rather than a parent, because attachToRoot is false.
    View root = inflater.inflate(R.layout.dynamic_image_item_two, parent, false);
    // Assumes parent is non-null when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicImageItemTwoBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // id tracks the current lookup. A missing iv_img1 reports iv_img1 without iv_img2 being
    // checked.
    missingId: {
      id = R.id.iv_img1;
      ImageView image1 = (ImageView) rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.iv_img2;
      ImageView image2 = (ImageView) rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DynamicImageItemTwoBinding((LinearLayout) rootView, image1, image2);
    }
    // Resource name of the failing id, for example one ending in id/iv_img2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
