/*
 * Gives typed access to the single ImageView, iv_img1, in the dynamic_image_item_one layout. The
 * inflate methods inflate that layout and hand the root to bind. bind looks up the image and
 * throws a NullPointerException naming iv_img1 if it is missing.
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

public final class DynamicImageItemOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image1;

  /**
   * Called from bind once iv_img1 has been found, so image1 is never null.
   */
  private DynamicImageItemOneBinding(@NonNull LinearLayout rootView, @NonNull ImageView image1) {
    this.rootView = rootView;
    this.image1 = image1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicImageItemOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicImageItemOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the root; a parent, if given, supplies layout
    // params.
    View root = inflater.inflate(R.layout.dynamic_image_item_one, parent, false);
    // A non-null parent is required when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicImageItemOneBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // One lookup; a break lands on the error path with id equal to R.id.iv_img1.
    missingId: {
      id = R.id.iv_img1;
      ImageView image1 = (ImageView) rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DynamicImageItemOneBinding((LinearLayout) rootView, image1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
