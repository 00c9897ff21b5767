/*
 * Holds references to the mystery-master layout: a help image, a refresh layout, and a tab host
 * with its tab strip and content frame. Inflating goes through bind, which finds each child by id
 * and throws naming the first missing one. Otherwise it returns a binding whose root is the
 * RelativeLayout itself. The three tab views use framework ids from android.R rather than the
 * app's own, so the layout must declare them with those ids for bind to succeed.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.circle.view.MyFragmentTabHost;

/**
 * 加载布局
 */
public final class FragmentMysteryMasterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView ivMysteryHelp;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout tabContent;

  @NonNull
  public final MyFragmentTabHost tabHost;

  @NonNull
  public final TabWidget tabs;

  private FragmentMysteryMasterBinding(@NonNull RelativeLayout root,
      @NonNull ImageView ivMysteryHelp, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull FrameLayout tabContent, @NonNull MyFragmentTabHost tabHost,
      @NonNull TabWidget tabs) {
    this.root = root;
    this.ivMysteryHelp = ivMysteryHelp;
    this.refreshLayout = refreshLayout;
    this.tabContent = tabContent;
    this.tabHost = tabHost;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMysteryMasterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMysteryMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout params; attaching, when asked, happens next and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_mystery_master, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMysteryMasterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // A failed lookup leaves id holding the id that was missing and jumps past the return to the
    // error path.
    missingId: {
      id = R.id.iv_mystery_help;
      ImageView ivMysteryHelp = rootView.findViewById(id);
      if (ivMysteryHelp == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Framework id, so a failure here reports a name in the android package rather than the
      // app's.
      id = android.R.id.tabcontent;
      FrameLayout tabContent = rootView.findViewById(id);
      if (tabContent == null) {
        break missingId;
      }

      id = android.R.id.tabhost;
      // If the view with this id is not a MyFragmentTabHost, the assignment throws
      // ClassCastException instead of reaching the null check.
      MyFragmentTabHost tabHost = rootView.findViewById(id);
      if (tabHost == null) {
        break missingId;
      }

      id = android.R.id.tabs;
      TabWidget tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      return new FragmentMysteryMasterBinding((RelativeLayout) rootView, ivMysteryHelp,
          refreshLayout, tabContent, tabHost, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
