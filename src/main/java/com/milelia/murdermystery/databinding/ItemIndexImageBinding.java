/*
 * Binds the item_index_image layout to public fields: a FrameLayout root with two image views and
 * a dot view. Both inflate overloads end in bind, which looks up the three children in order and
 * throws on the first one not found. A returned binding therefore never holds a null child.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class ItemIndexImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Held as a plain View: bind takes it without a cast, so any view type under iv_dot is accepted.
   */
  @NonNull
  public final View ivDot;

  @NonNull
  public final ImageView ivFindRoom;

  @NonNull
  public final ImageView ivImage;

  private ItemIndexImageBinding(@NonNull FrameLayout rootView, @NonNull View ivDot,
      @NonNull ImageView ivFindRoom, @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.ivDot = ivDot;
    this.ivFindRoom = ivFindRoom;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndexImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndexImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root rather than parent because attach is false. When attachToParent is
    // true, the following addView needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_index_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndexImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_dot;
      View ivDot = rootView.findViewById(id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.iv_find_room;
      ImageView ivFindRoom = (ImageView) rootView.findViewById(id);
      if (ivFindRoom == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = (ImageView) rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      return new ItemIndexImageBinding((FrameLayout) rootView, ivDot, ivFindRoom, ivImage);
    }
    // The message names the first lookup that failed. For example, if iv_dot was present but
    // iv_find_room was not, it names iv_find_room and iv_image is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
