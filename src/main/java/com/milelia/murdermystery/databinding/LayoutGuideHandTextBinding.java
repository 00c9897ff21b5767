/*
 * Wraps the guide layout R.layout.layout_guide_hand_text, a LinearLayout holding an ImageView and
 * a TextView, and gives typed access to both children. Either inflate path builds the view tree
 * and passes it to bind. bind looks up each required child by id and throws if any is absent.
 * Callers then place getRoot in a hierarchy and use the public fields to change the image or text.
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

public final class LayoutGuideHandTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivGuideHand;

  @NonNull
  public final TextView tvGuideText;

  private LayoutGuideHandTextBinding(@NonNull LinearLayout rootView,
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
  public static LayoutGuideHandTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root gets no layout params from a
    // container; the caller must add getRoot to a view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideHandTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives layout params that suit it; attaching is done
    // separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_guide_hand_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideHandTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_guide_hand;
      ImageView ivGuideHand = (ImageView) rootView.findViewById(id);
      if (ivGuideHand == null) {
        break missingId;
      }

      // container is the root cast a second time, so container and rootView refer to the same
      // LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv_guide_text;
      TextView tvGuideText = (TextView) rootView.findViewById(id);
      if (tvGuideText == null) {
        break missingId;
      }

      return new LayoutGuideHandTextBinding((LinearLayout) rootView, container, ivGuideHand,
          tvGuideText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
