/*
 * Binds item_focus_no_author_footer: a ConstraintLayout root with one required TextView,
 * tv_change. Both inflate overloads pass the tree to bind, which returns the binding or throws
 * when tv_change is absent.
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

public final class ItemFocusNoAuthorFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Its type is checked by the generic findViewById assignment: a non-TextView under tv_change
   * throws ClassCastException rather than the missing-id error.
   */
  @NonNull
  public final TextView tvChange;

  private ItemFocusNoAuthorFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvChange) {
    this.rootView = rootView;
    this.tvChange = tvChange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFocusNoAuthorFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFocusNoAuthorFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_focus_no_author_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFocusNoAuthorFooterBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, which names its id.
    int id;
    // With only one lookup, the labelled block can exit in just one way, so the error always names
    // tv_change.
    missingId: {
      id = R.id.tv_change;
      TextView tvChange = rootView.findViewById(id);
      if (tvChange == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after tv_change was found.
      return new ItemFocusNoAuthorFooterBinding((ConstraintLayout) rootView, tvChange);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message shows where
    // the id was declared.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
