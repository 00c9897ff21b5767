/*
 * Gives typed access to the views of the item_index_top_image layout: a dot view and two images
 * under a ConstraintLayout root. Callers either inflate the layout through one of the inflate
 * overloads, which both end in bind, or pass an already inflated tree straight to bind. bind looks
 * up each child once, in a fixed order, and stops at the first one that is absent. The object
 * keeps final references only, so it stays tied to the single view tree it was built from.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class ItemIndexTopImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View ivDot;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivNews;

  private ItemIndexTopImageBinding(@NonNull ConstraintLayout rootView, @NonNull View ivDot,
      @NonNull ImageView ivImage, @NonNull ImageView ivNews) {
    this.rootView = rootView;
    this.ivDot = ivDot;
    this.ivImage = ivImage;
    this.ivNews = ivNews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndexTopImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndexTopImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params resolve against it. Attaching is left
    // to the next step, so bind always receives the item's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_index_top_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndexTopImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_dot;
      View ivDot = rootView.findViewById(id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = (ImageView) rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_news;
      ImageView ivNews = (ImageView) rootView.findViewById(id);
      if (ivNews == null) {
        break missingId;
      }

      // If the tree's root is not a ConstraintLayout, this cast throws ClassCastException even
      // though every child was found.
      return new ItemIndexTopImageBinding((ConstraintLayout) rootView, ivDot, ivImage, ivNews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
