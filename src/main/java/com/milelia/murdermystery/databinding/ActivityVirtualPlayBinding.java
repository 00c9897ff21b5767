/*
 * Declares typed fields for five views of the activity_virtual_play layout: a GLTextureView, two
 * images, a progress bar and a status text. The static methods build a binding through the data
 * binding library. Each one ends in ViewDataBinding.inflateInternal or the base bind with this
 * layout id. Overloads without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calnelor.live2d.view.GLTextureView;
import com.milelia.murdermystery.R;

public abstract class ActivityVirtualPlayBinding extends ViewDataBinding {
  @NonNull
  public final GLTextureView glTextureView;

  @NonNull
  public final ImageView ivPrimary;

  @NonNull
  public final ImageView ivSecondary;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvStatus;

  /**
   * Subclasses pass views they have already located. The fields are final, so each refers to one
   * view for the binding's lifetime.
   */
  protected ActivityVirtualPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GLTextureView glTextureView, ImageView ivPrimary, ImageView ivSecondary,
      ProgressBar progressBar, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.glTextureView = glTextureView;
    this.ivPrimary = ivPrimary;
    this.ivSecondary = ivSecondary;
    this.progressBar = progressBar;
    this.tvStatus = tvStatus;
  }

  @NonNull
  public static ActivityVirtualPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Leads to the component overload, which inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVirtualPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent and attach flag pass through unchanged, so attachment is handled by
    // inflateInternal.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVirtualPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityVirtualPlayBinding>inflateInternal(inflater, R.layout.activity_virtual_play, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActivityVirtualPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixed null parent and false attach, so the resulting root is detached.
    return ViewDataBinding.<ActivityVirtualPlayBinding>inflateInternal(inflater, R.layout.activity_virtual_play, null, false, component);
  }

  public static ActivityVirtualPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVirtualPlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a general ViewDataBinding, selected by this
    // layout id.
    return (ActivityVirtualPlayBinding)bind(component, view, R.layout.activity_virtual_play);
  }
}
