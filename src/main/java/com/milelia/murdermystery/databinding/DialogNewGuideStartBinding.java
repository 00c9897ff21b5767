/*
 * Binds the dialog_new_guide_start layout to three ImageView fields and a ConstraintLayout root.
 * inflate builds the views, attaches them to the parent only when asked, and then calls bind. bind
 * looks up iv_bg, iv_fresh and iv_old in that order and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class DialogNewGuideStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivFresh;

  @NonNull
  public final ImageView ivOld;

  /**
   * Only bind calls this, after each image view has been found, so none of the fields is null.
   */
  private DialogNewGuideStartBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivFresh, @NonNull ImageView ivOld) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivFresh = ivFresh;
    this.ivOld = ivOld;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewGuideStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewGuideStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the parent is dereferenced at addView;
    // the parent argument here only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_new_guide_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewGuideStartBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its id.
    int id;
    // A break from any check lands on the throw below with id holding the failed lookup, so a
    // layout lacking both iv_fresh and iv_old reports iv_fresh.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_fresh;
      ImageView ivFresh = rootView.findViewById(id);
      if (ivFresh == null) {
        break missingId;
      }

      id = R.id.iv_old;
      ImageView ivOld = rootView.findViewById(id);
      if (ivOld == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws a ClassCastException even
      // though all three children were found.
      return new DialogNewGuideStartBinding((ConstraintLayout) rootView, ivBg, ivFresh, ivOld);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
