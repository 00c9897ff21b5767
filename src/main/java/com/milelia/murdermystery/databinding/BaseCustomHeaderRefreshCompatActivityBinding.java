/*
 * Holds typed references to the views of the base_custom_header_refresh_compat_activity layout, so
 * callers avoid repeated lookups. The inflate methods build the view tree from that layout and
 * hand its root to bind. Bind looks up five required children by ID, casts the root to
 * RelativeLayout and passes everything to the private constructor. Every field is final and set
 * once there. A missing child makes bind throw instead of returning a partly filled binding.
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
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.view.NoContentView;

public final class BaseCustomHeaderRefreshCompatActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NoContentView ncv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlHeaderContainer;

  /**
   * Same object as rootView. Bind passes the cast root for both constructor arguments, so this
   * public field and getRoot() always agree.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * is non-null.
   */
  private BaseCustomHeaderRefreshCompatActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull NoContentView ncv, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlContainer,
      @NonNull RelativeLayout rlHeaderContainer, @NonNull RelativeLayout rootView2) {
    this.rootView = rootView;
    this.ncv = ncv;
    this.refreshLayout = refreshLayout;
    this.rlBottom = rlBottom;
    this.rlContainer = rlContainer;
    this.rlHeaderContainer = rlHeaderContainer;
    this.rootLayout = rootView2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseCustomHeaderRefreshCompatActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against a
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseCustomHeaderRefreshCompatActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout parameters suited to that container, but
    // attaching is always false here. With attachToRoot true, LayoutInflater returns the parent
    // rather than the new root, and bind would then receive the wrong view.
    View root = inflater.inflate(R.layout.base_custom_header_refresh_compat_activity, parent, false);
    // If attachToParent is true while parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseCustomHeaderRefreshCompatActivityBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    // Each break leaves the labeled block and falls through to the throw below; only reaching the
    // return means every view was found. Lookups run in the order ncv, refreshLayout, rl_bottom,
    // rl_container, rl_header_container, so the first absent one in that order is the one
    // reported.
    missingId: {
      id = R.id.ncv;
      NoContentView ncv = (NoContentView) rootView.findViewById(id);
      if (ncv == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = (RelativeLayout) rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = (RelativeLayout) rootView.findViewById(id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rl_header_container;
      RelativeLayout rlHeaderContainer = (RelativeLayout) rootView.findViewById(id);
      if (rlHeaderContainer == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast throws ClassCastException rather than the
      // missing-view error.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      return new BaseCustomHeaderRefreshCompatActivityBinding(rootView2, ncv,
          refreshLayout, rlBottom, rlContainer, rlHeaderContainer, rootView2);
    }
    // Example: if ncv is found but refreshLayout is not, id still equals R.id.refreshLayout, and
    // the message ends with a name of the form package:id/refreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
