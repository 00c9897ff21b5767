/*
 * Binds the activity_hot_board_page layout, whose root is a RelativeLayout, to a left image, a
 * TabLayout and a ViewPager. inflate builds the tree and passes it to bind. bind checks the three
 * ids in order and throws, naming the first one it cannot find; otherwise it returns a binding
 * with all fields set.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.milelia.murdermystery.R;

public final class ActivityHotBoardPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  /**
   * The field keeps the all-lower-case spelling of its id, tablayout.
   */
  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityHotBoardPageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLeft,
      @NonNull TabLayout tablayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.tablayout = tablayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotBoardPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotBoardPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root to the parent by hand only when attachToParent is
    // true; a null parent is allowed only when it is false.
    View root = inflater.inflate(R.layout.activity_hot_board_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotBoardPageBinding bind(@NonNull View rootView) {
    int id;
    // Each id is recorded before its lookup so that a break names the missing view. If tablayout
    // is absent, viewPager is never searched.
    missingId: {
      id = R.id.iv_left;
      ImageView ivLeft = (ImageView) rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = (TabLayout) rootView.findViewById(id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Runs only after all three lookups succeed; the root cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ActivityHotBoardPageBinding((RelativeLayout) rootView, ivLeft, tablayout,
          viewPager);
    }
    // Turns the saved id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
