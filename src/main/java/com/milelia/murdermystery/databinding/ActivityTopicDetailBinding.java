/*
 * Declares the abstract data-binding type for activity_topic_detail, exposing the comment input,
 * the send icon, the refresh container, the list and the empty view as fields. The inflate and
 * bind overloads without a component argument supply DataBindingUtil's default component and
 * forward to the deprecated overloads. Those end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, which return the concrete binding for this layout id.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syritec.common.widgets.CustomEmptyView;
import com.syritec.general.widgets.SJCustomRecyclerView;
import com.milelia.murdermystery.R;

public abstract class ActivityTopicDetailBinding extends ViewDataBinding {

  @NonNull
  public final EditText etComment;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SJCustomRecyclerView rvList;

  @NonNull
  public final CustomEmptyView viewEmpty;

  /**
   * _localFieldCount tells the library how many observed fields to track;
   * ActivityTopicDetailBindingImpl passes 0.
   */
  protected ActivityTopicDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etComment, ImageView ivSend, SmartRefreshLayout refreshLayout,
      SJCustomRecyclerView rvList, CustomEmptyView viewEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etComment = etComment;
    this.ivSend = ivSend;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.viewEmpty = viewEmpty;
  }

  @NonNull
  public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null root with attach false returns a detached tree whose root has no parent-derived
    // layout params.
    return ViewDataBinding.<ActivityTopicDetailBinding>inflateInternal(inflater, R.layout.activity_topic_detail, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the caller's parent and attach flag through and only adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot true expects a non-null root to attach the tree to.
    return ViewDataBinding.<ActivityTopicDetailBinding>inflateInternal(inflater, R.layout.activity_topic_detail, root, attachToRoot, bindingComponent);
  }

  public static ActivityTopicDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTopicDetailBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast depends on the library returning the binding registered for activity_topic_detail;
    // the layout id must match the one used in the inflate paths.
    return (ActivityTopicDetailBinding)bind(bindingComponent, view, R.layout.activity_topic_detail);
  }
}
