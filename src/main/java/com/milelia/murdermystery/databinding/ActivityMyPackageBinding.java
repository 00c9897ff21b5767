/*
 * Holds the tab layout, view pager and dress button of the activity_my_package layout as public
 * final fields, so a screen can reach them without findViewById. Every static inflate overload
 * ends in ViewDataBinding.inflateInternal with R.layout.activity_my_package, and substitutes
 * DataBindingUtil's default component when none is given. The bind overloads wrap a view that was
 * already inflated from that layout. A concrete subclass finds the three views and passes them to
 * the protected constructor.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.milelia.murdermystery.R;

/**
 * Data-binding class for activity_my_package: one field per view the screen uses.
 */
public abstract class ActivityMyPackageBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final Button btnDress;

  /**
   * The views are stored as passed, in the order tab layout, pager, button. A subclass must pass
   * its casts in that same order.
   */
  protected ActivityMyPackageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout,
      ViewPager viewPager,
      Button btnDress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.btnDress = btnDress;
  }

  @NonNull
  public static ActivityMyPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the two-argument overload, which inflates with no parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go unchanged to inflateInternal. When attachToRoot is true, the new
    // tree is added under root.
    return ViewDataBinding.<ActivityMyPackageBinding>inflateInternal(inflater, R.layout.activity_my_package, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMyPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false returns a detached tree, and the caller places the root view itself.
    return ViewDataBinding.<ActivityMyPackageBinding>inflateInternal(inflater, R.layout.activity_my_package, null, false, component);
  }

  public static ActivityMyPackageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyPackageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a tree inflated from activity_my_package.
    return (ActivityMyPackageBinding)bind(component, view, R.layout.activity_my_package);
  }
}
