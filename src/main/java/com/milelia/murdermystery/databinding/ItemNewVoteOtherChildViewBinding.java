/*
 * Binds the item_new_vote_other_child_view layout: a ConstraintLayout root with a selection image
 * and a name text. inflate creates the tree and hands the root to bind, which resolves both
 * children by id. If either is missing, bind throws a NullPointerException naming whichever id was
 * missing first. The root doubles as the container field.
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

public final class ItemNewVoteOtherChildViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView nameText;

  private ItemNewVoteOtherChildViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView selectIcon, @NonNull ConstraintLayout container,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.selectIcon = selectIcon;
    this.container = container;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewVoteOtherChildViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewVoteOtherChildViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root instead of parent, and attaching is done by the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_new_vote_other_child_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewVoteOtherChildViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_vote_child_sel;
      ImageView selectIcon = rootView.findViewById(id);
      if (selectIcon == null) {
        break missingId;
      }

      // The container is the root cast, not a looked-up child, so it is the same object getRoot
      // returns; a non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      return new ItemNewVoteOtherChildViewBinding((ConstraintLayout) rootView, selectIcon, container,
          nameText);
    }
    // If iv_vote_child_sel is absent, id still holds it, and tv_name is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
