/*
 * Binds the layout_home_success tree, a FrameLayout root with a single ImageView. Both inflate
 * overloads delegate to bind, which throws a NullPointerException naming R.id.iv_icon if that
 * child is absent, so every returned binding has a non-null ivIcon.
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

public final class LayoutHomeSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  private LayoutHomeSuccessBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivIcon) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the FrameLayout root itself. The addView below does any
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeSuccessBinding bind(@NonNull View rootView) {
    // With one lookup the ID constant is used directly. The same ID also appears in
    // LayoutHomeMentorBinding, but the search here covers only this root.
    ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
    if (ivIcon == null) {
      String missingId = rootView.getResources().getResourceName(R.id.iv_icon);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if rootView is not a FrameLayout.
    return new LayoutHomeSuccessBinding((FrameLayout) rootView, ivIcon);
  }
}
