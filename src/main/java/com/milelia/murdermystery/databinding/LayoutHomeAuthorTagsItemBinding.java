/*
 * Wraps a layout with a FrameLayout root and a single TextView. Inflating with a parent and false
 * gives the root layout params from that parent without adding it. bind needs only one lookup, so
 * it throws directly instead of using the labeled block that the larger bindings use.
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

public final class LayoutHomeAuthorTagsItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvName;

  private LayoutHomeAuthorTagsItemBinding(@NonNull FrameLayout rootView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeAuthorTagsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeAuthorTagsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_author_tags_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeAuthorTagsItemBinding bind(@NonNull View rootView) {
    // If tv_name is absent, the exception names it by its resource name, such as
    // com.milelia.murdermystery:id/tv_name.
    TextView tvName = (TextView) rootView.findViewById(R.id.tv_name);
    if (tvName == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_name)));
    }

    // The FrameLayout cast is checked only at run time; any other root type throws
    // ClassCastException.
    return new LayoutHomeAuthorTagsItemBinding((FrameLayout) rootView, tvName);
  }
}
