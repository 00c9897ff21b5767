/*
 * Binds the item_note_content_mine layout: a ConstraintLayout root whose only bound child is the
 * SafeEditText with id et_note. bind resolves that child or throws, naming et_note.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.base.SafeEditText;

public final class ItemNoteContentMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SafeEditText noteEdit;

  private ItemNoteContentMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull SafeEditText noteEdit) {
    this.rootView = rootView;
    this.noteEdit = noteEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoteContentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoteContentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root rather than parent, and attaching is left to addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_note_content_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoteContentMineBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.et_note;
      // The assignment casts to SafeEditText, so a plain EditText under this id throws
      // ClassCastException.
      SafeEditText noteEdit = rootView.findViewById(id);
      if (noteEdit == null) {
        break missingId;
      }

      return new ItemNoteContentMineBinding((ConstraintLayout) rootView, noteEdit);
    }
    // Only et_note is checked, so a failure always names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
