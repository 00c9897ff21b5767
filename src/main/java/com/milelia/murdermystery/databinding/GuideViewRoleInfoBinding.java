/*
 * Binds the views of the guide_view_role_info layout to typed fields: a ConstraintLayout root
 * holding a space, an image and a PrintAnimTextView. Either inflate method inflates the layout and
 * routes the root through bind, which checks the three children by id and only then builds the
 * object, so no field is ever null.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syritec.common.widgets.PrintAnimTextView;
import com.milelia.murdermystery.R;

public final class GuideViewRoleInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot and identical to rootLayout, since both come from the same cast of the
   * root passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space spaceTop382;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivRole;

  @NonNull
  public final PrintAnimTextView tvGuideDesc;

  private GuideViewRoleInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Space spaceTop382,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView ivRole,
      @NonNull PrintAnimTextView tvGuideDesc) {
    this.rootView = rootView;
    this.spaceTop382 = spaceTop382;
    this.rootLayout = rootLayout;
    this.ivRole = ivRole;
    this.tvGuideDesc = tvGuideDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideViewRoleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return GuideViewRoleInfoBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static GuideViewRoleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true the parent must be non-null, otherwise addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.guide_view_role_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return GuideViewRoleInfoBinding.bind(root);
  }

  @NonNull
  public static GuideViewRoleInfoBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report the id last looked up.
    int id;
    // The checks stop at the first null: if iv_role and tv_guide_desc are both absent, only
    // iv_role is reported.
    missingId: {
      id = R.id._space_top_382;
      Space spaceTop382 = rootView.findViewById(id);
      if (spaceTop382 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, before iv_role
      // is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.iv_role;
      ImageView ivRole = rootView.findViewById(id);
      if (ivRole == null) {
        break missingId;
      }

      id = R.id.tv_guide_desc;
      PrintAnimTextView tvGuideDesc = rootView.findViewById(id);
      if (tvGuideDesc == null) {
        break missingId;
      }

      return new GuideViewRoleInfoBinding((ConstraintLayout) rootView, spaceTop382, rootLayout,
          ivRole, tvGuideDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
