/*
 * Binds the item_prop_use_info layout, a ConstraintLayout root holding two TextViews and a plain
 * View, to typed fields. The inflate overloads inflate the layout and hand the root to bind. bind
 * looks up each child by id in turn and builds the binding only when all three are found;
 * otherwise it throws, naming the first missing id.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class ItemPropUseInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvProp;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final View viewLine;

  private ItemPropUseInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvProp,
      @NonNull TextView tvValue, @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvProp = tvProp;
    this.tvValue = tvValue;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPropUseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPropUseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent; adding
    // it is left to the next step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_prop_use_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPropUseInfoBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view when the block is left.
    int id;
    // Lookups run in the order tv_prop, tv_value, view_line, so if both tv_value and view_line are
    // absent the error names tv_value, e.g. "Missing required view with ID: package:id/tv_value".
    missingId: {
      id = R.id.tv_prop;
      TextView tvProp = rootView.findViewById(id);
      if (tvProp == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemPropUseInfoBinding((ConstraintLayout) rootView, tvProp, tvValue, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
