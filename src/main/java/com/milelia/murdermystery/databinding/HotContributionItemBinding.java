/*
 * Binds the hot_contribution_item layout to typed final fields: a RelativeLayout root with head
 * images, two nested RelativeLayouts and three text views. Both inflate methods hand the root to
 * bind, which looks up seven children by id in the order the fields are declared and builds the
 * object only when all are present. The root itself doubles as rootLayout, so getRoot and that
 * field return one instance.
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

public final class HotContributionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHeadFrame;

  @NonNull
  public final ImageView ivHeader;

  /**
   * Not looked up by id: bind casts the root view and stores it both here and as the private
   * rootView.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlIndex;

  @NonNull
  public final TextView tvHotCount;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvName;

  private HotContributionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivHeadFrame, @NonNull ImageView ivHeader,
      @NonNull RelativeLayout rootLayout, @NonNull RelativeLayout rlHeader,
      @NonNull RelativeLayout rlIndex, @NonNull TextView tvHotCount, @NonNull TextView tvIndex,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivHeadFrame = ivHeadFrame;
    this.ivHeader = ivHeader;
    this.rootLayout = rootLayout;
    this.rlHeader = rlHeader;
    this.rlIndex = rlIndex;
    this.tvHotCount = tvHotCount;
    this.tvIndex = tvIndex;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotContributionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return HotContributionItemBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static HotContributionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true the parent must be non-null, because addView is called on it
    // without a null check.
    View root = inflater.inflate(R.layout.hot_contribution_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return HotContributionItemBinding.bind(root);
  }

  @NonNull
  public static HotContributionItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report the id last looked up.
    int id;
    // The first missing id ends the search. With rl_index and tv_name both absent, the error names
    // rl_index, and tv_name is never looked up.
    missingId: {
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

      // A root that is not a RelativeLayout fails here with ClassCastException, after the two
      // image lookups have already succeeded.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.rl_header;
      RelativeLayout rlHeader = rootView.findViewById(id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rl_index;
      RelativeLayout rlIndex = rootView.findViewById(id);
      if (rlIndex == null) {
        break missingId;
      }

      id = R.id.tv_hot_count;
      TextView tvHotCount = rootView.findViewById(id);
      if (tvHotCount == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = rootView.findViewById(id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new HotContributionItemBinding((RelativeLayout) rootView, ivHeadFrame, ivHeader,
          rootLayout, rlHeader, rlIndex, tvHotCount, tvIndex, tvName);
    }
    // getResourceName turns the failed id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
