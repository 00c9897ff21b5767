/*
 * Wraps a reasoning_adapter_public_item_bottom layout: a RelativeLayout root holding two
 * ImageViews, iv_comment and iv_zan, a nested RelativeLayout, rl_zan, and a TextView, tv_zan. Both
 * inflate overloads end in bind. bind resolves the four ids in that order and throws a
 * NullPointerException naming the first absent one. The root is cast and the binding built only
 * after all four lookups succeed.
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

public final class ReasoningAdapterPublicItemBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivZan;

  @NonNull
  public final RelativeLayout rlZan;

  @NonNull
  public final TextView tvZan;

  private ReasoningAdapterPublicItemBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivComment, @NonNull ImageView ivZan, @NonNull RelativeLayout rlZan,
      @NonNull TextView tvZan) {
    this.rootView = rootView;
    this.ivComment = ivComment;
    this.ivZan = ivZan;
    this.rlZan = rlZan;
    this.tvZan = tvZan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReasoningAdapterPublicItemBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReasoningAdapterPublicItemBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens through addView below, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.reasoning_adapter_public_item_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReasoningAdapterPublicItemBottomBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching. A break therefore leaves id naming the view that was
    // not found, and the code after the block reads it.
    missingId: {
      id = R.id.iv_comment;
      ImageView ivComment = rootView.findViewById(id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_zan;
      ImageView ivZan = rootView.findViewById(id);
      if (ivZan == null) {
        break missingId;
      }

      id = R.id.rl_zan;
      // rl_zan is found by id, unlike the root. If the view with this id is not a RelativeLayout,
      // the assignment throws ClassCastException.
      RelativeLayout rlZan = rootView.findViewById(id);
      if (rlZan == null) {
        break missingId;
      }

      id = R.id.tv_zan;
      TextView tvZan = rootView.findViewById(id);
      if (tvZan == null) {
        break missingId;
      }

      // The root cast comes after every lookup, so a wrong root type throws ClassCastException
      // only once all four children exist.
      return new ReasoningAdapterPublicItemBottomBinding((RelativeLayout) rootView, ivComment,
          ivZan, rlZan, tvZan);
    }
    // Example: if iv_comment, iv_zan and rl_zan are found but tv_zan is not, id is R.id.tv_zan and
    // the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
