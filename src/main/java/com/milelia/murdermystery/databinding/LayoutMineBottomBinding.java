/*
 * Binds the mine-bottom layout: a LinearLayout holding a TabLayout and a CustomViewpager. inflate
 * creates the tree and passes it to bind. bind finds the tab layout first, then the pager, and
 * throws if either is absent. The two references are final.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.view.CustomViewpager;

public final class LayoutMineBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CustomViewpager viewPager;

  private LayoutMineBottomBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull CustomViewpager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation, so the returned view is this
    // layout's root; it joins the parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_mine_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These ids are camel-case, unlike the snake_case ids of the sibling layouts.
      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The cast requires the view under viewPager to be a CustomViewpager, so a plain pager there
      // throws ClassCastException.
      CustomViewpager viewPager = (CustomViewpager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // A non-LinearLayout root fails at this cast.
      return new LayoutMineBottomBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    // The message names the missing id, tabLayout before viewPager when both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
