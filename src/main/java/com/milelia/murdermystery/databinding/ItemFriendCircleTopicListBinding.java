/*
 * Wraps the item_friend_circle_topic_list layout, whose root is itself an SJCustomRecyclerView, so
 * getRoot() and recyclerView are the same object. inflate builds the view and hands it to bind,
 * which only checks for null and casts; no child is looked up by id.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syritec.general.widgets.SJCustomRecyclerView;
import com.milelia.murdermystery.R;

public final class ItemFriendCircleTopicListBinding implements ViewBinding {
  @NonNull
  private final SJCustomRecyclerView rootView;

  @NonNull
  public final SJCustomRecyclerView recyclerView;

  private ItemFriendCircleTopicListBinding(@NonNull SJCustomRecyclerView rootView,
      @NonNull SJCustomRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public SJCustomRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendCircleTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendCircleTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root rather than parent, and parent only lends layout params. The
    // addView below attaches it, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_friend_circle_topic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendCircleTopicListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SJCustomRecyclerView recyclerView = (SJCustomRecyclerView) rootView;

    return new ItemFriendCircleTopicListBinding((SJCustomRecyclerView) rootView, recyclerView);
  }
}
