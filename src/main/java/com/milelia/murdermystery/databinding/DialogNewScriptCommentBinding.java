/*
 * Binds the dialog_new_script_comment layout, whose root is a LinearLayout. inflate builds and
 * optionally attaches the tree, then calls bind. bind checks two ids, et_comment and
 * tv_send_comment, and takes the container straight from the root. A missing id leads to a
 * NullPointerException naming that id.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class DialogNewScriptCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etComment;

  /**
   * The same object as rootView, since bind assigns the cast root here rather than looking up a
   * child.
   */
  @NonNull
  public final LinearLayout llContainer;

  /**
   * Found under the id tv_send_comment but typed as Button, so the layout must put a Button (or
   * subclass) under that id.
   */
  @NonNull
  public final Button btnSendComment;

  private DialogNewScriptCommentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etComment, @NonNull LinearLayout llContainer,
      @NonNull Button btnSendComment) {
    this.rootView = rootView;
    this.etComment = etComment;
    this.llContainer = llContainer;
    this.btnSendComment = btnSendComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewScriptCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewScriptCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_new_script_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewScriptCommentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.et_comment;
      EditText etComment = rootView.findViewById(id);
      if (etComment == null) {
        break missingId;
      }

      // No lookup and no null check here; the cast throws a ClassCastException if the root is not
      // a LinearLayout, which happens after et_comment is found but before tv_send_comment is
      // checked.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.tv_send_comment;
      Button btnSendComment = rootView.findViewById(id);
      if (btnSendComment == null) {
        break missingId;
      }

      // The root appears twice, once as rootView and once as llContainer, so both fields hold the
      // same view.
      return new DialogNewScriptCommentBinding((LinearLayout) rootView, etComment, llContainer,
          btnSendComment);
    }
    // Only et_comment or tv_send_comment can be named here, because the container comes from the
    // root and is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
