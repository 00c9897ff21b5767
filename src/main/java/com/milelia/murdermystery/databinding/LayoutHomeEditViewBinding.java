/*
 * Wraps the inflated layout_home_edit_view tree, whose root is a LinearLayout, and keeps direct
 * references to five TextViews and four plain Views so callers skip repeated lookups. Both inflate
 * overloads end in bind, and bind is also the entry point when the tree was inflated elsewhere. An
 * instance exists only after every lookup in bind has succeeded, so every public field is non-null
 * for the object's whole life.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class LayoutHomeEditViewBinding implements ViewBinding {
  /**
   * The same object bind received, already cast; getRoot hands it back unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBlack;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvGetApprentice;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  /**
   * Private, so bind is the only way to build an instance and its null checks always run first.
   */
  private LayoutHomeEditViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBlack,
      @NonNull TextView tvBottom, @NonNull TextView tvGetApprentice, @NonNull TextView tvReport,
      @NonNull TextView tvTop, @NonNull View view, @NonNull View view2, @NonNull View view3,
      @NonNull View view4) {
    this.rootView = rootView;
    this.tvBlack = tvBlack;
    this.tvBottom = tvBottom;
    this.tvGetApprentice = tvGetApprentice;
    this.tvReport = tvReport;
    this.tvTop = tvTop;
    this.view = view;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeEditViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout params are not resolved against any container; use
    // the three-argument form when the target ViewGroup is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attachToParent is true. The parent still supplies layout params,
    // and attaching by hand below keeps the returned view the layout's own root rather than the
    // parent, which bind then casts.
    View root = inflater.inflate(R.layout.layout_home_edit_view, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeEditViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, and success returns from inside it, so the code
    // after the block runs only when a view is missing. Example: if tv_black is found but
    // tv_bottom is not, id still holds R.id.tv_bottom and the message names it.
    missingId: {
      id = R.id.tv_black;
      TextView tvBlack = rootView.findViewById(id);
      if (tvBlack == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView tvBottom = rootView.findViewById(id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tvGetApprentice;
      TextView tvGetApprentice = rootView.findViewById(id);
      if (tvGetApprentice == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = rootView.findViewById(id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = rootView.findViewById(id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutHomeEditViewBinding((LinearLayout) rootView, tvBlack, tvBottom,
          tvGetApprentice, tvReport, tvTop, view, view2, view3, view4);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry so the failure
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
