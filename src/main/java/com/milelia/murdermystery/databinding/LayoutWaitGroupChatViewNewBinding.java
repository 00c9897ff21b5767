/*
 * Binds a chat panel layout, layout_wait_group_chat_view_new, that has a RelativeLayout root.
 * inflate builds the tree from the layout, and bind finds seven child views by ID in a fixed
 * order. It passes them with the root to the private constructor, which stores them in final
 * fields. Callers use these fields to reach the close icon, the list and the message tip views,
 * and use getRoot to place the panel. A missing ID stops bind with a NullPointerException that
 * carries the ID's resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class LayoutWaitGroupChatViewNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llRoleTalk;

  /**
   * Typed as RelativeLayout, because bind reads ll_title into a RelativeLayout variable.
   */
  @NonNull
  public final RelativeLayout llTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final RelativeLayout rlReceiveMessageTip;

  @NonNull
  public final TextView tvReceiveMessageTip;

  /**
   * Private. Instances come only from bind, after every lookup has returned a non-null view.
   */
  private LayoutWaitGroupChatViewNewBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView ivClose, @NonNull LinearLayout llRoleTalk,
      @NonNull RelativeLayout llTitle, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlLayout, @NonNull RelativeLayout rlReceiveMessageTip,
      @NonNull TextView tvReceiveMessageTip) {
    this.rootLayout = rootLayout;
    this.ivClose = ivClose;
    this.llRoleTalk = llRoleTalk;
    this.llTitle = llTitle;
    this.recyclerView = recyclerView;
    this.rlLayout = rlLayout;
    this.rlReceiveMessageTip = rlReceiveMessageTip;
    this.tvReceiveMessageTip = tvReceiveMessageTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutWaitGroupChatViewNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. The root therefore has no container-derived
    // layout params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWaitGroupChatViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false. Attaching is done only by addView
    // below.
    View root = inflater.inflate(R.layout.layout_wait_group_chat_view_new, parent, false);
    // parent must be non-null here, because addView is called on it when attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWaitGroupChatViewNewBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so it still holds the failing ID when a break leaves the block.
    int id;
    // Labeled block: the return inside it is the only way out that avoids the exception. Every
    // break falls through to the code after the block.
    missingId: {
      // The order of lookups fixes which missing view is reported. For example, if iv_close and
      // rl_layout are both absent, the exception names only iv_close.
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_role_talk;
      LinearLayout llRoleTalk = rootView.findViewById(id);
      if (llRoleTalk == null) {
        break missingId;
      }

      id = R.id.ll_title;
      RelativeLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      // The resource ID is recyclerview, while the field that stores the view is named
      // recyclerView.
      id = R.id.recyclerview;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_layout;
      RelativeLayout rlLayout = rootView.findViewById(id);
      if (rlLayout == null) {
        break missingId;
      }

      id = R.id.rl_receive_message_tip;
      RelativeLayout rlReceiveMessageTip = rootView.findViewById(id);
      if (rlReceiveMessageTip == null) {
        break missingId;
      }

      id = R.id.tv_receive_message_tip;
      TextView tvReceiveMessageTip = rootView.findViewById(id);
      if (tvReceiveMessageTip == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Any other root class makes this cast throw
      // ClassCastException.
      return new LayoutWaitGroupChatViewNewBinding((RelativeLayout) rootView, ivClose, llRoleTalk,
          llTitle, recyclerView, rlLayout, rlReceiveMessageTip, tvReceiveMessageTip);
    }
    // getResourceName returns the "package:id/name" form of the ID, for example ending in
    // ":id/tv_receive_message_tip", which is added to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
