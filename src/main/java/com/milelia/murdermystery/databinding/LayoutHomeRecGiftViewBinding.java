/*
 * Binds the layout_home_rec_gift_view tree, a ConstraintLayout root holding a RecyclerView, a
 * TextView and a plain View. inflate passes its root to bind, which stops at the first missing ID
 * and reports it. The RecyclerView is only stored; this class sets no adapter or layout manager on
 * it.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class LayoutHomeRecGiftViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line1;

  @NonNull
  public final RecyclerView rvGift;

  @NonNull
  public final TextView tvGiftTitle;

  private LayoutHomeRecGiftViewBinding(@NonNull ConstraintLayout rootView, @NonNull View line1,
      @NonNull RecyclerView rvGift, @NonNull TextView tvGiftTitle) {
    this.rootView = rootView;
    this.line1 = line1;
    this.rvGift = rvGift;
    this.tvGiftTitle = tvGiftTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeRecGiftViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeRecGiftViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the ConstraintLayout root for bind's cast. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_home_rec_gift_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeRecGiftViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so that a missing view can be reported by name.
    int id;
    // Lookups run in field order and the first failure wins. Example: with line1 present and
    // rv_gift absent, id is R.id.rv_gift when the block exits.
    missingId: {
      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.rv_gift;
      // findViewById is generic, so the element type is enforced only by the assignment cast; a
      // different view class carrying this ID throws ClassCastException here.
      RecyclerView rvGift = rootView.findViewById(id);
      if (rvGift == null) {
        break missingId;
      }

      id = R.id.tv_gift_title;
      TextView tvGiftTitle = rootView.findViewById(id);
      if (tvGiftTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new LayoutHomeRecGiftViewBinding((ConstraintLayout) rootView, line1, rvGift,
          tvGiftTitle);
    }
    // getResourceName turns id into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
