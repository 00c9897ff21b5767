/*
 * Binds the prop-head item layout: a LinearLayout root holding a count text and a type text.
 * inflate builds the tree and passes it to bind. bind finds both texts by id and throws if either
 * one is absent.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class LayoutItemPropHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView propCountText;

  @NonNull
  public final TextView propTypeText;

  private LayoutItemPropHeadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView propCountText, @NonNull TextView propTypeText) {
    this.rootView = rootView;
    this.propCountText = propCountText;
    this.propTypeText = propTypeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemPropHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemPropHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation; it gains the view only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_prop_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemPropHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The count is looked up before the type, so if both are missing the error names
      // tv_prop_count.
      id = R.id.tv_prop_count;
      TextView propCountText = (TextView) rootView.findViewById(id);
      if (propCountText == null) {
        break missingId;
      }

      id = R.id.tv_prop_type;
      TextView propTypeText = (TextView) rootView.findViewById(id);
      if (propTypeText == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout means a root of another type throws ClassCastException.
      return new LayoutItemPropHeadBinding((LinearLayout) rootView, propCountText, propTypeText);
    }
    // The failing id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
