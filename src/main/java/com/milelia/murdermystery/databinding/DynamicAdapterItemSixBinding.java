/*
 * Gives direct, typed access to the views in the dynamic_adapter_item_six layout: six image views,
 * the comment and image containers, and the LinearLayout root. The inflate overloads build the
 * tree and pass it to bind, which looks the views up in a fixed order and only then calls the
 * private constructor, so every public field is set and never changes. The first missing view
 * stops the process with an exception that names it.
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

public final class DynamicAdapterItemSixBinding implements ViewBinding {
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

  @NonNull
  public final ImageView ivImg6;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout llContainerComment;

  @NonNull
  public final LinearLayout llImgContainer;

  /**
   * Takes ten references in the order bind supplies them; the root appears twice, once as rootView
   * and again as rootLayout.
   */
  private DynamicAdapterItemSixBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg1,
      @NonNull ImageView ivImg2, @NonNull ImageView ivImg3, @NonNull ImageView ivImg4,
      @NonNull ImageView ivImg5, @NonNull ImageView ivImg6, @NonNull LinearLayout rootLayout,
      @NonNull LinearLayout llContainerComment, @NonNull LinearLayout llImgContainer) {
    this.rootView = rootView;
    this.ivImg1 = ivImg1;
    this.ivImg2 = ivImg2;
    this.ivImg3 = ivImg3;
    this.ivImg4 = ivImg4;
    this.ivImg5 = ivImg5;
    this.ivImg6 = ivImg6;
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
  public static DynamicAdapterItemSixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicAdapterItemSixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added by hand below, so parent only lends layout
    // parameters unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.dynamic_adapter_item_six, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicAdapterItemSixBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Order matters for the error: with iv_img1 to iv_img4 present and iv_img5 absent, id equals
    // R.id.iv_img5 at the break, and later views such as iv_img6 are never checked.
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

      id = R.id.iv_img5;
      ImageView ivImg5 = rootView.findViewById(id);
      if (ivImg5 == null) {
        break missingId;
      }

      id = R.id.iv_img6;
      ImageView ivImg6 = rootView.findViewById(id);
      if (ivImg6 == null) {
        break missingId;
      }

      // This cast comes after the six image lookups, so a root that is not a LinearLayout but also
      // lacks an image view reports the missing image first.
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

      return new DynamicAdapterItemSixBinding((LinearLayout) rootView, ivImg1, ivImg2, ivImg3,
          ivImg4, ivImg5, ivImg6, rootLayout, llContainerComment, llImgContainer);
    }
    // Resolves the stored id to its resource name so the exception text says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
