/*
 * Declares the data-binding class for the water-friend-circle layout: four public child views that
 * a generated subclass fills through the protected constructor. The inflate overloads all end in
 * ViewDataBinding.inflateInternal for that layout, and the bind overloads end in
 * ViewDataBinding.bind. The overloads without a component pass DataBindingUtil's default
 * component. Unlike the plain view-binding classes here, this one derives from ViewDataBinding, so
 * rebinding is scheduled through that base class.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syritec.common.widgets.CustomEmptyView;
import com.syritec.general.widgets.SJCustomRecyclerView;
import com.milelia.murdermystery.R;

public abstract class FragmentWaterFriendCircleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGoBackTop;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SJCustomRecyclerView recyclerView;

  @NonNull
  public final CustomEmptyView emptyView;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the subclass passes 0 because it observes
   * no fields.
   */
  protected FragmentWaterFriendCircleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivGoBackTop, SmartRefreshLayout refreshLayout,
      SJCustomRecyclerView recyclerView, CustomEmptyView emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGoBackTop = ivGoBackTop;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }

  @NonNull
  public static FragmentWaterFriendCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil currently holds, which may be null; the
    // deprecated overload accepts that.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWaterFriendCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWaterFriendCircleBinding>inflateInternal(inflater, R.layout.fragment_water_friend_circle, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWaterFriendCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWaterFriendCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWaterFriendCircleBinding>inflateInternal(inflater, R.layout.fragment_water_friend_circle, null, false, component);
  }

  public static FragmentWaterFriendCircleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWaterFriendCircleBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so that ViewDataBinding can build the binding for that layout; the
    // result is then cast to this type.
    return (FragmentWaterFriendCircleBinding)bind(component, view, R.layout.fragment_water_friend_circle);
  }
}
