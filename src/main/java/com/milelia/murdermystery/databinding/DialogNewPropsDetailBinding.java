/*
 * Binds the dialog_new_props_detail layout: two image views, three text views and one plain View,
 * all under a ConstraintLayout root. inflate builds the tree, attaches it to the parent only if
 * asked, and always ends in bind. bind resolves the six ids in field order and builds the binding
 * only when every lookup succeeds. Otherwise it throws a NullPointerException that names the first
 * missing resource.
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

public final class DialogNewPropsDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivProps;

  @NonNull
  public final TextView tvPropsDetail;

  @NonNull
  public final TextView tvPropsTitle;

  @NonNull
  public final TextView tvSure;

  /**
   * Declared as plain View, so whatever widget type the layout uses under the id viewBg is
   * accepted without a cast failure.
   */
  @NonNull
  public final View viewBg;

  /**
   * Private, so every instance comes from bind with six non-null children and a root already cast
   * to ConstraintLayout.
   */
  private DialogNewPropsDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivProps,
      @NonNull TextView tvPropsDetail, @NonNull TextView tvPropsTitle,
      @NonNull TextView tvSure, @NonNull View viewBg) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivProps = ivProps;
    this.tvPropsDetail = tvPropsDetail;
    this.tvPropsTitle = tvPropsTitle;
    this.tvSure = tvSure;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewPropsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewPropsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params made from parent but is not attached by the inflater; attaching
    // happens only through the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_new_props_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewPropsDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its id.
    int id;
    // The ids here are camelCase, such as ivClose and tvSure, unlike the snake_case ids of the
    // other bindings, so they must match the layout exactly.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivProps;
      ImageView ivProps = rootView.findViewById(id);
      if (ivProps == null) {
        break missingId;
      }

      id = R.id.tvPropsDetail;
      TextView tvPropsDetail = rootView.findViewById(id);
      if (tvPropsDetail == null) {
        break missingId;
      }

      id = R.id.tvPropsTitle;
      TextView tvPropsTitle = rootView.findViewById(id);
      if (tvPropsTitle == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      // Reached only when all six lookups return non-null; the cast still requires the root to be
      // a ConstraintLayout.
      return new DialogNewPropsDetailBinding((ConstraintLayout) rootView, ivClose, ivProps,
          tvPropsDetail, tvPropsTitle, tvSure, viewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
