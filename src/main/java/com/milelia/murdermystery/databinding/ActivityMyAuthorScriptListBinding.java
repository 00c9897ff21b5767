/*
 * Declares the data-binding type for R.layout.activity_my_author_script_list, exposing its
 * TabLayout and its CustomSlideViewPager as final fields. The class is abstract and does no
 * lookups itself. Each inflate or bind overload hands the layout ID to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, which return the concrete instance. The
 * overloads without a component argument fill it in with DataBindingUtil.getDefaultComponent().
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.syritec.general.widgets.CustomSlideViewPager;
import com.milelia.murdermystery.R;

/**
 * Extends ViewDataBinding rather than implementing ViewBinding directly, so instances come from
 * the data-binding library's inflate and bind paths, not from a constructor call.
 */
public abstract class ActivityMyAuthorScriptListBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CustomSlideViewPager viewPager;

  /**
   * The binding component, root and local field count go unchanged to the ViewDataBinding
   * constructor before the two view fields are stored.
   */
  protected ActivityMyAuthorScriptListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TabLayout tabLayout, CustomSlideViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMyAuthorScriptListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Unlike the view-binding classes, root and attachToRoot are forwarded as is, leaving
    // attaching to the library.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyAuthorScriptListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyAuthorScriptListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the resulting root is detached.
    return ViewDataBinding.<ActivityMyAuthorScriptListBinding>inflateInternal(inflater, R.layout.activity_my_author_script_list, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMyAuthorScriptListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyAuthorScriptListBinding>inflateInternal(inflater, R.layout.activity_my_author_script_list, root, attachToRoot, component);
  }

  /**
   * Uses the default component; the result is cast from ViewDataBinding.bind in the overload
   * below.
   */
  public static ActivityMyAuthorScriptListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyAuthorScriptListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind receives the layout ID so the library can tie the view to this layout;
    // the cast narrows its result to this type.
    return (ActivityMyAuthorScriptListBinding) ViewDataBinding.bind(component, view, R.layout.activity_my_author_script_list);
  }
}
