/*
 * Binds the views of the guide_view_base layout to typed fields so callers reach them without
 * repeated lookups. Both inflate methods inflate that layout and hand the root to bind, which is
 * also the entry point for a root inflated elsewhere. bind finds every child by id in a fixed
 * order and calls the private constructor only once all are found, so a returned object never
 * holds a null field. The root must be a ConstraintLayout, and the references are final and are
 * not looked up again.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.syritec.common.widgets.PrintAnimTextView;
import com.milelia.murdermystery.R;

public final class GuideViewBaseBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and it is the same object as rootLayout because bind derives
   * both from one cast of the root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineHorizontalCenter;

  @NonNull
  public final Space spaceCenter;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivKanbanMi;

  @NonNull
  public final PrintAnimTextView tvGuideDesc;

  @NonNull
  public final TextView tvGuideNext;

  @NonNull
  public final TextView tvJump;

  @NonNull
  public final TextView tvKanbanMi;

  private GuideViewBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineHorizontalCenter, @NonNull Space spaceCenter,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView ivKanbanMi,
      @NonNull PrintAnimTextView tvGuideDesc, @NonNull TextView tvGuideNext,
      @NonNull TextView tvJump, @NonNull TextView tvKanbanMi) {
    this.rootView = rootView;
    this.guidelineHorizontalCenter = guidelineHorizontalCenter;
    this.spaceCenter = spaceCenter;
    this.rootLayout = rootLayout;
    this.ivKanbanMi = ivKanbanMi;
    this.tvGuideDesc = tvGuideDesc;
    this.tvGuideNext = tvGuideNext;
    this.tvJump = tvJump;
    this.tvKanbanMi = tvKanbanMi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideViewBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent leaves the root's layout_ attributes without a container to
    // build params from, and leaves the view unattached.
    return GuideViewBaseBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static GuideViewBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it still shapes the root's layout params, even though attaching waits
    // for the next step. If attachToParent is true and the parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.guide_view_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return GuideViewBaseBinding.bind(root);
  }

  @NonNull
  public static GuideViewBaseBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report the id last looked up.
    int id;
    // Each failed lookup leaves id at the value just tried. So with both _space_center and tv_jump
    // absent, the message names _space_center, the first in order.
    missingId: {
      id = R.id._guideline_horizontal_center;
      Guideline guidelineHorizontalCenter = rootView.findViewById(id);
      if (guidelineHorizontalCenter == null) {
        break missingId;
      }

      id = R.id._space_center;
      Space spaceCenter = rootView.findViewById(id);
      if (spaceCenter == null) {
        break missingId;
      }

      // rootLayout needs no lookup. A root of any other type fails this cast with
      // ClassCastException rather than with the missing-view message.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.iv_kanban_mi;
      ImageView ivKanbanMi = rootView.findViewById(id);
      if (ivKanbanMi == null) {
        break missingId;
      }

      id = R.id.tv_guide_desc;
      PrintAnimTextView tvGuideDesc = rootView.findViewById(id);
      if (tvGuideDesc == null) {
        break missingId;
      }

      id = R.id.tv_guide_next;
      TextView tvGuideNext = rootView.findViewById(id);
      if (tvGuideNext == null) {
        break missingId;
      }

      id = R.id.tv_jump;
      TextView tvJump = rootView.findViewById(id);
      if (tvJump == null) {
        break missingId;
      }

      id = R.id.tv_kanban_mi;
      TextView tvKanbanMi = rootView.findViewById(id);
      if (tvKanbanMi == null) {
        break missingId;
      }

      return new GuideViewBaseBinding((ConstraintLayout) rootView, guidelineHorizontalCenter,
          spaceCenter, rootLayout, ivKanbanMi, tvGuideDesc, tvGuideNext, tvJump, tvKanbanMi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
