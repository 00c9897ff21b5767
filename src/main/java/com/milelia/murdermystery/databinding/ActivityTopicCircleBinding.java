/*
 * Declares the view references for the activity_topic_circle layout as an abstract data-binding
 * type, so callers depend on the fields and not on the implementing class. The overloads without a
 * component argument fill in DataBindingUtil's default component and forward to the deprecated
 * overloads. Every inflate path therefore ends in ViewDataBinding.inflateInternal, and every bind
 * path ends in the protected ViewDataBinding.bind, both keyed by the same layout id.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syritec.common.widgets.CustomEmptyView;
import com.syritec.general.widgets.SJCustomRecyclerView;
import com.milelia.murdermystery.R;

public abstract class ActivityTopicCircleBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivGoBackTop;

  @NonNull
  public final ImageView ivTopicCover;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SJCustomRecyclerView rvList;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvTopicDescribe;

  @NonNull
  public final TextView tvTopicName;

  @NonNull
  public final View viewBg;

  @NonNull
  public final CustomEmptyView viewEmpty;

  /**
   * _localFieldCount sizes the library's table of observed fields; ActivityTopicCircleBindingImpl
   * passes 0 because the layout observes nothing. The nine views arrive already cast from the
   * mapped bindings array.
   */
  protected ActivityTopicCircleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivGoBackTop, ImageView ivTopicCover, SmartRefreshLayout refreshLayout,
      SJCustomRecyclerView rvList, TextView tvPublish, TextView tvTopicDescribe,
      TextView tvTopicName, View viewBg, CustomEmptyView viewEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGoBackTop = ivGoBackTop;
    this.ivTopicCover = ivTopicCover;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.tvPublish = tvPublish;
    this.tvTopicDescribe = tvTopicDescribe;
    this.tvTopicName = tvTopicName;
    this.viewBg = viewBg;
    this.viewEmpty = viewEmpty;
  }

  @NonNull
  public static ActivityTopicCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTopicCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null root and false for attach, so the returned binding's root is detached and has
    // no parent-derived layout params.
    return ViewDataBinding.<ActivityTopicCircleBinding>inflateInternal(inflater, R.layout.activity_topic_circle, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityTopicCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and only supplies the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTopicCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true, root should be non-null so the inflated tree has a container to
    // join.
    return ViewDataBinding.<ActivityTopicCircleBinding>inflateInternal(inflater, R.layout.activity_topic_circle, root, attachToRoot, bindingComponent);
  }

  public static ActivityTopicCircleBinding bind(@NonNull View view) {
    // Wraps an existing view tree instead of inflating a new one, again with the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTopicCircleBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast relies on the library returning the binding registered for this layout id; the same
    // layout id must be passed here as in the inflate paths.
    return (ActivityTopicCircleBinding)bind(bindingComponent, view, R.layout.activity_topic_circle);
  }
}
