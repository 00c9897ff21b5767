/*
 * Binds layout_mine_header_bg, whose root is a DisInterceptNestedScrollView containing one
 * ImageView. The inflate methods inflate without attaching, add the root to the parent when asked,
 * and pass it to bind. bind returns a binding only when the ImageView is found and throws
 * otherwise.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.view.DisInterceptNestedScrollView;

public final class LayoutMineHeaderBgBinding implements ViewBinding {
  @NonNull
  private final DisInterceptNestedScrollView rootView;

  @NonNull
  public final ImageView ivBg;

  private LayoutMineHeaderBgBinding(@NonNull DisInterceptNestedScrollView rootView,
      @NonNull ImageView ivBg) {
    this.rootView = rootView;
    this.ivBg = ivBg;
  }

  @Override
  @NonNull
  public DisInterceptNestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineHeaderBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineHeaderBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that this call returns the scroll view itself rather than
    // the parent, and attaching happens only afterwards.
    View root = inflater.inflate(R.layout.layout_mine_header_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineHeaderBgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = (ImageView) rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      // getRoot returns this same cast root, so callers get the DisInterceptNestedScrollView type
      // without casting again.
      return new LayoutMineHeaderBgBinding((DisInterceptNestedScrollView) rootView, ivBg);
    }
    // Only the iv_bg lookup can lead here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
