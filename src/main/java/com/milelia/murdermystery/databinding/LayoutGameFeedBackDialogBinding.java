/*
 * Binds the layout_game_feed_back_dialog view tree to typed fields: two edit fields and six text
 * views under a ConstraintLayout root. Inflate builds the tree and passes it to bind, the only
 * caller of the private constructor. bind checks the eight ids in order and either returns a
 * complete holder or throws a NullPointerException naming the first id not found.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class LayoutGameFeedBackDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final EditText connectEdit;

  @NonNull
  public final EditText feedEdit;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView stageText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView userText;

  private LayoutGameFeedBackDialogBinding(@NonNull ConstraintLayout root,
      @NonNull EditText connectEdit, @NonNull EditText feedEdit, @NonNull TextView cancelText,
      @NonNull TextView confirmText, @NonNull TextView nameText, @NonNull TextView stageText,
      @NonNull TextView titleText, @NonNull TextView userText) {
    this.root = root;
    this.connectEdit = connectEdit;
    this.feedEdit = feedEdit;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.nameText = nameText;
    this.stageText = stageText;
    this.titleText = titleText;
    this.userText = userText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutGameFeedBackDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a binding whose root has no parent and is not attached, so its layout_ attributes
    // have no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGameFeedBackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is the dialog root itself. If
    // attachToParent is true, the root is added to parent afterwards, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.layout_game_feed_back_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGameFeedBackDialogBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.et_connect;
      // findViewById is generic, so this assignment casts the found view. A view of another type
      // under et_connect throws ClassCastException instead of reaching the null check.
      EditText connectEdit = rootView.findViewById(id);
      if (connectEdit == null) {
        break missingId;
      }

      id = R.id.et_feed;
      EditText feedEdit = rootView.findViewById(id);
      if (feedEdit == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirmText = rootView.findViewById(id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_stage;
      TextView stageText = rootView.findViewById(id);
      if (stageText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView userText = rootView.findViewById(id);
      if (userText == null) {
        break missingId;
      }

      // This is reached only when all eight lookups returned non-null views, so every public field
      // of the holder is set.
      return new LayoutGameFeedBackDialogBinding((ConstraintLayout) rootView, connectEdit, feedEdit,
          cancelText, confirmText, nameText, stageText, titleText, userText);
    }
    // id holds the last id assigned, which is the one that failed. getResourceName expands it to a
    // full name, for example one ending in id/tv_stage, and throws Resources.NotFoundException for
    // an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
