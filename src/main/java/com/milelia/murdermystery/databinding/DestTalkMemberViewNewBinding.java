/*
 * Binds a LinearLayout root and the ImageView iv_icon. bind finds iv_icon by id and exposes the
 * root twice, through getRoot and through rootLayout. inflate inflates dest_talk_member_view_new
 * and hands its root to bind.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class DestTalkMemberViewNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Same object as the root: bind casts rather than searches, so this field cannot differ from
   * getRoot.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private DestTalkMemberViewNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DestTalkMemberViewNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DestTalkMemberViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attachment is done by addView when requested.
    View root = inflater.inflate(R.layout.dest_talk_member_view_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DestTalkMemberViewNewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // No lookup and no break here; the only failure possible is ClassCastException when the root
      // is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new DestTalkMemberViewNewBinding((LinearLayout) rootView, ivIcon, rootLayout);
    }
    // Only reachable when iv_icon is missing, since that is the sole lookup that can break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
