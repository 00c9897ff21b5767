/*
 * Binds the message-interaction screen, R.layout.activity_message_interact, to typed references
 * for its search field, search bar, refresh container, list, title bar and empty-state view. Views
 * come from third-party and project widget classes as well as the platform. inflate builds the
 * tree and passes its root to bind. bind finds six children by ID in turn and uses the root
 * LinearLayout as contentLayout. A missing ID ends in an exception naming it instead of a partly
 * filled binding.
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
import com.milelia.murdermystery.view.ClearEditText;
import com.milelia.murdermystery.view.TitleBar;

/**
 * Instances exist only through bind, so every public field refers to a view found under the same
 * root.
 */
public final class ActivityMessageInteractBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText searchEdit;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The same object as the root, since bind casts the root rather than looking it up by ID.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView interactList;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final CustomEmptyView emptyView;

  /**
   * Private; bind has already checked each argument for null before calling it.
   */
  private ActivityMessageInteractBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText searchEdit, @NonNull LinearLayout searchLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout contentLayout,
      @NonNull RecyclerView interactList, @NonNull TitleBar titleBar,
      @NonNull CustomEmptyView emptyView) {
    this.rootView = rootView;
    this.searchEdit = searchEdit;
    this.searchLayout = searchLayout;
    this.refreshLayout = refreshLayout;
    this.contentLayout = contentLayout;
    this.interactList = interactList;
    this.titleBar = titleBar;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageInteractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageInteractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the false flag keeps the inflater from
    // attaching, so the layout root is returned.
    View root = inflater.inflate(R.layout.activity_message_interact, parent, false);
    // Attaching by hand requires a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageInteractBinding bind(@NonNull View rootView) {
    // Holds the current lookup's ID so that a break leaves it pointing at the missing view.
    int id;
    missingId: {
      id = R.id.etSearch;
      ClearEditText searchEdit = (ClearEditText) rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout searchLayout = (LinearLayout) rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The view under refreshLayout must be a SmartRefreshLayout from the scwang library, and the
      // cast enforces it.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Casting the root means a root that is not a LinearLayout fails with ClassCastException,
      // whatever the remaining lookups would find.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.rv_interact;
      RecyclerView interactList = (RecyclerView) rootView.findViewById(id);
      if (interactList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_empty;
      // The empty-state view must be the CustomEmptyView widget class; any other class under this
      // ID fails the cast.
      CustomEmptyView emptyView = (CustomEmptyView) rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      // The last lookup has passed, so the root and contentLayout, the same object, are stored
      // together with the six children.
      return new ActivityMessageInteractBinding((LinearLayout) rootView, searchEdit, searchLayout,
          refreshLayout, contentLayout, interactList, titleBar, emptyView);
    }
    // The resource name gives a readable ID, such as com.milelia.murdermystery:id/title_bar when
    // the title bar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
