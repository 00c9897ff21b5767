/*
 * Binds the dynamic_adapter_item_five layout to non-null fields: a LinearLayout root with five
 * image views and two inner LinearLayouts among its descendants. inflate builds the tree and calls
 * bind, which looks the ids up in a fixed order and throws a NullPointerException naming the first
 * absent one. The private constructor runs only once all of them are found. The root is kept
 * twice, as the value of getRoot and as the public rootLayout field.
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

public final class DynamicAdapterItemFiveBinding implements ViewBinding {
  /**
   * Same object as rootLayout, because bind passes the one cast root for both parameters.
   */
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
  public final ImageView ivImg5;

  /**
   * The layout root itself, not a child found by id.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout llContainerComment;

  @NonNull
  public final LinearLayout llImgContainer;

  private DynamicAdapterItemFiveBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg1,
      @NonNull ImageView ivImg2, @NonNull ImageView ivImg3, @NonNull ImageView ivImg4,
      @NonNull ImageView ivImg5, @NonNull LinearLayout rootLayout,
      @NonNull LinearLayout llContainerComment, @NonNull LinearLayout llImgContainer) {
    this.rootView = rootView;
    this.ivImg1 = ivImg1;
    this.ivImg2 = ivImg2;
    this.ivImg3 = ivImg3;
    this.ivImg4 = ivImg4;
    this.ivImg5 = ivImg5;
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
  public static DynamicAdapterItemFiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so the root is neither attached nor given container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicAdapterItemFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps LayoutInflater returning the inflated root instead of the parent. The root is
    // added below only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dynamic_adapter_item_five, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicAdapterItemFiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_img1;
      ImageView ivImg1 = rootView.findViewById(id);
      if (ivImg1 == null) {
        // Image lookups run from iv_img1 to iv_img5. For example, if iv_img3 and iv_img5 are both
        // absent, only iv_img3 is named.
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

      id = R.id.iv_img5;
      ImageView ivImg5 = rootView.findViewById(id);
      if (ivImg5 == null) {
        break missingId;
      }

      // Not a lookup: the root is cast directly. A root of another class fails here with
      // ClassCastException, after the five image lookups have passed and before the container ids
      // are checked.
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

      return new DynamicAdapterItemFiveBinding(rootLayout, ivImg1, ivImg2, ivImg3, ivImg4, ivImg5,
          rootLayout, llContainerComment, llImgContainer);
    }
    // The resource name is given as package:type/entry. For example, a missing image container
    // gives "com.milelia.murdermystery:id/ll_img_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
