/*
 * Gives typed access to the views of the item_message_my_friends layout, whose root is a
 * ConstraintLayout. The inflate methods inflate that layout and end in bind, which can also take
 * an already inflated view. bind finds nine child views by ID, one of them the
 * DrawableCenterTextView widget from com.syritec.general.widgets. It builds the binding only when
 * all nine are present, and otherwise throws naming the first one that is missing.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syritec.general.widgets.DrawableCenterTextView;
import com.milelia.murdermystery.R;

public final class ItemMessageMyFriendsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivRelationShip;

  @NonNull
  public final LinearLayout llFlag;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFriendship;

  @NonNull
  public final DrawableCenterTextView tvIntimate;

  @NonNull
  public final TextView tvNickname;

  /**
   * Typed as plain View, so any widget class under view_online satisfies the lookup.
   */
  @NonNull
  public final View viewOnline;

  /**
   * Private; bind is the only caller, and it passes only references it has already checked for
   * null.
   */
  private ItemMessageMyFriendsBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivChat, @NonNull ImageView ivRelationShip,
      @NonNull LinearLayout llFlag, @NonNull TextView tvDesc, @NonNull TextView tvFriendship,
      @NonNull DrawableCenterTextView tvIntimate, @NonNull TextView tvNickname,
      @NonNull View viewOnline) {
    this.rootLayout = rootLayout;
    this.ivAvatar = ivAvatar;
    this.ivChat = ivChat;
    this.ivRelationShip = ivRelationShip;
    this.llFlag = llFlag;
    this.tvDesc = tvDesc;
    this.tvFriendship = tvFriendship;
    this.tvIntimate = tvIntimate;
    this.tvNickname = tvNickname;
    this.viewOnline = viewOnline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemMessageMyFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageMyFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting LayoutParams. Attaching happens
    // afterwards when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_message_my_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageMyFriendsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // With the lookups in this order, a layout missing both tv_desc and view_online reports
    // tv_desc.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_chat;
      ImageView ivChat = rootView.findViewById(id);
      if (ivChat == null) {
        break missingId;
      }

      // This ID is camel case while its neighbours use underscores, so renaming it in the XML
      // needs the same spelling here.
      id = R.id.ivRelationShip;
      ImageView ivRelationShip = rootView.findViewById(id);
      if (ivRelationShip == null) {
        break missingId;
      }

      id = R.id.ll_flag;
      LinearLayout llFlag = rootView.findViewById(id);
      if (llFlag == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_friendship;
      TextView tvFriendship = rootView.findViewById(id);
      if (tvFriendship == null) {
        break missingId;
      }

      id = R.id.tv_intimate;
      // The lookup's result type comes from this variable, so tv_intimate must be a
      // DrawableCenterTextView or one of its subclasses. Otherwise a ClassCastException is thrown
      // here instead of the missing-view exception.
      DrawableCenterTextView tvIntimate = rootView.findViewById(id);
      if (tvIntimate == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.view_online;
      View viewOnline = rootView.findViewById(id);
      if (viewOnline == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after all nine lookups have
      // passed.
      return new ItemMessageMyFriendsBinding((ConstraintLayout) rootView, ivAvatar, ivChat,
          ivRelationShip, llFlag, tvDesc, tvFriendship, tvIntimate, tvNickname, viewOnline);
    }
    // getResourceName turns the failing ID into a readable package:type/entry string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
