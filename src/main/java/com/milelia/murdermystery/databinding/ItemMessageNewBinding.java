/*
 * Gives typed access to the views of the item_message_new layout, whose root is a
 * ConstraintLayout. Both inflate methods end in bind. bind looks up five child views by ID in
 * order and builds the binding only when all five exist, otherwise throwing with the first missing
 * ID.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class ItemMessageNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvMessageNum;

  @NonNull
  public final TextView tvNickname;

  /**
   * Private, so instances come only from bind, after its null checks.
   */
  private ItemMessageNewBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView ivAvatar,
      @NonNull TextView tvDesc, @NonNull TextView tvFansNum, @NonNull TextView tvMessageNum,
      @NonNull TextView tvNickname) {
    this.rootLayout = rootLayout;
    this.ivAvatar = ivAvatar;
    this.tvDesc = tvDesc;
    this.tvFansNum = tvFansNum;
    this.tvMessageNum = tvMessageNum;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemMessageNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the caller gets an unattached root without parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the addView below does that on request, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_message_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageNewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The fixed order decides the report: with tv_fans_num and tv_nickname both missing, the
    // message names tv_fans_num.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_fans_num;
      TextView tvFansNum = rootView.findViewById(id);
      if (tvFansNum == null) {
        break missingId;
      }

      id = R.id.tv_message_num;
      TextView tvMessageNum = rootView.findViewById(id);
      if (tvMessageNum == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new ItemMessageNewBinding((ConstraintLayout) rootView, ivAvatar, tvDesc, tvFansNum,
          tvMessageNum, tvNickname);
    }
    // The ID left from the failed lookup is resolved to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
