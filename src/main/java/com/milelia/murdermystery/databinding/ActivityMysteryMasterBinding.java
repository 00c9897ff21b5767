/*
 * Exposes the ivAnswer image, the tvStart text and the flContainer frame of the
 * activity_mystery_master layout as public final fields. A concrete subclass finds the three views
 * and passes them to the protected constructor in that order. The static inflate overloads all end
 * in ViewDataBinding.inflateInternal with R.layout.activity_mystery_master, using
 * DataBindingUtil's default component unless one is given. The bind overloads wrap a view that was
 * already inflated from this layout.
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

import com.milelia.murdermystery.R;

/**
 * Data-binding class for activity_mystery_master: one field per view the screen uses.
 */
public abstract class ActivityMysteryMasterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAnswer;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * Stores the views unchanged. The order image, text, frame must match the subclass's casts.
   */
  protected ActivityMysteryMasterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAnswer,
      TextView tvStart,
      FrameLayout flContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAnswer = ivAnswer;
    this.tvStart = tvStart;
    this.flContainer = flContainer;
  }

  @NonNull
  public static ActivityMysteryMasterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMysteryMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMysteryMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added under root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityMysteryMasterBinding>inflateInternal(inflater, R.layout.activity_mystery_master, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMysteryMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null and false give a detached tree that the caller places itself.
    return ViewDataBinding.<ActivityMysteryMasterBinding>inflateInternal(inflater, R.layout.activity_mystery_master, null, false, component);
  }

  public static ActivityMysteryMasterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMysteryMasterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root of an activity_mystery_master tree.
    return (ActivityMysteryMasterBinding)bind(component, view, R.layout.activity_mystery_master);
  }
}
