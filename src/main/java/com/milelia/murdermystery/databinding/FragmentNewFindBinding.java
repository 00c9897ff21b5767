/*
 * Declares the typed fields of the find layout on top of the data binding base class: a publish
 * button, a tab strip and a slide view pager. All inflate overloads funnel into
 * ViewDataBinding.inflateInternal with this layout id, and both bind overloads funnel into
 * ViewDataBinding.bind. Both return the concrete binding registered for the layout. The overloads
 * without a component pass DataBindingUtil's default component.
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

import com.google.android.material.tabs.TabLayout;
import com.syritec.general.widgets.CustomSlideViewPager;
import com.milelia.murdermystery.R;

/**
 * 构建布局文件
 */
public abstract class FragmentNewFindBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPublish;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CustomSlideViewPager viewPager;

  /**
   * Called by the concrete subclass with views it has already located; the local field count is
   * handed to the base class, which uses it to track observable fields.
   */
  protected FragmentNewFindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnPublish, TabLayout tabLayout, CustomSlideViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPublish = btnPublish;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentNewFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNewFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Here inflateInternal does any attaching to the parent, unlike the manual addView used by the
    // plain view bindings.
    return ViewDataBinding.<FragmentNewFindBinding>inflateInternal(inflater, R.layout.fragment_new_find, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentNewFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNewFindBinding>inflateInternal(inflater, R.layout.fragment_new_find, null, false, component);
  }

  public static FragmentNewFindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewFindBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding registered for this layout id being a subclass of this type.
    return (FragmentNewFindBinding)ViewDataBinding.bind(component, view, R.layout.fragment_new_find);
  }
}
