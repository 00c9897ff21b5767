/*
 * Binds an item view with a RelativeLayout root and six children found by id; btnAgree and
 * btnRefuse are typed as RelativeLayout. inflate creates the tree from the item layout and passes
 * it to bind. bind searches the children in a fixed order. It either returns a filled binding or
 * throws a NullPointerException naming the first missing id.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class NewFriendAdapterItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as RelativeLayout, so the findViewById assignment in bind throws ClassCastException if
   * the layout puts btn_agree on a view of another type.
   */
  @NonNull
  public final RelativeLayout btnAgree;

  @NonNull
  public final RelativeLayout btnRefuse;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llApply;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  private NewFriendAdapterItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnAgree, @NonNull RelativeLayout btnRefuse,
      @NonNull ImageView ivIcon, @NonNull LinearLayout llApply, @NonNull TextView tvName,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnRefuse = btnRefuse;
    this.ivIcon = ivIcon;
    this.llApply = llApply;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached root; a caller that needs it in a container must add getRoot() to one
   * itself.
   */
  @NonNull
  public static NewFriendAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewFriendAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_friend_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewFriendAdapterItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id unchanged: a missing ll_apply leaves id at that value,
    // and tv_name and tv_status are never searched.
    missingId: {
      id = R.id.btn_agree;
      RelativeLayout btnAgree = rootView.findViewById(id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_refuse;
      RelativeLayout btnRefuse = rootView.findViewById(id);
      if (btnRefuse == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_apply;
      LinearLayout llApply = rootView.findViewById(id);
      if (llApply == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      return new NewFriendAdapterItemBinding((RelativeLayout) rootView, btnAgree, btnRefuse, ivIcon,
          llApply, tvName, tvStatus);
    }
    // Lookup failures surface as NullPointerException, so code that catches them must catch that
    // type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
