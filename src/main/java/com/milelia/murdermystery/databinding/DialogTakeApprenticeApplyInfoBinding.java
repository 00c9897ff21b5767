/*
 * Binds the views of the dialog_take_apprentice_apply_info layout to typed fields, so callers
 * reach each child without doing their own lookups. Both inflate overloads end in the
 * three-argument one. That overload inflates the layout and hands the root to bind. bind looks up
 * every child by id in a fixed order and either builds the object or throws, naming the first id
 * it could not find. The root must be a RelativeLayout, and the object holds nothing beyond view
 * references set once in the private constructor.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

/**
 * Instances come only from bind, because the constructor is private. The ViewBinding interface
 * requires getRoot, which here returns the view that bind received.
 */
public final class DialogTakeApprenticeApplyInfoBinding implements ViewBinding {
  /**
   * This is the same object as the view passed to bind, cast to RelativeLayout there. getRoot
   * returns it so callers can use it as dialog content or add it to a container.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Like every public field below, this is set once from one of bind's lookups. bind throws before
   * construction if any lookup returns null, so none of these fields is null on a built instance.
   */
  @NonNull
  public final Button btnCommonNegative;

  @NonNull
  public final Button btnCommonPositive;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivHeadFrame;

  @NonNull
  public final LinearLayout llTakeApprentice;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final LinearLayout llUserNumInfo;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final TextView tvCommonTitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvFinishNum;

  @NonNull
  public final TextView tvFinishScript;

  @NonNull
  public final TextView tvFinishScriptNum;

  @NonNull
  public final TextView tvJumpCarScript;

  @NonNull
  public final TextView tvJumpCarScriptNum;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvMasterPoint;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNotFinishNum;

  @NonNull
  public final TextView tvNowScore;

  @NonNull
  public final TextView tvNowScoreNum;

  @NonNull
  public final TextView tvSuccessScript;

  @NonNull
  public final TextView tvSuccessScriptNum;

  @NonNull
  public final TextView tvUserId;

