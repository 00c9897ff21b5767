/*
 * Wraps a pop_author_circle_more_two_item layout rooted at a LinearLayout with two RelativeLayout
 * rows, rl_focus and rl_report, and two TextViews, tv_focus and tv_report. bind resolves these
 * four ids in that order and throws a NullPointerException naming the first one it cannot find.
 * The root is exposed twice: through getRoot and as the public rlRoot. The inflate overloads only
 * build the view tree and pass it to bind.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class PopAuthorCircleMoreTwoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlFocus;

  @NonNull
  public final LinearLayout rlRoot;

  @NonNull
  public final RelativeLayout rlReport;

  @NonNull
  public final TextView tvFocus;

  @NonNull
  public final TextView tvReport;

  private PopAuthorCircleMoreTwoItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlFocus, @NonNull LinearLayout rlRoot,
      @NonNull RelativeLayout rlReport, @NonNull TextView tvFocus, @NonNull TextView tvReport) {
    this.rootView = rootView;
    this.rlFocus = rlFocus;
    this.rlRoot = rlRoot;
    this.rlReport = rlReport;
    this.tvFocus = tvFocus;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAuthorCircleMoreTwoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAuthorCircleMoreTwoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching is a separate addView, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_author_circle_more_two_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAuthorCircleMoreTwoItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so the error after the block can report
    // exactly which view was not found.
    missingId: {
      id = R.id.rl_focus;
      RelativeLayout rlFocus = rootView.findViewById(id);
      if (rlFocus == null) {
        break missingId;
      }

      // rlRoot comes from casting the root, not from a lookup, so it cannot trigger the id error.
      // A root that is not a LinearLayout throws ClassCastException here, after rl_focus has
      // already been found.
      LinearLayout rlRoot = (LinearLayout) rootView;

      id = R.id.rl_report;
      RelativeLayout rlReport = rootView.findViewById(id);
      if (rlReport == null) {
        break missingId;
      }

      id = R.id.tv_focus;
      TextView tvFocus = rootView.findViewById(id);
      if (tvFocus == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = rootView.findViewById(id);
      if (tvReport == null) {
        break missingId;
      }

      return new PopAuthorCircleMoreTwoItemBinding((LinearLayout) rootView, rlFocus, rlRoot,
          rlReport, tvFocus, tvReport);
    }
    // This line is reached only through a break. Example: if rl_focus and rl_report are found but
    // tv_focus is not, id is R.id.tv_focus and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
