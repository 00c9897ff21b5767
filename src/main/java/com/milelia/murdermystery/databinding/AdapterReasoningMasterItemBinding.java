/*
 * Caches the story image, date and name views of the adapter_reasoning_master_item layout under a
 * LinearLayout root. inflate creates the tree and attaches it only when asked, then delegates to
 * bind. bind looks up the three ids in a fixed order and throws on the first one missing, so
 * callers get either a fully populated holder or an exception.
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

public final class AdapterReasoningMasterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStoryImg;

  @NonNull
  public final TextView tvStoryDate;

  @NonNull
  public final TextView tvStoryName;

  private AdapterReasoningMasterItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivStoryImg, @NonNull TextView tvStoryDate, @NonNull TextView tvStoryName) {
    this.rootView = rootView;
    this.ivStoryImg = ivStoryImg;
    this.tvStoryDate = tvStoryDate;
    this.tvStoryName = tvStoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterReasoningMasterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterReasoningMasterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call; the parent only supplies layout params, and
    // attaching happens below only when the flag is set.
    View root = inflater.inflate(R.layout.adapter_reasoning_master_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterReasoningMasterItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // Lookups run in field order. If both tv_story_date and tv_story_name are absent, the error
    // names tv_story_date, because the block is left at the first failure.
    missingId: {
      id = R.id.iv_story_img;
      ImageView ivStoryImg = rootView.findViewById(id);
      if (ivStoryImg == null) {
        break missingId;
      }

      id = R.id.tv_story_date;
      TextView tvStoryDate = rootView.findViewById(id);
      if (tvStoryDate == null) {
        break missingId;
      }

      id = R.id.tv_story_name;
      TextView tvStoryName = rootView.findViewById(id);
      if (tvStoryName == null) {
        break missingId;
      }

      return new AdapterReasoningMasterItemBinding((LinearLayout) rootView, ivStoryImg, tvStoryDate,
          tvStoryName);
    }
    // This line is reachable only through a break, so id holds exactly the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
