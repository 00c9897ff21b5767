/*
 * Binding for the relation layout: a close image, a title and a relation text view under a
 * FrameLayout root. bind checks the three ids in order and throws naming the first one that is
 * absent. The inflate overloads create the tree and route it through bind.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

/**
 * 社交关系
 */
public final class FragmentNewMyRelationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvRelation;

  private FragmentNewMyRelationBinding(@NonNull FrameLayout root, @NonNull ImageView ivClose,
      @NonNull TextView tvTitle, @NonNull TextView tvRelation) {
    this.root = root;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.tvRelation = tvRelation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentNewMyRelationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewMyRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is handled next and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_new_my_relation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewMyRelationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The tvRelation field is filled from the view with id tx_relation, so a failure here names
      // tx_relation.
      id = R.id.tx_relation;
      TextView tvRelation = rootView.findViewById(id);
      if (tvRelation == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new FragmentNewMyRelationBinding((FrameLayout) rootView, ivClose, tvTitle, tvRelation);
    }
    // getResourceName returns the package:id/name form, or throws if the resources do not know the
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
