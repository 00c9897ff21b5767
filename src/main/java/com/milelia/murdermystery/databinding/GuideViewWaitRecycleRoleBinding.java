/*
 * Binds the guide_view_wait_recycle_role layout, a RelativeLayout root and one ImageView, iv_icon,
 * exposed as a final field. Both inflate paths end in bind, which builds the object only after
 * iv_icon is found.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class GuideViewWaitRecycleRoleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  private GuideViewWaitRecycleRoleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIcon) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideViewWaitRecycleRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return GuideViewWaitRecycleRoleBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static GuideViewWaitRecycleRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent still supplies layout params while the add waits for the next step. If
    // attachToParent is true and the parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.guide_view_wait_recycle_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return GuideViewWaitRecycleRoleBinding.bind(root);
  }

  @NonNull
  public static GuideViewWaitRecycleRoleBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report the id last looked up.
    int id;
    missingId: {
      // iv_icon is the single required child, so a failure message can only ever name it.
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes after the lookup, so a root of another type fails with
      // ClassCastException rather than with the missing-view message.
      return new GuideViewWaitRecycleRoleBinding((RelativeLayout) rootView, ivIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
