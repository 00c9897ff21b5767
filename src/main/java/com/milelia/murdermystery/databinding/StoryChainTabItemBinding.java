/*
 * Binds the story_chain_tab_item layout, a RelativeLayout root holding a TextView and a plain
 * View, to typed fields. The usual path is inflate, which creates the tree, optionally attaches it
 * to the parent and passes it to bind. bind resolves tv_tab_name and then view_choose_line,
 * throwing on the first one that is missing.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class StoryChainTabItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tabName;

  @NonNull
  public final View chooseLine;

  private StoryChainTabItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView tabName,
      @NonNull View chooseLine) {
    this.rootView = rootView;
    this.tabName = tabName;
    this.chooseLine = chooseLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryChainTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryChainTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.story_chain_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryChainTabItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_tab_name;
      TextView tabName = rootView.findViewById(id);
      if (tabName == null) {
        break missingId;
      }

      id = R.id.view_choose_line;
      // Looked up as a plain View, so an element of any widget class with this ID satisfies the
      // lookup. Callers get only View methods unless they cast.
      View chooseLine = rootView.findViewById(id);
      if (chooseLine == null) {
        break missingId;
      }

      return new StoryChainTabItemBinding((RelativeLayout) rootView, tabName, chooseLine);
    }
    // Because id still holds the last ID tried, a layout lacking both children reports only
    // tv_tab_name; the lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
