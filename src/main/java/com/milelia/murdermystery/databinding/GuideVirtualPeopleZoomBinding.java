/*
 * Binds the guide_virtual_people_zoom layout, a ConstraintLayout root with two images and a text
 * view, to typed final fields. It shares the _virtual_people and tv_virtual_people_guide_tip ids
 * with GuideVirtualPeopleMoveBinding and differs only in the scale tip image,
 * iv_virtual_people_guide_scale_tip. Each inflate method passes its root to bind, so every
 * instance has passed the same three id checks.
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

public final class GuideVirtualPeopleZoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView virtualPeople;

  @NonNull
  public final ImageView ivVirtualPeopleGuideScaleTip;

  @NonNull
  public final TextView tvVirtualPeopleGuideTip;

  private GuideVirtualPeopleZoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView virtualPeople, @NonNull ImageView ivVirtualPeopleGuideScaleTip,
      @NonNull TextView tvVirtualPeopleGuideTip) {
    this.rootView = rootView;
    this.virtualPeople = virtualPeople;
    this.ivVirtualPeopleGuideScaleTip = ivVirtualPeopleGuideScaleTip;
    this.tvVirtualPeopleGuideTip = tvVirtualPeopleGuideTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideVirtualPeopleZoomBinding inflate(@NonNull LayoutInflater inflater) {
    return GuideVirtualPeopleZoomBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static GuideVirtualPeopleZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching waits for the next step, so the parent only shapes layout params. If
    // attachToParent is true and the parent is null, addView throws NullPointerException there.
    View root = inflater.inflate(R.layout.guide_virtual_people_zoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return GuideVirtualPeopleZoomBinding.bind(root);
  }

  @NonNull
  public static GuideVirtualPeopleZoomBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report the id last looked up.
    int id;
    // Order matters only for the error. If the scale tip and the tip text are both missing, the
    // message names iv_virtual_people_guide_scale_tip, which is checked first.
    missingId: {
      id = R.id._virtual_people;
      ImageView virtualPeople = rootView.findViewById(id);
      if (virtualPeople == null) {
        break missingId;
      }

      id = R.id.iv_virtual_people_guide_scale_tip;
      ImageView ivVirtualPeopleGuideScaleTip = rootView.findViewById(id);
      if (ivVirtualPeopleGuideScaleTip == null) {
        break missingId;
      }

      id = R.id.tv_virtual_people_guide_tip;
      TextView tvVirtualPeopleGuideTip = rootView.findViewById(id);
      if (tvVirtualPeopleGuideTip == null) {
        break missingId;
      }

      // Casting the root is the last step, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after every child is found.
      return new GuideVirtualPeopleZoomBinding((ConstraintLayout) rootView, virtualPeople,
          ivVirtualPeopleGuideScaleTip, tvVirtualPeopleGuideTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
