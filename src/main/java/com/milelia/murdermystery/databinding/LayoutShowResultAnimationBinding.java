/*
 * Gives typed access to layout_show_result_animation, whose root is a RelativeLayout holding an
 * image, an inner RelativeLayout and a text view. The inflate overloads inflate the layout and
 * call bind. bind checks the three children by id, throws NullPointerException for the first one
 * missing, and stores the root twice: as rootView and as rootContainer.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class LayoutShowResultAnimationBinding implements ViewBinding {
  /**
   * Private root. It is returned by getRoot and is the same object as rootContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivResult;

  /**
   * Filled by bind with the root itself instead of a lookup, so it has no null check and always
   * equals getRoot().
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final RelativeLayout rlAnimationLayout;

  @NonNull
  public final TextView tvScore;

  /**
   * Private. bind builds every instance after checking each looked-up child.
   */
  private LayoutShowResultAnimationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivResult, @NonNull RelativeLayout rootContainer,
      @NonNull RelativeLayout rlAnimationLayout, @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.ivResult = ivResult;
    this.rootContainer = rootContainer;
    this.rlAnimationLayout = rlAnimationLayout;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShowResultAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: no parent layout params, no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShowResultAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root is returned. addView below requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_show_result_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShowResultAnimationBinding bind(@NonNull View rootView) {
    // Holds the last id searched, so the error names the view that was not found.
    int id;
    missingId: {
      id = R.id.iv_result;
      ImageView ivResult = (ImageView) rootView.findViewById(id);
      if (ivResult == null) {
        break missingId;
      }

      // Cast before the remaining lookups, so a root that is not a RelativeLayout throws
      // ClassCastException here, ahead of any missing-id error for the later children.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.rl_animation_layout;
      RelativeLayout rlAnimationLayout = (RelativeLayout) rootView.findViewById(id);
      if (rlAnimationLayout == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = (TextView) rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      return new LayoutShowResultAnimationBinding((RelativeLayout) rootView, ivResult,
          rootContainer, rlAnimationLayout, tvScore);
    }
    // Only reached by break. It reports, for example, the tv_score resource name when iv_result
    // and rl_animation_layout exist but tv_score does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
