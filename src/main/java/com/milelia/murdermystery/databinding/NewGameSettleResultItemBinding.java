/*
 * Binds an item view whose ConstraintLayout root is exposed through getRoot and also as rlRoot,
 * together with six child views found by id, one of which, line, is a plain View. Either inflate
 * overload turns the item layout into views and calls bind. bind searches the children in a fixed
 * order and returns a binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class NewGameSettleResultItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTaskResult;

  @NonNull
  public final View line;

  /**
   * Same object and type as rootView; updating either reference changes the one root view.
   */
  @NonNull
  public final ConstraintLayout rlRoot;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private NewGameSettleResultItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTaskResult, @NonNull View line, @NonNull ConstraintLayout rlRoot,
      @NonNull TextView tvScore, @NonNull TextView tvSubTitle, @NonNull TextView tvTips,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivTaskResult = ivTaskResult;
    this.line = line;
    this.rlRoot = rlRoot;
    this.tvScore = tvScore;
    this.tvSubTitle = tvSubTitle;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewGameSettleResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewGameSettleResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater call never attaches; attaching happens only in the addView below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.new_game_settle_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewGameSettleResultItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_task_result;
      ImageView ivTaskResult = rootView.findViewById(id);
      if (ivTaskResult == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // The root view itself is also exposed as rlRoot
      ConstraintLayout rlRoot = (ConstraintLayout) rootView;

      // The rlRoot cast above has already run, so a root that is not a ConstraintLayout throws
      // ClassCastException before tv_score is searched.
      id = R.id.tv_score;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NewGameSettleResultItemBinding((ConstraintLayout) rootView, ivTaskResult, line,
          rlRoot, tvScore, tvSubTitle, tvTips, tvTitle);
    }
    // The rlRoot step never writes id, so the message always names a searched child; with the
    // first five present and tv_title missing, tv_title is what gets reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
