/*
 * Gives typed access to the left-hand guide layout, R.layout.layout_guide_left_hand_text, whose
 * LinearLayout root holds an ImageView and a TextView. Inflation hands the tree to bind, which
 * resolves the two children by the same ids the other guide bindings use. Code written against one
 * guide binding's fields therefore works with this one.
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

public final class LayoutGuideLeftHandTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivGuideHand;

  @NonNull
  public final TextView tvGuideText;

  private LayoutGuideLeftHandTextBinding(@NonNull LinearLayout rootView,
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
  public static LayoutGuideLeftHandTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideLeftHandTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_guide_left_hand_text, parent, false);
    if (attachToParent) {
      // Adding the view here, rather than through the inflater, means bind always receives the
      // inflated root and not the parent; a null parent with attachToParent true fails at this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideLeftHandTextBinding bind(@NonNull View rootView) {
    int id;
    // The label lets every failed lookup jump to one error path; id keeps the last id tried, so
    // the message names the first view found missing.
    missingId: {
      id = R.id.iv_guide_hand;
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

      return new LayoutGuideLeftHandTextBinding((LinearLayout) rootView, container, ivGuideHand,
          tvGuideText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
