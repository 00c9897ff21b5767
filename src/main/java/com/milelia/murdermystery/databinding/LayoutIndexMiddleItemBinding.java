/*
 * Binds a ConstraintLayout whose one required child is an IrregularImageView from the app's view
 * package, exposed as iivGameCenter. inflate creates the tree from the layout resource and passes
 * it to bind. bind finds the child by id or throws a NullPointerException naming the id, and
 * getRoot returns the bound root.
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
import com.milelia.murdermystery.view.IrregularImageView;

public final class LayoutIndexMiddleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's own IrregularImageView, so the layout's view with this id must be of that
   * class; otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final IrregularImageView iivGameCenter;

  private LayoutIndexMiddleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull IrregularImageView iivGameCenter) {
    this.rootView = rootView;
    this.iivGameCenter = iivGameCenter;
  }

  @NonNull
  public static LayoutIndexMiddleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iivGameCenter;
      IrregularImageView iivGameCenter = rootView.findViewById(id);
      if (iivGameCenter == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout at the top of the tree.
      return new LayoutIndexMiddleItemBinding((ConstraintLayout) rootView, iivGameCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutIndexMiddleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIndexMiddleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent guide the layout params without attaching; the check below
    // attaches when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_index_middle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
