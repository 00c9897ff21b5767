/*
 * Inflates or wraps the check sign pop-up layout and resolves its button, three images and two
 * text views into final fields, keeping the root RelativeLayout private behind getRoot. Both
 * inflate overloads end in bind, which finds each child by id in a fixed order and stops at the
 * first one absent, so an instance exists only when every view was found.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class LayoutCheckSignPopWindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView checkInawardBg;

  @NonNull
  public final ImageView ivGetAward;

  @NonNull
  public final ImageView ivGetAwardSunAroundBg;

  /**
   * Not found by id: bind stores the root view itself here, so this is the same object as
   * rootView.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView tvGetAwardContent;

  @NonNull
  public final TextView tvGetAwardValidTime;

  private LayoutCheckSignPopWindowBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOk,
      @NonNull ImageView checkInawardBg, @NonNull ImageView ivGetAward,
      @NonNull ImageView ivGetAwardSunAroundBg, @NonNull RelativeLayout layout,
      @NonNull TextView tvGetAwardContent, @NonNull TextView tvGetAwardValidTime) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.checkInawardBg = checkInawardBg;
    this.ivGetAward = ivGetAward;
    this.ivGetAwardSunAroundBg = ivGetAwardSunAroundBg;
    this.layout = layout;
    this.tvGetAwardContent = tvGetAwardContent;
    this.tvGetAwardValidTime = tvGetAwardValidTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCheckSignPopWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCheckSignPopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added below when asked, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_check_sign_pop_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCheckSignPopWindowBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so a break leaves the absent view's id for the message; if
    // iv_get_award is missing, id is R.id.iv_get_award at the throw.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = (Button) rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_check_inaward_bg;
      ImageView checkInawardBg = (ImageView) rootView.findViewById(id);
      if (checkInawardBg == null) {
        break missingId;
      }

      id = R.id.iv_get_award;
      ImageView ivGetAward = (ImageView) rootView.findViewById(id);
      if (ivGetAward == null) {
        break missingId;
      }

      id = R.id.iv_get_award_sun_around_bg;
      ImageView ivGetAwardSunAroundBg = (ImageView) rootView.findViewById(id);
      if (ivGetAwardSunAroundBg == null) {
        break missingId;
      }

      // Cast, not searched, with id unchanged, so a root that is not a RelativeLayout throws
      // ClassCastException rather than the missing-view error.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.tv_get_award_content;
      TextView tvGetAwardContent = (TextView) rootView.findViewById(id);
      if (tvGetAwardContent == null) {
        break missingId;
      }

      id = R.id.tv_get_award_validTime;
      TextView tvGetAwardValidTime = (TextView) rootView.findViewById(id);
      if (tvGetAwardValidTime == null) {
        break missingId;
      }

      return new LayoutCheckSignPopWindowBinding((RelativeLayout) rootView, btnOk, checkInawardBg,
          ivGetAward, ivGetAwardSunAroundBg, layout, tvGetAwardContent, tvGetAwardValidTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
