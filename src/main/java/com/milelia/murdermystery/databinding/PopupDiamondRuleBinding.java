/*
 * Wraps a popup_diamond_rule layout: a ConstraintLayout root holding two TextViews, tvBindDiamond
 * and tvDiamond, and a plain View, viewBg. Both inflate overloads end in bind. bind looks up the
 * three ids in that order and throws a NullPointerException naming the first one absent. The root
 * is cast to ConstraintLayout only after all three are found.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class PopupDiamondRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBindDiamond;

  @NonNull
  public final TextView tvDiamond;

  @NonNull
  public final View viewBg;

  private PopupDiamondRuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvBindDiamond, @NonNull TextView tvDiamond, @NonNull View viewBg) {
    this.rootView = rootView;
    this.tvBindDiamond = tvBindDiamond;
    this.tvDiamond = tvDiamond;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDiamondRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDiamondRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. When attachToParent is
    // true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.popup_diamond_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDiamondRuleBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id naming the view that was not found.
    missingId: {
      id = R.id.tvBindDiamond;
      TextView tvBindDiamond = rootView.findViewById(id);
      if (tvBindDiamond == null) {
        break missingId;
      }

      id = R.id.tvDiamond;
      TextView tvDiamond = rootView.findViewById(id);
      if (tvDiamond == null) {
        break missingId;
      }

      id = R.id.viewBg;
      // viewBg is taken as a plain View, so any view type with this id passes. The two TextView
      // lookups above throw ClassCastException if their id belongs to a view of another type.
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      // Because this cast comes last, a root that is not a ConstraintLayout fails only after every
      // child lookup has succeeded.
      return new PopupDiamondRuleBinding((ConstraintLayout) rootView, tvBindDiamond, tvDiamond,
          viewBg);
    }
    // Example: if tvBindDiamond is found but tvDiamond is not, id holds R.id.tvDiamond and the
    // message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
