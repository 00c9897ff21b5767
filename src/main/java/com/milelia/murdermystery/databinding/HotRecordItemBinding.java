/*
 * Binds the hot_record_item layout to typed final fields: a RelativeLayout root with gift and head
 * images, a nested header layout and three text views. Each inflate method passes the inflated
 * root to bind, which looks up seven children by id in the order the fields are declared. It calls
 * the private constructor only when none is missing. rootLayout is the root itself, so it and
 * getRoot return one instance.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class HotRecordItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivHeadFrame;

  @NonNull
  public final ImageView ivHeader;

  /**
   * Filled by casting the root in bind rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView tvHotCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private HotRecordItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGift,
      @NonNull ImageView ivHeadFrame, @NonNull ImageView ivHeader,
      @NonNull RelativeLayout rootLayout, @NonNull RelativeLayout rlHeader,
      @NonNull TextView tvHotCount, @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.ivHeadFrame = ivHeadFrame;
    this.ivHeader = ivHeader;
    this.rootLayout = rootLayout;
    this.rlHeader = rlHeader;
    this.tvHotCount = tvHotCount;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return HotRecordItemBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static HotRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. If attachToParent is true and the parent is null,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.hot_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return HotRecordItemBinding.bind(root);
  }

  @NonNull
  public static HotRecordItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report the id last looked up.
    int id;
    // Checks stop at the first null. With iv_gift and tv_time both absent, the message names
    // iv_gift and the remaining ids are not looked up.
    missingId: {
      id = R.id.iv_gift;
      ImageView ivGift = rootView.findViewById(id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_head_frame;
      ImageView ivHeadFrame = rootView.findViewById(id);
      if (ivHeadFrame == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException once the three
      // image lookups have passed.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.rl_header;
      RelativeLayout rlHeader = rootView.findViewById(id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.tv_hot_count;
      TextView tvHotCount = rootView.findViewById(id);
      if (tvHotCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new HotRecordItemBinding((RelativeLayout) rootView, ivGift, ivHeadFrame, ivHeader,
          rootLayout, rlHeader, tvHotCount, tvName, tvTime);
    }
    // The name comes from the id assigned just before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
