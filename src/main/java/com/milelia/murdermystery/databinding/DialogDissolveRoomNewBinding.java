/*
 * Binds the dialog_dissolve_room_new layout to two buttons, a nested RelativeLayout container and
 * two text views. Both inflate overloads hand the inflated root to bind. bind walks the five ids
 * in order and, only after every lookup succeeds, casts the root to RelativeLayout and stores
 * everything in final fields. Callers that already hold an inflated view can call bind directly,
 * and getRoot then returns that same view.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class DialogDissolveRoomNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDrAgree;

  @NonNull
  public final Button btnDrDisagree;

  @NonNull
  public final RelativeLayout countdownContainer;

  @NonNull
  public final TextView tvDrCountdown;

  @NonNull
  public final TextView tvDrStartDissolveDescription;

  private DialogDissolveRoomNewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDrAgree, @NonNull Button btnDrDisagree,
      @NonNull RelativeLayout countdownContainer, @NonNull TextView tvDrCountdown,
      @NonNull TextView tvDrStartDissolveDescription) {
    this.rootView = rootView;
    this.btnDrAgree = btnDrAgree;
    this.btnDrDisagree = btnDrDisagree;
    this.countdownContainer = countdownContainer;
    this.tvDrCountdown = tvDrCountdown;
    this.tvDrStartDissolveDescription = tvDrStartDissolveDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDissolveRoomNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDissolveRoomNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The explicit addView below does, only on request, and it
    // requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_dissolve_room_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDissolveRoomNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_dr_agree;
      Button btnDrAgree = rootView.findViewById(id);
      if (btnDrAgree == null) {
        break missingId;
      }

      id = R.id.btn_dr_disagree;
      Button btnDrDisagree = rootView.findViewById(id);
      if (btnDrDisagree == null) {
        break missingId;
      }

      // Found with findViewById like the leaf views. That search covers the root and all its
      // descendants, so this container may sit at any depth.
      id = R.id.countdown_container;
      RelativeLayout countdownContainer = rootView.findViewById(id);
      if (countdownContainer == null) {
        break missingId;
      }

      id = R.id.tv_dr_countdown;
      TextView tvDrCountdown = rootView.findViewById(id);
      if (tvDrCountdown == null) {
        break missingId;
      }

      id = R.id.tv_dr_start_dissolve_description;
      TextView tvDrStartDissolveDescription = rootView.findViewById(id);
      if (tvDrStartDissolveDescription == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. If both buttons and the container exist but
      // tv_dr_countdown is missing, control breaks out with id holding R.id.tv_dr_countdown, and
      // no binding is built.
      return new DialogDissolveRoomNewBinding((RelativeLayout) rootView, btnDrAgree, btnDrDisagree,
          countdownContainer, tvDrCountdown, tvDrStartDissolveDescription);
    }
    // The resource name of the failed id becomes the text of the NullPointerException thrown
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
