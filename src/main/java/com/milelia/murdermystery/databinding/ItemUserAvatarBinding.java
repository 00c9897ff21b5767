/*
 * Binds the item_user_avatar layout, whose root is itself the only view: no child lookup happens,
 * so root and avatar are the same ImageView object.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class ItemUserAvatarBinding implements ViewBinding {
  @NonNull
  private final ImageView root;

  @NonNull
  public final ImageView avatar;

  private ItemUserAvatarBinding(@NonNull ImageView root, @NonNull ImageView avatar) {
    this.root = root;
    this.avatar = avatar;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return root;
  }

  @NonNull
  public static ItemUserAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the ImageView itself rather than the parent; a
    // true attach flag requires a non-null parent.
    View root = inflater.inflate(R.layout.item_user_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserAvatarBinding bind(@NonNull View rootView) {
    // This explicit null check stands in for the lookup errors the other bindings raise; a root
    // that is not an ImageView fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView avatar = (ImageView) rootView;

    return new ItemUserAvatarBinding((ImageView) rootView, avatar);
  }
}
