/*
 * Binds an item view whose RelativeLayout root is exposed through getRoot and also as the
 * itemLayout field, alongside seven child views found by id. inflate builds the tree from the item
 * layout and hands it to bind. bind looks up the children in a fixed order and reuses the root for
 * itemLayout without a lookup. It throws a NullPointerException naming the first id it cannot
 * find.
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

public final class MysteryRankItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHeadFrame;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Always the same object as rootView, so changes made through either reference affect the one
   * root view.
   */
  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlIndex;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTrophyCount;

  private MysteryRankItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivHeadFrame,
      @NonNull ImageView ivIcon, @NonNull RelativeLayout itemLayout,
      @NonNull RelativeLayout rlHeader, @NonNull RelativeLayout rlIndex, @NonNull TextView tvIndex,
      @NonNull TextView tvName, @NonNull TextView tvTrophyCount) {
    this.rootView = rootView;
    this.ivHeadFrame = ivHeadFrame;
    this.ivIcon = ivIcon;
    this.itemLayout = itemLayout;
    this.rlHeader = rlHeader;
    this.rlIndex = rlIndex;
    this.tvIndex = tvIndex;
    this.tvName = tvName;
    this.tvTrophyCount = tvTrophyCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MysteryRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MysteryRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mystery_rank_item, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MysteryRankItemBinding bind(@NonNull View rootView) {
    // Holds the last id searched; the itemLayout step never writes it, so a failure always names
    // one of the seven looked-up children, never the root.
    int id;
    missingId: {
      id = R.id.iv_head_frame;
      ImageView ivHeadFrame = rootView.findViewById(id);
      if (ivHeadFrame == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // The root view itself is also exposed as the item layout
      RelativeLayout itemLayout = (RelativeLayout) rootView;

      // The cast above runs before this lookup, so a root of another type throws
      // ClassCastException once iv_head_frame and iv_icon are found, before rl_header is searched.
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

      id = R.id.tv_trophy_count;
      TextView tvTrophyCount = rootView.findViewById(id);
      if (tvTrophyCount == null) {
        break missingId;
      }

      return new MysteryRankItemBinding((RelativeLayout) rootView, ivHeadFrame, ivIcon, itemLayout,
          rlHeader, rlIndex, tvIndex, tvName, tvTrophyCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
