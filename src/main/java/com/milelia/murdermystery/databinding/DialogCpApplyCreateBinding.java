/*
 * Binds the dialog_cp_apply_create layout, whose root is a LinearLayout, to one ImageView and two
 * TextViews. Inflate always ends in bind, which resolves the three children by ID in order or
 * throws naming the first one absent. A binding, once made, holds fixed references and nothing
 * else.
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

public final class DialogCpApplyCreateBinding implements ViewBinding {
  /**
   * Typed LinearLayout; bind casts the root to this, so the layout's top element must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCpApplyHeader;

  @NonNull
  public final TextView tvCpApplyContent;

  @NonNull
  public final TextView tvCpApplyNick;

  private DialogCpApplyCreateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCpApplyHeader, @NonNull TextView tvCpApplyContent,
      @NonNull TextView tvCpApplyNick) {
    this.rootView = rootView;
    this.ivCpApplyHeader = ivCpApplyHeader;
    this.tvCpApplyContent = tvCpApplyContent;
    this.tvCpApplyNick = tvCpApplyNick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCpApplyCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCpApplyCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the layout's own root, which bind
    // searches and casts; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_cp_apply_create, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, because addView is called on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCpApplyCreateBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it naming the first missing view; later
    // lookups do not run.
    missingId: {
      id = R.id.iv_cp_apply_header;
      ImageView ivCpApplyHeader = rootView.findViewById(id);
      if (ivCpApplyHeader == null) {
        break missingId;
      }

      id = R.id.tv_cp_apply_content;
      TextView tvCpApplyContent = rootView.findViewById(id);
      if (tvCpApplyContent == null) {
        break missingId;
      }

      id = R.id.tv_cp_apply_nick;
      TextView tvCpApplyNick = rootView.findViewById(id);
      if (tvCpApplyNick == null) {
        break missingId;
      }

      // Children are passed in field order after the root cast, which throws a ClassCastException
      // for a non-LinearLayout root.
      return new DialogCpApplyCreateBinding((LinearLayout) rootView, ivCpApplyHeader,
          tvCpApplyContent, tvCpApplyNick);
    }
    // Example: if iv_cp_apply_header is missing, no other lookup runs. The message ends in a name
    // of the form package:id/iv_cp_apply_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
