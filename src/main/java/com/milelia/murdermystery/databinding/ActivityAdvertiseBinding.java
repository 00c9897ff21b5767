/*
 * Wraps activity_advertise: inflate builds the layout, and bind finds four children by ID (a
 * FrameLayout, two ImageViews and a countdown TextView) and stores them with the ConstraintLayout
 * root. Each lookup is checked in turn, and the first missing one ends bind with a
 * NullPointerException naming its resource.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class ActivityAdvertiseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final ImageView ivAdvertise;

  @NonNull
  public final ImageView ivMoreDetail;

  @NonNull
  public final TextView tvCountdown;

  private ActivityAdvertiseBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flBottom, @NonNull ImageView ivAdvertise,
      @NonNull ImageView ivMoreDetail, @NonNull TextView tvCountdown) {
    this.rootView = rootView;
    this.flBottom = flBottom;
    this.ivAdvertise = ivAdvertise;
    this.ivMoreDetail = ivMoreDetail;
    this.tvCountdown = tvCountdown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdvertiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvertiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so the returned view is the layout root that bind needs; when
    // attachToParent is true the view is added to parent below, which then must be non-null.
    View root = inflater.inflate(R.layout.activity_advertise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvertiseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // The checked order is flBottom, ivAdvertise, ivMoreDetail, tvCountdown; if both ivMoreDetail
    // and tvCountdown are missing, id is R.id.ivMoreDetail at the break, so only that one is
    // named.
    missingId: {
      id = R.id.flBottom;
      FrameLayout flBottom = rootView.findViewById(id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.ivAdvertise;
      ImageView ivAdvertise = rootView.findViewById(id);
      if (ivAdvertise == null) {
        break missingId;
      }

      id = R.id.ivMoreDetail;
      ImageView ivMoreDetail = rootView.findViewById(id);
      if (ivMoreDetail == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      TextView tvCountdown = rootView.findViewById(id);
      if (tvCountdown == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root and runs only after all four lookups succeed.
      return new ActivityAdvertiseBinding((ConstraintLayout) rootView, flBottom, ivAdvertise,
          ivMoreDetail, tvCountdown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
