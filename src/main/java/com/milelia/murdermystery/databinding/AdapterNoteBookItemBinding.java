/*
 * Binds the adapter_note_book_item layout, whose LinearLayout root holds the SafeEditText fields
 * etLeftDesc and etRightDesc. inflate builds the tree and passes it to bind. bind finds both
 * fields by id, left first and then right, and throws a NullPointerException naming the first
 * absent id, so it never returns a binding with a null field.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.base.SafeEditText;

public final class AdapterNoteBookItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SafeEditText etLeftDesc;

  @NonNull
  public final SafeEditText etRightDesc;

  private AdapterNoteBookItemBinding(@NonNull LinearLayout rootView,
      @NonNull SafeEditText etLeftDesc, @NonNull SafeEditText etRightDesc) {
    this.rootView = rootView;
    this.etLeftDesc = etLeftDesc;
    this.etRightDesc = etRightDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNoteBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout params from, and
    // the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNoteBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_note_book_item, parent, false);
    // addView on parent runs only here, so attachToParent true needs a non-null parent or this
    // line throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNoteBookItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    missingId: {
      id = R.id.et_left_desc;
      SafeEditText etLeftDesc = rootView.findViewById(id);
      if (etLeftDesc == null) {
        break missingId;
      }

      id = R.id.et_right_desc;
      SafeEditText etRightDesc = rootView.findViewById(id);
      if (etRightDesc == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast to LinearLayout throws ClassCastException
      // for any other root type.
      return new AdapterNoteBookItemBinding((LinearLayout) rootView, etLeftDesc, etRightDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
