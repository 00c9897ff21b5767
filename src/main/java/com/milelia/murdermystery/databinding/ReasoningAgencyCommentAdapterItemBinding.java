/*
 * Wraps the root of R.layout.reasoning_agency_comment_adapter_item and its one required child
 * container. The root is exposed both through getRoot and as the public rootLayout field. inflate
 * builds the tree and bind checks the child, so callers get either both references or an
 * exception.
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

public final class ReasoningAgencyCommentAdapterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout containerComment;

  /**
   * Both root arguments receive the same view, cast once in bind for each.
   */
  private ReasoningAgencyCommentAdapterItemBinding(@NonNull LinearLayout rootView,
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
  public static ReasoningAgencyCommentAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReasoningAgencyCommentAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout parameters match the parent. The attach
    // is done by hand, so bind gets the item root and not the parent.
    View root = inflater.inflate(R.layout.reasoning_agency_comment_adapter_item, parent, false);
    // Needs a non-null parent when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReasoningAgencyCommentAdapterItemBinding bind(@NonNull View rootView) {
    // The cast runs before the child lookup, so a root that is not a LinearLayout throws
    // ClassCastException even when the container exists.
    LinearLayout rootLayout = (LinearLayout) rootView;

    LinearLayout containerComment = rootView.findViewById(R.id.ll_container_comment);
    if (containerComment == null) {
      // The exception names the missing view by its resource name rather than its numeric id.
      String missingId = rootView.getResources().getResourceName(R.id.ll_container_comment);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ReasoningAgencyCommentAdapterItemBinding((LinearLayout) rootView, rootLayout,
        containerComment);
  }
}
