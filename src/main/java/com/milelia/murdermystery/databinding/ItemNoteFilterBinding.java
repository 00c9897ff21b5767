/*
 * Binds the item_note_filter layout: a ConstraintLayout root with a color view and a text view
 * bound as filterText. bind looks up color_view and then tv_fitter, throwing with the name of the
 * first one missing.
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

public final class ItemNoteFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View colorView;

  @NonNull
  public final TextView filterText;

  private ItemNoteFilterBinding(@NonNull ConstraintLayout rootView, @NonNull View colorView,
      @NonNull TextView filterText) {
    this.rootView = rootView;
    this.colorView = colorView;
    this.filterText = filterText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoteFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoteFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root rather than parent; addView attaches it only on request and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_note_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoteFilterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.color_view;
      View colorView = rootView.findViewById(id);
      if (colorView == null) {
        break missingId;
      }

      // The filterText field is bound from the id tv_fitter, so the names differ; finding this
      // view in the layout means looking for tv_fitter.
      id = R.id.tv_fitter;
      TextView filterText = rootView.findViewById(id);
      if (filterText == null) {
        break missingId;
      }

      return new ItemNoteFilterBinding((ConstraintLayout) rootView, colorView, filterText);
    }
    // If color_view is absent, the message names it and tv_fitter is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
