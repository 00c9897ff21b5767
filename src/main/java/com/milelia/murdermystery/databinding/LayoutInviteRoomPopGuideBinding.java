/*
 * Wraps a layout whose root is a FrameLayout with no children looked up by id, so the binding
 * holds only the root. inflate creates it from the layout resource, and bind only checks for null
 * before casting.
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

public final class LayoutInviteRoomPopGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutInviteRoomPopGuideBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static LayoutInviteRoomPopGuideBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation; a null root raises a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-null root that is not a FrameLayout fails here with ClassCastException.
    return new LayoutInviteRoomPopGuideBinding((FrameLayout) rootView);
  }

  @NonNull
  public static LayoutInviteRoomPopGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInviteRoomPopGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only shapes the layout params; the check below attaches the view when asked, and
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_invite_room_pop_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns the FrameLayout that was given to bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
