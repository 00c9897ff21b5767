/*
 * Gives typed access to the item_localimage layout, a single CustomRoundImageView inside a
 * LinearLayout root. inflate creates the tree and passes it to bind, which finds the one image or
 * throws a NullPointerException naming its ID.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syritec.general.widgets.CustomRoundImageView;
import com.milelia.murdermystery.R;

public final class ItemLocalimageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomRoundImageView ivPost;

  private ItemLocalimageBinding(@NonNull LinearLayout rootView,
      @NonNull CustomRoundImageView ivPost) {
    this.rootView = rootView;
    this.ivPost = ivPost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalimageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the item's LinearLayout; the parent only sizes it
    // through layout params.
    View root = inflater.inflate(R.layout.item_localimage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalimageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivPost;
      // The view with ID ivPost must be a CustomRoundImageView. A plain ImageView at that ID would
      // throw ClassCastException here rather than being reported as missing.
      CustomRoundImageView ivPost = (CustomRoundImageView) rootView.findViewById(id);
      if (ivPost == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new ItemLocalimageBinding((LinearLayout) rootView, ivPost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
