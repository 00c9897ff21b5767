/*
 * Binds the layout_game_phase_animation view tree to typed fields: a background layout, two part
 * layouts and two title texts under a RelativeLayout root. Inflate builds the tree and hands it to
 * bind, which finds the five views in order. bind returns the holder only when all five exist, and
 * otherwise throws a NullPointerException with the first missing id.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class LayoutGamePhaseAnimationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout bgLayout;

  @NonNull
  public final RelativeLayout part1Layout;

  @NonNull
  public final RelativeLayout part2Layout;

  @NonNull
  public final TextView title1Text;

  @NonNull
  public final TextView title2Text;

  private LayoutGamePhaseAnimationBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout bgLayout, @NonNull RelativeLayout part1Layout,
      @NonNull RelativeLayout part2Layout, @NonNull TextView title1Text,
      @NonNull TextView title2Text) {
    this.root = root;
    this.bgLayout = bgLayout;
    this.part1Layout = part1Layout;
    this.part2Layout = part2Layout;
    this.title1Text = title1Text;
    this.title2Text = title2Text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutGamePhaseAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGamePhaseAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so that bind receives the layout root. Attaching is
    // then done with addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_game_phase_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGamePhaseAnimationBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      // Each lookup searches the whole tree under rootView, so these views need not be direct
      // children. The first lookup that returns null stops the block; for example, a missing
      // rl_animation_part2 is reported even if the titles are missing too.
      id = R.id.rl_animation_bg;
      RelativeLayout bgLayout = rootView.findViewById(id);
      if (bgLayout == null) {
        break missingId;
      }

      id = R.id.rl_animation_part1;
      RelativeLayout part1Layout = rootView.findViewById(id);
      if (part1Layout == null) {
        break missingId;
      }

      id = R.id.rl_animation_part2;
      RelativeLayout part2Layout = rootView.findViewById(id);
      if (part2Layout == null) {
        break missingId;
      }

      id = R.id.tv_animation_title1;
      TextView title1Text = rootView.findViewById(id);
      if (title1Text == null) {
        break missingId;
      }

      id = R.id.tv_animation_title2;
      TextView title2Text = rootView.findViewById(id);
      if (title2Text == null) {
        break missingId;
      }

      // This is reached only when all five views exist. The root itself is cast, not looked up.
      return new LayoutGamePhaseAnimationBinding((RelativeLayout) rootView, bgLayout, part1Layout,
          part2Layout, title1Text, title2Text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
