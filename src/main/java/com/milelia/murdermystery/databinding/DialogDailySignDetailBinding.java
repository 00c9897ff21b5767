/*
 * Holds typed references to the views of the dialog_daily_sign_detail layout so callers reach them
 * without repeated lookups. Either inflate overload builds the layout and hands the new root to
 * bind, which finds each required child by id and builds an instance only when all eight are
 * present. bind can also be called directly on a view tree that was inflated elsewhere. Every
 * reference is final and set once in the private constructor, so an instance stays tied to the one
 * view tree it was bound to.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class DialogDailySignDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupNoValidPeriod;

  @NonNull
  public final Group groupValidPeriod;

  @NonNull
  public final ImageView ivNoValidPeriod;

  @NonNull
  public final ImageView ivValidPeriod;

  @NonNull
  public final TextView tvNoValidPeriodShowLabel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvValidPeriodShowLabel;

  @NonNull
  public final TextView tvValidPeriodTime;

  private DialogDailySignDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupNoValidPeriod, @NonNull Group groupValidPeriod,
      @NonNull ImageView ivNoValidPeriod, @NonNull ImageView ivValidPeriod,
      @NonNull TextView tvNoValidPeriodShowLabel, @NonNull TextView tvSure,
      @NonNull TextView tvValidPeriodShowLabel, @NonNull TextView tvValidPeriodTime) {
    this.rootView = rootView;
    this.groupNoValidPeriod = groupNoValidPeriod;
    this.groupValidPeriod = groupValidPeriod;
    this.ivNoValidPeriod = ivNoValidPeriod;
    this.ivValidPeriod = ivValidPeriod;
    this.tvNoValidPeriodShowLabel = tvNoValidPeriodShowLabel;
    this.tvSure = tvSure;
    this.tvValidPeriodShowLabel = tvValidPeriodShowLabel;
    this.tvValidPeriodTime = tvValidPeriodTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDailySignDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDailySignDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing parent still lets it build layout
    // parameters for the root from that parent, and any attaching happens on the next lines
    // instead, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_daily_sign_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDailySignDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.groupNoValidPeriod;
      Group groupNoValidPeriod = rootView.findViewById(id);
      if (groupNoValidPeriod == null) {
        break missingId;
      }

      id = R.id.groupValidPeriod;
      Group groupValidPeriod = rootView.findViewById(id);
      if (groupValidPeriod == null) {
        break missingId;
      }

      id = R.id.ivNoValidPeriod;
      ImageView ivNoValidPeriod = rootView.findViewById(id);
      if (ivNoValidPeriod == null) {
        break missingId;
      }

      id = R.id.ivValidPeriod;
      ImageView ivValidPeriod = rootView.findViewById(id);
      if (ivValidPeriod == null) {
        break missingId;
      }

      id = R.id.tvNoValidPeriodShowLabel;
      TextView tvNoValidPeriodShowLabel = rootView.findViewById(id);
      if (tvNoValidPeriodShowLabel == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tvValidPeriodShowLabel;
      TextView tvValidPeriodShowLabel = rootView.findViewById(id);
      if (tvValidPeriodShowLabel == null) {
        break missingId;
      }

      id = R.id.tvValidPeriodTime;
      TextView tvValidPeriodTime = rootView.findViewById(id);
      if (tvValidPeriodTime == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. If groupNoValidPeriod is found but
      // groupValidPeriod is not, control leaves at the second check with id still holding
      // R.id.groupValidPeriod, and this line is skipped.
      return new DialogDailySignDetailBinding((ConstraintLayout) rootView, groupNoValidPeriod,
          groupValidPeriod, ivNoValidPeriod, ivValidPeriod, tvNoValidPeriodShowLabel, tvSure,
          tvValidPeriodShowLabel, tvValidPeriodTime);
    }
    // id still holds the lookup that failed, so its full resource name ends up in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
