/*
 * Wraps the widgth_choose_scrpit_normal_button layout, whose root is itself a TextView, in a
 * binding that has no child fields. inflate builds the view and passes it to bind. bind only
 * checks the root for null and casts it.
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

public final class WidgthChooseScrpitNormalButtonBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private WidgthChooseScrpitNormalButtonBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgthChooseScrpitNormalButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgthChooseScrpitNormalButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate itself never attaches, so the view it returns is always the TextView; attachToParent
    // true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.widgth_choose_scrpit_normal_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgthChooseScrpitNormalButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    return new WidgthChooseScrpitNormalButtonBinding((TextView) rootView);
  }
}
