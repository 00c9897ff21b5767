/*
 * Wraps the ecchat layout, whose root FrameLayout is itself the content frame, so getRoot() and
 * contentFrame return the same view. inflate builds the layout and passes it to bind, which only
 * checks for null and casts.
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

public final class ActivityEcchatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  private ActivityEcchatBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEcchatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEcchatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent for layout params but never lets the inflater attach. attachToParent with a
    // null parent fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_ecchat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEcchatBinding bind(@NonNull View rootView) {
    // This explicit check runs before any cast, so a null root fails here with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // contentFrame is the root cast again, not a child lookup. A root that is not a FrameLayout
    // throws ClassCastException.
    FrameLayout contentFrame = (FrameLayout) rootView;

    return new ActivityEcchatBinding((FrameLayout) rootView, contentFrame);
  }
}
