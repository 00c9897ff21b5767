/*
 * Binds the new_search_phase_grid_adapter_item layout, a FrameLayout root with three ImageViews
 * (bottom, ivIcon, ivLock) and three TextViews (tvEnable, tvLastValue, tvPlace). Either inflate
 * overload inflates the layout and hands its root to bind, which resolves all six children by id
 * in declaration order. A holder is returned only when every child is found, so each public field
 * is non-null. Otherwise bind throws with the first missing id.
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
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class NewSearchPhaseGridAdapterItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound from the id R.id.bottom and required like the others; its absence aborts binding.
   */
  @NonNull
  public final ImageView bottom;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final TextView tvEnable;

  @NonNull
  public final TextView tvLastValue;

  @NonNull
  public final TextView tvPlace;

  private NewSearchPhaseGridAdapterItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView bottom, @NonNull ImageView ivIcon, @NonNull ImageView ivLock,
      @NonNull TextView tvEnable, @NonNull TextView tvLastValue, @NonNull TextView tvPlace) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.ivIcon = ivIcon;
    this.ivLock = ivLock;
    this.tvEnable = tvEnable;
    this.tvLastValue = tvLastValue;
    this.tvPlace = tvPlace;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewSearchPhaseGridAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form gives a detached root whose XML layout params are not applied, because
    // no parent is available to build them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewSearchPhaseGridAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and false, the view gets layout params from parent but stays detached unless
    // attachToParent asks for addView. A true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.new_search_phase_grid_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewSearchPhaseGridAdapterItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The lookup order is bottom, iv_icon, iv_lock, tv_enable, tv_last_value, tv_place. If both
    // iv_lock and tv_place are missing, the message names iv_lock, since the block is left at the
    // first failure.
    missingId: {
      id = R.id.bottom;
      ImageView bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = rootView.findViewById(id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.tv_enable;
      TextView tvEnable = rootView.findViewById(id);
      if (tvEnable == null) {
        break missingId;
      }

      id = R.id.tv_last_value;
      TextView tvLastValue = rootView.findViewById(id);
      if (tvLastValue == null) {
        break missingId;
      }

      id = R.id.tv_place;
      TextView tvPlace = rootView.findViewById(id);
      if (tvPlace == null) {
        break missingId;
      }

      // The root is cast only after all six lookups pass, so a root that is not a FrameLayout
      // surfaces here as a ClassCastException.
      return new NewSearchPhaseGridAdapterItemBinding((FrameLayout) rootView, bottom, ivIcon,
          ivLock, tvEnable, tvLastValue, tvPlace);
    }
    // id still holds the last id tried, which is the missing one, so the resource name resolved
    // here points at that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
