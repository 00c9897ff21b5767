/*
 * Binds the new_script_comment_input_layout layout, a FrameLayout root holding a send button and a
 * TextView named tvEditComment. Both inflate overloads end in bind, which finds the two children
 * by id and builds the holder only when both exist. container is the root itself rather than a
 * child, so container and getRoot() return the same FrameLayout.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class NewScriptCommentInputLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSendComment;

  /**
   * The same object as rootView, taken from the root in bind rather than looked up.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView tvEditComment;

  private NewScriptCommentInputLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnSendComment, @NonNull FrameLayout container,
      @NonNull TextView tvEditComment) {
    this.rootView = rootView;
    this.btnSendComment = btnSendComment;
    this.container = container;
    this.tvEditComment = tvEditComment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewScriptCommentInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewScriptCommentInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root; attaching is manual and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.new_script_comment_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewScriptCommentInputLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_send_comment;
      // If btn_send_comment exists but is not a Button, the generic findViewById assignment throws
      // ClassCastException instead of breaking out of the block.
      Button btnSendComment = rootView.findViewById(id);
      if (btnSendComment == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a non-FrameLayout root fails with
      // ClassCastException after btn_send_comment is found but before tv_edit_comment is checked.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.tv_edit_comment;
      TextView tvEditComment = rootView.findViewById(id);
      if (tvEditComment == null) {
        break missingId;
      }

      // Both the rootView and container arguments are the same FrameLayout.
      return new NewScriptCommentInputLayoutBinding((FrameLayout) rootView, btnSendComment,
          container, tvEditComment);
    }
    // Only btn_send_comment or tv_edit_comment can be named here, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
