/*
 * Holds typed references to the views of the dynamic_adapter_item_four layout: four image views, a
 * comment container, an image container and the root. Both inflate overloads end in bind, which
 * finds each view once and passes them to the private constructor, so later row updates need no
 * further lookups. A missing view makes bind throw instead of returning a partly filled object.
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

public final class DynamicAdapterItemFourBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImg1;

  @NonNull
  public final ImageView ivImg2;

  @NonNull
  public final ImageView ivImg3;

  @NonNull
  public final ImageView ivImg4;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout llContainerComment;

  @NonNull
  public final LinearLayout llImgContainer;

  /**
   * Private: only bind builds an instance, after checking every argument.
   */
  private DynamicAdapterItemFourBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg1,
      @NonNull ImageView ivImg2, @NonNull ImageView ivImg3, @NonNull ImageView ivImg4,
      @NonNull LinearLayout rootLayout, @NonNull LinearLayout llContainerComment,
      @NonNull LinearLayout llImgContainer) {
    this.rootView = rootView;
    this.ivImg1 = ivImg1;
    this.ivImg2 = ivImg2;
    this.ivImg3 = ivImg3;
    this.ivImg4 = ivImg4;
    this.rootLayout = rootLayout;
    this.llContainerComment = llContainerComment;
    this.llImgContainer = llImgContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicAdapterItemFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicAdapterItemFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView below leaves parent only to resolve the root's layout
    // parameters; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dynamic_adapter_item_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicAdapterItemFourBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks to the error path with id still set to that view; for example, if
    // iv_img3 is absent, the first two lookups pass and the message names iv_img3.
    missingId: {
      id = R.id.iv_img1;
      ImageView ivImg1 = rootView.findViewById(id);
      if (ivImg1 == null) {
        break missingId;
      }

      id = R.id.iv_img2;
      ImageView ivImg2 = rootView.findViewById(id);
      if (ivImg2 == null) {
        break missingId;
      }

      id = R.id.iv_img3;
      ImageView ivImg3 = rootView.findViewById(id);
      if (ivImg3 == null) {
        break missingId;
      }

      id = R.id.iv_img4;
      ImageView ivImg4 = rootView.findViewById(id);
      if (ivImg4 == null) {
        break missingId;
      }

      // rootLayout is the root itself, so a root that is not a LinearLayout fails here with
      // ClassCastException, not with the missing-view error.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.ll_container_comment;
      LinearLayout llContainerComment = rootView.findViewById(id);
      if (llContainerComment == null) {
        break missingId;
      }

      id = R.id.ll_img_container;
      LinearLayout llImgContainer = rootView.findViewById(id);
      if (llImgContainer == null) {
        break missingId;
      }

      return new DynamicAdapterItemFourBinding((LinearLayout) rootView, ivImg1, ivImg2, ivImg3,
          ivImg4, rootLayout, llContainerComment, llImgContainer);
    }
    // getResourceName turns the number into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
