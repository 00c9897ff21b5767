/*
 * Wraps the guide_view_wait_ll_role layout, whose FrameLayout root is the only view it keeps, so
 * getRoot is its sole accessor.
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

public final class GuideViewWaitLlRoleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private GuideViewWaitLlRoleBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideViewWaitLlRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return GuideViewWaitLlRoleBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static GuideViewWaitLlRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.guide_view_wait_ll_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return GuideViewWaitLlRoleBinding.bind(root);
  }

  @NonNull
  public static GuideViewWaitLlRoleBinding bind(@NonNull View rootView) {
    // With no child ids to look up, there are only two checks: this null test, which names the
    // parameter, and the FrameLayout cast below, which throws ClassCastException on any other root
    // type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GuideViewWaitLlRoleBinding((FrameLayout) rootView);
  }
}
