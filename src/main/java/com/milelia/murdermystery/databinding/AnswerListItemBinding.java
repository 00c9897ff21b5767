/*
 * Holds the views of the answer_list_item layout: a status image and the text views tv_answer and
 * tv_no_answer inside a RelativeLayout root. Both inflate overloads end in bind, which resolves
 * the children by id in order. bind throws a NullPointerException naming the first id that is
 * absent.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class AnswerListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView ivAnswerStatus;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvNoAnswer;

  private AnswerListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ImageView ivAnswerStatus,
      @NonNull TextView tvAnswer, @NonNull TextView tvNoAnswer) {
    this.rootView = rootView;
    this.container = container;
    this.ivAnswerStatus = ivAnswerStatus;
    this.tvAnswer = tvAnswer;
    this.tvNoAnswer = tvNoAnswer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnswerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root is built without a container's layout
    // params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnswerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params. Attaching is done below through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.answer_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnswerListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    missingId: {
      id = R.id.iv_answer_status;
      ImageView ivAnswerStatus = rootView.findViewById(id);
      if (ivAnswerStatus == null) {
        break missingId;
      }

      // container is the root itself cast to RelativeLayout rather than a looked-up child, so
      // container and getRoot() are the same object. With a root of another type, this cast fails
      // with ClassCastException after iv_answer_status has already been found.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv_answer;
      TextView tvAnswer = rootView.findViewById(id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_no_answer;
      TextView tvNoAnswer = rootView.findViewById(id);
      if (tvNoAnswer == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. rootView and container are filled from the
      // same view.
      return new AnswerListItemBinding((RelativeLayout) rootView, container, ivAnswerStatus,
          tvAnswer, tvNoAnswer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