  /**
   * The constructor is private so that the only path to an instance runs through bind, which has
   * already checked every argument for null. It only stores references and does no lookups itself.
   */
  private DialogTakeApprenticeApplyInfoBinding(@NonNull RelativeLayout rootLayout,
      @NonNull Button btnCommonNegative, @NonNull Button btnCommonPositive,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivGender, @NonNull ImageView ivHeadFrame,
      @NonNull LinearLayout llTakeApprentice, @NonNull LinearLayout llUserInfo,
      @NonNull LinearLayout llUserNumInfo, @NonNull RelativeLayout rlAvatar,
      @NonNull TextView tvCommonTitle, @NonNull TextView tvDescription,
      @NonNull TextView tvFinishNum, @NonNull TextView tvFinishScript,
      @NonNull TextView tvFinishScriptNum, @NonNull TextView tvJumpCarScript,
      @NonNull TextView tvJumpCarScriptNum, @NonNull TextView tvLevel, @NonNull TextView tvLikeNum,
      @NonNull TextView tvMasterPoint, @NonNull TextView tvNickname, @NonNull TextView tvNotFinishNum,
      @NonNull TextView tvNowScore, @NonNull TextView tvNowScoreNum,
      @NonNull TextView tvSuccessScript, @NonNull TextView tvSuccessScriptNum,
      @NonNull TextView tvUserId) {
    this.rootLayout = rootLayout;
    this.btnCommonNegative = btnCommonNegative;
    this.btnCommonPositive = btnCommonPositive;
    this.ivAvatar = ivAvatar;
    this.ivGender = ivGender;
    this.ivHeadFrame = ivHeadFrame;
    this.llTakeApprentice = llTakeApprentice;
    this.llUserInfo = llUserInfo;
    this.llUserNumInfo = llUserNumInfo;
    this.rlAvatar = rlAvatar;
    this.tvCommonTitle = tvCommonTitle;
    this.tvDescription = tvDescription;
    this.tvFinishNum = tvFinishNum;
    this.tvFinishScript = tvFinishScript;
    this.tvFinishScriptNum = tvFinishScriptNum;
    this.tvJumpCarScript = tvJumpCarScript;
    this.tvJumpCarScriptNum = tvJumpCarScriptNum;
    this.tvLevel = tvLevel;
    this.tvLikeNum = tvLikeNum;
    this.tvMasterPoint = tvMasterPoint;
    this.tvNickname = tvNickname;
    this.tvNotFinishNum = tvNotFinishNum;
    this.tvNowScore = tvNowScore;
    this.tvNowScoreNum = tvNowScoreNum;
    this.tvSuccessScript = tvSuccessScript;
    this.tvSuccessScriptNum = tvSuccessScriptNum;
    this.tvUserId = tvUserId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * This form is for callers without a container. With a null parent the root gets no layout
   * params from a container and is never attached.
   */
  @NonNull
  public static DialogTakeApprenticeApplyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one call. When attachToParent is true, parent must be non-null, because
   * addView is called on it.
   */
  @NonNull
  public static DialogTakeApprenticeApplyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent together with false lets the inflater take layout params from parent without
    // attaching the view. The explicit addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.dialog_take_apprentice_apply_info, parent, false);
    if (attachToParent) {
      // Attachment happens before bind, so the root is already a child of parent when bind's
      // lookups run.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree with the right ids, such as one inflated elsewhere. findViewById
   * searches rootView and its descendants. The cast at the end requires rootView itself to be a
   * RelativeLayout, otherwise a ClassCastException follows.
   */
  @NonNull
  public static DialogTakeApprenticeApplyInfoBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in field order and stop at the first absent id. For example, if tv_level is
    // absent, id still holds R.id.tv_level at the break, and later ids such as tv_like_num are
    // never checked.
    missingId: {
      id = R.id.btn_common_negative;
      Button btnCommonNegative = (Button) rootView.findViewById(id);
      if (btnCommonNegative == null) {
        break missingId;
      }

      id = R.id.btn_common_positive;
      Button btnCommonPositive = (Button) rootView.findViewById(id);
      if (btnCommonPositive == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = (ImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView ivGender = (ImageView) rootView.findViewById(id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.iv_head_frame;
      ImageView ivHeadFrame = (ImageView) rootView.findViewById(id);
      if (ivHeadFrame == null) {
        break missingId;
      }

      id = R.id.ll_take_apprentice;
      LinearLayout llTakeApprentice = (LinearLayout) rootView.findViewById(id);
      if (llTakeApprentice == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = (LinearLayout) rootView.findViewById(id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.ll_user_num_info;
      LinearLayout llUserNumInfo = (LinearLayout) rootView.findViewById(id);
      if (llUserNumInfo == null) {
        break missingId;
      }

      id = R.id.rl_avatar;
      RelativeLayout rlAvatar = (RelativeLayout) rootView.findViewById(id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.tv_common_title;
      TextView tvCommonTitle = (TextView) rootView.findViewById(id);
      if (tvCommonTitle == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_finish_num;
      TextView tvFinishNum = (TextView) rootView.findViewById(id);
      if (tvFinishNum == null) {
        break missingId;
      }

      id = R.id.tv_finish_script;
      TextView tvFinishScript = (TextView) rootView.findViewById(id);
      if (tvFinishScript == null) {
        break missingId;
      }

      id = R.id.tv_finish_script_num;
      TextView tvFinishScriptNum = (TextView) rootView.findViewById(id);
      if (tvFinishScriptNum == null) {
        break missingId;
      }

      id = R.id.tv_jump_car_script;
      TextView tvJumpCarScript = (TextView) rootView.findViewById(id);
      if (tvJumpCarScript == null) {
        break missingId;
      }

      id = R.id.tv_jump_car_script_num;
      TextView tvJumpCarScriptNum = (TextView) rootView.findViewById(id);
      if (tvJumpCarScriptNum == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = (TextView) rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TextView tvLikeNum = (TextView) rootView.findViewById(id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_master_point;
      TextView tvMasterPoint = (TextView) rootView.findViewById(id);
      if (tvMasterPoint == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = (TextView) rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_not_finish_num;
      TextView tvNotFinishNum = (TextView) rootView.findViewById(id);
      if (tvNotFinishNum == null) {
        break missingId;
      }

      id = R.id.tv_now_score;
      TextView tvNowScore = (TextView) rootView.findViewById(id);
      if (tvNowScore == null) {
        break missingId;
      }

      id = R.id.tv_now_score_num;
      TextView tvNowScoreNum = (TextView) rootView.findViewById(id);
      if (tvNowScoreNum == null) {
        break missingId;
      }

      id = R.id.tv_success_script;
      TextView tvSuccessScript = (TextView) rootView.findViewById(id);
      if (tvSuccessScript == null) {
        break missingId;
      }

      id = R.id.tv_success_script_num;
      TextView tvSuccessScriptNum = (TextView) rootView.findViewById(id);
      if (tvSuccessScriptNum == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = (TextView) rootView.findViewById(id);
      if (tvUserId == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups have succeeded. The root is the cast rootView
      // itself, not a view found by id.
      return new DialogTakeApprenticeApplyInfoBinding((RelativeLayout) rootView, btnCommonNegative,
          btnCommonPositive, ivAvatar, ivGender, ivHeadFrame, llTakeApprentice, llUserInfo,
          llUserNumInfo, rlAvatar, tvCommonTitle, tvDescription, tvFinishNum, tvFinishScript,
          tvFinishScriptNum, tvJumpCarScript, tvJumpCarScriptNum, tvLevel, tvLikeNum, tvMasterPoint,
          tvNickname, tvNotFinishNum, tvNowScore, tvNowScoreNum, tvSuccessScript, tvSuccessScriptNum,
          tvUserId);
    }
    // Turns the numeric id into its resource name of the form package:type/entry. In the tv_level
    // example the message ends in id/tv_level rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries only the first missing id. Any later absent ids surface one at a time as
    // each earlier one is added to the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
