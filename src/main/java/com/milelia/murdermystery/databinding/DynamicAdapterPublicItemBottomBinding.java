/*
 * Binds the dynamic_adapter_public_item_bottom layout, a RelativeLayout holding two image views, a
 * nested RelativeLayout and two text views, and exposes each of these as a public field. inflate
 * creates the tree and hands it to bind, which finds the five children in a fixed order and builds
 * the object only if all exist. The root is kept privately and returned by getRoot.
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

public final class DynamicAdapterPublicItemBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivZan;

  @NonNull
  public final RelativeLayout rlZan;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvZan;

  /**
   * Private; bind supplies every argument after its lookups succeed.
   */
  private DynamicAdapterPublicItemBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivComment, @NonNull ImageView ivZan, @NonNull RelativeLayout rlZan,
      @NonNull TextView tvNumber, @NonNull TextView tvZan) {
    this.rootView = rootView;
    this.ivComment = ivComment;
    this.ivZan = ivZan;
    this.rlZan = rlZan;
    this.tvNumber = tvNumber;
    this.tvZan = tvZan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicAdapterPublicItemBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicAdapterPublicItemBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout parameters here; the view joins it through addView
    // below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dynamic_adapter_public_item_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicAdapterPublicItemBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id naming that view; if tv_number is missing, the three
    // earlier lookups pass and the message names tv_number.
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
      RelativeLayout rlZan = rootView.findViewById(id);
      if (rlZan == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_zan;
      TextView tvZan = rootView.findViewById(id);
      if (tvZan == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException otherwise, after all
      // five lookups have passed.
      return new DynamicAdapterPublicItemBottomBinding((RelativeLayout) rootView, ivComment, ivZan,
          rlZan, tvNumber, tvZan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
