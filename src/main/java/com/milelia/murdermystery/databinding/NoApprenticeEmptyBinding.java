/*
 * Binds the no_apprentice_empty layout, a ConstraintLayout root holding a FrameLayout named
 * fragmentContainer and a TextView named tvTakeApprentice. Both inflate overloads route through
 * bind, which needs both children to exist. layout is the root itself rather than a looked-up
 * child, so layout and getRoot() return the same ConstraintLayout.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class NoApprenticeEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, taken from the root in bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView tvTakeApprentice;

  private NoApprenticeEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull FrameLayout fragmentContainer,
      @NonNull TextView tvTakeApprentice) {
    this.rootView = rootView;
    this.layout = layout;
    this.fragmentContainer = fragmentContainer;
    this.tvTakeApprentice = tvTakeApprentice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoApprenticeEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is detached, and its XML layout params are dropped because no parent is
    // given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoApprenticeEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return this layout's root rather than parent. Attaching is done
    // separately and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.no_apprentice_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoApprenticeEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before fragment_container or tv_take_apprentice is checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.fragment_container;
      // fragment_container must resolve to a FrameLayout. A view of another type under that id
      // throws ClassCastException at this assignment.
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.tv_take_apprentice;
      TextView tvTakeApprentice = rootView.findViewById(id);
      if (tvTakeApprentice == null) {
        break missingId;
      }

      return new NoApprenticeEmptyBinding((ConstraintLayout) rootView, layout, fragmentContainer,
          tvTakeApprentice);
    }
    // For example, a layout lacking tv_take_apprentice leaves id at R.id.tv_take_apprentice, and
    // the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
