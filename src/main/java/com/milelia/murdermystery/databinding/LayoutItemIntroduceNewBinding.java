/*
 * Binds the four views of the newer role-introduce item layout: a header image, a
 * RoleHalfImageView, a role header image and a username text. inflate creates the tree and passes
 * it to bind. bind resolves the ids in order and fails on the first one missing. Callers reach the
 * ConstraintLayout root through getRoot.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syritec.common.widgets.RoleHalfImageView;
import com.milelia.murdermystery.R;

public final class LayoutItemIntroduceNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final RoleHalfImageView roleHalfImage;

  @NonNull
  public final ImageView roleHeaderImage;

  @NonNull
  public final TextView usernameText;

  private LayoutItemIntroduceNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView headerImage, @NonNull RoleHalfImageView roleHalfImage,
      @NonNull ImageView roleHeaderImage, @NonNull TextView usernameText) {
    this.rootView = rootView;
    this.headerImage = headerImage;
    this.roleHalfImage = roleHalfImage;
    this.roleHeaderImage = roleHeaderImage;
    this.usernameText = usernameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemIntroduceNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemIntroduceNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only a source of layout params here; the view is added to it separately, so
    // the return value is always this layout's root.
    View root = inflater.inflate(R.layout.layout_item_introduce_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemIntroduceNewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so the id left in place when the block is broken is
    // the one that failed.
    missingId: {
      id = R.id.iv_header;
      ImageView headerImage = (ImageView) rootView.findViewById(id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.iv_role_half;
      // The cast means the view under iv_role_half must be a RoleHalfImageView or a subclass,
      // otherwise ClassCastException is thrown before the null check.
      RoleHalfImageView roleHalfImage = (RoleHalfImageView) rootView.findViewById(id);
      if (roleHalfImage == null) {
        break missingId;
      }

      id = R.id.iv_role_header;
      ImageView roleHeaderImage = (ImageView) rootView.findViewById(id);
      if (roleHeaderImage == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView usernameText = (TextView) rootView.findViewById(id);
      if (usernameText == null) {
        break missingId;
      }

      return new LayoutItemIntroduceNewBinding((ConstraintLayout) rootView, headerImage,
          roleHalfImage, roleHeaderImage, usernameText);
    }
    // Converts the failing numeric id to its resource name so the exception shows which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
