/*
 * Wraps the root of R.layout.reasoning_excellent_comment_adapter_item together with one required
 * child container. The root is exposed both through getRoot and as the public rootLayout field.
 * inflate builds the tree and bind verifies the child, so an instance exists only when the
 * container was found.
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

public final class ReasoningExcellentCommentAdapterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout containerComment;

  /**
   * Both root arguments receive the same view, cast in bind.
   */
  private ReasoningExcellentCommentAdapterItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull LinearLayout containerComment) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.containerComment = containerComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReasoningExcellentCommentAdapterItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReasoningExcellentCommentAdapterItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent but without attaching, so layout parameters fit the parent. Attaching
    // happens by hand, so bind always gets the item root.
    View root = inflater.inflate(R.layout.reasoning_excellent_comment_adapter_item, parent, false);
    // addView is called on parent directly, so this path needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReasoningExcellentCommentAdapterItemBinding bind(@NonNull View rootView) {
    // The cast happens before the child lookup, so a wrong root type throws ClassCastException
    // before a missing container could be reported.
    LinearLayout rootLayout = (LinearLayout) rootView;

    LinearLayout containerComment = rootView.findViewById(R.id.ll_container_comment);
    if (containerComment == null) {
      // Reports the missing view by its resource name rather than its numeric id.
      String missingId = rootView.getResources().getResourceName(R.id.ll_container_comment);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ReasoningExcellentCommentAdapterItemBinding((LinearLayout) rootView, rootLayout,
        containerComment);
  }
}
