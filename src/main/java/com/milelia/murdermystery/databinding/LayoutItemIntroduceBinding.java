/*
 * Binds the views of the role-introduce item layout. These are a background, two header images, a
 * divider and three text views, all held in final fields. inflate builds the view tree and hands
 * it to bind. bind checks each of the seven ids in turn and stops at the first one that is absent.
 * The root is exposed through getRoot as a ConstraintLayout.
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

import com.milelia.murdermystery.R;

public final class LayoutItemIntroduceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final ImageView roleHeaderImage;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView roleIntroduceText;

  @NonNull
  public final TextView roleUsernameText;

  @NonNull
  public final TextView usernameText;

  private LayoutItemIntroduceBinding(@NonNull ConstraintLayout rootView, @NonNull View background,
      @NonNull ImageView headerImage, @NonNull ImageView roleHeaderImage, @NonNull View divider,
      @NonNull TextView roleIntroduceText, @NonNull TextView roleUsernameText,
      @NonNull TextView usernameText) {
    this.rootView = rootView;
    this.background = background;
    this.headerImage = headerImage;
    this.roleHeaderImage = roleHeaderImage;
    this.divider = divider;
    this.roleIntroduceText = roleIntroduceText;
    this.roleUsernameText = roleUsernameText;
    this.usernameText = usernameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the item's root, and the parent still
    // supplies matching layout params; addView runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemIntroduceBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block skips the return and falls through to the throw. id still
    // holds the lookup that failed: if bg exists but iv_header does not, the message names
    // iv_header.
    missingId: {
      // bg and line are looked up as plain View with no cast, so any view type under those ids is
      // accepted.
      id = R.id.bg;
      View background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView headerImage = (ImageView) rootView.findViewById(id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.iv_role_header;
      ImageView roleHeaderImage = (ImageView) rootView.findViewById(id);
      if (roleHeaderImage == null) {
        break missingId;
      }

      id = R.id.line;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_role_introduce_content;
      TextView roleIntroduceText = (TextView) rootView.findViewById(id);
      if (roleIntroduceText == null) {
        break missingId;
      }

      id = R.id.tv_role_username;
      TextView roleUsernameText = (TextView) rootView.findViewById(id);
      if (roleUsernameText == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView usernameText = (TextView) rootView.findViewById(id);
      if (usernameText == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here, so binding a tree whose root is another type
      // throws ClassCastException even when all seven children exist.
      return new LayoutItemIntroduceBinding((ConstraintLayout) rootView, background, headerImage,
          roleHeaderImage, divider, roleIntroduceText, roleUsernameText, usernameText);
    }
    // Reached only through a break; a missing view is reported as a NullPointerException carrying
    // the resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
