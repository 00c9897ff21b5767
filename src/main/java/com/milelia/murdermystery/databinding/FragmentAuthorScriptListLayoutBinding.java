/*
 * Abstract data-binding class for fragment_author_script_list_layout, holding a refresh layout, a
 * custom list and an empty-state view. Its static inflate and bind overloads route into the
 * ViewDataBinding and DataBindingUtil machinery, which returns the concrete subclass. The
 * non-deprecated overloads just supply DataBindingUtil.getDefaultComponent() as the binding
 * component. The three fields are set once, through the constructor, by that subclass.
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

public abstract class FragmentAuthorScriptListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SJCustomRecyclerView rvList;

  @NonNull
  public final CustomEmptyView viewEmpty;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observed local fields;
   * FragmentAuthorScriptListLayoutBindingImpl passes zero.
   */
  protected FragmentAuthorScriptListLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refreshLayout, SJCustomRecyclerView rvList,
      CustomEmptyView viewEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.viewEmpty = viewEmpty;
  }

  @NonNull
  public static FragmentAuthorScriptListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAuthorScriptListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false leaves the root detached, so callers must add it to a
    // hierarchy themselves.
    return ViewDataBinding.<FragmentAuthorScriptListLayoutBinding>inflateInternal(inflater, R.layout.fragment_author_script_list_layout, null, false, component);
  }

  @NonNull
  public static FragmentAuthorScriptListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAuthorScriptListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAuthorScriptListLayoutBinding>inflateInternal(inflater, R.layout.fragment_author_script_list_layout, root, attachToRoot, component);
  }

  public static FragmentAuthorScriptListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAuthorScriptListLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so view should be the root of a
    // fragment_author_script_list_layout inflation.
    return (FragmentAuthorScriptListLayoutBinding)bind(component, view, R.layout.fragment_author_script_list_layout);
  }
}
