/*
 * Gives typed access to the views of the item_message_group_chat_private_clue_new layout, whose
 * root is a LinearLayout. Each inflate method ends in bind, which can also take an already
 * inflated view. bind finds eleven child views by ID in a fixed order and only then calls the
 * private constructor, so no instance is built with a missing view. The root stays private and is
 * reached through getRoot, while the child references are public and final.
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

public final class ItemMessageGroupChatPrivateClueNewBinding implements ViewBinding {
  /**
   * Private and typed as LinearLayout so that getRoot can narrow the ViewBinding return type to
   * the concrete root class.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView leftAvatar;

  @NonNull
  public final ImageView leftAvatarFrame;

  @NonNull
  public final LinearLayout llClueContainer;

  @NonNull
  public final ImageView rightAvatar;

  @NonNull
  public final ImageView rightAvatarFrame;

  @NonNull
  public final TextView rightSender;

  @NonNull
  public final RelativeLayout rlLeftPanel;

  @NonNull
  public final RelativeLayout rlRightPanel;

  @NonNull
  public final TextView sender;

  @NonNull
  public final TextView tvLeftMsg;

  @NonNull
  public final TextView tvTargetName;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private ItemMessageGroupChatPrivateClueNewBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView leftAvatar, @NonNull ImageView leftAvatarFrame,
      @NonNull LinearLayout llClueContainer, @NonNull ImageView rightAvatar,
      @NonNull ImageView rightAvatarFrame, @NonNull TextView rightSender,
      @NonNull RelativeLayout rlLeftPanel, @NonNull RelativeLayout rlRightPanel,
      @NonNull TextView sender, @NonNull TextView tvLeftMsg, @NonNull TextView tvTargetName) {
    this.rootLayout = rootLayout;
    this.leftAvatar = leftAvatar;
    this.leftAvatarFrame = leftAvatarFrame;
    this.llClueContainer = llClueContainer;
    this.rightAvatar = rightAvatar;
    this.rightAvatarFrame = rightAvatarFrame;
    this.rightSender = rightSender;
    this.rlLeftPanel = rlLeftPanel;
    this.rlRightPanel = rlRightPanel;
    this.sender = sender;
    this.tvLeftMsg = tvLeftMsg;
    this.tvTargetName = tvTargetName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemMessageGroupChatPrivateClueNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no LayoutParams
    // taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageGroupChatPrivateClueNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when attachToParent is true, the view is added by hand just
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_message_group_chat_private_clue_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageGroupChatPrivateClueNewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each lookup overwrites id before it runs, so the value left after a break is the failing
    // one. For example, if only ll_clue_container is absent, the first two lookups pass and the
    // message names ll_clue_container.
    missingId: {
      id = R.id.leftAvatar;
      ImageView leftAvatar = rootView.findViewById(id);
      if (leftAvatar == null) {
        break missingId;
      }

      id = R.id.left_avatar_frame;
      ImageView leftAvatarFrame = rootView.findViewById(id);
      if (leftAvatarFrame == null) {
        break missingId;
      }

      id = R.id.ll_clue_container;
      LinearLayout llClueContainer = rootView.findViewById(id);
      if (llClueContainer == null) {
        break missingId;
      }

      id = R.id.rightAvatar;
      ImageView rightAvatar = rootView.findViewById(id);
      if (rightAvatar == null) {
        break missingId;
      }

      id = R.id.right_avatar_frame;
      ImageView rightAvatarFrame = rootView.findViewById(id);
      if (rightAvatarFrame == null) {
        break missingId;
      }

      // The layout ID is rightsender in lower case while the field is rightSender, so a rename in
      // the XML must be matched here by hand.
      id = R.id.rightsender;
      TextView rightSender = rootView.findViewById(id);
      if (rightSender == null) {
        break missingId;
      }

      id = R.id.rl_left_panel;
      RelativeLayout rlLeftPanel = rootView.findViewById(id);
      if (rlLeftPanel == null) {
        break missingId;
      }

      id = R.id.rl_right_panel;
      RelativeLayout rlRightPanel = rootView.findViewById(id);
      if (rlRightPanel == null) {
        break missingId;
      }

      id = R.id.sender;
      TextView sender = rootView.findViewById(id);
      if (sender == null) {
        break missingId;
      }

      id = R.id.tvLeftMsg;
      TextView tvLeftMsg = rootView.findViewById(id);
      if (tvLeftMsg == null) {
        break missingId;
      }

      id = R.id.tv_target_name;
      TextView tvTargetName = rootView.findViewById(id);
      if (tvTargetName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all the
      // lookups have passed.
      return new ItemMessageGroupChatPrivateClueNewBinding((LinearLayout) rootView, leftAvatar,
          leftAvatarFrame, llClueContainer, rightAvatar, rightAvatarFrame, rightSender, rlLeftPanel,
          rlRightPanel, sender, tvLeftMsg, tvTargetName);
    }
    // Resolves the failing ID to its resource name for the message; the exception carries no
    // partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
