/*
 * Binds an invite-record row rooted at a RelativeLayout and exposes eight children as final
 * fields: five TextViews, two ImageViews and a nested RelativeLayout. inflate creates the tree
 * from the layout resource and passes it to bind. bind looks up every child by id in order and
 * either builds the object or throws, naming the first missing id. getRoot returns the same root.
 */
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

public final class LayoutInviteRecordListAdapterItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a TextView, so the view with this id must be a TextView or a subclass of it;
   * otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TextView btnJoinRoom;

  @NonNull
  public final ImageView ivHeadFrame;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout rlInviteJoin;

  @NonNull
  public final TextView tvInviteInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  /**
   * Only bind calls this, after all eight lookups have succeeded, so no field is ever null.
   */
  private LayoutInviteRecordListAdapterItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnJoinRoom, @NonNull ImageView ivHeadFrame, @NonNull ImageView ivIcon,
      @NonNull RelativeLayout rlInviteJoin, @NonNull TextView tvInviteInfo,
      @NonNull TextView tvName, @NonNull TextView tvStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnJoinRoom = btnJoinRoom;
    this.ivHeadFrame = ivHeadFrame;
    this.ivIcon = ivIcon;
    this.rlInviteJoin = rlInviteJoin;
    this.tvInviteInfo = tvInviteInfo;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  /**
   * The root must be a RelativeLayout holding all eight ids in its subtree; the lookups stop at
   * the first one that is absent.
   */
  @NonNull
  public static LayoutInviteRecordListAdapterItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id keeps the one that was missing.
    int id;
    // Breaking out here leaves id at the failed lookup, so the code below can report it.
    missingId: {
      id = R.id.btn_join_room;
      TextView btnJoinRoom = rootView.findViewById(id);
      if (btnJoinRoom == null) {
        break missingId;
      }

      id = R.id.iv_head_frame;
      ImageView ivHeadFrame = rootView.findViewById(id);
      if (ivHeadFrame == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rl_invite_join;
      RelativeLayout rlInviteJoin = rootView.findViewById(id);
      if (rlInviteJoin == null) {
        break missingId;
      }

      id = R.id.tv_invite_info;
      TextView tvInviteInfo = rootView.findViewById(id);
      if (tvInviteInfo == null) {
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

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new LayoutInviteRecordListAdapterItemBinding((RelativeLayout) rootView, btnJoinRoom,
          ivHeadFrame, ivIcon, rlInviteJoin, tvInviteInfo, tvName, tvStatus, tvTime);
    }
    // Turns the numeric id into its resource name; for example, a missing tv_status is reported by
    // that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * No parent is given, so the root's layout params come only from its own attributes.
   */
  @NonNull
  public static LayoutInviteRecordListAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInviteRecordListAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches the row; parent only shapes the layout
    // params.
    View root = inflater.inflate(R.layout.layout_invite_record_list_adapter_item, parent, false);
    // When this is true, parent must be non-null; the row is attached before bind validates it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
