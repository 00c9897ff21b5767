/*
 * Gives typed access to the four views of the friend-circle fragment layout once it is inflated or
 * bound. Every static inflate and bind method ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_good_friend_circle. When the caller passes no component, DataBindingUtil's
 * default component is used. FragmentGoodFriendCircleBindingImpl fills the final view fields
 * through the protected constructor.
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

import com.milelia.murdermystery.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syritec.common.widgets.CustomEmptyView;
import com.syritec.general.widgets.SJCustomRecyclerView;

/**
 * Data-binding class for fragment_good_friend_circle: one field per view the screen uses.
 */
public abstract class FragmentGoodFriendCircleBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final CustomEmptyView viewEmpty;

  @NonNull
  public final SJCustomRecyclerView rvList;

  @NonNull
  public final ImageView ivGoBackTop;

  /**
   * The view fields are set once here and never change. _localFieldCount is the number of
   * observable fields the binding watches; the Impl passes 0.
   */
  protected FragmentGoodFriendCircleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout,
      CustomEmptyView viewEmpty,
      SJCustomRecyclerView rvList,
      ImageView ivGoBackTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.viewEmpty = viewEmpty;
    this.rvList = rvList;
    this.ivGoBackTop = ivGoBackTop;
  }

  @NonNull
  public static FragmentGoodFriendCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with a null root and attachToRoot false,
    // so the view is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGoodFriendCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGoodFriendCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root, and the binding returned is for
    // the inflated layout's root.
    return ViewDataBinding.<FragmentGoodFriendCircleBinding>inflateInternal(inflater, R.layout.fragment_good_friend_circle, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentGoodFriendCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGoodFriendCircleBinding>inflateInternal(inflater, R.layout.fragment_good_friend_circle, null, false, component);
  }

  public static FragmentGoodFriendCircleBinding bind(@NonNull View view) {
    // Works on a view already inflated from this layout, not on any other view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGoodFriendCircleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_good_friend_circle.
    return (FragmentGoodFriendCircleBinding)bind(component, view, R.layout.fragment_good_friend_circle);
  }
}
