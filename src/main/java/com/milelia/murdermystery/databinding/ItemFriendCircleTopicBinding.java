/*
 * Binds the item_friend_circle_topic layout to typed fields: a LinearLayout root holding two image
 * views and a text view. Both inflate overloads end in bind, which can also take a view inflated
 * elsewhere. bind looks up each child by id and throws on the first one it cannot find, so a
 * returned binding never holds a null view.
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

public final class ItemFriendCircleTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTopic;

  /**
   * The same object as the root, cast and stored under a second name; bind does not look it up by
   * id.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView tvTopic;

  private ItemFriendCircleTopicBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivTopic, @NonNull LinearLayout layout, @NonNull TextView tvTopic) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivTopic = ivTopic;
    this.layout = layout;
    this.tvTopic = tvTopic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendCircleTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendCircleTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the layout's own root, which bind needs, while a
    // non-null parent still supplies layout params. Attaching happens afterwards through addView,
    // which needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_friend_circle_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendCircleTopicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_topic;
      ImageView ivTopic = (ImageView) rootView.findViewById(id);
      if (ivTopic == null) {
        break missingId;
      }

      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.tv_topic;
      TextView tvTopic = (TextView) rootView.findViewById(id);
      if (tvTopic == null) {
        break missingId;
      }

      return new ItemFriendCircleTopicBinding((LinearLayout) rootView, ivClose, ivTopic, layout,
          tvTopic);
    }
    // Here id still holds the lookup that failed. For example, if iv_close was found but iv_topic
    // was not, id is R.id.iv_topic, and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
