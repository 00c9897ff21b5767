/*
 * Binds R.layout.relation_ship_viewpager, holding its LinearLayout root plus the TabLayout and
 * ViewPager inside it. The root is exposed both through getRoot and as rootLayout. bind checks the
 * two children one after another and throws as soon as one is absent, so an instance always
 * carries both.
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

public final class RelationShipViewpagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private RelationShipViewpagerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelationShipViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelationShipViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but no attach gives parent-typed layout parameters. The manual addView
    // keeps bind's input the item root.
    View root = inflater.inflate(R.layout.relation_ship_viewpager, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelationShipViewpagerBinding bind(@NonNull View rootView) {
    // Cast first, so a root of another type throws ClassCastException before either child is
    // looked up.
    LinearLayout rootLayout = (LinearLayout) rootView;

    // Each missing child throws at once with its resource name. If both are absent, only tabLayout
    // is reported, because it is checked first.
    TabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
    if (tabLayout == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tabLayout);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    ViewPager viewPager = rootView.findViewById(R.id.viewPager);
    if (viewPager == null) {
      String missingId = rootView.getResources().getResourceName(R.id.viewPager);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView is cast again here, so both stored root references are the same object.
    return new RelationShipViewpagerBinding((LinearLayout) rootView, rootLayout, tabLayout,
        viewPager);
  }
}
