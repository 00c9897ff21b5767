/*
 * Binds the item_search_apprentice layout, a LinearLayout root with four ImageViews, a
 * LinearLayout, a RelativeLayout and four TextViews, to ten public fields. The inflate overloads
 * create the root and hand it to bind. bind checks the children one at a time in a fixed order and
 * constructs the binding only when all ten are present. A partial layout never yields a binding:
 * the first absent child stops the lookups, and its resource name goes into the
 * NullPointerException.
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

public final class ItemSearchApprenticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivApplyTeacherStatus;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivHeadFrame;

  @NonNull
  public final LinearLayout llDeclaration;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTakeApprentice;

  @NonNull
  public final TextView tvUserId;

  /**
   * The constructor stores the views it is given and does no checking; bind is its only caller and
   * passes it only non-null views.
   */
  private ItemSearchApprenticeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivApplyTeacherStatus, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivGender, @NonNull ImageView ivHeadFrame,
      @NonNull LinearLayout llDeclaration, @NonNull RelativeLayout rlAvatar,
      @NonNull TextView tvLevel, @NonNull TextView tvNickname, @NonNull TextView tvTakeApprentice,
      @NonNull TextView tvUserId) {
    this.rootView = rootView;
    this.ivApplyTeacherStatus = ivApplyTeacherStatus;
    this.ivAvatar = ivAvatar;
    this.ivGender = ivGender;
    this.ivHeadFrame = ivHeadFrame;
    this.llDeclaration = llDeclaration;
    this.rlAvatar = rlAvatar;
    this.tvLevel = tvLevel;
    this.tvNickname = tvNickname;
    this.tvTakeApprentice = tvTakeApprentice;
    this.tvUserId = tvUserId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchApprenticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchApprenticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent; the
    // addView below then needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_search_apprentice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchApprenticeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view when the block is left.
    int id;
    // The ten lookups run in the order the fields are declared, so a layout lacking both iv_gender
    // and tv_level reports iv_gender, and every lookup after it is skipped.
    missingId: {
      id = R.id.iv_apply_teacher_status;
      ImageView ivApplyTeacherStatus = rootView.findViewById(id);
      if (ivApplyTeacherStatus == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView ivGender = rootView.findViewById(id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.iv_head_frame;
      ImageView ivHeadFrame = rootView.findViewById(id);
      if (ivHeadFrame == null) {
        break missingId;
      }

      // llDeclaration and rlAvatar are typed as layouts, so each id must resolve to a view of that
      // type; findViewById's generic return is cast at this assignment, so a type mismatch
      // surfaces here as ClassCastException.
      id = R.id.ll_declaration;
      LinearLayout llDeclaration = rootView.findViewById(id);
      if (llDeclaration == null) {
        break missingId;
      }

      id = R.id.rl_avatar;
      RelativeLayout rlAvatar = rootView.findViewById(id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_take_apprentice;
      TextView tvTakeApprentice = rootView.findViewById(id);
      if (tvTakeApprentice == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = rootView.findViewById(id);
      if (tvUserId == null) {
        break missingId;
      }

      // Reaching here means every id resolved; the root is cast to LinearLayout, which throws
      // ClassCastException if the layout root has another type.
      return new ItemSearchApprenticeBinding((LinearLayout) rootView, ivApplyTeacherStatus, ivAvatar,
          ivGender, ivHeadFrame, llDeclaration, rlAvatar, tvLevel, tvNickname, tvTakeApprentice,
          tvUserId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
