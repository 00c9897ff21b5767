/*
 * Binds the dynamic_image_item_video layout: an image view and a play icon under a RelativeLayout
 * root, with the root also exposed as rootLayout. inflate builds the tree and passes it to bind.
 * bind finds iv_img1 and then iv_play, and throws a NullPointerException naming whichever is
 * missing first.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class DynamicImageItemVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView playIcon;

  /**
   * Same object as rootView, filled by casting the root in bind.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private DynamicImageItemVideoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image1,
      @NonNull ImageView playIcon, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.image1 = image1;
    this.playIcon = playIcon;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicImageItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicImageItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so that the returned View is the root itself; the parent supplies layout
    // params.
    View root = inflater.inflate(R.layout.dynamic_image_item_video, parent, false);
    // parent must be non-null for this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicImageItemVideoBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // If iv_img1 is found but iv_play is not, id is R.id.iv_play when the break runs, so the
    // message names the play icon.
    missingId: {
      id = R.id.iv_img1;
      ImageView image1 = (ImageView) rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView playIcon = (ImageView) rootView.findViewById(id);
      if (playIcon == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, unlike the LinearLayout roots of the image-grid
      // bindings; otherwise this cast throws.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new DynamicImageItemVideoBinding((RelativeLayout) rootView, image1, playIcon,
          rootLayout);
    }
    // Resource name of whichever id failed, used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
