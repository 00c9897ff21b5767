/*
 * Binds the item_index_script_recommend layout to public fields. The root is a LinearLayout
 * holding three images, a nested LinearLayout, a rating bar, a nested ConstraintLayout and eight
 * text views. The inflate methods create the tree and pass it to bind, which can also be used on a
 * view inflated elsewhere. bind looks up fourteen children in a fixed order and aborts at the
 * first missing id with a NullPointerException naming it. A binding is built only when every view
 * exists.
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

import com.milelia.murdermystery.R;

public final class ItemIndexScriptRecommendBinding implements ViewBinding {
  /**
   * The layout's top view; no public field refers to it, and only getRoot exposes it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRec;

  @NonNull
  public final ImageView ivScriptIcon;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  /**
   * Found under R.id.rl_recommend_layout and cast to ConstraintLayout, so the layout must declare
   * that id on a ConstraintLayout, or bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout recommendLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvHuo;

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

  private ItemIndexScriptRecommendBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRec,
      @NonNull ImageView ivScriptIcon, @NonNull ImageView ivTag, @NonNull LinearLayout llTitle,
      @NonNull AppCompatRatingBar ratingBar, @NonNull ConstraintLayout recommendLayout,
      @NonNull TextView title, @NonNull TextView tvGuide, @NonNull TextView tvHuo,
      @NonNull TextView tvScore, @NonNull TextView tvScriptDiffculty,
      @NonNull TextView tvScriptName, @NonNull TextView tvScriptRoleNum,
      @NonNull TextView tvScriptSubject) {
    this.rootView = rootView;
    this.ivRec = ivRec;
    this.ivScriptIcon = ivScriptIcon;
    this.ivTag = ivTag;
    this.llTitle = llTitle;
    this.ratingBar = ratingBar;
    this.recommendLayout = recommendLayout;
    this.title = title;
    this.tvGuide = tvGuide;
    this.tvHuo = tvHuo;
    this.tvScore = tvScore;
    this.tvScriptDiffculty = tvScriptDiffculty;
    this.tvScriptName = tvScriptName;
    this.tvScriptRoleNum = tvScriptRoleNum;
    this.tvScriptSubject = tvScriptSubject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndexScriptRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree; the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndexScriptRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself, which bind requires, while a supplied parent
    // still provides layout params. The addView below needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_index_script_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndexScriptRecommendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are missing. A layout
      // lacking both tv_guide and tv_score reports tv_guide, because it is checked first.
      id = R.id.iv_rec;
      ImageView ivRec = (ImageView) rootView.findViewById(id);
      if (ivRec == null) {
        break missingId;
      }

      id = R.id.iv_script_icon;
      ImageView ivScriptIcon = (ImageView) rootView.findViewById(id);
      if (ivScriptIcon == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = (ImageView) rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = (LinearLayout) rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      // Here and on the next lookup, the id differs from the field name. Renaming the field alone
      // does not change which view is found.
      id = R.id.my_rating_bar;
      AppCompatRatingBar ratingBar = (AppCompatRatingBar) rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rl_recommend_layout;
      ConstraintLayout recommendLayout = (ConstraintLayout) rootView.findViewById(id);
      if (recommendLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      TextView tvGuide = (TextView) rootView.findViewById(id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tv_huo;
      TextView tvHuo = (TextView) rootView.findViewById(id);
      if (tvHuo == null) {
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

      // The root cast needs the layout's top element to be a LinearLayout.
      return new ItemIndexScriptRecommendBinding((LinearLayout) rootView, ivRec, ivScriptIcon,
          ivTag, llTitle, ratingBar, recommendLayout, title, tvGuide, tvHuo, tvScore,
          tvScriptDiffculty, tvScriptName, tvScriptRoleNum, tvScriptSubject);
    }
    // Reached only through a break; id then holds the last id assigned before the failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
