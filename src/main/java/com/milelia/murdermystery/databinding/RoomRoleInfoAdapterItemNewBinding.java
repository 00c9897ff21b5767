package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

/**
 * Typed handles to the children of room_role_info_adapter_item_new. rlItemRoot and the private
 * root field hold the same view.
 */
public final class RoomRoleInfoAdapterItemNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivRoleIcon;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final RelativeLayout rlRightChoose;

  @NonNull
  public final RelativeLayout rlItemRoot;

  @NonNull
  public final TextView tvRoleDesc;

  @NonNull
  public final TextView tvRoleName;

  @NonNull
  public final View viewLine;

  private RoomRoleInfoAdapterItemNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ImageView ivRoleIcon, @NonNull ImageView ivStatus,
      @NonNull RelativeLayout rlRightChoose, @NonNull RelativeLayout rlItemRoot,
      @NonNull TextView tvRoleDesc, @NonNull TextView tvRoleName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivRoleIcon = ivRoleIcon;
    this.ivStatus = ivStatus;
    this.rlRightChoose = rlRightChoose;
    this.rlItemRoot = rlItemRoot;
    this.tvRoleDesc = tvRoleDesc;
    this.tvRoleName = tvRoleName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomRoleInfoAdapterItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomRoleInfoAdapterItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only when asked; attachToParent with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.room_role_info_adapter_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomRoleInfoAdapterItemNewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_role_icon;
      ImageView ivRoleIcon = rootView.findViewById(id);
      if (ivRoleIcon == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.rl_right_choose;
      RelativeLayout rlRightChoose = rootView.findViewById(id);
      if (rlRightChoose == null) {
        break missingId;
      }

      // rlItemRoot is the root itself, not a lookup, so it has no null check and leaves id
      // unchanged. If the root is not a RelativeLayout, ClassCastException is thrown here, before
      // the remaining children are checked.
      RelativeLayout rlItemRoot = (RelativeLayout) rootView;

      id = R.id.tv_role_desc;
      TextView tvRoleDesc = rootView.findViewById(id);
      if (tvRoleDesc == null) {
        break missingId;
      }

      id = R.id.tv_role_name;
      TextView tvRoleName = rootView.findViewById(id);
      if (tvRoleName == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Bound as a plain View, so any view type carrying this ID is accepted.
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      return new RoomRoleInfoAdapterItemNewBinding((RelativeLayout) rootView, ivIcon, ivRoleIcon,
          ivStatus, rlRightChoose, rlItemRoot, tvRoleDesc, tvRoleName, viewLine);
    }
    // Only lookups reach here; id names the first child that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
