/*
 * Wraps the item_pop_friend_circle_topic layout, whose root is itself a TextView, so rootView and
 * topicText refer to one view. Both inflate overloads end in bind, which only checks for null and
 * casts, with no child lookup, so a root that is not a TextView fails with ClassCastException.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class ItemPopFriendCircleTopicBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView topicText;

  private ItemPopFriendCircleTopicBinding(@NonNull TextView rootView,
      @NonNull TextView topicText) {
    this.rootView = rootView;
    this.topicText = topicText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopFriendCircleTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopFriendCircleTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from
    // parent without adding it, and the next step adds it only when asked, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_pop_friend_circle_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopFriendCircleTopicBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView topicText = (TextView) rootView;

    return new ItemPopFriendCircleTopicBinding((TextView) rootView, topicText);
  }
}
