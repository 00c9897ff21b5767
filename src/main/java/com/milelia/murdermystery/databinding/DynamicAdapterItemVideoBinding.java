/*
 * Holds the views of the dynamic_adapter_item_video layout: an image view, a second image view
 * named ivPlay, a comment container and the LinearLayout root. Unlike the item bindings beside it,
 * bind here does not look up ll_img_container. inflate builds the tree and bind resolves the views
 * once, throwing with the name of the first one missing.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class DynamicAdapterItemVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImg1;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout llContainerComment;

  /**
   * Reached only through bind, after every view has been found.
   */
  private DynamicAdapterItemVideoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg1,
      @NonNull ImageView ivPlay, @NonNull LinearLayout rootLayout,
      @NonNull LinearLayout llContainerComment) {
    this.rootView = rootView;
    this.ivImg1 = ivImg1;
    this.ivPlay = ivPlay;
    this.rootLayout = rootLayout;
    this.llContainerComment = llContainerComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicAdapterItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicAdapterItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added by hand when requested; this keeps bind working on the
    // layout root rather than on parent.
    View root = inflater.inflate(R.layout.dynamic_adapter_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicAdapterItemVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_img1;
      ImageView ivImg1 = rootView.findViewById(id);
      if (ivImg1 == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      // The root doubles as rootLayout, so a root that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.ll_container_comment;
      LinearLayout llContainerComment = rootView.findViewById(id);
      if (llContainerComment == null) {
        break missingId;
      }

      return new DynamicAdapterItemVideoBinding((LinearLayout) rootView, ivImg1, ivPlay, rootLayout,
          llContainerComment);
    }
    // id is the view whose lookup failed, here one of iv_img1, iv_play or ll_container_comment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
