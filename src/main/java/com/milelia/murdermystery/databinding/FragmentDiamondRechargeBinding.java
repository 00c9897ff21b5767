/*
 * Exposes the fragment_diamond_recharge layout's SmartRefreshLayout and its RecyclerView as public
 * final fields, and provides static factories for the binding. Inflate overloads route to
 * ViewDataBinding.inflateInternal and bind overloads route to ViewDataBinding.bind, each with
 * R.layout.fragment_diamond_recharge. Overloads that lack a component use
 * DataBindingUtil.getDefaultComponent(). FragmentDiamondRechargeBindingImpl calls the protected
 * constructor with the views it finds in the tree.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.milelia.murdermystery.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Data-binding class for fragment_diamond_recharge: one field per view the screen uses.
 */
public abstract class FragmentDiamondRechargeBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /** The same view as recyclerView: callers read it under both names. */
  @NonNull
  public final RecyclerView recyclerview;

  /**
   * recyclerView and recyclerview are separate parameters, and the constructor does not check that
   * they match. The subclass is what keeps them pointing at one view.
   */
  protected FragmentDiamondRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout,
      RecyclerView recyclerView,
      RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.recyclerview = recyclerview;
  }

  @NonNull
  public static FragmentDiamondRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDiamondRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDiamondRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Any ViewGroup may serve as root. With attachToRoot false, it only supplies layout params for
    // the inflated root.
    return ViewDataBinding.<FragmentDiamondRechargeBinding>inflateInternal(inflater, R.layout.fragment_diamond_recharge, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentDiamondRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDiamondRechargeBinding>inflateInternal(inflater, R.layout.fragment_diamond_recharge, null, false, component);
  }

  public static FragmentDiamondRechargeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDiamondRechargeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDiamondRechargeBinding)bind(component, view, R.layout.fragment_diamond_recharge);
  }
}
