/*
 * Gives typed access to the views of the item_message_interact layout, whose root is a
 * ConstraintLayout. Both inflate methods inflate the layout and end in bind. bind finds six child
 * views by ID in a fixed order and passes them to the private constructor, or throws naming the
 * first one it could not find.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class ItemMessageInteractBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDynamic;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the references unchanged; only bind calls it, once every lookup has succeeded.
   */
  private ItemMessageInteractBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivContent, @NonNull TextView tvContent,
      @NonNull TextView tvDynamic, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.ivAvatar = ivAvatar;
    this.ivContent = ivContent;
    this.tvContent = tvContent;
    this.tvDynamic = tvDynamic;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemMessageInteractBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes are not applied as LayoutParams until
    // the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageInteractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call; attaching, if requested, is done after inflation,
    // so the parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_message_interact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageInteractBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups are confined to rootView's subtree, so IDs such as iv_avatar that other layouts
      // also use cannot pick up a view from another layout.
      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = rootView.findViewById(id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_dynamic;
      TextView tvDynamic = rootView.findViewById(id);
      if (tvDynamic == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, even with every
      // child present.
      return new ItemMessageInteractBinding((ConstraintLayout) rootView, ivAvatar, ivContent,
          tvContent, tvDynamic, tvTime, tvTitle);
    }
    // Names the missing view by its resource name; the binding is never returned half filled.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
