package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.syritec.common.widgets.CustomRippleView;
import com.milelia.murdermystery.R;

/**
 * Typed handles to the fourteen required children of room_member_view_new. The IDs and types are
 * the same as in RoomMemberDmViewNewBinding, so code written against one binding reads the same
 * fields from the other.
 */
public final class RoomMemberViewNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Group only references other views; changing its visibility changes theirs, not a view of its
   * own.
   */
  @NonNull
  public final Group groupIntroducing;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivDm;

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

  @NonNull
  public final ImageView ivIntroducingIndexArrow;

  @NonNull
  public final ImageView ivMemberMicStatusRed;

  @NonNull
  public final ImageView ivMemberStatus;

  @NonNull
  public final CustomRippleView ivSpeak;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRoleIntroducing;

  /**
   * Reached only through bind(), after every view has been found, so no field is ever null.
   */
  private RoomMemberViewNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupIntroducing, @NonNull ImageView ivCheck, @NonNull ImageView ivDm,
      @NonNull ImageView ivGameAlreadyPlay, @NonNull ImageView ivGroupOwner,
      @NonNull ImageView ivHead, @NonNull ImageView ivHeadHover, @NonNull ImageView ivHeaderVoiceOff,
      @NonNull ImageView ivIntroducingIndexArrow, @NonNull ImageView ivMemberMicStatusRed,
      @NonNull ImageView ivMemberStatus, @NonNull CustomRippleView ivSpeak, @NonNull TextView tvName,
      @NonNull TextView tvRoleIntroducing) {
    this.rootView = rootView;
    this.groupIntroducing = groupIntroducing;
    this.ivCheck = ivCheck;
    this.ivDm = ivDm;
    this.ivGameAlreadyPlay = ivGameAlreadyPlay;
    this.ivGroupOwner = ivGroupOwner;
    this.ivHead = ivHead;
    this.ivHeadHover = ivHeadHover;
    this.ivHeaderVoiceOff = ivHeaderVoiceOff;
    this.ivIntroducingIndexArrow = ivIntroducingIndexArrow;
    this.ivMemberMicStatusRed = ivMemberMicStatusRed;
    this.ivMemberStatus = ivMemberStatus;
    this.ivSpeak = ivSpeak;
    this.tvName = tvName;
    this.tvRoleIntroducing = tvRoleIntroducing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomMemberViewNewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root element's layout_ attributes are dropped during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomMemberViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the root is added below instead, which
    // throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.room_member_view_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first missing ID ends the lookups with NullPointerException; a view of the wrong type, or
   * a root that is not a ConstraintLayout, gives ClassCastException.
   */
  @NonNull
  public static RoomMemberViewNewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.group_introducing;
      Group groupIntroducing = rootView.findViewById(id);
      if (groupIntroducing == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_dm;
      ImageView ivDm = rootView.findViewById(id);
      if (ivDm == null) {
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

      id = R.id.iv_introducing_index_arrow;
      ImageView ivIntroducingIndexArrow = rootView.findViewById(id);
      if (ivIntroducingIndexArrow == null) {
        break missingId;
      }

      id = R.id.iv_member_mic_status_red;
      ImageView ivMemberMicStatusRed = rootView.findViewById(id);
      if (ivMemberMicStatusRed == null) {
        break missingId;
      }

      id = R.id.iv_member_status;
      ImageView ivMemberStatus = rootView.findViewById(id);
      if (ivMemberStatus == null) {
        break missingId;
      }

      id = R.id.iv_speak;
      // The assignment casts to CustomRippleView, so a different view type with this ID fails with
      // ClassCastException rather than a missing-view error.
      CustomRippleView ivSpeak = rootView.findViewById(id);
      if (ivSpeak == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_role_introducing;
      TextView tvRoleIntroducing = rootView.findViewById(id);
      if (tvRoleIntroducing == null) {
        break missingId;
      }

      // This root cast comes last and is not covered by the missing-ID message.
      return new RoomMemberViewNewBinding((ConstraintLayout) rootView, groupIntroducing, ivCheck,
          ivDm, ivGameAlreadyPlay, ivGroupOwner, ivHead, ivHeadHover, ivHeaderVoiceOff,
          ivIntroducingIndexArrow, ivMemberMicStatusRed, ivMemberStatus, ivSpeak, tvName,
          tvRoleIntroducing);
    }
    // Resolved only on failure; id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
