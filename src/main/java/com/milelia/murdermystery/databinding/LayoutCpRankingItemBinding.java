/*
 * Binds one row of a CP ranking list: a LinearLayout root holding an index, two icon-and-name
 * pairs marked from and to, a relation image and a score. bind looks up seven children by id in
 * declaration order and aborts on the first null, and also stores the root under the name layout.
 * getRoot and the layout field therefore return the same LinearLayout.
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
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class LayoutCpRankingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIconFrom;

  @NonNull
  public final ImageView ivIconTo;

  @NonNull
  public final ImageView ivRelation;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvNameFrom;

  @NonNull
  public final TextView tvNameTo;

  @NonNull
  public final TextView tvScore;

  /**
   * Takes views already resolved; bind is its only caller, so the arguments are never null.
   */
  private LayoutCpRankingItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIconFrom,
      @NonNull ImageView ivIconTo, @NonNull ImageView ivRelation, @NonNull LinearLayout layout,
      @NonNull TextView tvIndex, @NonNull TextView tvNameFrom, @NonNull TextView tvNameTo,
      @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.ivIconFrom = ivIconFrom;
    this.ivIconTo = ivIconTo;
    this.ivRelation = ivRelation;
    this.layout = layout;
    this.tvIndex = tvIndex;
    this.tvNameFrom = tvNameFrom;
    this.tvNameTo = tvNameTo;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCpRankingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout_ attributes on the row's root have no container to build params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCpRankingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_cp_ranking_item, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCpRankingItemBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups share one id variable; after a break it holds the failing id, so with
    // tv_name_to missing the five lookups before it and the root cast pass and the message names
    // tv_name_to.
    missingId: {
      id = R.id.iv_icon_from;
      ImageView ivIconFrom = (ImageView) rootView.findViewById(id);
      if (ivIconFrom == null) {
        break missingId;
      }

      id = R.id.iv_icon_to;
      ImageView ivIconTo = (ImageView) rootView.findViewById(id);
      if (ivIconTo == null) {
        break missingId;
      }

      id = R.id.iv_relation;
      ImageView ivRelation = (ImageView) rootView.findViewById(id);
      if (ivRelation == null) {
        break missingId;
      }

      // Root cast without an id, so a root of another type fails with ClassCastException and not
      // the missing-view message.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.tv_index;
      TextView tvIndex = (TextView) rootView.findViewById(id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_name_from;
      TextView tvNameFrom = (TextView) rootView.findViewById(id);
      if (tvNameFrom == null) {
        break missingId;
      }

      id = R.id.tv_name_to;
      TextView tvNameTo = (TextView) rootView.findViewById(id);
      if (tvNameTo == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = (TextView) rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      return new LayoutCpRankingItemBinding((LinearLayout) rootView, ivIconFrom, ivIconTo,
          ivRelation, layout, tvIndex, tvNameFrom, tvNameTo, tvScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
