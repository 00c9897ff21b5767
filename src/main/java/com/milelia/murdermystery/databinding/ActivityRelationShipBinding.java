/*
 * Wraps the inflated activity_relation_ship layout in a typed holder whose root ConstraintLayout
 * is also exposed as contentLayout. Both inflate overloads inflate the layout without attaching
 * it, optionally attach it themselves, and then hand the view to bind, which builds the holder.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class ActivityRelationShipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  private ActivityRelationShipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRelationShipBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and must be added to a window or
    // container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRelationShipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, not parent, which is what
    // bind needs. With attachToParent true and a null parent, addView fails with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_relation_ship, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRelationShipBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the only exposed view is the root itself. A root that is
    // not a ConstraintLayout throws ClassCastException here.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;

    return new ActivityRelationShipBinding((ConstraintLayout) rootView, contentLayout);
  }
}
