/*
 * Binds the item_note_content_detail layout: a ConstraintLayout root holding a color view, a line
 * view, a SafeEditText and two text views. inflate creates the tree and passes the root to bind.
 * bind resolves the five children by id, in order, and returns the binding or throws, naming the
 * first id it could not find.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.base.SafeEditText;

public final class ItemNoteContentDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View colorView;

  /**
   * Typed as SafeEditText, so the view behind et_note must be that class; otherwise the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final SafeEditText noteEdit;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  private ItemNoteContentDetailBinding(@NonNull ConstraintLayout rootView, @NonNull View colorView,
      @NonNull SafeEditText noteEdit, @NonNull View lineView, @NonNull TextView contentText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.colorView = colorView;
    this.noteEdit = noteEdit;
    this.lineView = lineView;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoteContentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoteContentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root rather than parent. The optional addView below attaches it
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_note_content_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoteContentDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.color_view;
      View colorView = rootView.findViewById(id);
      if (colorView == null) {
        break missingId;
      }

      id = R.id.et_note;
      SafeEditText noteEdit = rootView.findViewById(id);
      if (noteEdit == null) {
        break missingId;
      }

      id = R.id.line;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a wrong root type throws
      // ClassCastException rather than the missing-view error.
      return new ItemNoteContentDetailBinding((ConstraintLayout) rootView, colorView, noteEdit,
          lineView, contentText, titleText);
    }
    // Example: if line is absent, color_view and et_note were found, id holds R.id.line, and
    // tv_content and tv_title are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
