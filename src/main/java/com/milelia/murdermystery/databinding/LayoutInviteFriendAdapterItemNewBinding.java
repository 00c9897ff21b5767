/*
 * Gives typed access to a friend-row layout rooted at a RelativeLayout, with one Button, two
 * ImageViews, a LinearLayout, four TextViews and a plain View. inflate builds the view tree from
 * the layout resource and passes it to bind. bind resolves each child by id in declaration order
 * and throws, naming the first one that is absent. Otherwise it returns an instance whose final
 * fields point into that one tree, and getRoot returns the same RelativeLayout.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class LayoutInviteFriendAdapterItemNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnInviteFriend;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final LinearLayout llSex;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewOnline;

  /**
   * Private, so objects come only from bind; every field is non-null and fixed for the object's
   * life.
   */
  private LayoutInviteFriendAdapterItemNewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnInviteFriend, @NonNull ImageView ivIcon, @NonNull ImageView ivSex,
      @NonNull LinearLayout llSex, @NonNull TextView tvAge, @NonNull TextView tvDesc,
      @NonNull TextView tvLevel, @NonNull TextView tvName, @NonNull View viewOnline) {
    this.rootView = rootView;
    this.btnInviteFriend = btnInviteFriend;
    this.ivIcon = ivIcon;
    this.ivSex = ivSex;
    this.llSex = llSex;
    this.tvAge = tvAge;
    this.tvDesc = tvDesc;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
    this.viewOnline = viewOnline;
  }

  /**
   * Requires a RelativeLayout root containing all nine ids at any depth; the cast at the return
   * fails for any other root type.
   */
  @NonNull
  public static LayoutInviteFriendAdapterItemNewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id keeps the one that was missing.
    int id;
    // A failed lookup breaks out here, keeping id at that lookup so the exception can name it.
    missingId: {
      id = R.id.btn_invite_friend;
      Button btnInviteFriend = rootView.findViewById(id);
      if (btnInviteFriend == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      ImageView ivSex = rootView.findViewById(id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.ll_sex;
      LinearLayout llSex = rootView.findViewById(id);
      if (llSex == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_online;
      View viewOnline = rootView.findViewById(id);
      if (viewOnline == null) {
        break missingId;
      }

      return new LayoutInviteFriendAdapterItemNewBinding((RelativeLayout) rootView, btnInviteFriend,
          ivIcon, ivSex, llSex, tvAge, tvDesc, tvLevel, tvName, viewOnline);
    }
    // Builds the message from the resource entry name; for instance, it names the view_online
    // entry if only that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * No parent is given, so the layout params come only from the root's own attributes.
   */
  @NonNull
  public static LayoutInviteFriendAdapterItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInviteFriendAdapterItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the row, while parent still guides its
    // layout params.
    View root = inflater.inflate(R.layout.layout_invite_friend_adapter_item_new, parent, false);
    // A true attachToParent needs a non-null parent; the row is added before bind checks its
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns the RelativeLayout given to bind, without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
