/*
 * Binds the RecyclerViews rvInRoomUserList and rvRoomList inside a FrameLayout root. inflate
 * produces desk_talk_room_new and delegates to bind. bind resolves rv_in_room_user_list first,
 * then rv_room_list, and throws naming the first id it cannot find. The RecyclerViews are returned
 * exactly as found, with no adapter or layout manager set here.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class DeskTalkRoomNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvInRoomUserList;

  @NonNull
  public final RecyclerView rvRoomList;

  private DeskTalkRoomNewBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvInRoomUserList, @NonNull RecyclerView rvRoomList) {
    this.rootView = rootView;
    this.rvInRoomUserList = rvInRoomUserList;
    this.rvRoomList = rvRoomList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeskTalkRoomNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeskTalkRoomNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; the explicit addView below does the attaching, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.desk_talk_room_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeskTalkRoomNewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      // Order decides which id is reported: if both lists are missing, only rv_in_room_user_list
      // appears in the message.
      id = R.id.rv_in_room_user_list;
      RecyclerView rvInRoomUserList = rootView.findViewById(id);
      if (rvInRoomUserList == null) {
        break missingId;
      }

      id = R.id.rv_room_list;
      RecyclerView rvRoomList = rootView.findViewById(id);
      if (rvRoomList == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new DeskTalkRoomNewBinding((FrameLayout) rootView, rvInRoomUserList, rvRoomList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
