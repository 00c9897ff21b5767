/*
 * Binds the item_world_game_tips layout, a ConstraintLayout root holding a TextView and a
 * CusViewFlipper found by id. inflate creates the hierarchy and hands it to bind, which throws
 * NullPointerException naming the first missing id, or ClassCastException if a view has another
 * type.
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
import com.milelia.murdermystery.view.CusViewFlipper;

public final class ItemWorldGameTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Set from the id iv_start and cast to TextView, so the layout must declare a TextView under
   * that id.
   */
  @NonNull
  public final TextView start;

  @NonNull
  public final CusViewFlipper messageFlipper;

  private ItemWorldGameTipsBinding(@NonNull ConstraintLayout root, @NonNull TextView start,
      @NonNull CusViewFlipper messageFlipper) {
    this.root = root;
    this.start = start;
    this.messageFlipper = messageFlipper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemWorldGameTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorldGameTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; a requested attach adds it
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_world_game_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorldGameTipsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // iv_start is searched before vf_msg, so when both are missing the error names iv_start.
      id = R.id.iv_start;
      TextView start = (TextView) rootView.findViewById(id);
      if (start == null) {
        break missingId;
      }

      id = R.id.vf_msg;
      CusViewFlipper messageFlipper = (CusViewFlipper) rootView.findViewById(id);
      if (messageFlipper == null) {
        break missingId;
      }

      return new ItemWorldGameTipsBinding((ConstraintLayout) rootView, start, messageFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
