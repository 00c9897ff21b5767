/*
 * Binds the base_refresh_fragment_center_room layout, whose root is a ConstraintLayout rather than
 * a RelativeLayout. The binding covers a CustomEmptyView, a SmartRefreshLayout, an rl_container
 * RelativeLayout and two TextViews, tvAll and tvNotPlayed. The inflate overloads create the tree
 * and pass the root to bind. Bind checks the five children in order and builds the binding only
 * when all are found; the first missing one is named in a NullPointerException. getRoot() and
 * rootLayout return the same ConstraintLayout.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syritec.common.widgets.CustomEmptyView;
import com.milelia.murdermystery.R;

public final class BaseRefreshFragmentCenterRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomEmptyView emptyView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlContainer;

  /**
   * Same object as rootView; the cast root is passed twice to the constructor.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvNotPlayed;

  private BaseRefreshFragmentCenterRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomEmptyView emptyView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlContainer, @NonNull ConstraintLayout rootView2,
      @NonNull TextView tvAll, @NonNull TextView tvNotPlayed) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
    this.rlContainer = rlContainer;
    this.rootLayout = rootView2;
    this.tvAll = tvAll;
    this.tvNotPlayed = tvNotPlayed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseRefreshFragmentCenterRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseRefreshFragmentCenterRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept false so inflate returns the ConstraintLayout root itself, which the cast
    // in bind depends on. A requested attach happens below.
    View root = inflater.inflate(R.layout.base_refresh_fragment_center_room, parent, false);
    // Requires a non-null parent when true; otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseRefreshFragmentCenterRoomBinding bind(@NonNull View rootView) {
    // Always the ID of the lookup in progress, so a break leaves it pointing at the missing view.
    int id;
    missingId: {
      // The empty view is looked up under the ncv ID, and that is the name reported if it is
      // absent.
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

      // The root is cast before tvAll and tvNotPlayed are checked. A non-ConstraintLayout root
      // throws ClassCastException even if those text views are also missing.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.tvAll;
      TextView tvAll = (TextView) rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvNotPlayed;
      TextView tvNotPlayed = (TextView) rootView.findViewById(id);
      if (tvNotPlayed == null) {
        break missingId;
      }

      return new BaseRefreshFragmentCenterRoomBinding(rootView2, emptyView, refreshLayout,
          rlContainer, rootView2, tvAll, tvNotPlayed);
    }
    // Example: with every view present except tvNotPlayed, id equals R.id.tvNotPlayed and the
    // message names only that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
