/*
 * Binds a FrameLayout root to a plain View held as divider and a TextView held as tvRoomName.
 * inflate creates desk_talk_room_item_new and calls bind. bind looks up div and then tv_room_name,
 * stops at the first one that is absent and throws with its resource name, so a returned instance
 * has both fields non-null.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class DeskTalkRoomItemNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under the id div, so a search for the field name will not match the layout id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvRoomName;

  private DeskTalkRoomItemNewBinding(@NonNull FrameLayout rootView, @NonNull View divider,
      @NonNull TextView tvRoomName) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvRoomName = tvRoomName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeskTalkRoomItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeskTalkRoomItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.desk_talk_room_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeskTalkRoomItemNewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      // Only the View type is required, so any widget carrying this id satisfies the lookup.
      id = R.id.div;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      TextView tvRoomName = rootView.findViewById(id);
      if (tvRoomName == null) {
        break missingId;
      }

      // Casting requires the root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new DeskTalkRoomItemNewBinding((FrameLayout) rootView, divider, tvRoomName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
