/*
 * Wraps the action_dress_item_two_right layout: inflate builds the view tree from the layout
 * resource and passes its root to bind, which finds each required child by ID and stores it in a
 * final field. The root must be a RelativeLayout. itemLayout is that same root object, not a
 * child, so itemLayout and getRoot return one view. Callers reach the views through the public
 * fields and getRoot.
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

public final class ActionDressItemTwoRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView headFrame;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final TextView nameText;

  private ActionDressItemTwoRightBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView headFrame, @NonNull RelativeLayout itemLayout,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.headFrame = headFrame;
    this.itemLayout = itemLayout;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionDressItemTwoRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionDressItemTwoRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build matching layout params, but attach is forced to
    // false and done by hand below, so bind gets the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.action_dress_item_two_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionDressItemTwoRightBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.iv_head_frame;
      ImageView headFrame = rootView.findViewById(id);
      if (headFrame == null) {
        break missingId;
      }

      RelativeLayout itemLayout = (RelativeLayout) rootView;

      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      return new ActionDressItemTwoRightBinding((RelativeLayout) rootView, headFrame, itemLayout,
          nameText);
    }
    // For example, if iv_head_frame is found but tv_name is not, id still holds R.id.tv_name at
    // the break, so the message names tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
