/*
 * Binds the item_mine_personal_info layout to typed public fields. The layout has a
 * ConstraintLayout root holding eight image views, a linear layout, a progress bar and fourteen
 * text views. inflate builds the tree and passes its root to bind. bind resolves each child by id
 * in declaration order and constructs the binding only when all twenty-four are found; otherwise
 * it throws, naming the first missing id. Callers then read or update the views directly through
 * the fields, and getRoot exposes the root view.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

/**
 * The binding keeps no state beyond these view references, all set once in the private
 * constructor.
 */
public final class ItemMinePersonalInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView headFrameIcon;

  @NonNull
  public final ImageView levelRuleIcon;

  @NonNull
  public final ImageView avatarIcon;

  @NonNull
  public final ImageView scanIcon;

  @NonNull
  public final ImageView settingIcon;

  @NonNull
  public final ImageView sexIcon;

  @NonNull
  public final ImageView themeIcon;

  @NonNull
  public final LinearLayout sexLayout;

  @NonNull
  public final ProgressBar levelProgress;

  @NonNull
  public final TextView finishScriptText;

  @NonNull
  public final TextView finishScriptNumText;

  @NonNull
  public final TextView jumpCarScriptText;

  @NonNull
  public final TextView jumpCarScriptNumText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView levelExpText;

  @NonNull
  public final TextView likeNumText;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final TextView idsText;

  @NonNull
  public final TextView nickText;

  @NonNull
  public final TextView nowScoreText;

  @NonNull
  public final TextView nowScoreNumText;

  @NonNull
  public final TextView successScriptText;

  @NonNull
  public final TextView successScriptNumText;

  /**
   * The argument order must match the order bind passes them. Many arguments share a type (eight
   * ImageView, fourteen TextView), so a swap would still compile but would bind the wrong view to
   * a field.
   */
  private ItemMinePersonalInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull ImageView headFrameIcon,
      @NonNull ImageView levelRuleIcon, @NonNull ImageView avatarIcon, @NonNull ImageView scanIcon,
      @NonNull ImageView settingIcon, @NonNull ImageView sexIcon, @NonNull ImageView themeIcon,
      @NonNull LinearLayout sexLayout, @NonNull ProgressBar levelProgress,
      @NonNull TextView finishScriptText, @NonNull TextView finishScriptNumText,
      @NonNull TextView jumpCarScriptText, @NonNull TextView jumpCarScriptNumText,
      @NonNull TextView levelText, @NonNull TextView levelExpText, @NonNull TextView likeNumText,
      @NonNull TextView ageText, @NonNull TextView idsText, @NonNull TextView nickText,
      @NonNull TextView nowScoreText, @NonNull TextView nowScoreNumText,
      @NonNull TextView successScriptText, @NonNull TextView successScriptNumText) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.headFrameIcon = headFrameIcon;
    this.levelRuleIcon = levelRuleIcon;
    this.avatarIcon = avatarIcon;
    this.scanIcon = scanIcon;
    this.settingIcon = settingIcon;
    this.sexIcon = sexIcon;
    this.themeIcon = themeIcon;
    this.sexLayout = sexLayout;
    this.levelProgress = levelProgress;
    this.finishScriptText = finishScriptText;
    this.finishScriptNumText = finishScriptNumText;
    this.jumpCarScriptText = jumpCarScriptText;
    this.jumpCarScriptNumText = jumpCarScriptNumText;
    this.levelText = levelText;
    this.levelExpText = levelExpText;
    this.likeNumText = likeNumText;
    this.ageText = ageText;
    this.idsText = idsText;
    this.nickText = nickText;
    this.nowScoreText = nowScoreText;
    this.nowScoreNumText = nowScoreNumText;
    this.successScriptText = successScriptText;
    this.successScriptNumText = successScriptNumText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMinePersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root gets no layout params from a
    // parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMinePersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the inflated root rather than parent, so bind gets the right
    // view. Attaching is left to the addView below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_mine_personal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind works on any already-inflated view whose tree has these ids, not just one built by
   * inflate. findViewById searches the view itself and its descendants, and each result is cast to
   * the declared field type by the assignment, so a view of another class throws
   * ClassCastException.
   */
  @NonNull
  public static ItemMinePersonalInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // The labeled block lets any of the twenty-four null checks jump straight to the single throw
    // below with id already set, instead of each check building its own exception.
    missingId: {
      id = R.id.iv_arrow;
      ImageView arrowIcon = rootView.findViewById(id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.iv_head_frame;
      ImageView headFrameIcon = rootView.findViewById(id);
      if (headFrameIcon == null) {
        break missingId;
      }

      id = R.id.iv_level_rule;
      ImageView levelRuleIcon = rootView.findViewById(id);
      if (levelRuleIcon == null) {
        break missingId;
      }

      id = R.id.iv_mine_avatar;
      ImageView avatarIcon = rootView.findViewById(id);
      if (avatarIcon == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView scanIcon = rootView.findViewById(id);
      if (scanIcon == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView settingIcon = rootView.findViewById(id);
      if (settingIcon == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      ImageView sexIcon = rootView.findViewById(id);
      if (sexIcon == null) {
        break missingId;
      }

      id = R.id.iv_theme;
      ImageView themeIcon = rootView.findViewById(id);
      if (themeIcon == null) {
        break missingId;
      }

      id = R.id.ll_sex;
      LinearLayout sexLayout = rootView.findViewById(id);
      if (sexLayout == null) {
        break missingId;
      }

      id = R.id.pb_level;
      ProgressBar levelProgress = rootView.findViewById(id);
      if (levelProgress == null) {
        break missingId;
      }

      id = R.id.tv_finish_script;
      TextView finishScriptText = rootView.findViewById(id);
      if (finishScriptText == null) {
        break missingId;
      }

      id = R.id.tv_finish_script_num;
      TextView finishScriptNumText = rootView.findViewById(id);
      if (finishScriptNumText == null) {
        break missingId;
      }

      id = R.id.tv_jump_car_script;
      TextView jumpCarScriptText = rootView.findViewById(id);
      if (jumpCarScriptText == null) {
        break missingId;
      }

      id = R.id.tv_jump_car_script_num;
      TextView jumpCarScriptNumText = rootView.findViewById(id);
      if (jumpCarScriptNumText == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView levelText = rootView.findViewById(id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.tv_level_exp;
      TextView levelExpText = rootView.findViewById(id);
      if (levelExpText == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TextView likeNumText = rootView.findViewById(id);
      if (likeNumText == null) {
        break missingId;
      }

      id = R.id.tv_mine_age;
      TextView ageText = rootView.findViewById(id);
      if (ageText == null) {
        break missingId;
      }

      id = R.id.tv_mine_ids;
      TextView idsText = rootView.findViewById(id);
      if (idsText == null) {
        break missingId;
      }

      id = R.id.tv_mine_nick;
      TextView nickText = rootView.findViewById(id);
      if (nickText == null) {
        break missingId;
      }

      id = R.id.tv_now_score;
      TextView nowScoreText = rootView.findViewById(id);
      if (nowScoreText == null) {
        break missingId;
      }

      id = R.id.tv_now_score_num;
      TextView nowScoreNumText = rootView.findViewById(id);
      if (nowScoreNumText == null) {
        break missingId;
      }

      id = R.id.tv_success_script;
      TextView successScriptText = rootView.findViewById(id);
      if (successScriptText == null) {
        break missingId;
      }

      id = R.id.tv_success_script_num;
      TextView successScriptNumText = rootView.findViewById(id);
      if (successScriptNumText == null) {
        break missingId;
      }

      // The root cast runs only after every child is found. A wrong root type therefore surfaces
      // as ClassCastException, while a missing child surfaces as the NullPointerException below.
      return new ItemMinePersonalInfoBinding((ConstraintLayout) rootView, arrowIcon, headFrameIcon,
          levelRuleIcon, avatarIcon, scanIcon, settingIcon, sexIcon, themeIcon, sexLayout,
          levelProgress, finishScriptText, finishScriptNumText, jumpCarScriptText,
          jumpCarScriptNumText, levelText, levelExpText, likeNumText, ageText, idsText, nickText,
          nowScoreText, nowScoreNumText, successScriptText, successScriptNumText);
    }
    // Example: if tv_level_exp is absent but every earlier id is present, id equals
    // R.id.tv_level_exp here and the message names that entry. Later ids such as tv_like_num are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
