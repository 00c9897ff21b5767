/*
 * Binds R.layout.reasoning_master_detail_head, a LinearLayout root with two TextViews found under
 * tv_content and tv_parsing. inflate creates the tree and passes it to bind. bind resolves both
 * children in order and returns an instance only when both exist, otherwise throwing with the
 * first missing name.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class ReasoningMasterDetailHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvParsing;

  /**
   * Private, so instances come only from bind after both lookups succeed.
   */
  private ReasoningMasterDetailHeadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvParsing) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvParsing = tvParsing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReasoningMasterDetailHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReasoningMasterDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets parent-typed layout parameters
    // and bind still receives the item root.
    View root = inflater.inflate(R.layout.reasoning_master_detail_head, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReasoningMasterDetailHeadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // tv_content is checked first, so when both views are missing the exception names tv_content.
    // tv_parsing is reported only if tv_content was found.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_parsing;
      TextView tvParsing = rootView.findViewById(id);
      if (tvParsing == null) {
        break missingId;
      }

      // Assumes the root element is a LinearLayout; another type throws ClassCastException here.
      return new ReasoningMasterDetailHeadBinding((LinearLayout) rootView, tvContent, tvParsing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
