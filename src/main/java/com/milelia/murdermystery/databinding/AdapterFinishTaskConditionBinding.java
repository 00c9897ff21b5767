/*
 * Holds direct references to the task image and the two text views of the
 * adapter_finish_task_condition layout, so callers reach them without repeated lookups. Both
 * inflate overloads build the view tree and pass it to bind. bind looks up each required child by
 * id and builds the holder only if all three exist; otherwise it throws, naming the first absent
 * id. getRoot returns the top view, which bind requires to be a ConstraintLayout.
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

public final class AdapterFinishTaskConditionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTask;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTaskNum;

  private AdapterFinishTaskConditionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTask, @NonNull TextView tvContent, @NonNull TextView tvTaskNum) {
    this.rootView = rootView;
    this.ivTask = ivTask;
    this.tvContent = tvContent;
    this.tvTaskNum = tvTaskNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFinishTaskConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFinishTaskConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attachToParent is
    // fixed at false here. The addView below does any attaching, so a true flag with a null parent
    // throws at that call.
    View root = inflater.inflate(R.layout.adapter_finish_task_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFinishTaskConditionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // A break out of this labeled block skips the constructor call and lands on the error path,
    // with id set to the view that was not found.
    missingId: {
      id = R.id.iv_task;
      ImageView ivTask = rootView.findViewById(id);
      if (ivTask == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_task_num;
      TextView tvTaskNum = rootView.findViewById(id);
      if (tvTaskNum == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new AdapterFinishTaskConditionBinding((ConstraintLayout) rootView, ivTask, tvContent,
          tvTaskNum);
    }
    // getResourceName yields the full form, e.g. "com.milelia.murdermystery:id/iv_task", not
    // just the short name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
