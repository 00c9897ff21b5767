/*
 * Binds R.layout.recyclerview_search_layout: a LinearLayout root holding a search row with a
 * ClearEditText, a RecyclerView and a CustomEmptyView. bind walks the ids in a fixed order inside
 * a labeled block. It builds the instance only after all four children resolve; otherwise it
 * throws with the name of the first missing one. The root is stored twice: as the private rootView
 * that getRoot returns, and as the public rootLayout field.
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

import com.syritec.common.widgets.CustomEmptyView;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.view.ClearEditText;

public final class RecyclerviewSearchLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEmptyView customEmptyView;

  @NonNull
  public final ClearEditText etSearch;

  /**
   * Same object as rootView; bind passes one cast reference for both.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView recycleView;

  private RecyclerviewSearchLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEmptyView customEmptyView, @NonNull ClearEditText etSearch,
      @NonNull LinearLayout rootLayout, @NonNull LinearLayout llSearch,
      @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.customEmptyView = customEmptyView;
    this.etSearch = etSearch;
    this.rootLayout = rootLayout;
    this.llSearch = llSearch;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout parameters fit the parent while bind
    // receives the item root.
    View root = inflater.inflate(R.layout.recyclerview_search_layout, parent, false);
    // Needs a non-null parent on this path, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewSearchLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if etSearch is absent, the customEmptyView lookup succeeds and id holds
    // R.id.etSearch at the break. The code after the block then throws with that view's resource
    // name.
    missingId: {
      id = R.id.customEmptyView;
      CustomEmptyView customEmptyView = rootView.findViewById(id);
      if (customEmptyView == null) {
        break missingId;
      }

      id = R.id.etSearch;
      ClearEditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      // The cast sits between lookups. A missing customEmptyView or etSearch is reported before a
      // wrong root type could raise ClassCastException. A missing ll_search or recycle_view is
      // reported only after the cast succeeds.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.ll_search;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      // rootLayout is passed twice, filling both rootView and rootLayout with the same instance.
      return new RecyclerviewSearchLayoutBinding(rootLayout, customEmptyView, etSearch,
          rootLayout, llSearch, recycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
