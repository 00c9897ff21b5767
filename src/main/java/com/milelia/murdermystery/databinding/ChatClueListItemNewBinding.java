/*
 * Binds the chat_clue_list_item_new layout, a LinearLayout root with two ImageViews, a TextView
 * and a grey background ImageView. The inflate methods build the tree and pass its root to bind.
 * Bind checks the four children in order, casts the root last and returns a binding only when
 * every lookup succeeds. Otherwise it throws with the first missing ID.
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
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class ChatClueListItemNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemIvClueIcon;

  @NonNull
  public final TextView itemTvClueDesc;

  /**
   * Looked up under the iv_check ID, so a missing check icon is reported under that name rather
   * than checkIcon.
   */
  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final ImageView ivGreyBg;

  /**
   * Same LinearLayout as rootView and getRoot().
   */
  @NonNull
  public final LinearLayout rootLayout;

  private ChatClueListItemNewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemIvClueIcon, @NonNull TextView itemTvClueDesc,
      @NonNull ImageView checkIcon, @NonNull ImageView ivGreyBg, @NonNull LinearLayout rootView2) {
    this.rootView = rootView;
    this.itemIvClueIcon = itemIvClueIcon;
    this.itemTvClueDesc = itemTvClueDesc;
    this.checkIcon = checkIcon;
    this.ivGreyBg = ivGreyBg;
    this.rootLayout = rootView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatClueListItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatClueListItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept false so bind receives the layout root rather than the parent. Attaching happens just
    // below when asked for.
    View root = inflater.inflate(R.layout.chat_clue_list_item_new, parent, false);
    // Passing true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatClueListItemNewBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that, after a break, it names the view that was absent.
    int id;
    missingId: {
      id = R.id.item_iv_clue_icon;
      ImageView itemIvClueIcon = (ImageView) rootView.findViewById(id);
      if (itemIvClueIcon == null) {
        break missingId;
      }

      id = R.id.item_tv_clue_desc;
      TextView itemTvClueDesc = (TextView) rootView.findViewById(id);
      if (itemTvClueDesc == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView checkIcon = (ImageView) rootView.findViewById(id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.iv_grey_bg;
      ImageView ivGreyBg = (ImageView) rootView.findViewById(id);
      if (ivGreyBg == null) {
        break missingId;
      }

      // Cast after all four lookups, so a root that is not a LinearLayout throws
      // ClassCastException only when every child exists.
      LinearLayout rootView2 = (LinearLayout) rootView;

      return new ChatClueListItemNewBinding(rootView2, itemIvClueIcon, itemTvClueDesc,
          checkIcon, ivGreyBg, rootView2);
    }
    // Example: if item_iv_clue_icon and item_tv_clue_desc exist but iv_check does not, id equals
    // R.id.iv_check, iv_grey_bg is never searched, and the message names iv_check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
