/*
 * Binds the views of the dynamic playing-room layout into one object with a public final field for
 * each, so callers need no findViewById calls of their own. inflate builds the layout and always
 * hands the result to bind. bind looks up each required view by ID, in a fixed order, and either
 * builds the binding or throws a NullPointerException naming the first ID it could not find. The
 * root ConstraintLayout is stored twice, as rootView behind getRoot() and as the public field
 * rootLayout.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.widgets.PropertyChangeLayout;
import com.milelia.murdermystery.module.multiroom.widgets.RoomNewCommonBottomLayout;
import com.milelia.murdermystery.module.multiroom.widgets.RoomNewCommonTitleLayout;

public final class ActivityDynamicPlayingRoomBinding implements ViewBinding {
  /**
   * Returned by getRoot(); this is the same object as rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View topBg;

  @NonNull
  public final RelativeLayout activityRlContainer;

  @NonNull
  public final FrameLayout flMap;

  @NonNull
  public final FrameLayout flRoleSetpaint;

  @NonNull
  public final FrameLayout flSvga;

  @NonNull
  public final FrameLayout flWebview;

  @NonNull
  public final Group groupStage;

  @NonNull
  public final RecyclerView horizonList;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCtrlBtn;

  @NonNull
  public final ImageView ivRuleBtn;

  @NonNull
  public final ImageView ivSingleAvatar;

  @NonNull
  public final TextSwitcher lastChatTip;

  /**
   * The layout root itself, taken by casting rootView rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final PropertyChangeLayout propertyChange;

  @NonNull
  public final RelativeLayout roomPlayingFragmentContainer;

  @NonNull
  public final RoomNewCommonBottomLayout roomPlayingRcb;

  @NonNull
  public final RoomNewCommonTitleLayout roomPlayingRtl;

  @NonNull
  public final RecyclerView rvCtrl;

  @NonNull
  public final RecyclerView rvPoupBtn;

  @NonNull
  public final RecyclerView rvProperty;

  @NonNull
  public final View stageView;

  @NonNull
  public final View tempView;

  @NonNull
  public final TextView tvClueActionPoint;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvSingleName;

  @NonNull
  public final TextView tvStage;

  /**
   * Private, so instances come only from bind. The arguments follow the field order, and rootView
   * and rootLayout receive the same view.
   */
  private ActivityDynamicPlayingRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull View topBg, @NonNull RelativeLayout activityRlContainer,
      @NonNull FrameLayout flMap, @NonNull FrameLayout flRoleSetpaint, @NonNull FrameLayout flSvga,
      @NonNull FrameLayout flWebview, @NonNull Group groupStage, @NonNull RecyclerView horizonList,
      @NonNull ImageView ivClose, @NonNull ImageView ivCtrlBtn, @NonNull ImageView ivRuleBtn,
      @NonNull ImageView ivSingleAvatar, @NonNull TextSwitcher lastChatTip,
      @NonNull ConstraintLayout rootLayout, @NonNull PropertyChangeLayout propertyChange,
      @NonNull RelativeLayout roomPlayingFragmentContainer,
      @NonNull RoomNewCommonBottomLayout roomPlayingRcb,
      @NonNull RoomNewCommonTitleLayout roomPlayingRtl, @NonNull RecyclerView rvCtrl,
      @NonNull RecyclerView rvPoupBtn, @NonNull RecyclerView rvProperty, @NonNull View stageView,
      @NonNull View tempView, @NonNull TextView tvClueActionPoint, @NonNull TextView tvCountdown,
      @NonNull TextView tvSingleName, @NonNull TextView tvStage) {
    this.rootView = rootView;
    this.topBg = topBg;
    this.activityRlContainer = activityRlContainer;
    this.flMap = flMap;
    this.flRoleSetpaint = flRoleSetpaint;
    this.flSvga = flSvga;
    this.flWebview = flWebview;
    this.groupStage = groupStage;
    this.horizonList = horizonList;
    this.ivClose = ivClose;
    this.ivCtrlBtn = ivCtrlBtn;
    this.ivRuleBtn = ivRuleBtn;
    this.ivSingleAvatar = ivSingleAvatar;
    this.lastChatTip = lastChatTip;
    this.rootLayout = rootLayout;
    this.propertyChange = propertyChange;
    this.roomPlayingFragmentContainer = roomPlayingFragmentContainer;
    this.roomPlayingRcb = roomPlayingRcb;
    this.roomPlayingRtl = roomPlayingRtl;
    this.rvCtrl = rvCtrl;
    this.rvPoupBtn = rvPoupBtn;
    this.rvProperty = rvProperty;
    this.stageView = stageView;
    this.tempView = tempView;
    this.tvClueActionPoint = tvClueActionPoint;
    this.tvCountdown = tvCountdown;
    this.tvSingleName = tvSingleName;
    this.tvStage = tvStage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicPlayingRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicPlayingRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true. The parent supplies
    // layout params, and addView below does the attaching. If attachToParent is true with a null
    // parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_dynamic_playing_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicPlayingRoomBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup currently in progress. When any lookup yields null, the break
    // leaves the labelled block with id still naming that view, so the error message after the
    // block reports it.
    int id;
    // Lookups run in this order, and the first missing view stops the search. For example, if both
    // fl_map and tv_stage are absent, only fl_map is reported.
    missingId: {
      // This resource ID has a leading underscore, while the field is named topBg.
      id = R.id._top_bg;
      View topBg = rootView.findViewById(R.id._top_bg);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.activity_rl_container;
      RelativeLayout activityRlContainer = rootView.findViewById(R.id.activity_rl_container);
      if (activityRlContainer == null) {
        break missingId;
      }

      id = R.id.fl_map;
      FrameLayout flMap = rootView.findViewById(R.id.fl_map);
      if (flMap == null) {
        break missingId;
      }

      id = R.id.fl_role_setpaint;
      FrameLayout flRoleSetpaint = rootView.findViewById(R.id.fl_role_setpaint);
      if (flRoleSetpaint == null) {
        break missingId;
      }

      id = R.id.fl_svga;
      FrameLayout flSvga = rootView.findViewById(R.id.fl_svga);
      if (flSvga == null) {
        break missingId;
      }

      id = R.id.fl_webview;
      FrameLayout flWebview = rootView.findViewById(R.id.fl_webview);
      if (flWebview == null) {
        break missingId;
      }

      id = R.id.group_stage;
      Group groupStage = rootView.findViewById(R.id.group_stage);
      if (groupStage == null) {
        break missingId;
      }

      id = R.id.horizon_list;
      RecyclerView horizonList = rootView.findViewById(R.id.horizon_list);
      if (horizonList == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_ctrl_btn;
      ImageView ivCtrlBtn = rootView.findViewById(R.id.iv_ctrl_btn);
      if (ivCtrlBtn == null) {
        break missingId;
      }

      id = R.id.iv_rule_btn;
      ImageView ivRuleBtn = rootView.findViewById(R.id.iv_rule_btn);
      if (ivRuleBtn == null) {
        break missingId;
      }

      id = R.id.iv_single_avatar;
      ImageView ivSingleAvatar = rootView.findViewById(R.id.iv_single_avatar);
      if (ivSingleAvatar == null) {
        break missingId;
      }

      id = R.id.last_chat_tip;
      TextSwitcher lastChatTip = rootView.findViewById(R.id.last_chat_tip);
      if (lastChatTip == null) {
        break missingId;
      }

      // There is no lookup or null check here, and id is not updated. A root that is not a
      // ConstraintLayout throws ClassCastException at this cast instead of reaching the
      // missing-view message.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.property_change;
      PropertyChangeLayout propertyChange = rootView.findViewById(R.id.property_change);
      if (propertyChange == null) {
        break missingId;
      }

      id = R.id.room_playing_fragment_container;
      RelativeLayout roomPlayingFragmentContainer = rootView.findViewById(R.id.room_playing_fragment_container);
      if (roomPlayingFragmentContainer == null) {
        break missingId;
      }

      id = R.id.room_playing_rcb;
      RoomNewCommonBottomLayout roomPlayingRcb = rootView.findViewById(R.id.room_playing_rcb);
      if (roomPlayingRcb == null) {
        break missingId;
      }

      id = R.id.room_playing_rtl;
      RoomNewCommonTitleLayout roomPlayingRtl = rootView.findViewById(R.id.room_playing_rtl);
      if (roomPlayingRtl == null) {
        break missingId;
      }

      id = R.id.rv_ctrl;
      RecyclerView rvCtrl = rootView.findViewById(R.id.rv_ctrl);
      if (rvCtrl == null) {
        break missingId;
      }

      id = R.id.rv_poup_btn;
      RecyclerView rvPoupBtn = rootView.findViewById(R.id.rv_poup_btn);
      if (rvPoupBtn == null) {
        break missingId;
      }

      id = R.id.rv_property;
      RecyclerView rvProperty = rootView.findViewById(R.id.rv_property);
      if (rvProperty == null) {
        break missingId;
      }

      id = R.id.stage_view;
      View stageView = rootView.findViewById(R.id.stage_view);
      if (stageView == null) {
        break missingId;
      }

      // This ID is camelCase, unlike the snake_case IDs around it.
      id = R.id.tempView;
      View tempView = rootView.findViewById(R.id.tempView);
      if (tempView == null) {
        break missingId;
      }

      id = R.id.tv_clue_action_point;
      TextView tvClueActionPoint = rootView.findViewById(R.id.tv_clue_action_point);
      if (tvClueActionPoint == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = rootView.findViewById(R.id.tv_countdown);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_single_name;
      TextView tvSingleName = rootView.findViewById(R.id.tv_single_name);
      if (tvSingleName == null) {
        break missingId;
      }

      id = R.id.tv_stage;
      TextView tvStage = rootView.findViewById(R.id.tv_stage);
      if (tvStage == null) {
        break missingId;
      }

      // rootLayout is passed both as the root and as the rootLayout field argument.
      return new ActivityDynamicPlayingRoomBinding(rootLayout, topBg, activityRlContainer, flMap,
          flRoleSetpaint, flSvga, flWebview, groupStage, horizonList, ivClose, ivCtrlBtn,
          ivRuleBtn, ivSingleAvatar, lastChatTip, rootLayout, propertyChange,
          roomPlayingFragmentContainer, roomPlayingRcb, roomPlayingRtl, rvCtrl, rvPoupBtn,
          rvProperty, stageView, tempView, tvClueActionPoint, tvCountdown, tvSingleName, tvStage);
    }
    // Converts the numeric ID to its "package:type/entry" name, for example
    // "com.milelia.murdermystery:id/tv_stage". This throws Resources.NotFoundException if the
    // ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if property_change is absent, every earlier lookup succeeds, id holds
    // R.id.property_change, and the message ends with that ID's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
