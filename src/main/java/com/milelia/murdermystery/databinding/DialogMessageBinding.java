/*
 * Abstract data-binding base for the dialog_message layout, exposing flChat, ivLeft, the rvMsgList
 * list, tvTitle and the viewEmpty widget as final fields. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.dialog_message. bind goes through the inherited
 * ViewDataBinding bind, which maps the layout to its concrete subclass. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(). The protected constructor only
 * lets a subclass pass up views it has already found.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syritec.common.widgets.CustomEmptyView;
import com.syritec.general.widgets.SJCustomRecyclerView;
import com.milelia.murdermystery.R;

public abstract class DialogMessageBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flChat;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final SJCustomRecyclerView rvMsgList;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CustomEmptyView viewEmpty;

  protected DialogMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flChat, ImageView ivLeft, SJCustomRecyclerView rvMsgList, TextView tvTitle,
      CustomEmptyView viewEmpty) {
    // _localFieldCount is how many observable fields the binding watches. The subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.flChat = flChat;
    this.ivLeft = ivLeft;
    this.rvMsgList = rvMsgList;
    this.tvTitle = tvTitle;
    this.viewEmpty = viewEmpty;
  }

  @NonNull
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot goes straight to the inflater, so no manual addView step is needed.
    return ViewDataBinding.<DialogMessageBinding>inflateInternal(inflater, R.layout.dialog_message, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the parentless form: it inflates without a root and without attaching, and uses the
    // default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogMessageBinding>inflateInternal(inflater, R.layout.dialog_message, null, false, component);
  }

  public static DialogMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the data-binding mapper returning a DialogMessageBinding subclass for
    // R.layout.dialog_message.
    return (DialogMessageBinding)bind(component, view, R.layout.dialog_message);
  }
}
