/*
 * Wraps a pop_friend_circle_topic layout: a RelativeLayout root holding one RecyclerView with id
 * rv_topic. Both inflate overloads end in bind, which throws a NullPointerException naming
 * rv_topic if that view is absent, and otherwise casts the root and builds the binding.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class PopFriendCircleTopicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvTopic;

  private PopFriendCircleTopicBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvTopic) {
    this.rootView = rootView;
    this.rvTopic = rvTopic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopFriendCircleTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopFriendCircleTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is a separate addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_friend_circle_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopFriendCircleTopicBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so whenever the break is taken, id is R.id.rv_topic.
    missingId: {
      id = R.id.rv_topic;
      RecyclerView rvTopic = rootView.findViewById(id);
      if (rvTopic == null) {
        break missingId;
      }

      // The RelativeLayout cast runs after the lookup succeeds, so a wrong root type throws
      // ClassCastException rather than the id error.
      return new PopFriendCircleTopicBinding((RelativeLayout) rootView, rvTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
