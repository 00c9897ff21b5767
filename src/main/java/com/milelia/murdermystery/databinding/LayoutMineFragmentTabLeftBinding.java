/*
 * Keeps typed references to the views of layout_mine_fragment_tab_left: a RelativeLayout root, an
 * ImageView and a TextView. Both inflate methods end in bind, as does handing bind a view that is
 * already inflated. bind looks up each child by id and throws if one is missing, so a binding that
 * is returned always has non-null fields.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class LayoutMineFragmentTabLeftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final TextView tvFragmentTabLeft;

  private LayoutMineFragmentTabLeftBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLine, @NonNull TextView tvFragmentTabLeft) {
    this.rootView = rootView;
    this.ivLine = ivLine;
    this.tvFragmentTabLeft = tvFragmentTabLeft;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineFragmentTabLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineFragmentTabLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout parameters,
    // and it returns the inflated root itself rather than the parent, which is the view bind
    // needs; attaching is then done by hand.
    View root = inflater.inflate(R.layout.layout_mine_fragment_tab_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineFragmentTabLeftBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_line;
      ImageView ivLine = (ImageView) rootView.findViewById(id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.tv_fragment_tab_left;
      TextView tvFragmentTabLeft = (TextView) rootView.findViewById(id);
      if (tvFragmentTabLeft == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a RelativeLayout,
      // even when both children were found.
      return new LayoutMineFragmentTabLeftBinding((RelativeLayout) rootView, ivLine,
          tvFragmentTabLeft);
    }
    // Reached only by a break, with id holding the lookup that failed; for a missing
    // tv_fragment_tab_left the message ends in id/tv_fragment_tab_left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
