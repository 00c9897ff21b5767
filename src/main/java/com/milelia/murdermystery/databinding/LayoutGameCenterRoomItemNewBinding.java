/*
 * Holds typed references to the twenty-four child views of the layout_game_center_room_item_new
 * layout under its ConstraintLayout root, including an AppCompatRatingBar and a
 * CustomRoundImageView from a separate widgets package. The two inflate overloads create the view
 * tree and hand it to bind. bind looks up every child by id in a fixed order and only then calls
 * the private constructor. The first id that cannot be found ends the chain and is reported in a
 * NullPointerException carrying its resource name, so a binding never exists with an unresolved
 * field.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syritec.general.widgets.CustomRoundImageView;
import com.milelia.murdermystery.R;

public final class LayoutGameCenterRoomItemNewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed as ConstraintLayout because bind
   * casts the inflated root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View header;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivPlayerCreator;

  @NonNull
  public final ImageView ivPwdTag;

  @NonNull
  public final ImageView ivScriptIcon;

  @NonNull
  public final ImageView ivShareRoomTag;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final AppCompatRatingBar myRatingBar;

  @NonNull
  public final CustomRoundImageView rivAgeLimit;

  @NonNull
  public final View scriptStroke;

  @NonNull
  public final TextView tvAdvanceDesc;

  @NonNull
  public final TextView tvBoolRandomRole;

  @NonNull
  public final TextView tvHuo;

  @NonNull
  public final TextView tvLimitTime;

  @NonNull
  public final TextView tvRoomMember;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvRoomNumber;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvScoreDef;

  @NonNull
  public final TextView tvScriptDiffculty;

  @NonNull
  public final TextView tvScriptName;

  @NonNull
  public final TextView tvScriptRoleNum;

  @NonNull
  public final TextView tvScriptSubject;

  /**
   * Takes the root and all twenty-four children in the same order bind looks them up. Adding a
   * view to the layout means adding a field, a parameter here, a lookup in bind and an argument in
   * the constructor call.
   */
  private LayoutGameCenterRoomItemNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View header, @NonNull ImageView ivIcon, @NonNull ImageView ivPlayerCreator,
      @NonNull ImageView ivPwdTag, @NonNull ImageView ivScriptIcon,
      @NonNull ImageView ivShareRoomTag, @NonNull ImageView ivTag, @NonNull LinearLayout ll,
      @NonNull AppCompatRatingBar myRatingBar, @NonNull CustomRoundImageView rivAgeLimit,
      @NonNull View scriptStroke, @NonNull TextView tvAdvanceDesc,
      @NonNull TextView tvBoolRandomRole, @NonNull TextView tvHuo, @NonNull TextView tvLimitTime,
      @NonNull TextView tvRoomMember, @NonNull TextView tvRoomName, @NonNull TextView tvRoomNumber,
      @NonNull TextView tvScore, @NonNull TextView tvScoreDef, @NonNull TextView tvScriptDiffculty,
      @NonNull TextView tvScriptName, @NonNull TextView tvScriptRoleNum,
      @NonNull TextView tvScriptSubject) {
    this.rootView = rootView;
    this.header = header;
    this.ivIcon = ivIcon;
    this.ivPlayerCreator = ivPlayerCreator;
    this.ivPwdTag = ivPwdTag;
    this.ivScriptIcon = ivScriptIcon;
    this.ivShareRoomTag = ivShareRoomTag;
    this.ivTag = ivTag;
    this.ll = ll;
    this.myRatingBar = myRatingBar;
    this.rivAgeLimit = rivAgeLimit;
    this.scriptStroke = scriptStroke;
    this.tvAdvanceDesc = tvAdvanceDesc;
    this.tvBoolRandomRole = tvBoolRandomRole;
    this.tvHuo = tvHuo;
    this.tvLimitTime = tvLimitTime;
    this.tvRoomMember = tvRoomMember;
    this.tvRoomName = tvRoomName;
    this.tvRoomNumber = tvRoomNumber;
    this.tvScore = tvScore;
    this.tvScoreDef = tvScoreDef;
    this.tvScriptDiffculty = tvScriptDiffculty;
    this.tvScriptName = tvScriptName;
    this.tvScriptRoleNum = tvScriptRoleNum;
    this.tvScriptSubject = tvScriptSubject;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind received, so it is the view to add to a hierarchy when
    // inflate was called without attaching.
    return rootView;
  }

  @NonNull
  public static LayoutGameCenterRoomItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes get no parent layout params and the
    // caller must add the root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGameCenterRoomItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because the inflater would otherwise return
    // parent, which bind would then treat as the root.
    View root = inflater.inflate(R.layout.layout_game_center_room_item_new, parent, false);
    // Requires a non-null parent when attachToParent is true; addView places the root after
    // parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGameCenterRoomItemNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // error path below.
    missingId: {
      id = R.id.header;
      // header is typed as plain View, so any widget type with this id is accepted.
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // This id, like rivAgeLimit and tvAdvanceDesc, is written in camel case, so the layout must
      // declare it exactly that way.
      id = R.id.ivPlayerCreator;
      ImageView ivPlayerCreator = rootView.findViewById(id);
      if (ivPlayerCreator == null) {
        break missingId;
      }

      id = R.id.iv_pwd_tag;
      ImageView ivPwdTag = rootView.findViewById(id);
      if (ivPwdTag == null) {
        break missingId;
      }

      id = R.id.iv_script_icon;
      ImageView ivScriptIcon = rootView.findViewById(id);
      if (ivScriptIcon == null) {
        break missingId;
      }

      id = R.id.iv_share_room_tag;
      ImageView ivShareRoomTag = rootView.findViewById(id);
      if (ivShareRoomTag == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.my_rating_bar;
      // findViewById is generic, so assigning to AppCompatRatingBar casts the found view and
      // throws ClassCastException if my_rating_bar is a different widget type.
      AppCompatRatingBar myRatingBar = rootView.findViewById(id);
      if (myRatingBar == null) {
        break missingId;
      }

      id = R.id.rivAgeLimit;
      // The lookup only needs the found view to be an instance of CustomRoundImageView from the
      // separate widgets package.
      CustomRoundImageView rivAgeLimit = rootView.findViewById(id);
      if (rivAgeLimit == null) {
        break missingId;
      }

      id = R.id.script_stroke;
      View scriptStroke = rootView.findViewById(id);
      if (scriptStroke == null) {
        break missingId;
      }

      id = R.id.tvAdvanceDesc;
      TextView tvAdvanceDesc = rootView.findViewById(id);
      if (tvAdvanceDesc == null) {
        break missingId;
      }

      id = R.id.tv_bool_random_role;
      TextView tvBoolRandomRole = rootView.findViewById(id);
      if (tvBoolRandomRole == null) {
        break missingId;
      }

      id = R.id.tv_huo;
      TextView tvHuo = rootView.findViewById(id);
      if (tvHuo == null) {
        break missingId;
      }

      id = R.id.tv_limit_time;
      TextView tvLimitTime = rootView.findViewById(id);
      if (tvLimitTime == null) {
        break missingId;
      }

      id = R.id.tv_room_member;
      TextView tvRoomMember = rootView.findViewById(id);
      if (tvRoomMember == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      TextView tvRoomName = rootView.findViewById(id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.tv_room_number;
      TextView tvRoomNumber = rootView.findViewById(id);
      if (tvRoomNumber == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_score_def;
      TextView tvScoreDef = rootView.findViewById(id);
      if (tvScoreDef == null) {
        break missingId;
      }

      id = R.id.tv_script_diffculty;
      TextView tvScriptDiffculty = rootView.findViewById(id);
      if (tvScriptDiffculty == null) {
        break missingId;
      }

      id = R.id.tv_script_name;
      TextView tvScriptName = rootView.findViewById(id);
      if (tvScriptName == null) {
        break missingId;
      }

      id = R.id.tv_script_role_num;
      TextView tvScriptRoleNum = rootView.findViewById(id);
      if (tvScriptRoleNum == null) {
        break missingId;
      }

      id = R.id.tv_script_subject;
      TextView tvScriptSubject = rootView.findViewById(id);
      if (tvScriptSubject == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups succeed; the cast requires the layout root to
      // be a ConstraintLayout.
      return new LayoutGameCenterRoomItemNewBinding((ConstraintLayout) rootView, header, ivIcon,
          ivPlayerCreator, ivPwdTag, ivScriptIcon, ivShareRoomTag, ivTag, ll, myRatingBar,
          rivAgeLimit, scriptStroke, tvAdvanceDesc, tvBoolRandomRole, tvHuo, tvLimitTime,
          tvRoomMember, tvRoomName, tvRoomNumber, tvScore, tvScoreDef, tvScriptDiffculty, tvScriptName,
          tvScriptRoleNum, tvScriptSubject);
    }
    // id holds the failing lookup. For example, if tv_room_name is missing, the lookups from
    // tv_room_number onward never run and the message names tv_room_name.
    String missingId = rootView.getResources().getResourceName(id);
    // concat appends the resource name to the fixed prefix. Because NullPointerException is
    // unchecked, callers of inflate and bind need no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
