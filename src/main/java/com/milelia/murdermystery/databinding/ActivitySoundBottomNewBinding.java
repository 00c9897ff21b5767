/*
 * Holds typed references to the views of the activity_sound_bottom_new layout, including its
 * RelativeLayout root, as an abstract ViewDataBinding. Unlike the ViewBinding classes, it leaves
 * inflation and view lookup to the data binding library. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and both bind overloads go through
 * ViewDataBinding.bind. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). Instances come only from these factory calls, since the
 * class is abstract and its constructor is protected.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.milelia.murdermystery.R;

public abstract class ActivitySoundBottomNewBinding extends ViewDataBinding {
  /**
   * Public here, whereas the ViewBinding classes keep their root private; it is set from the
   * constructor argument, separately from the _root passed to the superclass.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView previousIcon;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final ImageView modeIcon;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar bufferProgressBar;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final TextView totalTimeText;

  @NonNull
  public final ImageView btnChat;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView cancelButton;

  /**
   * The first three arguments are passed unchanged to ViewDataBinding; the rest are stored in the
   * public view fields in the order given.
   */
  protected ActivitySoundBottomNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout rootLayout, ImageView playIcon, ImageView previousIcon,
      ImageView nextIcon, ImageView modeIcon, LinearLayout leftPanel, LinearLayout rightPanel,
      ProgressBar progressBar, ProgressBar bufferProgressBar, TextView currentTimeText,
      TextView totalTimeText, ImageView btnChat, TextView progressText, TextView cancelButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.playIcon = playIcon;
    this.previousIcon = previousIcon;
    this.nextIcon = nextIcon;
    this.modeIcon = modeIcon;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.progressBar = progressBar;
    this.bufferProgressBar = bufferProgressBar;
    this.currentTimeText = currentTimeText;
    this.totalTimeText = totalTimeText;
    this.btnChat = btnChat;
    this.progressText = progressText;
    this.cancelButton = cancelButton;
  }

  @NonNull
  public static ActivitySoundBottomNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and delegates to the overload that inflates with no parent and no
    // attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySoundBottomNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated four-argument overload, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySoundBottomNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates this layout id and attaches to root only when attachToRoot is true.
    return ViewDataBinding.<ActivitySoundBottomNewBinding>inflateInternal(inflater, R.layout.activity_sound_bottom_new, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySoundBottomNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is left detached.
    return ViewDataBinding.<ActivitySoundBottomNewBinding>inflateInternal(inflater, R.layout.activity_sound_bottom_new, null, false, component);
  }

  public static ActivitySoundBottomNewBinding bind(@NonNull View view) {
    // Falls back to the default component when the caller supplies none.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySoundBottomNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's result is cast to this class, so view is expected to be the root of an
    // inflated activity_sound_bottom_new tree.
    return (ActivitySoundBottomNewBinding) ViewDataBinding.bind(component, view, R.layout.activity_sound_bottom_new);
  }
}
