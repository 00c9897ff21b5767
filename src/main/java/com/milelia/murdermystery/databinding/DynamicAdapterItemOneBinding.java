/*
 * Binds the dynamic_adapter_item_one layout, which is expected to hold one image view plus a
 * comment container and an image container under a LinearLayout root. inflate builds the view tree
 * and bind resolves each child once, so a holder can keep this object and reach the views
 * directly. bind fails at once with a named error when one of them is absent.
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

public final class DynamicAdapterItemOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImg1;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout llContainerComment;

  @NonNull
  public final LinearLayout llImgContainer;

  private DynamicAdapterItemOneBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg1,
      @NonNull LinearLayout rootLayout, @NonNull LinearLayout llContainerComment,
      @NonNull LinearLayout llImgContainer) {
    this.rootView = rootView;
    this.ivImg1 = ivImg1;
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
  public static DynamicAdapterItemOneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicAdapterItemOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dynamic_adapter_item_one, parent, false);
    // When attachToParent is true, parent must be non-null; the view is added before bind runs, so
    // it stays attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicAdapterItemOneBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_img1;
      ImageView ivImg1 = rootView.findViewById(id);
      if (ivImg1 == null) {
        break missingId;
      }

      // The root is reused as rootLayout with no lookup, so both fields name the same
      // LinearLayout.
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

      return new DynamicAdapterItemOneBinding((LinearLayout) rootView, ivImg1, rootLayout,
          llContainerComment, llImgContainer);
    }
    // id is the last ID tried, which is the one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
