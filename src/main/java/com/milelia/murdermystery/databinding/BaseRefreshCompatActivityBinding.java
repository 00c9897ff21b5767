/*
 * Maps the base_refresh_compat_activity layout onto final typed fields: a NoContentView, a
 * SmartRefreshLayout, rl_bottom, rl_container, a TitleBar and the RelativeLayout root. Both
 * inflate overloads end in bind, which checks ncv, refreshLayout, rl_bottom, rl_container and
 * titlebar in that order. Bind throws on the first one it cannot find. rootView and rootLayout
 * hold the same root object.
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
import com.milelia.murdermystery.view.TitleBar;

public final class BaseRefreshCompatActivityBinding implements ViewBinding {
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

  /**
   * Alias of rootView; bind passes the same cast root for both parameters.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TitleBar titlebar;

  private BaseRefreshCompatActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull NoContentView ncv, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlContainer,
      @NonNull RelativeLayout rootView2, @NonNull TitleBar titlebar) {
    this.rootView = rootView;
    this.ncv = ncv;
    this.refreshLayout = refreshLayout;
    this.rlBottom = rlBottom;
    this.rlContainer = rlContainer;
    this.rootLayout = rootView2;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseRefreshCompatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseRefreshCompatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to LayoutInflater, because that would make inflate return the
    // parent and bind would search the wrong view. The parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.base_refresh_compat_activity, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseRefreshCompatActivityBinding bind(@NonNull View rootView) {
    // Records the ID currently being looked up, so the code after the block knows which view was
    // absent.
    int id;
    // Reaching the return inside this block requires all five lookups to succeed. Any break skips
    // it and goes to the throw.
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

      // A root that is not a RelativeLayout fails here with ClassCastException before titlebar is
      // checked.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      id = R.id.titlebar;
      TitleBar titlebar = (TitleBar) rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      return new BaseRefreshCompatActivityBinding(rootView2, ncv, refreshLayout, rlBottom,
          rlContainer, rootView2, titlebar);
    }
    // Example: if rl_bottom is missing, the later lookups never run, id stays R.id.rl_bottom, and
    // only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
