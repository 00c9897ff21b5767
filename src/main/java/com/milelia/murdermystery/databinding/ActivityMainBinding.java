/*
 * Holds the main screen's views from R.layout.activity_main: a tab container, a TabLayout and a
 * ViewPager, plus the root RelativeLayout. inflate creates the tree and forwards it to bind. bind
 * looks up three children by ID and throws, naming the ID, if any of them is absent. contentLayout
 * and the root are the same view.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.milelia.murdermystery.R;

/**
 * ViewBinding requires getRoot, which here returns a RelativeLayout.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout tabContainer;

  /**
   * Refers to the root view itself, since bind assigns the cast root instead of searching for a
   * child.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout tabContainer, @NonNull RelativeLayout contentLayout,
      @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabContainer = tabContainer;
    this.contentLayout = contentLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout root; the parent, if any, only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Carries the last attempted ID out of the block so the exception can name it.
    int id;
    missingId: {
      id = R.id.ll_tab;
      LinearLayout tabContainer = (LinearLayout) rootView.findViewById(id);
      if (tabContainer == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a different root type throws ClassCastException here.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.tabLayout;
      // The TabLayout type here is the Material Components class; a view of any other class under
      // this ID makes the cast fail.
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Both the private root and contentLayout receive the same cast root object.
      return new ActivityMainBinding((RelativeLayout) rootView, tabContainer, contentLayout,
          tabLayout, viewPager);
    }
    // Reached only through a break, so id is always the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
