package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syritec.common.widgets.CustomRippleView;
import com.milelia.murdermystery.R;

/**
 * Handles for the ten required children of room_waiting_dm_view_new. Unlike the member bindings,
 * this one has no groupIntroducing, ivDm, ivIntroducingIndexArrow or tvRoleIntroducing.
 */
public final class RoomWaitingDmViewNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivGameAlreadyPlay;

  @NonNull
  public final ImageView ivGroupOwner;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivHeadHover;

  @NonNull
  public final ImageView ivHeaderVoiceOff;

  /**
   * Bound from iv_member_mic_status_red_waiting_room, not iv_member_status_red, so this layout
   * cannot be bound by the member-view bindings.
   */
  @NonNull
  public final ImageView ivMemberMicStatusRedWaitingRoom;

  @NonNull
  public final ImageView ivMemberStatus;

  @NonNull
  public final CustomRippleView ivSpeak;

  @NonNull
  public final TextView tvName;

  private RoomWaitingDmViewNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCheck, @NonNull ImageView ivGameAlreadyPlay,
      @NonNull ImageView ivGroupOwner, @NonNull ImageView ivHead, @NonNull ImageView ivHeadHover,
      @NonNull ImageView ivHeaderVoiceOff,
      @NonNull ImageView ivMemberMicStatusRedWaitingRoom, @NonNull ImageView ivMemberStatus,
      @NonNull CustomRippleView ivSpeak, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivGameAlreadyPlay = ivGameAlreadyPlay;
    this.ivGroupOwner = ivGroupOwner;
    this.ivHead = ivHead;
    this.ivHeadHover = ivHeadHover;
    this.ivHeaderVoiceOff = ivHeaderVoiceOff;
    this.ivMemberMicStatusRedWaitingRoom = ivMemberMicStatusRedWaitingRoom;
    this.ivMemberStatus = ivMemberStatus;
    this.ivSpeak = ivSpeak;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomWaitingDmViewNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_ attributes on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomWaitingDmViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; the addView below throws
    // NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.room_waiting_dm_view_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing ID, or ClassCastException for a wrong
   * view type or a root that is not a ConstraintLayout.
   */
  @NonNull
  public static RoomWaitingDmViewNewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_game_already_play;
      ImageView ivGameAlreadyPlay = rootView.findViewById(id);
      if (ivGameAlreadyPlay == null) {
        break missingId;
      }

      id = R.id.iv_group_owner;
      ImageView ivGroupOwner = rootView.findViewById(id);
      if (ivGroupOwner == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_head_hover;
      ImageView ivHeadHover = rootView.findViewById(id);
      if (ivHeadHover == null) {
        break missingId;
      }

      id = R.id.iv_header_voice_off;
      ImageView ivHeaderVoiceOff = rootView.findViewById(id);
      if (ivHeaderVoiceOff == null) {
        break missingId;
      }

      id = R.id.iv_member_mic_status_red_waiting_room;
      ImageView ivMemberMicStatusRedWaitingRoom = rootView.findViewById(id);
      if (ivMemberMicStatusRedWaitingRoom == null) {
        break missingId;
      }

      id = R.id.iv_member_status;
      ImageView ivMemberStatus = rootView.findViewById(id);
      if (ivMemberStatus == null) {
        break missingId;
      }

      id = R.id.iv_speak;
      // The cast to CustomRippleView happens on assignment, so a different view type with this ID
      // throws ClassCastException here.
      CustomRippleView ivSpeak = rootView.findViewById(id);
      if (ivSpeak == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view.
      return new RoomWaitingDmViewNewBinding((ConstraintLayout) rootView, ivCheck,
          ivGameAlreadyPlay, ivGroupOwner, ivHead, ivHeadHover, ivHeaderVoiceOff,
          ivMemberMicStatusRedWaitingRoom, ivMemberStatus, ivSpeak, tvName);
    }
    // id holds the failed lookup, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
