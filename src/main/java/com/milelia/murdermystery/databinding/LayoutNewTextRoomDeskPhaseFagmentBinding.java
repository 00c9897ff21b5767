/*
 * Wraps the root FrameLayout of R.layout.layout_new_text_room_desk_phase_fagment and exposes no
 * child views. Both inflate overloads hand the inflated root to bind, which only checks that the
 * root is non-null and a FrameLayout.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class LayoutNewTextRoomDeskPhaseFagmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutNewTextRoomDeskPhaseFagmentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewTextRoomDeskPhaseFagmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root with addView; parent must be non-null when
   * attachToParent is true.
   */
  @NonNull
  public static LayoutNewTextRoomDeskPhaseFagmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_new_text_room_desk_phase_fagment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no required children, binding fails only on a null root, reported as a
   * NullPointerException with the message rootView, or on a root of another type, which the cast
   * rejects with ClassCastException.
   */
  @NonNull
  public static LayoutNewTextRoomDeskPhaseFagmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutNewTextRoomDeskPhaseFagmentBinding((FrameLayout) rootView);
  }
}
