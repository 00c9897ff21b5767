/*
 * Binds the room_waiting_member_view_new layout to typed fields. Both inflate overloads build the
 * view tree and pass its root to bind. bind finds each of the ten child views by ID, and the
 * private constructor stores them with the ConstraintLayout root that getRoot returns. Because
 * every path ends in bind, the same ID checks apply whether the caller inflates here or passes a
 * root it already has. Each view is looked up once, so the fields keep the views found at bind
 * time.
 */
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

public final class RoomWaitingMemberViewNewBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; bind casts the passed view to
   * ConstraintLayout, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final ImageView gameAlreadyPlayImage;

  @NonNull
  public final ImageView groupOwnerImage;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final ImageView headHoverImage;

  @NonNull
  public final ImageView headerVoiceOffImage;

  @NonNull
  public final ImageView micStatusImage;

  @NonNull
  public final ImageView memberStatusImage;

  @NonNull
  public final CustomRippleView speakRippleView;

  @NonNull
  public final TextView nameText;

  private RoomWaitingMemberViewNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkImage, @NonNull ImageView gameAlreadyPlayImage,
      @NonNull ImageView groupOwnerImage, @NonNull ImageView headImage,
      @NonNull ImageView headHoverImage, @NonNull ImageView headerVoiceOffImage,
      @NonNull ImageView micStatusImage, @NonNull ImageView memberStatusImage,
      @NonNull CustomRippleView speakRippleView, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.checkImage = checkImage;
    this.gameAlreadyPlayImage = gameAlreadyPlayImage;
    this.groupOwnerImage = groupOwnerImage;
    this.headImage = headImage;
    this.headHoverImage = headHoverImage;
    this.headerVoiceOffImage = headerVoiceOffImage;
    this.micStatusImage = micStatusImage;
    this.memberStatusImage = memberStatusImage;
    this.speakRippleView = speakRippleView;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * to anything.
   */
  @NonNull
  public static RoomWaitingMemberViewNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomWaitingMemberViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attach is forced
    // to false so the call returns the layout's own root and not the parent, which bind needs.
    View root = inflater.inflate(R.layout.room_waiting_member_view_new, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomWaitingMemberViewNewBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break out of the labeled block it names the view
    // that was not found.
    int id;
    // Lookups run in this order and stop at the first null, so if both iv_check and tv_name are
    // absent, only iv_check is reported.
    missingId: {
      id = R.id.iv_check;
      ImageView checkImage = rootView.findViewById(id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.iv_game_already_play;
      ImageView gameAlreadyPlayImage = rootView.findViewById(id);
      if (gameAlreadyPlayImage == null) {
        break missingId;
      }

      id = R.id.iv_group_owner;
      ImageView groupOwnerImage = rootView.findViewById(id);
      if (groupOwnerImage == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.iv_head_hover;
      ImageView headHoverImage = rootView.findViewById(id);
      if (headHoverImage == null) {
        break missingId;
      }

      id = R.id.iv_header_voice_off;
      ImageView headerVoiceOffImage = rootView.findViewById(id);
      if (headerVoiceOffImage == null) {
        break missingId;
      }

      id = R.id.iv_member_mic_status_red_waiting_room;
      ImageView micStatusImage = rootView.findViewById(id);
      if (micStatusImage == null) {
        break missingId;
      }

      id = R.id.iv_member_status;
      ImageView memberStatusImage = rootView.findViewById(id);
      if (memberStatusImage == null) {
        break missingId;
      }

      id = R.id.iv_speak;
      CustomRippleView speakRippleView = rootView.findViewById(id);
      if (speakRippleView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast assumes the layout root is a
      // ConstraintLayout.
      return new RoomWaitingMemberViewNewBinding((ConstraintLayout) rootView, checkImage,
          gameAlreadyPlayImage, groupOwnerImage, headImage, headHoverImage, headerVoiceOffImage,
          micStatusImage, memberStatusImage, speakRippleView, nameText);
    }
    // Turns the numeric ID into its full resource name, in package:type/entry form, so the
    // exception message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
