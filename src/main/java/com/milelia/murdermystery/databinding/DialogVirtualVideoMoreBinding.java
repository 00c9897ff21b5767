/*
 * Abstract data-binding type for the dialog_virtual_video_more layout, exposing its cancel and
 * delete text views. Every inflate overload ends in ViewDataBinding.inflateInternal with this
 * layout's id, and both bind overloads end in ViewDataBinding.bind. The data binding library
 * decides which concrete subclass to create, and the result is cast to this type. Overloads
 * without a component argument fill it in with DataBindingUtil.getDefaultComponent().
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.milelia.murdermystery.R;

public abstract class DialogVirtualVideoMoreBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDelete;

  /**
   * Protected, so only subclasses build it. _localFieldCount goes straight to ViewDataBinding, and
   * the two views are stored as given.
   */
  protected DialogVirtualVideoMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
  }

  @NonNull
  public static DialogVirtualVideoMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogVirtualVideoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVirtualVideoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogVirtualVideoMoreBinding>inflateInternal(inflater, R.layout.dialog_virtual_video_more, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogVirtualVideoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogVirtualVideoMoreBinding>inflateInternal(inflater, R.layout.dialog_virtual_video_more, null, false, component);
  }

  public static DialogVirtualVideoMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogVirtualVideoMoreBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogVirtualVideoMoreBinding)bind(component, view, R.layout.dialog_virtual_video_more);
  }
}
