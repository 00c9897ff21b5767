/*
 * Binds a layout whose views are inflated straight into a parent the caller supplies, so the
 * binding's root is that parent rather than a view of its own. It requires a loop view pager and a
 * LinearLayout, looked up in that order. If either is missing, it throws naming the first one
 * absent.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.view.convenientbanner.view.CBLoopViewPager;

public final class IncludeViewpagerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CBLoopViewPager loopViewPager;

  @NonNull
  public final LinearLayout pageTurningPoint;

  private IncludeViewpagerBinding(@NonNull View rootView, @NonNull CBLoopViewPager loopViewPager,
      @NonNull LinearLayout pageTurningPoint) {
    this.rootView = rootView;
    this.loopViewPager = loopViewPager;
    this.pageTurningPoint = pageTurningPoint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check is explicit because this layout is always attached. Unlike the other inflate
    // methods in these bindings, there is no detached form.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent, so bind then searches the whole
    // parent. The parent may hold other children too, and the first match for each id under it is
    // used.
    inflater.inflate(R.layout.include_viewpager, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeViewpagerBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cbLoopViewPager;
      CBLoopViewPager loopViewPager = rootView.findViewById(id);
      if (loopViewPager == null) {
        break missingId;
      }

      id = R.id.loPageTurningPoint;
      LinearLayout pageTurningPoint = rootView.findViewById(id);
      if (pageTurningPoint == null) {
        break missingId;
      }

      return new IncludeViewpagerBinding(rootView, loopViewPager, pageTurningPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
