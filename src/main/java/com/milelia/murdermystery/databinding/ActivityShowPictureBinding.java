/*
 * Wraps the activity_show_picture layout, exposing a TextView bound to tv_page and a
 * HackyViewPager bound to viewPager_showPhoto. Both inflate overloads call bind, which checks
 * tv_page first and then viewPager_showPhoto. If either is missing, it throws a
 * NullPointerException naming the first one that is absent. The root must be a RelativeLayout.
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
import com.milelia.murdermystery.module.circle.view.HackyViewPager;

public final class ActivityShowPictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TextView pageText;

  @NonNull
  public final HackyViewPager picturePager;

  private ActivityShowPictureBinding(@NonNull RelativeLayout rootLayout,
      @NonNull TextView pageText, @NonNull HackyViewPager picturePager) {
    this.rootLayout = rootLayout;
    this.pageText = pageText;
    this.picturePager = picturePager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityShowPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the inflater does not attach the root.
    View root = inflater.inflate(R.layout.activity_show_picture, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowPictureBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // A break leaves id holding the failed lookup, so if both views are missing the message names
    // tv_page, the first one checked.
    missingId: {
      id = R.id.tv_page;
      TextView pageText = (TextView) rootView.findViewById(id);
      if (pageText == null) {
        break missingId;
      }

      id = R.id.viewPager_showPhoto;
      HackyViewPager picturePager = (HackyViewPager) rootView.findViewById(id);
      if (picturePager == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a different root type throws a ClassCastException
      // here.
      return new ActivityShowPictureBinding((RelativeLayout) rootView, pageText, picturePager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
