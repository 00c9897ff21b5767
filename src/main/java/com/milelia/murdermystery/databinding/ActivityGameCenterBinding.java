/*
 * Wraps the activity_game_center layout, whose root is a LinearLayout, in an object with one typed
 * field for each required child view. inflate builds the tree and passes its root to bind, and
 * bind can also be called on a tree built elsewhere. bind finds the seven children by id in a
 * fixed order. It stops at the first one that is absent and throws a NullPointerException naming
 * it; otherwise every field is set and non-null.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.view.TitleBar;

public final class ActivityGameCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the id game_center_tb, not from an id that matches the field name.
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * Filled from the id game_center_vp.
   */
  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llCreateRoom;

  @NonNull
  public final LinearLayout llQuickStart;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Typed as a plain View, so bind does no cast here and accepts a view of any type with this id.
   */
  @NonNull
  public final View viewMiddleLine;

  private ActivityGameCenterBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llCreateRoom, @NonNull LinearLayout llQuickStart,
      @NonNull TitleBar titleBar, @NonNull View viewMiddleLine) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.llBottom = llBottom;
    this.llCreateRoom = llCreateRoom;
    this.llQuickStart = llQuickStart;
    this.titleBar = titleBar;
    this.viewMiddleLine = viewMiddleLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; attaching is done
    // separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_game_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameCenterBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and each one sets id first, so a break reports the earliest
    // missing view. If both ll_create_room and title_bar were absent, only ll_create_room would be
    // named.
    missingId: {
      id = R.id.game_center_tb;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.game_center_vp;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = (LinearLayout) rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_create_room;
      LinearLayout llCreateRoom = (LinearLayout) rootView.findViewById(id);
      if (llCreateRoom == null) {
        break missingId;
      }

      id = R.id.ll_quick_start;
      LinearLayout llQuickStart = (LinearLayout) rootView.findViewById(id);
      if (llQuickStart == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_middle_line;
      View viewMiddleLine = rootView.findViewById(id);
      if (viewMiddleLine == null) {
        break missingId;
      }

      // The cast of the root runs only after all seven lookups succeed, and it throws
      // ClassCastException if the root is not a LinearLayout.
      return new ActivityGameCenterBinding((LinearLayout) rootView, tabLayout, viewPager, llBottom,
          llCreateRoom, llQuickStart, titleBar, viewMiddleLine);
    }
    // Reached only through a break, with id still holding the id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
