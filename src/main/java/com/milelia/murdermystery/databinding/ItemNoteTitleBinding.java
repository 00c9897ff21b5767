/*
 * Binds the item_note_title layout: a ConstraintLayout root holding a RecyclerView and a title
 * text. bind resolves rv_note and then tv_title and returns the binding, or throws, naming the
 * first id missing. bind sets nothing on the RecyclerView itself.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class ItemNoteTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView noteList;

  @NonNull
  public final TextView titleText;

  private ItemNoteTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView noteList, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.noteList = noteList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoteTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoteTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root rather than parent, and the optional addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_note_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoteTitleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.rv_note;
      // Assigning to RecyclerView casts the result, so a view of another class under rv_note
      // throws ClassCastException.
      RecyclerView noteList = rootView.findViewById(id);
      if (noteList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemNoteTitleBinding((ConstraintLayout) rootView, noteList, titleText);
    }
    // If rv_note is absent, id still holds it and tv_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
