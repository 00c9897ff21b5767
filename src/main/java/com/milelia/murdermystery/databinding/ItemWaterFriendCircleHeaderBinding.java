/*
 * Binds the item_water_friend_circle_header layout: a ConstraintLayout root with two TextViews and
 * two ImageViews looked up by id. Both inflate overloads end in bind, which returns a binding only
 * if all four views are found and otherwise throws NullPointerException naming the first missing
 * id.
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

public final class ItemWaterFriendCircleHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * reasoning comes from tv_reasoning and reasoningView from view_reasoning; the spy fields map to
   * tv_spy and view_spy the same way.
   */
  @NonNull
  public final TextView reasoning;

  @NonNull
  public final TextView spy;

  @NonNull
  public final ImageView reasoningView;

  @NonNull
  public final ImageView spyView;

  /**
   * Stores the views without checks; bind guarantees none of them is null.
   */
  private ItemWaterFriendCircleHeaderBinding(@NonNull ConstraintLayout root,
      @NonNull TextView reasoning, @NonNull TextView spy, @NonNull ImageView reasoningView,
      @NonNull ImageView spyView) {
    this.root = root;
    this.reasoning = reasoning;
    this.spy = spy;
    this.reasoningView = reasoningView;
    this.spyView = spyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemWaterFriendCircleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWaterFriendCircleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the return value is the layout root; attaching then happens only
    // through parent.addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_water_friend_circle_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWaterFriendCircleHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Ids are tried in alphabetical order; if view_reasoning and view_spy are both missing, the
      // error names view_reasoning.
      id = R.id.tv_reasoning;
      TextView reasoning = (TextView) rootView.findViewById(id);
      if (reasoning == null) {
        break missingId;
      }

      id = R.id.tv_spy;
      TextView spy = (TextView) rootView.findViewById(id);
      if (spy == null) {
        break missingId;
      }

      id = R.id.view_reasoning;
      ImageView reasoningView = (ImageView) rootView.findViewById(id);
      if (reasoningView == null) {
        break missingId;
      }

      id = R.id.view_spy;
      ImageView spyView = (ImageView) rootView.findViewById(id);
      if (spyView == null) {
        break missingId;
      }

      return new ItemWaterFriendCircleHeaderBinding((ConstraintLayout) rootView, reasoning, spy,
          reasoningView, spyView);
    }
    // Converts the stored id to its package:type/name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
