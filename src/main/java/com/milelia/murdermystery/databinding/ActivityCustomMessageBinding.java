/*
 * Exposes the views of the activity_custom_message layout as typed fields: a refresh layout, a
 * list, a title bar, an empty-state view and the LinearLayout root. The inflate overloads create
 * the tree and call bind. bind checks each required ID, and if any is absent it throws naming that
 * resource instead of returning. The root also appears as container, so two fields refer to one
 * view.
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
import com.syritec.common.widgets.CustomEmptyView;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.view.TitleBar;

public final class ActivityCustomMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Alias of rootView, obtained by casting the root, not by an ID lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView rvInteract;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final CustomEmptyView viewEmpty;

  private ActivityCustomMessageBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout container,
      @NonNull RecyclerView rvInteract, @NonNull TitleBar titleBar,
      @NonNull CustomEmptyView viewEmpty) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.container = container;
    this.rvInteract = rvInteract;
    this.titleBar = titleBar;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params, and attachment happens through addView below.
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_custom_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first lookup, so an absent refreshLayout is reported before any later ID is checked.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Placed between lookups, so a root that is not a LinearLayout throws ClassCastException
      // only after refreshLayout has been found.
      LinearLayout container = (LinearLayout) rootView;

      // id is updated before each search so that, after a break, it names the view that failed,
      // e.g. rv_interact if the list is absent.
      id = R.id.rv_interact;
      RecyclerView rvInteract = rootView.findViewById(id);
      if (rvInteract == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_empty;
      // Must be a CustomEmptyView in the layout, or the assignment throws ClassCastException
      // rather than breaking.
      CustomEmptyView viewEmpty = rootView.findViewById(id);
      if (viewEmpty == null) {
        break missingId;
      }

      return new ActivityCustomMessageBinding((LinearLayout) rootView, refreshLayout, container,
          rvInteract, titleBar, viewEmpty);
    }
    // Reached only by a break, with id naming the failed lookup, and the resource name is appended
    // to a fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
