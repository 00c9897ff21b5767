/*
 * Gives typed access to three TextViews inside a LinearLayout root. Either inflate overload
 * inflates common_smallest_drama_detail_layout and passes its root to bind, which can also be used
 * on a view inflated elsewhere. bind resolves tv_difficuty, tv_game_num and tv_game_time in that
 * order and throws on the first missing one, so a returned instance holds all three.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class CommonSmallestDramaDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDifficuty;

  @NonNull
  public final TextView tvGameNum;

  @NonNull
  public final TextView tvGameTime;

  private CommonSmallestDramaDetailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDifficuty, @NonNull TextView tvGameNum, @NonNull TextView tvGameTime) {
    this.rootView = rootView;
    this.tvDifficuty = tvDifficuty;
    this.tvGameNum = tvGameNum;
    this.tvGameTime = tvGameTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSmallestDramaDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSmallestDramaDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, when requested, happens through
    // addView after inflation.
    View root = inflater.inflate(R.layout.common_smallest_drama_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSmallestDramaDetailLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      // id is updated before each lookup so that a break reports the view that failed. If
      // tv_game_num is absent, the message names it and tv_game_time is not searched.
      id = R.id.tv_difficuty;
      TextView tvDifficuty = rootView.findViewById(id);
      if (tvDifficuty == null) {
        break missingId;
      }

      id = R.id.tv_game_num;
      TextView tvGameNum = rootView.findViewById(id);
      if (tvGameNum == null) {
        break missingId;
      }

      id = R.id.tv_game_time;
      TextView tvGameTime = rootView.findViewById(id);
      if (tvGameTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new CommonSmallestDramaDetailLayoutBinding((LinearLayout) rootView, tvDifficuty,
          tvGameNum, tvGameTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
