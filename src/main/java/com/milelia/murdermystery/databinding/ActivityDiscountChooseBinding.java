/*
 * Holds the data-binding object for the discount-choose layout: four view references that the
 * constructor sets once, plus static factories that build or attach that layout. Every overload
 * without a component argument forwards to its component-taking twin, passing DataBindingUtil's
 * default component. The twins then call ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_discount_choose. A concrete subclass supplies the actual views through the
 * protected constructor.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syritec.common.widgets.CustomEmptyView;
import com.syritec.general.widgets.SJCustomRecyclerView;
import com.milelia.murdermystery.R;

public abstract class ActivityDiscountChooseBinding extends ViewDataBinding {
  @NonNull
  public final Button sureChooseButton;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SJCustomRecyclerView discountList;

  @NonNull
  public final CustomEmptyView emptyView;

  /**
   * Parameter names differ from the field names: btSureChoose goes to sureChooseButton, rvDiscount
   * to discountList and viewEmpty to emptyView. Subclasses must pass the views in exactly this
   * order, and _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected ActivityDiscountChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btSureChoose, SmartRefreshLayout refreshLayout, SJCustomRecyclerView rvDiscount,
      CustomEmptyView viewEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sureChooseButton = btSureChoose;
    this.refreshLayout = refreshLayout;
    this.discountList = rvDiscount;
    this.emptyView = viewEmpty;
  }

  @NonNull
  public static ActivityDiscountChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDiscountChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDiscountChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot through unchanged, so the new view is added to root only when
    // attachToRoot is true; root may be null.
    return ViewDataBinding.<ActivityDiscountChooseBinding>inflateInternal(inflater, R.layout.activity_discount_choose, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityDiscountChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root with attachToRoot false, so the inflated view has no parent and
    // LayoutInflater applies no parent layout params.
    return ViewDataBinding.<ActivityDiscountChooseBinding>inflateInternal(inflater, R.layout.activity_discount_choose, null, false, component);
  }

  public static ActivityDiscountChooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDiscountChooseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding that bind returns for this view is of
    // another type.
    return (ActivityDiscountChooseBinding)bind(component, view, R.layout.activity_discount_choose);
  }
}
