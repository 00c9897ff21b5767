/*
 * Declares typed fields for three views of the activity_virtual_my_record layout: a
 * SmartRefreshLayout, a SJCustomRecyclerView and a CustomEmptyView. The static methods build a
 * binding through the data binding library. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or the base bind with this layout id, and the result is cast
 * back to this type. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syritec.common.widgets.CustomEmptyView;
import com.syritec.general.widgets.SJCustomRecyclerView;
import com.milelia.murdermystery.R;

public abstract class ActivityVirtualMyRecordBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SJCustomRecyclerView recordList;

  @NonNull
  public final CustomEmptyView emptyView;

  /**
   * Subclasses pass the views they have already located. The three fields are final, so they refer
   * to the same views for the binding's lifetime.
   */
  protected ActivityVirtualMyRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, SJCustomRecyclerView recordList,
      CustomEmptyView emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.recordList = recordList;
    this.emptyView = emptyView;
  }

  @NonNull
  public static ActivityVirtualMyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVirtualMyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVirtualMyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The parent and attachToParent arguments go to the library unchanged, so attachment is left
    // to inflateInternal here.
    return ViewDataBinding.<ActivityVirtualMyRecordBinding>inflateInternal(inflater, R.layout.activity_virtual_my_record, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActivityVirtualMyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVirtualMyRecordBinding>inflateInternal(inflater, R.layout.activity_virtual_my_record, null, false, component);
  }

  public static ActivityVirtualMyRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVirtualMyRecordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns a general ViewDataBinding, selected by the
    // layout id passed in.
    return (ActivityVirtualMyRecordBinding)bind(component, view, R.layout.activity_virtual_my_record);
  }
}
