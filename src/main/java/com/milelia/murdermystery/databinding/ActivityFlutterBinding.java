/*
 * Binds the Flutter activity layout: a FrameLayout root holding two FrameLayout containers.
 * inflate builds the layout and delegates to bind, which looks up fl_container and then
 * fl_show_float_in_flutter. It returns a binding only if both are found, and otherwise throws a
 * NullPointerException naming the first missing ID.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class ActivityFlutterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flShowFloatInFlutter;

  private ActivityFlutterBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContainer,
      @NonNull FrameLayout flShowFloatInFlutter) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.flShowFloatInFlutter = flShowFloatInFlutter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlutterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlutterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. addView attaches the root only when attachToParent is true, and it
    // throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_flutter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlutterBinding bind(@NonNull View rootView) {
    // Records the ID currently being looked up. If fl_container is found but
    // fl_show_float_in_flutter is not, id ends as R.id.fl_show_float_in_flutter and the message
    // names that ID.
    int id;
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(R.id.fl_container);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fl_show_float_in_flutter;
      FrameLayout flShowFloatInFlutter = rootView.findViewById(R.id.fl_show_float_in_flutter);
      if (flShowFloatInFlutter == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both lookups succeed. A root of another type
      // throws ClassCastException here.
      return new ActivityFlutterBinding((FrameLayout) rootView, flContainer, flShowFloatInFlutter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to the fixed prefix with concat, giving a message of the form
    // "Missing required view with ID: " followed by the ID's package:type/entry name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
