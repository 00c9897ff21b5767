/*
 * Binds the no_teacher_empty layout, a ConstraintLayout root holding an ImageView named ivPic and
 * a TextView named tvWantATeacher. Both inflate overloads end in bind, which requires both
 * children. layout is the root itself, not a looked-up child, so layout and getRoot() return the
 * same object.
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

public final class NoTeacherEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same view as rootView, assigned from the root in bind.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvWantATeacher;

  private NoTeacherEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView ivPic,
      @NonNull TextView tvWantATeacher) {
    this.rootView = rootView;
    this.layout = layout;
    this.ivPic = ivPic;
    this.tvWantATeacher = tvWantATeacher;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoTeacherEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // The view comes back detached, with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoTeacherEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root; attachToParent true then adds
    // it by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.no_teacher_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoTeacherEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a ConstraintLayout throws ClassCastException
      // before iv_pic or tv_want_a_teacher is looked up.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.iv_pic;
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_want_a_teacher;
      TextView tvWantATeacher = rootView.findViewById(id);
      if (tvWantATeacher == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as layout, so both fields point at the
      // one view.
      return new NoTeacherEmptyBinding((ConstraintLayout) rootView, layout, ivPic, tvWantATeacher);
    }
    // Only iv_pic or tv_want_a_teacher can be named here, whichever was checked first and found
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
