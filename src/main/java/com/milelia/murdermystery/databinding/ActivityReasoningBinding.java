/*
 * Holds the activity_reasoning layout's frame and two image views as final fields, and offers
 * static factories that either inflate the layout or bind an existing view tree. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.activity_reasoning, and every
 * bind overload ends in ViewDataBinding.bind with the same layout id. The forms without a
 * component fill in DataBindingUtil.getDefaultComponent(). ActivityReasoningBindingImpl passes the
 * views it finds to the protected constructor.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.milelia.murdermystery.R;

/**
 * Data-binding class for activity_reasoning: one field per view the screen uses.
 */
public abstract class ActivityReasoningBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flReasoning;

  @NonNull
  public final ImageView ivStoryCollection;

  @NonNull
  public final ImageView ivWriting;

  /**
   * _localFieldCount is the number of observable fields the base class watches, and
   * ActivityReasoningBindingImpl passes 0.
   */
  protected ActivityReasoningBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flReasoning,
      ImageView ivStoryCollection,
      ImageView ivWriting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flReasoning = flReasoning;
    this.ivStoryCollection = ivStoryCollection;
    this.ivWriting = ivWriting;
  }

  @NonNull
  public static ActivityReasoningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityReasoningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReasoningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReasoningBinding>inflateInternal(inflater, R.layout.activity_reasoning, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityReasoningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout is inflated detached, so the root's layout params from the XML
    // are not resolved against a parent.
    return ViewDataBinding.<ActivityReasoningBinding>inflateInternal(inflater, R.layout.activity_reasoning, null, false, component);
  }

  public static ActivityReasoningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReasoningBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind returns a ViewDataBinding. The cast to this type holds only if view was
    // inflated from activity_reasoning.
    return (ActivityReasoningBinding)bind(component, view, R.layout.activity_reasoning);
  }
}
