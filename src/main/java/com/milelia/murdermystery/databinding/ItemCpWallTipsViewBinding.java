/*
 * Holds the views of one inflated item_cp_wall_tips_view layout: its ConstraintLayout root and
 * three children, each found once so callers can skip repeated lookups. Both inflate overloads end
 * in bind, which checks each child in turn and either builds the binding or throws, naming the
 * first id it could not find.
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

public final class ItemCpWallTipsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView _ivConfession;

  @NonNull
  public final TextView tvCpFrom;

  @NonNull
  public final TextView tvCpTo;

  private ItemCpWallTipsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView _ivConfession, @NonNull TextView tvCpFrom, @NonNull TextView tvCpTo) {
    this.rootView = rootView;
    this._ivConfession = _ivConfession;
    this.tvCpFrom = tvCpFrom;
    this.tvCpTo = tvCpTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCpWallTipsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCpWallTipsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false still lets the parent supply layout parameters, while the add
    // itself waits for the step below; if attachToParent is true, the parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.item_cp_wall_tips_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCpWallTipsViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, which names its id.
    int id;
    missingId: {
      id = R.id._iv_confession;
      ImageView _ivConfession = rootView.findViewById(id);
      if (_ivConfession == null) {
        break missingId;
      }

      id = R.id.tv_cp_from;
      TextView tvCpFrom = rootView.findViewById(id);
      if (tvCpFrom == null) {
        break missingId;
      }

      id = R.id.tv_cp_to;
      TextView tvCpTo = rootView.findViewById(id);
      if (tvCpTo == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout at the layout root; any other root type throws
      // ClassCastException here, even after all three children were found.
      return new ItemCpWallTipsViewBinding((ConstraintLayout) rootView, _ivConfession, tvCpFrom,
          tvCpTo);
    }
    // The id still holds the last id tried, so if tv_cp_from is absent the message names
    // tv_cp_from and tv_cp_to is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
