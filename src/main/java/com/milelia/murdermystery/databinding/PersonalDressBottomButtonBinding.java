/*
 * Wraps a personal_dress_bottom_button layout whose root is a single Button, exposed both through
 * getRoot and as btnRoot. There are no child views to look up, so bind only checks for null and
 * casts.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class PersonalDressBottomButtonBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button btnRoot;

  private PersonalDressBottomButtonBinding(@NonNull Button rootView, @NonNull Button btnRoot) {
    this.rootView = rootView;
    this.btnRoot = btnRoot;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalDressBottomButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalDressBottomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. When attachToParent is true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.personal_dress_bottom_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalDressBottomButtonBinding bind(@NonNull View rootView) {
    // This check throws a NullPointerException carrying the text "rootView" before the cast is
    // reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than Button throws ClassCastException here. The same object is then
    // stored in both fields.
    Button btnRoot = (Button) rootView;
    return new PersonalDressBottomButtonBinding(btnRoot, btnRoot);
  }
}
