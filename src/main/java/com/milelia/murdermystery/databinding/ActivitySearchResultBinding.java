/*
 * Wraps the activity_search_result layout so callers get typed references to its search input,
 * search bar, refresh layout, result list, cancel text and empty view without repeated lookups.
 * Both inflate overloads end in bind, which resolves each view from the root and passes them to
 * the private constructor. As a result, every instance holds non-null views that all come from one
 * view tree. If any lookup fails, construction stops with a NullPointerException that names the
 * missing id.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syritec.common.widgets.CustomEmptyView;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.view.ClearEditText;

public final class ActivitySearchResultBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reached only through getRoot().
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ClearEditText searchInput;

  @NonNull
  public final LinearLayout searchBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final CustomEmptyView emptyView;

  private ActivitySearchResultBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ClearEditText searchInput, @NonNull LinearLayout searchBar,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView resultList,
      @NonNull TextView cancelText, @NonNull CustomEmptyView emptyView) {
    this.rootLayout = rootLayout;
    this.searchInput = searchInput;
    this.searchBar = searchBar;
    this.refreshLayout = refreshLayout;
    this.resultList = resultList;
    this.cancelText = cancelText;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the next step because the inflater is told false here.
    View root = inflater.inflate(R.layout.activity_search_result, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchResultBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Only a break leaves this block, because the success path returns from inside it, so after
    // the block id always holds the view that was not found.
    missingId: {
      id = R.id.et_search;
      ClearEditText searchInput = (ClearEditText) rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout searchBar = (LinearLayout) rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_result;
      RecyclerView resultList = (RecyclerView) rootView.findViewById(id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = (TextView) rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.view_empty;
      CustomEmptyView emptyView = (CustomEmptyView) rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root is another type fails here
      // with a ClassCastException rather than a missing-view error.
      return new ActivitySearchResultBinding((ConstraintLayout) rootView, searchInput, searchBar,
          refreshLayout, resultList, cancelText, emptyView);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message, e.g.
    // a missing tv_cancel is reported by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
