/*
 * Binds the base_refresh_activity layout to typed fields: a NoContentView, a SmartRefreshLayout,
 * two RelativeLayout containers, a TitleBar and the root. The inflate methods create the view tree
 * and always route the new root through bind. Bind finds each child by ID, stopping at the first
 * one that is absent, and only builds the binding when all of them exist. getRoot() and rootLayout
 * return the same RelativeLayout.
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

public final class BaseRefreshActivityBinding implements ViewBinding {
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
   * Same instance as rootView; both constructor arguments receive the one cast root.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TitleBar titlebar;

  private BaseRefreshActivityBinding(@NonNull RelativeLayout rootView, @NonNull NoContentView ncv,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rootView2,
      @NonNull TitleBar titlebar) {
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
  public static BaseRefreshActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflated root is not attached and its layout parameters are not computed
    // for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseRefreshActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so inflate returns the layout's own root instead of the parent.
    // Any requested attaching happens on the next lines.
    View root = inflater.inflate(R.layout.base_refresh_activity, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseRefreshActivityBinding bind(@NonNull View rootView) {
    // Updated before every findViewById so that, when the block is left early, it identifies the
    // missing view for the error message.
    int id;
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

      // The root is cast before the titlebar lookup. A root of another type therefore throws
      // ClassCastException even if titlebar would also be missing.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      id = R.id.titlebar;
      TitleBar titlebar = (TitleBar) rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      return new BaseRefreshActivityBinding(rootView2, ncv, refreshLayout, rlBottom, rlContainer,
          rootView2, titlebar);
    }
    // Example: if the first four views exist but titlebar does not, id equals R.id.titlebar and
    // the exception text names the titlebar resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
