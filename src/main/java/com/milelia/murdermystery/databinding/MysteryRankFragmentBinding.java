/*
 * Gives direct access to seven child views of a screen whose root is a LinearLayout, among them a
 * RecyclerView and a RelativeLayout container. Either inflate overload turns the layout resource
 * into views and defers to bind. bind searches for each child by id and stops at the first absent
 * one with a NullPointerException that names it. Otherwise it casts the root and calls the private
 * constructor.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class MysteryRankFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMyAchieve;

  @NonNull
  public final ImageView ivTrophy;

  /**
   * Returned exactly as found; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RelativeLayout rlAchieveContainer;

  @NonNull
  public final TextView tvCurRank;

  @NonNull
  public final TextView tvGetText;

  @NonNull
  public final TextView tvTrophyCount;

  private MysteryRankFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMyAchieve, @NonNull ImageView ivTrophy,
      @NonNull RecyclerView recycleView, @NonNull RelativeLayout rlAchieveContainer,
      @NonNull TextView tvCurRank, @NonNull TextView tvGetText, @NonNull TextView tvTrophyCount) {
    this.rootView = rootView;
    this.ivMyAchieve = ivMyAchieve;
    this.ivTrophy = ivTrophy;
    this.recycleView = recycleView;
    this.rlAchieveContainer = rlAchieveContainer;
    this.tvCurRank = tvCurRank;
    this.tvGetText = tvGetText;
    this.tvTrophyCount = tvTrophyCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the caller gets a detached root.
   */
  @NonNull
  public static MysteryRankFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MysteryRankFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off in this call so that a true attachToParent leads to exactly one
    // addView, done just below.
    View root = inflater.inflate(R.layout.mystery_rank_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MysteryRankFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Single-exit search: running to the end returns the binding, and any break falls through to
    // the lookup of the failed id's name.
    missingId: {
      id = R.id.iv_my_achieve;
      ImageView ivMyAchieve = rootView.findViewById(id);
      if (ivMyAchieve == null) {
        break missingId;
      }

      id = R.id.iv_trophy;
      ImageView ivTrophy = rootView.findViewById(id);
      if (ivTrophy == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.rl_achieve_container;
      RelativeLayout rlAchieveContainer = rootView.findViewById(id);
      if (rlAchieveContainer == null) {
        break missingId;
      }

      id = R.id.tv_cur_rank;
      TextView tvCurRank = rootView.findViewById(id);
      if (tvCurRank == null) {
        break missingId;
      }

      id = R.id.tv_get_text;
      TextView tvGetText = rootView.findViewById(id);
      if (tvGetText == null) {
        break missingId;
      }

      id = R.id.tv_trophy_count;
      TextView tvTrophyCount = rootView.findViewById(id);
      if (tvTrophyCount == null) {
        break missingId;
      }

      // A root element that is not a LinearLayout throws ClassCastException here, even though
      // every child was found.
      return new MysteryRankFragmentBinding((LinearLayout) rootView, ivMyAchieve, ivTrophy,
          recycleView, rlAchieveContainer, tvCurRank, tvGetText, tvTrophyCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
