/*
 * Binds the item_game_match layout to public fields: a ConstraintLayout root with a cover image, a
 * tag image, a plain View and seven text views. The inflate overloads create the view tree and
 * route it through bind, which also accepts a view inflated elsewhere. bind resolves the ten
 * children in a fixed order and stops at the first one findViewById cannot find. Either every
 * field is non-null or no binding is created.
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

import com.syritec.general.widgets.CustomRoundImageView;
import com.milelia.murdermystery.R;

public final class ItemGameMatchBinding implements ViewBinding {
  /**
   * The top of the layout, returned by getRoot; it is the same view bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomRoundImageView ivScriptCover;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final TextView tvRoomMember;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvScriptDiffculty;

  @NonNull
  public final TextView tvScriptName;

  @NonNull
  public final TextView tvScriptRoleNum;

  @NonNull
  public final TextView tvScriptSubject;

  /**
   * Typed only as View, so using any widget-specific method needs a cast.
   */
  @NonNull
  public final View viewLeft;

  private ItemGameMatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomRoundImageView ivScriptCover, @NonNull ImageView ivTag,
      @NonNull TextView tvJoin, @NonNull TextView tvRoomMember, @NonNull TextView tvScore,
      @NonNull TextView tvScriptDiffculty, @NonNull TextView tvScriptName,
      @NonNull TextView tvScriptRoleNum, @NonNull TextView tvScriptSubject, @NonNull View viewLeft) {
    this.rootView = rootView;
    this.ivScriptCover = ivScriptCover;
    this.ivTag = ivTag;
    this.tvJoin = tvJoin;
    this.tvRoomMember = tvRoomMember;
    this.tvScore = tvScore;
    this.tvScriptDiffculty = tvScriptDiffculty;
    this.tvScriptName = tvScriptName;
    this.tvScriptRoleNum = tvScriptRoleNum;
    this.tvScriptSubject = tvScriptSubject;
    this.viewLeft = viewLeft;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached view tree; the caller is responsible for adding getRoot() to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root itself, which bind needs; a parent, when
    // given, only supplies layout params here. With attachToParent true, parent must be non-null,
    // or addView fails.
    View root = inflater.inflate(R.layout.item_game_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameMatchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_script_cover;
      // Each cast assumes the view under that id has the declared type. A view of a different type
      // throws ClassCastException rather than the missing-view error.
      CustomRoundImageView ivScriptCover = (CustomRoundImageView) rootView.findViewById(id);
      if (ivScriptCover == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = (ImageView) rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tv_join;
      TextView tvJoin = (TextView) rootView.findViewById(id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tv_room_member;
      TextView tvRoomMember = (TextView) rootView.findViewById(id);
      if (tvRoomMember == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = (TextView) rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_script_diffculty;
      TextView tvScriptDiffculty = (TextView) rootView.findViewById(id);
      if (tvScriptDiffculty == null) {
        break missingId;
      }

      id = R.id.tv_script_name;
      TextView tvScriptName = (TextView) rootView.findViewById(id);
      if (tvScriptName == null) {
        break missingId;
      }

      id = R.id.tv_script_role_num;
      TextView tvScriptRoleNum = (TextView) rootView.findViewById(id);
      if (tvScriptRoleNum == null) {
        break missingId;
      }

      id = R.id.tv_script_subject;
      TextView tvScriptSubject = (TextView) rootView.findViewById(id);
      if (tvScriptSubject == null) {
        break missingId;
      }

      id = R.id.view_left;
      View viewLeft = rootView.findViewById(id);
      if (viewLeft == null) {
        break missingId;
      }

      // The root cast likewise needs the layout's top element to be a ConstraintLayout.
      return new ItemGameMatchBinding((ConstraintLayout) rootView, ivScriptCover, ivTag, tvJoin,
          tvRoomMember, tvScore, tvScriptDiffculty, tvScriptName, tvScriptRoleNum, tvScriptSubject,
          viewLeft);
    }
    // Reached only through a break, with id still set to the lookup that failed. For example, a
    // layout without tv_score fails after tv_join and tv_room_member were found, and the message
    // names tv_score.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
