/*
 * Binds the guide_virtual_people_move layout, a ConstraintLayout root with two images and a text
 * view, to typed final fields. Its ids _virtual_people and tv_virtual_people_guide_tip are the
 * same constants GuideVirtualPeopleZoomBinding looks up; only the tip image,
 * iv_virtual_people_guide_move_tip, differs. Both inflate methods feed the root to bind, which
 * constructs the object only when all three children are found.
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

public final class GuideVirtualPeopleMoveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView virtualPeople;

  @NonNull
  public final ImageView ivVirtualPeopleGuideMoveTip;

  @NonNull
  public final TextView tvVirtualPeopleGuideTip;

  private GuideVirtualPeopleMoveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView virtualPeople, @NonNull ImageView ivVirtualPeopleGuideMoveTip,
      @NonNull TextView tvVirtualPeopleGuideTip) {
    this.rootView = rootView;
    this.virtualPeople = virtualPeople;
    this.ivVirtualPeopleGuideMoveTip = ivVirtualPeopleGuideMoveTip;
    this.tvVirtualPeopleGuideTip = tvVirtualPeopleGuideTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideVirtualPeopleMoveBinding inflate(@NonNull LayoutInflater inflater) {
    return GuideVirtualPeopleMoveBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static GuideVirtualPeopleMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.guide_virtual_people_move, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return GuideVirtualPeopleMoveBinding.bind(root);
  }

  @NonNull
  public static GuideVirtualPeopleMoveBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report the id last looked up.
    int id;
    // Lookups stop at the first null and report the id just tried. With _virtual_people and the
    // tip text both absent, the message names _virtual_people.
    missingId: {
      id = R.id._virtual_people;
      ImageView virtualPeople = rootView.findViewById(id);
      if (virtualPeople == null) {
        break missingId;
      }

      id = R.id.iv_virtual_people_guide_move_tip;
      ImageView ivVirtualPeopleGuideMoveTip = rootView.findViewById(id);
      if (ivVirtualPeopleGuideMoveTip == null) {
        break missingId;
      }

      id = R.id.tv_virtual_people_guide_tip;
      TextView tvVirtualPeopleGuideTip = rootView.findViewById(id);
      if (tvVirtualPeopleGuideTip == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed. So if every child is found inside a
      // root that is not a ConstraintLayout, the result is ClassCastException.
      return new GuideVirtualPeopleMoveBinding((ConstraintLayout) rootView, virtualPeople,
          ivVirtualPeopleGuideMoveTip, tvVirtualPeopleGuideTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
