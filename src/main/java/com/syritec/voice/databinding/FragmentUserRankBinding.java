/*
 * Holds typed references to the refresh container and list of the fragment_user_rank layout, and
 * obtains them through the data binding library. Each inflate factory ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_user_rank. Each bind factory ends in bind
 * on a view that already exists. In both cases the library builds a concrete subclass that
 * resolves the views and passes them to the protected constructor. The overloads without a
 * component argument pass DataBindingUtil's default component to the deprecated overloads that
 * take it explicitly.
 */
package com.syritec.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syritec.voice.R;

/**
 * 用户榜单 Fragment 布局绑定
 */
public abstract class FragmentUserRankBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the views the subclass resolves, so callers can use it
   * without a null check.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only subclasses call this. _localFieldCount is the number of observable fields the subclass
   * tracks, and it is handed to ViewDataBinding unchanged.
   */
  protected FragmentUserRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentUserRankBinding inflateLayout(@NonNull LayoutInflater inflater) {
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUserRankBinding inflateLayoutAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateLayoutAttached(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserRankBinding inflateLayoutAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserRankBinding>inflateInternal(inflater, R.layout.fragment_user_rank, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentUserRankBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root gets no layout params
    // from a container. Use inflateLayoutAttached when the parent's params matter.
    return ViewDataBinding.<FragmentUserRankBinding>inflateInternal(inflater, R.layout.fragment_user_rank, null, false, component);
  }

  public static FragmentUserRankBinding bindLayout(@NonNull View view) {
    return bindLayout(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserRankBinding bindLayout(@NonNull View view,
      @Nullable Object component) {
    // bind picks the binding class from the layout id passed here, so the cast holds only for a
    // view inflated from fragment_user_rank.
    return (FragmentUserRankBinding)bind(component, view, R.layout.fragment_user_rank);
  }
}
