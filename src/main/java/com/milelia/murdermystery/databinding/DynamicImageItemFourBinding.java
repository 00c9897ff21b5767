/*
 * Holds the four image views of the dynamic_image_item_four layout together with its LinearLayout
 * root. Both inflate overloads create the view tree and pass it to bind. bind finds iv_img1
 * through iv_img4 in that order and either returns a complete binding or throws, so no field is
 * left null.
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

public final class DynamicImageItemFourBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  /**
   * Alias of rootView: bind casts the root into this field rather than searching for an id.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private DynamicImageItemFourBinding(@NonNull LinearLayout rootView, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull ImageView image3, @NonNull ImageView image4,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicImageItemFourBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicImageItemFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the inflated root; a given parent still shapes
    // its layout params.
    View root = inflater.inflate(R.layout.dynamic_image_item_four, parent, false);
    // parent must not be null in this branch, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicImageItemFourBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Any failed lookup breaks out here with id set to that view's constant. For instance, a
    // layout lacking iv_img2 stops after the first image and reports iv_img2.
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

      id = R.id.iv_img3;
      ImageView image3 = (ImageView) rootView.findViewById(id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.iv_img4;
      ImageView image4 = (ImageView) rootView.findViewById(id);
      if (image4 == null) {
        break missingId;
      }

      // Cast of the root; a root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new DynamicImageItemFourBinding((LinearLayout) rootView, image1, image2, image3,
          image4, rootLayout);
    }
    // Resolved name of the missing id, used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
