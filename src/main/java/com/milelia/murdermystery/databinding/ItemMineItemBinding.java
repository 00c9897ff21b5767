/*
 * Binds the item_mine_item layout to typed fields. inflate builds the view tree and hands its root
 * to bind. bind looks up each child by id and either returns a binding holding all of them or
 * throws, naming the first id it could not find. The root must be a ConstraintLayout, and it also
 * fills the container field, so getRoot and container return the same object.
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

/**
 * All fields are assigned once, in the private constructor, so instances come only from inflate or
 * bind.
 */
public final class ItemMineItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View redDot;

  @NonNull
  public final TextView describeText;

  @NonNull
  public final TextView nameText;

  private ItemMineItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView nextIcon, @NonNull ConstraintLayout container, @NonNull View redDot,
      @NonNull TextView describeText, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.icon = icon;
    this.nextIcon = nextIcon;
    this.container = container;
    this.redDot = redDot;
    this.describeText = describeText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root. Passing false makes it
    // return the inflated root itself rather than parent, which bind needs. The manual addView
    // then attaches the root only when asked, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_mine_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the freshly inflated root, so a layout missing one of these ids fails here
    // rather than later, when a field is used.
    return bind(root);
  }

  @NonNull
  public static ItemMineItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_mine_item_icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_mine_item_next;
      ImageView nextIcon = rootView.findViewById(id);
      if (nextIcon == null) {
        break missingId;
      }

      // No lookup is needed: the root itself is the container, and the cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.red_dot;
      View redDot = rootView.findViewById(id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.tv_mine_item_describe;
      TextView describeText = rootView.findViewById(id);
      if (describeText == null) {
        break missingId;
      }

      id = R.id.tv_mine_item_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      return new ItemMineItemBinding((ConstraintLayout) rootView, icon, nextIcon, container, redDot,
          describeText, nameText);
    }
    // id still holds the last id tried, so the message names the first missing child in
    // getResourceName's package:type/entry form. For example, if red_dot is absent, the two icons
    // were found and the text views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
