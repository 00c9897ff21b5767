/*
 * Wraps the inflated layout_home_empty_view tree, whose root is a FrameLayout, and exposes its
 * single TextView. Both inflate overloads delegate to bind, which checks the one required child
 * and throws before any instance can exist without it.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class LayoutHomeEmptyViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvEmpty;

  private LayoutHomeEmptyViewBinding(@NonNull FrameLayout rootView, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the FrameLayout itself. Attachment, when asked
    // for, happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeEmptyViewBinding bind(@NonNull View rootView) {
    // With a single child there is no failed-lookup ID to track, so the constant is used directly
    // in the message.
    TextView tvEmpty = rootView.findViewById(R.id.tv_empty);
    if (tvEmpty == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_empty);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new LayoutHomeEmptyViewBinding((FrameLayout) rootView, tvEmpty);
  }
}
