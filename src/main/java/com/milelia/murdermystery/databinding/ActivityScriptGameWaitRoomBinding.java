/*
 * Declares typed fields for the script-game waiting room: header images, member and role lists,
 * script details, a refresh container and a group chat view. It also holds a nested binding for an
 * included sound bar layout. Static inflate and bind overloads route to ViewDataBinding with the
 * activity_script_game_wait_room layout id. When no component is given, they use DataBindingUtil's
 * default component. The library resolves the concrete binding, whose constructor supplies every
 * view and the nested binding.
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
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syritec.general.widgets.DrawableCenterTextView;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.view.NewWaitGroupChatView;

public abstract class ActivityScriptGameWaitRoomBinding extends ViewDataBinding {
  /**
   * Unlike the other fields, this holds a binding object rather than a view; its root sits inside
   * this layout.
   */
  @NonNull
  public final ActivitySoundBottomNewBinding soundBottom;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivExtend;

  @NonNull
  public final ImageView ivInvite;

  @NonNull
  public final ImageView ivMsg;

  @NonNull
  public final ImageView ivMsgHotspot;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvMember;

  @NonNull
  public final RecyclerView rvRole;

  @NonNull
  public final TextView tvChooseRole;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final DrawableCenterTextView tvLimitTime;

  @NonNull
  public final TextView tvRoleNum;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvScriptName;

  @NonNull
  public final NewWaitGroupChatView viewGroupChat;

  /**
   * The subclass passes 1 as _localFieldCount, for the nested binding it observes. Views must
   * arrive in exactly this parameter order, because the subclass supplies them by position.
   */
  protected ActivityScriptGameWaitRoomBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActivitySoundBottomNewBinding soundBottom, ImageView ivBack,
      ImageView ivCover, ImageView ivExtend, ImageView ivInvite, ImageView ivMsg,
      ImageView ivMsgHotspot, SmartRefreshLayout refreshLayout, RecyclerView rvMember,
      RecyclerView rvRole, TextView tvChooseRole, TextView tvIntroduce,
      DrawableCenterTextView tvLimitTime, TextView tvRoleNum, TextView tvRoomName,
      TextView tvScriptName, NewWaitGroupChatView viewGroupChat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.soundBottom = soundBottom;
    // Registers this binding as the container of the included one, so rebind requests made on the
    // included binding are routed through this binding.
    setContainedBinding(this.soundBottom);
    this.ivBack = ivBack;
    this.ivCover = ivCover;
    this.ivExtend = ivExtend;
    this.ivInvite = ivInvite;
    this.ivMsg = ivMsg;
    this.ivMsgHotspot = ivMsgHotspot;
    this.refreshLayout = refreshLayout;
    this.rvMember = rvMember;
    this.rvRole = rvRole;
    this.tvChooseRole = tvChooseRole;
    this.tvIntroduce = tvIntroduce;
    this.tvLimitTime = tvLimitTime;
    this.tvRoleNum = tvRoleNum;
    this.tvRoomName = tvRoomName;
    this.tvScriptName = tvScriptName;
    this.viewGroupChat = viewGroupChat;
  }

  @NonNull
  public static ActivityScriptGameWaitRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no root and attachToRoot false, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityScriptGameWaitRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaches to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScriptGameWaitRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the waiting room layout and binds the resulting view with the given
    // component.
    return ViewDataBinding.<ActivityScriptGameWaitRoomBinding>inflateInternal(inflater, R.layout.activity_script_game_wait_room, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityScriptGameWaitRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<ActivityScriptGameWaitRoomBinding>inflateInternal(inflater, R.layout.activity_script_game_wait_room, null, false, component);
  }

  public static ActivityScriptGameWaitRoomBinding bind(@NonNull View view) {
    // Binds an already-inflated waiting room view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScriptGameWaitRoomBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base helper returns ViewDataBinding, so the result is cast to this type.
    return (ActivityScriptGameWaitRoomBinding)bind(component, view, R.layout.activity_script_game_wait_room);
  }
}
