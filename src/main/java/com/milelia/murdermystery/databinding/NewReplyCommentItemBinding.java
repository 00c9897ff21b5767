/*
 * Binds the new_reply_comment_item layout, a ConstraintLayout root with two ImageViews and three
 * TextViews. Either inflate overload inflates the layout and passes its root to bind, which
 * resolves the children by id in a fixed order and builds the holder only when all are present.
 * itemLayout is not looked up at all: it is the root itself, so itemLayout and getRoot() refer to
 * the same object. A caller changing properties through one of them therefore changes the other.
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

public final class NewReplyCommentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivMore;

  /**
   * This field is the same view as rootView, assigned from the root in bind rather than found by
   * id.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUsername;

  private NewReplyCommentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHeader, @NonNull ImageView ivMore,
      @NonNull ConstraintLayout itemLayout, @NonNull TextView tvContent, @NonNull TextView tvTime,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.ivMore = ivMore;
    this.itemLayout = itemLayout;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewReplyCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is not attached to any parent, and the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewReplyCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return this layout's root, not parent. Manual attaching follows, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.new_reply_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewReplyCommentItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_header;
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      // The root is cast here, before the tv_content, tv_time and tv_username lookups. So a root
      // that is not a ConstraintLayout throws ClassCastException before those ids are checked,
      // even if some of them are missing.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      // The remaining lookups run in the order tv_content, tv_time, tv_username, and the first one
      // absent decides the reported id.
      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      // Casting again here yields the same object already held in itemLayout.
      return new NewReplyCommentItemBinding((ConstraintLayout) rootView, ivHeader, ivMore,
          itemLayout, tvContent, tvTime, tvUsername);
    }
    // If tv_time were missing, id would be R.id.tv_time, and the message would end with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
