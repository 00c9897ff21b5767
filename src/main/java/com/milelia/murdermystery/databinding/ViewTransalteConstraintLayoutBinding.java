/*
 * Inflates the view_transalte_constraint_layout layout and exposes its ConstraintLayout root and
 * the TextView with id tv as typed fields. Both inflate overloads lead into bind. bind looks up
 * the child by id and either returns a binding or throws an exception naming the missing id, so a
 * caller never receives a binding with a null view.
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

public final class ViewTransalteConstraintLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView;

  private ViewTransalteConstraintLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTransalteConstraintLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTransalteConstraintLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // happens separately below, and attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.view_transalte_constraint_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTransalteConstraintLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    int id;
    // Leaving this block means a required view was not found; id holds the missing one.
    missingId: {
      id = R.id.tv;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that isn't a ConstraintLayout fails here with
      // ClassCastException.
      return new ViewTransalteConstraintLayoutBinding((ConstraintLayout) rootView, textView);
    }
    missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
