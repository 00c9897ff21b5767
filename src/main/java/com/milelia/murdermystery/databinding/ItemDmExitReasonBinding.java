/*
 * Binds the item_dm_exit_reason layout, which is a lone TextView; the root and text fields point
 * to that one view, and no id lookup takes place.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class ItemDmExitReasonBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private ItemDmExitReasonBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDmExitReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDmExitReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards only when requested, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dm_exit_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDmExitReasonBinding bind(@NonNull View rootView) {
    // Casting null would not fail, so this guard is what stops a binding holding null views.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A layout whose root is not a TextView fails here with ClassCastException.
    TextView text = (TextView) rootView;

    return new ItemDmExitReasonBinding((TextView) rootView, text);
  }
}
