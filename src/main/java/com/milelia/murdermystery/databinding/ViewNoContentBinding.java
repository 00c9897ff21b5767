/*
 * Binds the view_no_content layout, a RelativeLayout root with a required ImageView iv_no_content
 * and a required TextView tv_no_content. inflate builds the tree and can add it to a parent, then
 * bind checks both ids in order and throws a NullPointerException naming the first one that is
 * absent. contentLayout is the root itself rather than a looked-up child, so it and getRoot()
 * refer to the same view.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class ViewNoContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView noContentIcon;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView noContentText;

  private ViewNoContentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView noContentIcon,
      @NonNull RelativeLayout contentLayout, @NonNull TextView noContentText) {
    this.rootView = rootView;
    this.noContentIcon = noContentIcon;
    this.contentLayout = contentLayout;
    this.noContentText = noContentText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so the parent must be non-null only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_no_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_no_content;
      ImageView noContentIcon = rootView.findViewById(id);
      if (noContentIcon == null) {
        break missingId;
      }

      // The cast comes after the iv_no_content check. A non-RelativeLayout root that lacks that
      // image reports the missing id, while one that has it fails here with ClassCastException.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.tv_no_content;
      TextView noContentText = rootView.findViewById(id);
      if (noContentText == null) {
        break missingId;
      }

      return new ViewNoContentBinding((RelativeLayout) rootView, noContentIcon, contentLayout,
          noContentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
