/*
 * Wraps a pop_window_person layout: a LinearLayout root holding a RecyclerView, recycle_view, and
 * a SmartRefreshLayout, refreshLayout. Both inflate overloads end in bind. bind finds the two
 * children in that order and throws a NullPointerException naming the first absent id. The root is
 * cast and stored only after both lookups succeed, so the binding never holds a null field.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelia.murdermystery.R;

public final class PopWindowPersonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private PopWindowPersonBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching goes through addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_window_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowPersonBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so the code after this block can name whichever
    // view broke out.
    missingId: {
      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The result is assigned to SmartRefreshLayout, so a view with this id but of another type
      // fails with ClassCastException, not with the id error.
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new PopWindowPersonBinding((LinearLayout) rootView, recycleView, refreshLayout);
    }
    // Example: if recycle_view exists but refreshLayout does not, id is R.id.refreshLayout and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
