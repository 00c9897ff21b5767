/*
 * Gives typed access to the tab strip and pager of the author script list screen. inflate builds
 * R.layout.activity_author_script_list_layout and hands its root to bind. bind looks up both
 * children by ID and either returns an instance or throws a NullPointerException that names the ID
 * it could not find.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.syritec.general.widgets.CustomSlideViewPager;
import com.milelia.murdermystery.R;

public final class ActivityAuthorScriptListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CustomSlideViewPager viewPager;

  private ActivityAuthorScriptListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull CustomSlideViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthorScriptListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // tabLayout is checked first, so if both views are absent the message names R.id.tabLayout. A
    // break leaves id on the failed lookup for the message after the block.
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      CustomSlideViewPager viewPager = (CustomSlideViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, the type that getRoot returns; any other root type
      // fails at this cast with ClassCastException.
      return new ActivityAuthorScriptListLayoutBinding((ConstraintLayout) rootView, tabLayout,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityAuthorScriptListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthorScriptListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens separately, so bind gets the
    // layout's root, never the parent.
    View root = inflater.inflate(R.layout.activity_author_script_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
