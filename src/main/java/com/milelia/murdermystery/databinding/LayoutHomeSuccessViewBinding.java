/*
 * Binds the layout_home_success_view tree, a ConstraintLayout root holding a RecyclerView, two
 * TextViews and one plain View. inflate passes its root to bind, which resolves the four children
 * in field order and stops at the first missing one. The RecyclerView is only stored; this class
 * sets nothing on it.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class LayoutHomeSuccessViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line2;

  @NonNull
  public final RecyclerView rvSuccess;

  @NonNull
  public final TextView tvMoreSuccess;

  @NonNull
  public final TextView tvSuccessTitle;

  private LayoutHomeSuccessViewBinding(@NonNull ConstraintLayout rootView, @NonNull View line2,
      @NonNull RecyclerView rvSuccess, @NonNull TextView tvMoreSuccess,
      @NonNull TextView tvSuccessTitle) {
    this.rootView = rootView;
    this.line2 = line2;
    this.rvSuccess = rvSuccess;
    this.tvMoreSuccess = tvMoreSuccess;
    this.tvSuccessTitle = tvSuccessTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeSuccessViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeSuccessViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the ConstraintLayout root for bind's cast. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_home_success_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeSuccessViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so that a missing view can be reported by name.
    int id;
    // Every lookup first writes its ID into id, so a break leaves id on the failing view. Example:
    // line2 and rv_success found, tv_more_success absent, so the message names tv_more_success and
    // tv_success_title is never checked.
    missingId: {
      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.rv_success;
      // The generic findViewById result is cast on assignment; a non-RecyclerView under this ID
      // throws ClassCastException instead of breaking out.
      RecyclerView rvSuccess = rootView.findViewById(id);
      if (rvSuccess == null) {
        break missingId;
      }

      id = R.id.tv_more_success;
      TextView tvMoreSuccess = rootView.findViewById(id);
      if (tvMoreSuccess == null) {
        break missingId;
      }

      id = R.id.tv_success_title;
      TextView tvSuccessTitle = rootView.findViewById(id);
      if (tvSuccessTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new LayoutHomeSuccessViewBinding((ConstraintLayout) rootView, line2, rvSuccess,
          tvMoreSuccess, tvSuccessTitle);
    }
    // Reached only through a break; getResourceName renders id as package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
