/*
 * Binds the text-then-hand guide layout, R.layout.layout_guide_text_hand, whose LinearLayout root
 * holds an ImageView and a TextView. The static inflate methods build the view tree and delegate
 * to bind. bind is the only place that creates an instance, and the private constructor is reached
 * only after every lookup has returned non-null.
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

public final class LayoutGuideTextHandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivGuideHand;

  @NonNull
  public final TextView tvGuideText;

  private LayoutGuideTextHandBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView ivGuideHand,
      @NonNull TextView tvGuideText) {
    this.rootView = rootView;
    this.container = container;
    this.ivGuideHand = ivGuideHand;
    this.tvGuideText = tvGuideText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideTextHandBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflation (null parent, false), which leaves placing getRoot into a
    // hierarchy to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideTextHandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_guide_text_hand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideTextHandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_guide_hand;
      // findViewById searches the root and all its descendants, so these ids may sit at any depth
      // in the layout; the cast throws ClassCastException if the id belongs to a view of another
      // type.
      ImageView ivGuideHand = (ImageView) rootView.findViewById(id);
      if (ivGuideHand == null) {
        break missingId;
      }

      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv_guide_text;
      TextView tvGuideText = (TextView) rootView.findViewById(id);
      if (tvGuideText == null) {
        break missingId;
      }

      return new LayoutGuideTextHandBinding((LinearLayout) rootView, container, ivGuideHand,
          tvGuideText);
    }
    // Reached only after a break; the resource name is put into the message, for example
    // com.milelia.murdermystery:id/tv_guide_text when the TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
