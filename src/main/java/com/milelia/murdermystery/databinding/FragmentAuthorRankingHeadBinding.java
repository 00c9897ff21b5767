/*
 * Binds the fragment_author_ranking_head layout, a ConstraintLayout with three parallel groups of
 * views prefixed First, Sec or Second, and Third. Each group has a plain View with a click_ id, a
 * head-frame image, an icon image, and level, name and score text. bind looks up all eighteen
 * views by id in a fixed order and passes them to the private constructor, which only stores them.
 * inflate reaches bind after optionally adding the root to a parent. FragmentAuthorRankingBinding
 * builds this binding through bind on its view_header child.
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

import com.milelia.murdermystery.R;

public final class FragmentAuthorRankingHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any widget class in the layout fits, but only View methods are
   * available without a cast.
   */
  @NonNull
  public final View clickFirst;

  @NonNull
  public final View clickSec;

  @NonNull
  public final View clickThird;

  @NonNull
  public final ImageView ivFirstHeadFrame;

  @NonNull
  public final ImageView ivFirstIcon;

  /**
   * The middle group's fields mix the Sec and Second prefixes because each name follows its layout
   * id, such as iv_sec_head_frame and iv_second_icon.
   */
  @NonNull
  public final ImageView ivSecHeadFrame;

  @NonNull
  public final ImageView ivSecondIcon;

  @NonNull
  public final ImageView ivThirdHeadFrame;

  @NonNull
  public final ImageView ivThirdIcon;

  @NonNull
  public final TextView tvFirstLevel;

  @NonNull
  public final TextView tvFirstName;

  @NonNull
  public final TextView tvFirstScore;

  @NonNull
  public final TextView tvSecLevel;

  @NonNull
  public final TextView tvSecondName;

  @NonNull
  public final TextView tvSecondScore;

  @NonNull
  public final TextView tvThirdLevel;

  @NonNull
  public final TextView tvThirdName;

  @NonNull
  public final TextView tvThirdScore;

  /**
   * Stores each view as given. There are no null checks here because bind calls this only after
   * every lookup has returned non-null.
   */
  private FragmentAuthorRankingHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull View clickFirst, @NonNull View clickSec, @NonNull View clickThird,
      @NonNull ImageView ivFirstHeadFrame, @NonNull ImageView ivFirstIcon,
      @NonNull ImageView ivSecHeadFrame, @NonNull ImageView ivSecondIcon,
      @NonNull ImageView ivThirdHeadFrame, @NonNull ImageView ivThirdIcon,
      @NonNull TextView tvFirstLevel, @NonNull TextView tvFirstName, @NonNull TextView tvFirstScore,
      @NonNull TextView tvSecLevel, @NonNull TextView tvSecondName,
      @NonNull TextView tvSecondScore, @NonNull TextView tvThirdLevel,
      @NonNull TextView tvThirdName, @NonNull TextView tvThirdScore) {
    this.rootView = rootView;
    this.clickFirst = clickFirst;
    this.clickSec = clickSec;
    this.clickThird = clickThird;
    this.ivFirstHeadFrame = ivFirstHeadFrame;
    this.ivFirstIcon = ivFirstIcon;
    this.ivSecHeadFrame = ivSecHeadFrame;
    this.ivSecondIcon = ivSecondIcon;
    this.ivThirdHeadFrame = ivThirdHeadFrame;
    this.ivThirdIcon = ivThirdIcon;
    this.tvFirstLevel = tvFirstLevel;
    this.tvFirstName = tvFirstName;
    this.tvFirstScore = tvFirstScore;
    this.tvSecLevel = tvSecLevel;
    this.tvSecondName = tvSecondName;
    this.tvSecondScore = tvSecondScore;
    this.tvThirdLevel = tvThirdLevel;
    this.tvThirdName = tvThirdName;
    this.tvThirdScore = tvThirdScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthorRankingHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthorRankingHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the root is added with addView after
    // inflation.
    View root = inflater.inflate(R.layout.fragment_author_ranking_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthorRankingHeadBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: clicks, then images, then text. With several views missing,
    // the exception names only the first one in that order; for example, losing both iv_first_icon
    // and tv_third_score reports iv_first_icon.
    missingId: {
      id = R.id.click_first;
      View clickFirst = rootView.findViewById(id);
      if (clickFirst == null) {
        break missingId;
      }

      id = R.id.click_sec;
      View clickSec = rootView.findViewById(id);
      if (clickSec == null) {
        break missingId;
      }

      id = R.id.click_third;
      View clickThird = rootView.findViewById(id);
      if (clickThird == null) {
        break missingId;
      }

      id = R.id.iv_first_head_frame;
      ImageView ivFirstHeadFrame = rootView.findViewById(id);
      if (ivFirstHeadFrame == null) {
        break missingId;
      }

      id = R.id.iv_first_icon;
      ImageView ivFirstIcon = rootView.findViewById(id);
      if (ivFirstIcon == null) {
        break missingId;
      }

      id = R.id.iv_sec_head_frame;
      ImageView ivSecHeadFrame = rootView.findViewById(id);
      if (ivSecHeadFrame == null) {
        break missingId;
      }

      id = R.id.iv_second_icon;
      ImageView ivSecondIcon = rootView.findViewById(id);
      if (ivSecondIcon == null) {
        break missingId;
      }

      id = R.id.iv_third_head_frame;
      ImageView ivThirdHeadFrame = rootView.findViewById(id);
      if (ivThirdHeadFrame == null) {
        break missingId;
      }

      id = R.id.iv_third_icon;
      ImageView ivThirdIcon = rootView.findViewById(id);
      if (ivThirdIcon == null) {
        break missingId;
      }

      id = R.id.tv_first_level;
      TextView tvFirstLevel = rootView.findViewById(id);
      if (tvFirstLevel == null) {
        break missingId;
      }

      id = R.id.tv_first_name;
      TextView tvFirstName = rootView.findViewById(id);
      if (tvFirstName == null) {
        break missingId;
      }

      id = R.id.tv_first_score;
      TextView tvFirstScore = rootView.findViewById(id);
      if (tvFirstScore == null) {
        break missingId;
      }

      id = R.id.tv_sec_level;
      TextView tvSecLevel = rootView.findViewById(id);
      if (tvSecLevel == null) {
        break missingId;
      }

      id = R.id.tv_second_name;
      TextView tvSecondName = rootView.findViewById(id);
      if (tvSecondName == null) {
        break missingId;
      }

      id = R.id.tv_second_score;
      TextView tvSecondScore = rootView.findViewById(id);
      if (tvSecondScore == null) {
        break missingId;
      }

      id = R.id.tv_third_level;
      TextView tvThirdLevel = rootView.findViewById(id);
      if (tvThirdLevel == null) {
        break missingId;
      }

      id = R.id.tv_third_name;
      TextView tvThirdName = rootView.findViewById(id);
      if (tvThirdName == null) {
        break missingId;
      }

      id = R.id.tv_third_score;
      TextView tvThirdScore = rootView.findViewById(id);
      if (tvThirdScore == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root throws
      // ClassCastException here, after every child was found.
      return new FragmentAuthorRankingHeadBinding((ConstraintLayout) rootView, clickFirst, clickSec,
          clickThird, ivFirstHeadFrame, ivFirstIcon, ivSecHeadFrame, ivSecondIcon,
          ivThirdHeadFrame, ivThirdIcon, tvFirstLevel, tvFirstName, tvFirstScore, tvSecLevel,
          tvSecondName, tvSecondScore, tvThirdLevel, tvThirdName, tvThirdScore);
    }
    // id still holds the id of the failed lookup, because each step assigns it before calling
    // findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
