/*
 * Keeps typed references to the close and open image views of a switch button layout whose root is
 * a FrameLayout. The inflate overloads build the view tree and pass it to bind. bind looks up each
 * child by ID and constructs the holder only if every one is found. bind can also be called on a
 * tree that already exists.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class EaseWidgetSwitchButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView openIcon;

  private EaseWidgetSwitchButtonBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closeIcon, @NonNull ImageView openIcon) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.openIcon = openIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseWidgetSwitchButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseWidgetSwitchButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // done by hand afterwards, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.ease_widget_switch_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseWidgetSwitchButtonBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID searched, so on a break the exception names the first missing
    // view. For example, it names iv_switch_open when only the close icon exists.
    missingId: {
      id = R.id.iv_switch_close;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_switch_open;
      ImageView openIcon = rootView.findViewById(id);
      if (openIcon == null) {
        break missingId;
      }

      return new EaseWidgetSwitchButtonBinding((FrameLayout) rootView, closeIcon, openIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
