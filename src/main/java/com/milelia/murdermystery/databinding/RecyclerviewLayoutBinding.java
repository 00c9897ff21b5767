/*
 * Binds R.layout.recyclerview_layout, keeping its LinearLayout root and the RecyclerView under
 * recycle_view. Both inflate overloads end in bind, which requires that one child and throws if it
 * is missing.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class RecyclerviewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private RecyclerviewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout parameters for the parent's type.
    // Attaching is done separately, so bind gets the item root.
    View root = inflater.inflate(R.layout.recyclerview_layout, parent, false);
    // This branch calls addView on parent, so parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewLayoutBinding bind(@NonNull View rootView) {
    // The lookup runs before the root cast, so a missing list is reported even when the root is
    // not a LinearLayout.
    RecyclerView recyclerView = rootView.findViewById(R.id.recycle_view);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.recycle_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root element of any type other than LinearLayout throws ClassCastException here.
    return new RecyclerviewLayoutBinding((LinearLayout) rootView, recyclerView);
  }
}
