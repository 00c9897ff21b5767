/*
 * Holds the views of the answer_hor_list_item layout: a status image, status text and index text
 * inside a LinearLayout root. bind looks up the three children by id in order and throws a
 * NullPointerException naming the first absent one. Both inflate overloads finish by calling bind
 * on the freshly inflated root.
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

public final class AnswerHorListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivAnswerStatus;

  @NonNull
  public final TextView tvAnswerStatus;

  @NonNull
  public final TextView tvIndex;

  private AnswerHorListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView ivAnswerStatus,
      @NonNull TextView tvAnswerStatus, @NonNull TextView tvIndex) {
    this.rootView = rootView;
    this.container = container;
    this.ivAnswerStatus = ivAnswerStatus;
    this.tvAnswerStatus = tvAnswerStatus;
    this.tvIndex = tvIndex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnswerHorListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnswerHorListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand only when attachToParent is true. A true
    // flag with a null parent therefore throws at addView.
    View root = inflater.inflate(R.layout.answer_hor_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnswerHorListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    missingId: {
      id = R.id.iv_answer_status;
      ImageView ivAnswerStatus = rootView.findViewById(id);
      if (ivAnswerStatus == null) {
        break missingId;
      }

      // container needs no id lookup because it is the root view cast to LinearLayout, so
      // container and getRoot() refer to the same object. For a root of another type this cast
      // throws ClassCastException after iv_answer_status was found but before tv_answer_status is
      // checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv_answer_status;
      TextView tvAnswerStatus = rootView.findViewById(id);
      if (tvAnswerStatus == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = rootView.findViewById(id);
      if (tvIndex == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root is cast again here and stored as
      // rootView alongside container.
      return new AnswerHorListItemBinding((LinearLayout) rootView, container, ivAnswerStatus,
          tvAnswerStatus, tvIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
