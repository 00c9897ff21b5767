/*
 * Binds the views of the dialog_user_info_new layout to typed, non-null fields, so callers can
 * reach them without doing their own lookups. Both inflate overloads build the view tree and pass
 * its root to bind. bind looks up every child id in a fixed order and stops at the first one that
 * is absent, throwing a NullPointerException that names it. Only when every lookup succeeds does
 * bind call the private constructor, so an instance always holds a full set of views. The root is
 * cast to ConstraintLayout and kept twice: as the value of getRoot and as the public root field.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syritec.general.widgets.CustomRoundImageView;
import com.syritec.general.widgets.DrawableCenterTextView;
import com.milelia.murdermystery.R;

/**
 * Fixed after construction: every field is final and is set once by the constructor to the
 * references bind found.
 */
public final class DialogUserInfoNewBinding implements ViewBinding {
  /**
   * Backing value for getRoot. It is the same object as the public root field, because bind passes
   * the one root view for both.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final DrawableCenterTextView btnAddBlackList;

  @NonNull
  public final DrawableCenterTextView btnAddFriend;

  @NonNull
  public final DrawableCenterTextView btnHomePage;

  @NonNull
  public final DrawableCenterTextView btnKickOutOfRoom;

  @NonNull
  public final DrawableCenterTextView btnReport;

  @NonNull
  public final DrawableCenterTextView btnSendGift;

  @NonNull
  public final DrawableCenterTextView btnVoiceControl;

  /**
   * Changing the visibility of a ConstraintLayout Group applies it to each view the group
   * references in the layout, so the views behind this group and groupUserInfo switch together
   * rather than one by one.
   */
  @NonNull
  public final Group groupRoleInfo;

  @NonNull
  public final Group groupUserInfo;

  @NonNull
  public final ImageView ivFrame;

  /**
   * bind assigns the lookup result to this custom type. If the layout declares something under
   * iv_header_bg that is not a CustomRoundImageView, binding fails with ClassCastException rather
   * than with the missing-view exception.
   */
  @NonNull
  public final CustomRoundImageView ivHeaderBg;

  @NonNull
  public final ImageView ivRelationShip;

  @NonNull
  public final ImageView ivRole;

  @NonNull
  public final ImageView ivRolePic;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final ImageView ivUsiIcon;

  @NonNull
  public final LinearLayout llActionContainer;

  @NonNull
  public final LinearLayout llSex;

