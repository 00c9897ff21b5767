/*
 * Binds the item_world_game_tips_view layout: a ConstraintLayout root with two TextViews, num and
 * value, found by id. Both inflate overloads call bind, which yields a binding only when both ids
 * resolve and otherwise throws NullPointerException with the missing id's resource name.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class ItemWorldGameTipsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView value;

  /**
   * Private constructor; bind passes views it has already null-checked.
   */
  private ItemWorldGameTipsViewBinding(@NonNull ConstraintLayout root, @NonNull TextView num,
      @NonNull TextView value) {
    this.root = root;
    this.num = num;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemWorldGameTipsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must place the root in a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorldGameTipsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root instead of the parent; attaching
    // afterwards through addView requires a non-null parent.
    View root = inflater.inflate(R.layout.item_world_game_tips_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorldGameTipsViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // tv_num is checked first, so if both views are missing the message names tv_num.
      id = R.id.tv_num;
      TextView num = (TextView) rootView.findViewById(id);
      if (num == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView value = (TextView) rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      return new ItemWorldGameTipsViewBinding((ConstraintLayout) rootView, num, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
