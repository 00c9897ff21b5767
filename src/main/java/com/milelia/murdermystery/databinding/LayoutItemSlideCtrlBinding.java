/*
 * Binds the slide-control item layout, a LinearLayout root with one required control text view.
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

public final class LayoutItemSlideCtrlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ctrlText;

  private LayoutItemSlideCtrlBinding(@NonNull LinearLayout rootView, @NonNull TextView ctrlText) {
    this.rootView = rootView;
    this.ctrlText = ctrlText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSlideCtrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSlideCtrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as this layout's root; the parent is joined
    // only if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_slide_ctrl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSlideCtrlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_ctrl;
      TextView ctrlText = (TextView) rootView.findViewById(id);
      if (ctrlText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a tree with another root type fails with
      // ClassCastException.
      return new LayoutItemSlideCtrlBinding((LinearLayout) rootView, ctrlText);
    }
    // Only a missing tv_ctrl reaches here, and its resource name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
