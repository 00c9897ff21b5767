/*
 * Gives typed access to the award image and description text in the adapter_task_award_start
 * layout, which has a ConstraintLayout root. inflate builds the tree and attaches it to a parent
 * only on request. bind looks up iv_award and then tv_award_desc, and throws a
 * NullPointerException naming whichever is absent first.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class AdapterTaskAwardStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAward;

  @NonNull
  public final TextView tvAwardDesc;

  private AdapterTaskAwardStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAward, @NonNull TextView tvAwardDesc) {
    this.rootView = rootView;
    this.ivAward = ivAward;
    this.tvAwardDesc = tvAwardDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTaskAwardStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTaskAwardStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only supplies layout params. The addView below attaches
    // the root when asked, and it needs a non-null parent to do so.
    View root = inflater.inflate(R.layout.adapter_task_award_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTaskAwardStartBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    missingId: {
      id = R.id.iv_award;
      ImageView ivAward = rootView.findViewById(id);
      if (ivAward == null) {
        break missingId;
      }

      id = R.id.tv_award_desc;
      TextView tvAwardDesc = rootView.findViewById(id);
      if (tvAwardDesc == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. A root that is not a ConstraintLayout fails this
      // cast with ClassCastException, even though the same two ids were found.
      return new AdapterTaskAwardStartBinding((ConstraintLayout) rootView, ivAward, tvAwardDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
