/*
 * Gives typed access to the views of the item_message_header layout, whose root is a
 * ConstraintLayout. The inflate methods inflate that layout and pass the result to bind. bind
 * looks up six child views by ID in order and builds the binding only when all six are found. If
 * any is missing, it throws with that view's resource name.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class ItemMessageHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout llCp;

  @NonNull
  public final LinearLayout llFocus;

  @NonNull
  public final LinearLayout llFriends;

  @NonNull
  public final LinearLayout llMasters;

  @NonNull
  public final LinearLayout llPushSetting;

  @NonNull
  public final TextView tvOpenPush;

  /**
   * Private, so instances come only from bind, after all six lookups have passed.
   */
  private ItemMessageHeaderBinding(@NonNull ConstraintLayout rootLayout, @NonNull LinearLayout llCp,
      @NonNull LinearLayout llFocus, @NonNull LinearLayout llFriends, @NonNull LinearLayout llMasters,
      @NonNull LinearLayout llPushSetting, @NonNull TextView tvOpenPush) {
    this.rootLayout = rootLayout;
    this.llCp = llCp;
    this.llFocus = llFocus;
    this.llFriends = llFriends;
    this.llMasters = llMasters;
    this.llPushSetting = llPushSetting;
    this.tvOpenPush = tvOpenPush;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemMessageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams. The view is added to it below when
    // attachToParent is true, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.item_message_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The order of the lookups decides the report: if both ll_focus and tvOpenPush are missing,
    // the message names ll_focus.
    missingId: {
      id = R.id.ll_cp;
      LinearLayout llCp = rootView.findViewById(id);
      if (llCp == null) {
        break missingId;
      }

      id = R.id.ll_focus;
      LinearLayout llFocus = rootView.findViewById(id);
      if (llFocus == null) {
        break missingId;
      }

      id = R.id.ll_friends;
      LinearLayout llFriends = rootView.findViewById(id);
      if (llFriends == null) {
        break missingId;
      }

      id = R.id.ll_masters;
      LinearLayout llMasters = rootView.findViewById(id);
      if (llMasters == null) {
        break missingId;
      }

      // The IDs in this layout mix underscore and camel-case styles, so each R.id reference must
      // match the XML spelling exactly, not the field name.
      id = R.id.llPushSetting;
      LinearLayout llPushSetting = rootView.findViewById(id);
      if (llPushSetting == null) {
        break missingId;
      }

      id = R.id.tvOpenPush;
      TextView tvOpenPush = rootView.findViewById(id);
      if (tvOpenPush == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException
      // here.
      return new ItemMessageHeaderBinding((ConstraintLayout) rootView, llCp, llFocus, llFriends,
          llMasters, llPushSetting, tvOpenPush);
    }
    // Converts the last ID tried into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
