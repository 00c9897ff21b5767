/*
 * Holds the award image and description text of the adapter_task_award_big layout, whose root is a
 * LinearLayout. inflate produces the tree, and bind resolves both children by id. bind returns a
 * holder only when both exist and otherwise throws with the missing id's resource name.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class AdapterTaskAwardBigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAward;

  @NonNull
  public final TextView tvAwardDesc;

  private AdapterTaskAwardBigBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAward,
      @NonNull TextView tvAwardDesc) {
    this.rootView = rootView;
    this.ivAward = ivAward;
    this.tvAwardDesc = tvAwardDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTaskAwardBigBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no layout params
    // from a container until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTaskAwardBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_task_award_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTaskAwardBigBinding bind(@NonNull View rootView) {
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

      // AdapterTaskAwardStartBinding looks up the same iv_award and tv_award_desc ids, but this
      // cast demands a LinearLayout root and throws ClassCastException otherwise.
      return new AdapterTaskAwardBigBinding((LinearLayout) rootView, ivAward, tvAwardDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
