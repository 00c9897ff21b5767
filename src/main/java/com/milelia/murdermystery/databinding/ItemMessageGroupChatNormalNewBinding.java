/*
 * Gives typed access to the views of the item_message_group_chat_normal_new layout, whose root is
 * a LinearLayout. Both inflate methods end in bind, and bind can also be given a view that was
 * inflated elsewhere. bind looks up twelve child views by resource ID in a fixed order and hands
 * them, with the root, to the private constructor. An instance therefore exists only when every
 * lookup succeeded, and its final fields stay tied to that one view tree.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class ItemMessageGroupChatNormalNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView leftAvatar;

  @NonNull
  public final RelativeLayout leftMessage;

  @NonNull
  public final RelativeLayout leftPanel;

  @NonNull
  public final ImageView rightAvatar;

  @NonNull
  public final TextView rightDesc;

  @NonNull
  public final RelativeLayout rightMessage;

  @NonNull
  public final RelativeLayout rightPanel;

  @NonNull
  public final ImageView sendError;

  @NonNull
  public final ProgressBar sending;

  @NonNull
  public final TextView tvLeftSender;

  @NonNull
  public final TextView tvReceiveMessage;

  @NonNull
  public final TextView tvSendMessage;

  /**
   * Private, so bind is the only way to build an instance; it stores each argument as given and
   * does no checks of its own.
   */
  private ItemMessageGroupChatNormalNewBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView leftAvatar, @NonNull RelativeLayout leftMessage,
      @NonNull RelativeLayout leftPanel, @NonNull ImageView rightAvatar,
      @NonNull TextView rightDesc, @NonNull RelativeLayout rightMessage,
      @NonNull RelativeLayout rightPanel, @NonNull ImageView sendError,
      @NonNull ProgressBar sending, @NonNull TextView tvLeftSender,
      @NonNull TextView tvReceiveMessage, @NonNull TextView tvSendMessage) {
    this.rootLayout = rootLayout;
    this.leftAvatar = leftAvatar;
    this.leftMessage = leftMessage;
    this.leftPanel = leftPanel;
    this.rightAvatar = rightAvatar;
    this.rightDesc = rightDesc;
    this.rightMessage = rightMessage;
    this.rightPanel = rightPanel;
    this.sendError = sendError;
    this.sending = sending;
    this.tvLeftSender = tvLeftSender;
    this.tvReceiveMessage = tvReceiveMessage;
    this.tvSendMessage = tvSendMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * No parent is given, so the inflater does not turn the root element's layout_ attributes into
   * LayoutParams, and the caller must attach the returned root itself.
   */
  @NonNull
  public static ItemMessageGroupChatNormalNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageGroupChatNormalNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build LayoutParams that
    // suit the parent without adding the view. Adding happens below only on request, and a true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_message_group_chat_normal_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached, so a layout without a required ID throws while the
    // root is already in the parent.
    return bind(root);
  }

  @NonNull
  public static ItemMessageGroupChatNormalNewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // When several views are absent, only the earliest in this order is reported: with both
    // leftAvatar and rightAvatar missing, the message names leftAvatar.
    missingId: {
      id = R.id.leftAvatar;
      // findViewById searches rootView and all its descendants. The result type is taken from the
      // variable, so a view of a different class under this ID throws ClassCastException here
      // rather than breaking out.
      ImageView leftAvatar = rootView.findViewById(id);
      if (leftAvatar == null) {
        break missingId;
      }

      id = R.id.leftMessage;
      RelativeLayout leftMessage = rootView.findViewById(id);
      if (leftMessage == null) {
        break missingId;
      }

      id = R.id.leftPanel;
      RelativeLayout leftPanel = rootView.findViewById(id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.rightAvatar;
      ImageView rightAvatar = rootView.findViewById(id);
      if (rightAvatar == null) {
        break missingId;
      }

      id = R.id.rightDesc;
      TextView rightDesc = rootView.findViewById(id);
      if (rightDesc == null) {
        break missingId;
      }

      id = R.id.rightMessage;
      RelativeLayout rightMessage = rootView.findViewById(id);
      if (rightMessage == null) {
        break missingId;
      }

      id = R.id.rightPanel;
      RelativeLayout rightPanel = rootView.findViewById(id);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.sendError;
      ImageView sendError = rootView.findViewById(id);
      if (sendError == null) {
        break missingId;
      }

      id = R.id.sending;
      ProgressBar sending = rootView.findViewById(id);
      if (sending == null) {
        break missingId;
      }

      id = R.id.tv_left_sender;
      TextView tvLeftSender = rootView.findViewById(id);
      if (tvLeftSender == null) {
        break missingId;
      }

      id = R.id.tv_receive_message;
      TextView tvReceiveMessage = rootView.findViewById(id);
      if (tvReceiveMessage == null) {
        break missingId;
      }

      id = R.id.tv_send_message;
      TextView tvSendMessage = rootView.findViewById(id);
      if (tvSendMessage == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException even when all children were found.
      return new ItemMessageGroupChatNormalNewBinding((LinearLayout) rootView, leftAvatar,
          leftMessage, leftPanel, rightAvatar, rightDesc, rightMessage, rightPanel, sendError,
          sending, tvLeftSender, tvReceiveMessage, tvSendMessage);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message names
    // the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
