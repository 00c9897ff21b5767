/*
 * Binds the adapter_dialy_sing_in_first_line_item layout: a ConstraintLayout root holding day and
 * gift images, gift and sign-day texts, and two plain Views. inflate creates the layout detached,
 * adds it to parent when asked, and calls bind. bind finds seven children by id in order and
 * throws a NullPointerException naming the first one that is missing. The root itself also fills
 * llLayout, so llLayout and getRoot() are the same view.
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

public final class AdapterDialySingInFirstLineItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDay;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivGiftPic;

  @NonNull
  public final ConstraintLayout llLayout;

  @NonNull
  public final TextView tvGiftDesc;

  @NonNull
  public final TextView tvSignDay;

  @NonNull
  public final View viewAnim;

  @NonNull
  public final View viewSignGeted;

  private AdapterDialySingInFirstLineItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDay, @NonNull ImageView ivGift, @NonNull ImageView ivGiftPic,
      @NonNull ConstraintLayout llLayout, @NonNull TextView tvGiftDesc,
      @NonNull TextView tvSignDay, @NonNull View viewAnim, @NonNull View viewSignGeted) {
    this.rootView = rootView;
    this.ivDay = ivDay;
    this.ivGift = ivGift;
    this.ivGiftPic = ivGiftPic;
    this.llLayout = llLayout;
    this.tvGiftDesc = tvGiftDesc;
    this.tvSignDay = tvSignDay;
    this.viewAnim = viewAnim;
    this.viewSignGeted = viewSignGeted;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDialySingInFirstLineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDialySingInFirstLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand; a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.adapter_dialy_sing_in_first_line_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDialySingInFirstLineItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that a break carries the failing id to the message.
      id = R.id.iv_day;
      ImageView ivDay = rootView.findViewById(id);
      if (ivDay == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = rootView.findViewById(id);
      if (ivGift == null) {
        break missingId;
      }

      // The ids mix styles: ivGiftPic, tvSignDay and viewAnim are camelCase and the rest are
      // snake_case. Each must match the layout's id exactly, or bind throws.
      id = R.id.ivGiftPic;
      ImageView ivGiftPic = rootView.findViewById(id);
      if (ivGiftPic == null) {
        break missingId;
      }

      // llLayout is not looked up because it is the root cast to ConstraintLayout, so it can never
      // take the missing-view path, and id keeps the previous value.
      ConstraintLayout llLayout = (ConstraintLayout) rootView;

      id = R.id.tv_gift_desc;
      TextView tvGiftDesc = rootView.findViewById(id);
      if (tvGiftDesc == null) {
        break missingId;
      }

      id = R.id.tvSignDay;
      TextView tvSignDay = rootView.findViewById(id);
      if (tvSignDay == null) {
        break missingId;
      }

      id = R.id.viewAnim;
      // viewAnim and viewSignGeted are typed as plain View, so a view of any class with these ids
      // satisfies the lookup.
      View viewAnim = rootView.findViewById(id);
      if (viewAnim == null) {
        break missingId;
      }

      id = R.id.view_sign_geted;
      View viewSignGeted = rootView.findViewById(id);
      if (viewSignGeted == null) {
        break missingId;
      }

      return new AdapterDialySingInFirstLineItemBinding((ConstraintLayout) rootView, ivDay, ivGift,
          ivGiftPic, llLayout, tvGiftDesc, tvSignDay, viewAnim, viewSignGeted);
    }
    // For example, if view_sign_geted is absent, every earlier lookup has succeeded and the
    // message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
