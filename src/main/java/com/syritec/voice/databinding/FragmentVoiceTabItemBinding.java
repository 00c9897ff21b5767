/*
 * Wraps the refresh container of the fragment_voice_tab_item layout and its SJCustomRecyclerView
 * list as final, non-null fields. Callers get an instance only through the static factories. The
 * inflate overloads call ViewDataBinding.inflateInternal with the layout id, and the bind
 * overloads call bind on a view that already holds that layout. The library then chooses the
 * concrete subclass that fills the fields. Overloads without a component substitute
 * DataBindingUtil's default component.
 */
package com.syritec.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syritec.general.widgets.SJCustomRecyclerView;
import com.syritec.voice.R;

/**
 * 语音房大厅-子列表 Fragment
 */
public abstract class FragmentVoiceTabItemBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Typed as SJCustomRecyclerView, so the subclass's cast of slot 1 fails if the layout's list
   * view is a different class.
   */
  @NonNull
  public final SJCustomRecyclerView recyclerView;

  /**
   * Protected, so instances come only from the factories below, which go through the library.
   */
  protected FragmentVoiceTabItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, SJCustomRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentVoiceTabItemBinding inflateLayout(@NonNull LayoutInflater inflater) {
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVoiceTabItemBinding inflateLayoutAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag, unlike inflateLayout, which inflates with a null
    // parent and no attachment.
    return inflateLayoutAttached(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVoiceTabItemBinding inflateLayoutAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated overloads take the component as Object and hand it to the library without
    // change.
    return ViewDataBinding.<FragmentVoiceTabItemBinding>inflateInternal(inflater, R.layout.fragment_voice_tab_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentVoiceTabItemBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVoiceTabItemBinding>inflateInternal(inflater, R.layout.fragment_voice_tab_item, null, false, component);
  }

  public static FragmentVoiceTabItemBinding bindLayout(@NonNull View view) {
    return bindLayout(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVoiceTabItemBinding bindLayout(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on bind having picked this layout's binding. A view from another layout does
    // not yield this type.
    return (FragmentVoiceTabItemBinding)bind(component, view, R.layout.fragment_voice_tab_item);
  }
}
