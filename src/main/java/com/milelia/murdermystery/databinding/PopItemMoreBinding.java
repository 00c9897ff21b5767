/*
 * Wraps a pop_item_more layout: a RelativeLayout root exposed both through getRoot and as rlRoot,
 * plus one TextView, tv_function. The inflate overloads pass the new view to bind. bind casts the
 * root first, then looks up tv_function and throws a NullPointerException naming that id when it
 * is absent.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class PopItemMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvFunction;

  private PopItemMoreBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlRoot,
      @NonNull TextView tvFunction) {
    this.rootView = rootView;
    this.rlRoot = rlRoot;
    this.tvFunction = tvFunction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopItemMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopItemMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only. addView below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.pop_item_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopItemMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before id is ever assigned. id is read only on the break path, which
      // always follows its assignment.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_function;
      TextView tvFunction = rootView.findViewById(id);
      if (tvFunction == null) {
        break missingId;
      }

      // rootView and rlRoot receive the same object.
      return new PopItemMoreBinding((RelativeLayout) rootView, rlRoot, tvFunction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