  /**
   * Same object as rootLayout, exposed as a field for callers that prefer it to getRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final Space spaceOne;

  @NonNull
  public final TextView tvDesOne;

  @NonNull
  public final TextView tvDesThree;

  @NonNull
  public final TextView tvDesTwo;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvMineAge;

  @NonNull
  public final TextView tvRoleInfo;

  @NonNull
  public final TextView tvRoleInfoTab;

  @NonNull
  public final TextView tvRolePlayer;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTagEmpty;

  @NonNull
  public final TextView tvUgiCompletedScriptTimes;

  @NonNull
  public final TextView tvUgiEscapeTimes;

  @NonNull
  public final TextView tvUserInfoTab;

  @NonNull
  public final TextView tvUsiName;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewUserInfoBg;

  /**
   * Private so that instances come only from bind, after each view has been checked for null. It
   * stores the references as given and does no lookups of its own.
   */
  private DialogUserInfoNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawableCenterTextView btnAddBlackList, @NonNull DrawableCenterTextView btnAddFriend,
      @NonNull DrawableCenterTextView btnHomePage, @NonNull DrawableCenterTextView btnKickOutOfRoom,
      @NonNull DrawableCenterTextView btnReport, @NonNull DrawableCenterTextView btnSendGift,
      @NonNull DrawableCenterTextView btnVoiceControl, @NonNull Group groupRoleInfo,
      @NonNull Group groupUserInfo, @NonNull ImageView ivFrame,
      @NonNull CustomRoundImageView ivHeaderBg, @NonNull ImageView ivRelationShip,
      @NonNull ImageView ivRole, @NonNull ImageView ivRolePic, @NonNull ImageView ivSex,
      @NonNull ImageView ivUsiIcon, @NonNull LinearLayout llActionContainer,
      @NonNull LinearLayout llSex, @NonNull ConstraintLayout root, @NonNull RecyclerView rvTag,
      @NonNull Space spaceOne, @NonNull TextView tvDesOne, @NonNull TextView tvDesThree,
      @NonNull TextView tvDesTwo, @NonNull TextView tvId, @NonNull TextView tvLevel,
      @NonNull TextView tvMineAge, @NonNull TextView tvRoleInfo, @NonNull TextView tvRoleInfoTab,
      @NonNull TextView tvRolePlayer, @NonNull TextView tvScore, @NonNull TextView tvTagEmpty,
      @NonNull TextView tvUgiCompletedScriptTimes, @NonNull TextView tvUgiEscapeTimes,
      @NonNull TextView tvUserInfoTab, @NonNull TextView tvUsiName, @NonNull View viewBg,
      @NonNull View viewUserInfoBg) {
    this.rootLayout = rootView;
    this.btnAddBlackList = btnAddBlackList;
    this.btnAddFriend = btnAddFriend;
    this.btnHomePage = btnHomePage;
    this.btnKickOutOfRoom = btnKickOutOfRoom;
    this.btnReport = btnReport;
    this.btnSendGift = btnSendGift;
    this.btnVoiceControl = btnVoiceControl;
    this.groupRoleInfo = groupRoleInfo;
    this.groupUserInfo = groupUserInfo;
    this.ivFrame = ivFrame;
    this.ivHeaderBg = ivHeaderBg;
    this.ivRelationShip = ivRelationShip;
    this.ivRole = ivRole;
    this.ivRolePic = ivRolePic;
    this.ivSex = ivSex;
    this.ivUsiIcon = ivUsiIcon;
    this.llActionContainer = llActionContainer;
    this.llSex = llSex;
    this.root = root;
    this.rvTag = rvTag;
    this.spaceOne = spaceOne;
    this.tvDesOne = tvDesOne;
    this.tvDesThree = tvDesThree;
    this.tvDesTwo = tvDesTwo;
    this.tvId = tvId;
    this.tvLevel = tvLevel;
    this.tvMineAge = tvMineAge;
    this.tvRoleInfo = tvRoleInfo;
    this.tvRoleInfoTab = tvRoleInfoTab;
    this.tvRolePlayer = tvRolePlayer;
    this.tvScore = tvScore;
    this.tvTagEmpty = tvTagEmpty;
    this.tvUgiCompletedScriptTimes = tvUgiCompletedScriptTimes;
    this.tvUgiEscapeTimes = tvUgiEscapeTimes;
    this.tvUserInfoTab = tvUserInfoTab;
    this.tvUsiName = tvUsiName;
    this.viewBg = viewBg;
    this.viewUserInfoBg = viewUserInfoBg;
  }

  /**
   * Returns the ConstraintLayout handed to the constructor, never a fresh lookup, so repeated
   * calls give the same object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, LayoutInflater does not turn the
   * root's layout_ attributes into layout params.
   */
  @NonNull
  public static DialogUserInfoNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, LayoutInflater uses it only to build layout params that suit that
   * container. attachToParent then decides whether the root is also added to it, so parent must be
   * non-null whenever attachToParent is true.
   */
  @NonNull
  public static DialogUserInfoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because with true LayoutInflater would return the
    // parent instead of the inflated root, and bind needs the root itself.
    View root = inflater.inflate(R.layout.dialog_user_info_new, parent, false);
    // Adding the view by hand places it in the parent while the returned binding stays rooted at
    // the inflated layout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a ConstraintLayout holding every id below, including one
   * inflated elsewhere. findViewById searches the root and all its descendants, so how deeply a
   * view is nested does not matter.
   */
  @NonNull
  public static DialogUserInfoNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call to the shared throw
    // at the end. Control leaves the block only through break, since its last statement returns.
    missingId: {
      id = R.id.btn_add_black_list;
      DrawableCenterTextView btnAddBlackList = rootView.findViewById(id);
      // Only the first id missing in this order is ever reported. For example, with btn_report and
      // tv_score both absent, the lookups stop at btn_report, and tv_score is never checked.
      if (btnAddBlackList == null) {
        break missingId;
      }

      id = R.id.btn_add_friend;
      DrawableCenterTextView btnAddFriend = rootView.findViewById(id);
      if (btnAddFriend == null) {
        break missingId;
      }

      id = R.id.btn_home_page;
      DrawableCenterTextView btnHomePage = rootView.findViewById(id);
      if (btnHomePage == null) {
        break missingId;
      }

      id = R.id.btn_kick_out_of_room;
      DrawableCenterTextView btnKickOutOfRoom = rootView.findViewById(id);
      if (btnKickOutOfRoom == null) {
        break missingId;
      }

      id = R.id.btn_report;
      DrawableCenterTextView btnReport = rootView.findViewById(id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.btn_send_gift;
      DrawableCenterTextView btnSendGift = rootView.findViewById(id);
      if (btnSendGift == null) {
        break missingId;
      }

      id = R.id.btn_voice_control;
      DrawableCenterTextView btnVoiceControl = rootView.findViewById(id);
      if (btnVoiceControl == null) {
        break missingId;
      }

      // Groups are found like any other view, since a ConstraintLayout Group is itself a View with
      // its own id.
      id = R.id.groupRoleInfo;
      Group groupRoleInfo = rootView.findViewById(id);
      if (groupRoleInfo == null) {
        break missingId;
      }

      id = R.id.groupUserInfo;
      Group groupUserInfo = rootView.findViewById(id);
      if (groupUserInfo == null) {
        break missingId;
      }

      id = R.id.iv_frame;
      ImageView ivFrame = rootView.findViewById(id);
      if (ivFrame == null) {
        break missingId;
      }

      id = R.id.iv_header_bg;
      CustomRoundImageView ivHeaderBg = rootView.findViewById(id);
      if (ivHeaderBg == null) {
        break missingId;
      }

      id = R.id.ivRelationShip;
      ImageView ivRelationShip = rootView.findViewById(id);
      if (ivRelationShip == null) {
        break missingId;
      }

      id = R.id.iv_role;
      ImageView ivRole = rootView.findViewById(id);
      if (ivRole == null) {
        break missingId;
      }

      id = R.id.ivRolePic;
      ImageView ivRolePic = rootView.findViewById(id);
      if (ivRolePic == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      ImageView ivSex = rootView.findViewById(id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.iv_usi_icon;
      ImageView ivUsiIcon = rootView.findViewById(id);
      if (ivUsiIcon == null) {
        break missingId;
      }

      id = R.id.ll_action_container;
      LinearLayout llActionContainer = rootView.findViewById(id);
      if (llActionContainer == null) {
        break missingId;
      }

      id = R.id.ll_sex;
      LinearLayout llSex = rootView.findViewById(id);
      if (llSex == null) {
        break missingId;
      }

      // No lookup here: the root is the ConstraintLayout itself. A root of any other class fails
      // this cast with ClassCastException after the earlier lookups have passed and before the
      // remaining ids are checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.rvTag;
      RecyclerView rvTag = rootView.findViewById(id);
      if (rvTag == null) {
        break missingId;
      }

      id = R.id.spaceOne;
      Space spaceOne = rootView.findViewById(id);
      if (spaceOne == null) {
        break missingId;
      }

      id = R.id.tvDesOne;
      TextView tvDesOne = rootView.findViewById(id);
      if (tvDesOne == null) {
        break missingId;
      }

      id = R.id.tvDesThree;
      TextView tvDesThree = rootView.findViewById(id);
      if (tvDesThree == null) {
        break missingId;
      }

      id = R.id.tvDesTwo;
      TextView tvDesTwo = rootView.findViewById(id);
      if (tvDesTwo == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_mine_age;
      TextView tvMineAge = rootView.findViewById(id);
      if (tvMineAge == null) {
        break missingId;
      }

      id = R.id.tv_role_info;
      TextView tvRoleInfo = rootView.findViewById(id);
      if (tvRoleInfo == null) {
        break missingId;
      }

      id = R.id.tv_role_info_tab;
      TextView tvRoleInfoTab = rootView.findViewById(id);
      if (tvRoleInfoTab == null) {
        break missingId;
      }

      id = R.id.tv_role_player;
      TextView tvRolePlayer = rootView.findViewById(id);
      if (tvRolePlayer == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvTagEmpty;
      TextView tvTagEmpty = rootView.findViewById(id);
      if (tvTagEmpty == null) {
        break missingId;
      }

      id = R.id.tv_ugi_completed_script_times;
      TextView tvUgiCompletedScriptTimes = rootView.findViewById(id);
      if (tvUgiCompletedScriptTimes == null) {
        break missingId;
      }

      id = R.id.tv_ugi_escape_times;
      TextView tvUgiEscapeTimes = rootView.findViewById(id);
      if (tvUgiEscapeTimes == null) {
        break missingId;
      }

      id = R.id.tv_user_info_tab;
      TextView tvUserInfoTab = rootView.findViewById(id);
      if (tvUserInfoTab == null) {
        break missingId;
      }

      id = R.id.tv_usi_name;
      TextView tvUsiName = rootView.findViewById(id);
      if (tvUsiName == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.viewUserInfoBg;
      View viewUserInfoBg = rootView.findViewById(id);
      if (viewUserInfoBg == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null. rootView is cast again for the first
      // parameter, which gives the same object as root.
      return new DialogUserInfoNewBinding((ConstraintLayout) rootView, btnAddBlackList,
          btnAddFriend, btnHomePage, btnKickOutOfRoom, btnReport, btnSendGift, btnVoiceControl,
          groupRoleInfo, groupUserInfo, ivFrame, ivHeaderBg, ivRelationShip, ivRole, ivRolePic,
          ivSex, ivUsiIcon, llActionContainer, llSex, root, rvTag, spaceOne, tvDesOne, tvDesThree,
          tvDesTwo, tvId, tvLevel, tvMineAge, tvRoleInfo, tvRoleInfoTab, tvRolePlayer, tvScore,
          tvTagEmpty, tvUgiCompletedScriptTimes, tvUgiEscapeTimes, tvUserInfoTab, tvUsiName, viewBg,
          viewUserInfoBg);
    }
    // The name comes from the resource table in package:type/entry form. For example, a missing
    // report button gives "com.milelia.murdermystery:id/btn_report".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break from the block above, so id still holds the id of the first missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
