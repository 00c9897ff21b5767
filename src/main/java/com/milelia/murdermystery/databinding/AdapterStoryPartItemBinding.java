/*
 * Holds the avatar image and the author, part-sort and story text views of the
 * adapter_story_part_item layout, rooted at a LinearLayout. Both inflate overloads end in bind,
 * which requires all four ids to resolve within the root. bind checks them in the order avatar,
 * author, part sort, story, and throws a NullPointerException naming the first one it cannot find.
 * The fields are final and set once in the private constructor, so a holder keeps the views found
 * at bind time.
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

public final class AdapterStoryPartItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvPartSort;

  @NonNull
  public final TextView tvStory;

  private AdapterStoryPartItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull TextView tvAuthor, @NonNull TextView tvPartSort, @NonNull TextView tvStory) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvAuthor = tvAuthor;
    this.tvPartSort = tvPartSort;
    this.tvStory = tvStory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterStoryPartItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterStoryPartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created detached and then added by hand only when attachToParent is true. That
    // order means a null parent is fine unless attaching is requested.
    View root = inflater.inflate(R.layout.adapter_story_part_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterStoryPartItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = rootView.findViewById(id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_part_sort;
      TextView tvPartSort = rootView.findViewById(id);
      if (tvPartSort == null) {
        break missingId;
      }

      id = R.id.tv_story;
      TextView tvStory = rootView.findViewById(id);
      if (tvStory == null) {
        break missingId;
      }

      // Reached only after all four views were found. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new AdapterStoryPartItemBinding((LinearLayout) rootView, ivAvatar, tvAuthor, tvPartSort,
          tvStory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
