/*
 * Holds the user-summary layout's root ConstraintLayout and its ten TextViews as final fields,
 * filled once by bind. inflate builds the tree from the layout resource and passes it to bind.
 * bind looks up each child by id in a fixed order and throws, naming the first absent one. getRoot
 * returns the root that was bound.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class LayoutHomeUserBaseViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFinishNum;

  @NonNull
  public final TextView tvFinsh;

  @NonNull
  public final TextView tvJump;

  @NonNull
  public final TextView tvJumpNum;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvScoreNum;

  @NonNull
  public final TextView tvSuccess;

  @NonNull
  public final TextView tvSuccessNum;

  /**
   * Only reachable through bind, so every field is non-null and fixed by the time a caller sees
   * the object.
   */
  private LayoutHomeUserBaseViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvFinishNum, @NonNull TextView tvFinsh, @NonNull TextView tvJump,
      @NonNull TextView tvJumpNum, @NonNull TextView tvLike, @NonNull TextView tvLikeNum,
      @NonNull TextView tvScore, @NonNull TextView tvScoreNum, @NonNull TextView tvSuccess,
      @NonNull TextView tvSuccessNum) {
    this.rootView = rootView;
    this.tvFinishNum = tvFinishNum;
    this.tvFinsh = tvFinsh;
    this.tvJump = tvJump;
    this.tvJumpNum = tvJumpNum;
    this.tvLike = tvLike;
    this.tvLikeNum = tvLikeNum;
    this.tvScore = tvScore;
    this.tvScoreNum = tvScoreNum;
    this.tvSuccess = tvSuccess;
    this.tvSuccessNum = tvSuccessNum;
  }

  /**
   * The root must be a ConstraintLayout that holds all ten ids somewhere in its subtree. A missing
   * id stops the lookups at that point, and a root of another type fails at the cast in the
   * return.
   */
  @NonNull
  public static LayoutHomeUserBaseViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id keeps the one that was missing.
    int id;
    // A break exits here with id left at the failed lookup; the return inside is reached only
    // after all ten lookups succeed.
    missingId: {
      id = R.id.tv_finish_num;
      TextView tvFinishNum = rootView.findViewById(id);
      if (tvFinishNum == null) {
        break missingId;
      }

      id = R.id.tv_finsh;
      TextView tvFinsh = rootView.findViewById(id);
      if (tvFinsh == null) {
        break missingId;
      }

      id = R.id.tv_jump;
      TextView tvJump = rootView.findViewById(id);
      if (tvJump == null) {
        break missingId;
      }

      id = R.id.tv_jump_num;
      TextView tvJumpNum = rootView.findViewById(id);
      if (tvJumpNum == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = rootView.findViewById(id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TextView tvLikeNum = rootView.findViewById(id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_score_num;
      TextView tvScoreNum = rootView.findViewById(id);
      if (tvScoreNum == null) {
        break missingId;
      }

      id = R.id.tv_success;
      TextView tvSuccess = rootView.findViewById(id);
      if (tvSuccess == null) {
        break missingId;
      }

      id = R.id.tv_success_num;
      TextView tvSuccessNum = rootView.findViewById(id);
      if (tvSuccessNum == null) {
        break missingId;
      }

      return new LayoutHomeUserBaseViewBinding((ConstraintLayout) rootView, tvFinishNum, tvFinsh,
          tvJump, tvJumpNum, tvLike, tvLikeNum, tvScore, tvScoreNum, tvSuccess, tvSuccessNum);
    }
    // The message carries the resource name rather than the integer; for example, a missing
    // tv_score_num shows that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * No parent is given, so the root's layout params come from its own attributes only.
   */
  @NonNull
  public static LayoutHomeUserBaseViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeUserBaseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view; parent only shapes the layout
    // params, and attaching is done by the check below.
    View root = inflater.inflate(R.layout.layout_home_user_base_view, parent, false);
    // parent must be non-null when this is true; the view is added before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
