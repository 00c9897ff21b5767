/*
 * Binds the title bar layout with message and setting icons, a message hotspot image and a title
 * text on a ConstraintLayout root. The static methods build or wrap that root, and bind verifies
 * the four children by id, so callers can use every public field without null checks.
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
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class LayoutDynamicGameTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMsg;

  /**
   * A separate ImageView from ivMsg; both are bound independently and either one missing aborts
   * bind.
   */
  @NonNull
  public final ImageView ivMsgHotspot;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final TextView tvTitle;

  private LayoutDynamicGameTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMsg, @NonNull ImageView ivMsgHotspot, @NonNull ImageView ivSetting,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivMsg = ivMsg;
    this.ivMsgHotspot = ivMsgHotspot;
    this.ivSetting = ivSetting;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDynamicGameTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, returning a detached root the caller must add
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDynamicGameTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only shapes layout params; the root is still returned unattached for
    // bind.
    View root = inflater.inflate(R.layout.layout_dynamic_game_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDynamicGameTitleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run iv_msg, iv_msg_hotspot, iv_setting, tv_title; the first that returns null leaves
    // its id for the error below.
    missingId: {
      id = R.id.iv_msg;
      ImageView ivMsg = (ImageView) rootView.findViewById(id);
      if (ivMsg == null) {
        break missingId;
      }

      id = R.id.iv_msg_hotspot;
      ImageView ivMsgHotspot = (ImageView) rootView.findViewById(id);
      if (ivMsgHotspot == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = (ImageView) rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException after the
      // lookups.
      return new LayoutDynamicGameTitleBinding((ConstraintLayout) rootView, ivMsg, ivMsgHotspot,
          ivSetting, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
