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
 * Typed handles to the four required children of role_selection_intention_adapter_item, whose root
 * is a RelativeLayout.
 */
public final class RoleSelectionIntentionAdapterItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBoolHandUp;

  @NonNull
  public final ImageView ivRoleIcon;

  @NonNull
  public final TextView tvPlayTheRole;

  @NonNull
  public final TextView tvPlayTheRoleTip;

  private RoleSelectionIntentionAdapterItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBoolHandUp, @NonNull ImageView ivRoleIcon,
      @NonNull TextView tvPlayTheRole, @NonNull TextView tvPlayTheRoleTip) {
    this.rootView = rootView;
    this.ivBoolHandUp = ivBoolHandUp;
    this.ivRoleIcon = ivRoleIcon;
    this.tvPlayTheRole = tvPlayTheRole;
    this.tvPlayTheRoleTip = tvPlayTheRoleTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoleSelectionIntentionAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoleSelectionIntentionAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params for it; attaching happens
    // separately below, and attachToParent with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.role_selection_intention_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoleSelectionIntentionAdapterItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.iv_bool_hand_up;
      ImageView ivBoolHandUp = rootView.findViewById(id);
      if (ivBoolHandUp == null) {
        break missingId;
      }

      id = R.id.iv_role_icon;
      ImageView ivRoleIcon = rootView.findViewById(id);
      if (ivRoleIcon == null) {
        break missingId;
      }

      id = R.id.tv_play_the_role;
      TextView tvPlayTheRole = rootView.findViewById(id);
      if (tvPlayTheRole == null) {
        break missingId;
      }

      id = R.id.tv_play_the_role_tip;
      TextView tvPlayTheRoleTip = rootView.findViewById(id);
      if (tvPlayTheRoleTip == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout; this is reached only after
      // every child was found.
      return new RoleSelectionIntentionAdapterItemBinding((RelativeLayout) rootView, ivBoolHandUp,
          ivRoleIcon, tvPlayTheRole, tvPlayTheRoleTip);
    }
    // id still holds the lookup that failed, so its resource name identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
