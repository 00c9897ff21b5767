/*
 * Binds the base_refresh_fragment layout: an empty-state CustomEmptyView, a SmartRefreshLayout, an
 * rl_container RelativeLayout and the RelativeLayout root. Inflating always ends in bind, which
 * requires all three children and returns a binding only when each is present. Otherwise it throws
 * with the name of the first missing ID.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syritec.common.widgets.CustomEmptyView;
import com.milelia.murdermystery.R;

public final class BaseRefreshFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomEmptyView emptyView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlContainer;

  /**
   * Refers to the same root as rootView and getRoot().
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private BaseRefreshFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomEmptyView emptyView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rootView2) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
    this.rlContainer = rlContainer;
    this.rootLayout = rootView2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseRefreshFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseRefreshFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the returned view as the layout root, which bind needs. Attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.base_refresh_fragment, parent, false);
    // Passing true together with a null parent leads to a NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseRefreshFragmentBinding bind(@NonNull View rootView) {
    // Set before each lookup so that a failure reports the right ID.
    int id;
    missingId: {
      // The emptyView field is found under the ncv ID, so a missing empty view is reported as ncv
      // in the exception.
      id = R.id.ncv;
      CustomEmptyView emptyView = (CustomEmptyView) rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = (RelativeLayout) rootView.findViewById(id);
      if (rlContainer == null) {
        break missingId;
      }

      // Cast after the three lookups. A root that is not a RelativeLayout throws
      // ClassCastException only once every child has been found.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      return new BaseRefreshFragmentBinding(rootView2, emptyView, refreshLayout,
          rlContainer, rootView2);
    }
    // Example: if rl_container is absent, id holds R.id.rl_container and the message ends in its
    // package:id/rl_container resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
