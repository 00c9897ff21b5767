/*
 * Holds the dialog_invite_voice_friend layout's SegmentTabLayout, ViewPager, two icon images and
 * two text views as public final fields, and offers static factories that produce the binding.
 * Every inflate overload ends in ViewDataBinding.inflateInternal and every bind overload ends in
 * ViewDataBinding.bind, both with R.layout.dialog_invite_voice_friend. Callers who pass no
 * component get DataBindingUtil.getDefaultComponent().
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
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SegmentTabLayout;
import com.milelia.murdermystery.R;

/**
 * Data-binding class for dialog_invite_voice_friend: one field per view the screen uses.
 */
public abstract class DialogInviteVoiceFriendBinding extends ViewDataBinding {
  /**
   * Nothing here links stlType to vpContent. Tab selection and page changes must be connected by
   * the code that uses this binding.
   */
  @NonNull
  public final SegmentTabLayout stlType;

  @NonNull
  public final ViewPager vpContent;

  @NonNull
  public final ImageView iconWechat;

  @NonNull
  public final ImageView iconQq;

  @NonNull
  public final TextView tvFriendsCircle;

  @NonNull
  public final TextView tvCancel;

  /**
   * The six views come in field order. DialogInviteVoiceFriendBindingImpl supplies them from slots
   * 1 to 6 and passes 0 as _localFieldCount.
   */
  protected DialogInviteVoiceFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SegmentTabLayout stlType,
      ViewPager vpContent,
      ImageView iconWechat,
      ImageView iconQq,
      TextView tvFriendsCircle,
      TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stlType = stlType;
    this.vpContent = vpContent;
    this.iconWechat = iconWechat;
    this.iconQq = iconQq;
    this.tvFriendsCircle = tvFriendsCircle;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static DialogInviteVoiceFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogInviteVoiceFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogInviteVoiceFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogInviteVoiceFriendBinding>inflateInternal(inflater, R.layout.dialog_invite_voice_friend, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogInviteVoiceFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null and attachToRoot is false, so the returned binding's root stays detached until
    // a caller adds it.
    return ViewDataBinding.<DialogInviteVoiceFriendBinding>inflateInternal(inflater, R.layout.dialog_invite_voice_friend, null, false, component);
  }

  public static DialogInviteVoiceFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogInviteVoiceFriendBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base class resolve the concrete binding type for view, and the cast
    // then narrows it to this class.
    return (DialogInviteVoiceFriendBinding)bind(component, view, R.layout.dialog_invite_voice_friend);
  }
}
