/*
 * Holds typed references to the views of the invite-room pop-window layout: a cancel button and
 * four LinearLayout rows. Both inflate methods end in bind, and bind can also be called on a view
 * tree that already holds this layout. bind looks up each child by id in a fixed order and builds
 * an instance only when all five are found. Every field is final, so the references stay fixed
 * after construction.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class LayoutInviteRoomPopWindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final LinearLayout facebookLayout;

  @NonNull
  public final LinearLayout friendListLayout;

  @NonNull
  public final LinearLayout twitterLayout;

  @NonNull
  public final LinearLayout worldLayout;

  private LayoutInviteRoomPopWindowBinding(@NonNull FrameLayout rootView,
      @NonNull Button cancelButton, @NonNull LinearLayout facebookLayout,
      @NonNull LinearLayout friendListLayout, @NonNull LinearLayout twitterLayout,
      @NonNull LinearLayout worldLayout) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.facebookLayout = facebookLayout;
    this.friendListLayout = friendListLayout;
    this.twitterLayout = twitterLayout;
    this.worldLayout = worldLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInviteRoomPopWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and stays unattached, so the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInviteRoomPopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than the parent.
    // The parent is still passed so the root's layout params match the parent's type, and
    // attaching is done just below only when asked.
    View root = inflater.inflate(R.layout.layout_invite_room_pop_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInviteRoomPopWindowBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so after any break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button cancelButton = (Button) rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.ll_facebook;
      LinearLayout facebookLayout = (LinearLayout) rootView.findViewById(id);
      if (facebookLayout == null) {
        break missingId;
      }

      id = R.id.ll_friend_list;
      LinearLayout friendListLayout = (LinearLayout) rootView.findViewById(id);
      if (friendListLayout == null) {
        break missingId;
      }

      id = R.id.ll_twitter;
      LinearLayout twitterLayout = (LinearLayout) rootView.findViewById(id);
      if (twitterLayout == null) {
        break missingId;
      }

      id = R.id.ll_world;
      LinearLayout worldLayout = (LinearLayout) rootView.findViewById(id);
      if (worldLayout == null) {
        break missingId;
      }

      return new LayoutInviteRoomPopWindowBinding((FrameLayout) rootView, cancelButton,
          facebookLayout, friendListLayout, twitterLayout, worldLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
