/*
 * Binds the story_chain_head layout: a LinearLayout root with two TextViews, which bind looks up
 * as tv_part_content and tv_part_sort and stores as partContent and partSort. inflate builds the
 * tree detached, optionally attaches it, and then hands it to bind. A missing TextView stops
 * construction with a NullPointerException naming its ID.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class StoryChainHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView partContent;

  @NonNull
  public final TextView partSort;

  private StoryChainHeadBinding(@NonNull LinearLayout rootView, @NonNull TextView partContent,
      @NonNull TextView partSort) {
    this.rootView = rootView;
    this.partContent = partContent;
    this.partSort = partSort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryChainHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryChainHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.story_chain_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryChainHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_part_content;
      // The field names drop the ID prefix, so searching the layout for partContent finds nothing.
      // The ID to look for is tv_part_content.
      TextView partContent = rootView.findViewById(id);
      if (partContent == null) {
        break missingId;
      }

      id = R.id.tv_part_sort;
      TextView partSort = rootView.findViewById(id);
      if (partSort == null) {
        break missingId;
      }

      // Reached only once both TextViews are non-null. The root itself is cast rather than looked
      // up, so it must be a LinearLayout.
      return new StoryChainHeadBinding((LinearLayout) rootView, partContent, partSort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
