/*
 * Binds a ConstraintLayout root to an IndicatorView from com.syritec.common.widgets, the ImageView
 * ivClose and the ViewPager2 vpBanner. inflate inflates dialog_banner_list and calls bind. bind
 * looks up indicatorView, ivClose and vpBanner in that order and throws with the resource name of
 * the first one missing. The pager and indicator are only located here; no adapter is attached and
 * they are not linked to each other.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.syritec.common.widgets.IndicatorView;
import com.milelia.murdermystery.R;

public final class DialogBannerListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ViewPager2 vpBanner;

  private DialogBannerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull IndicatorView indicatorView, @NonNull ImageView ivClose,
      @NonNull ViewPager2 vpBanner) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.ivClose = ivClose;
    this.vpBanner = vpBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBannerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBannerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only yields layout params; the root is attached through addView afterwards, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_banner_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBannerListBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      // The indicator is checked first, so when several views are missing the message names
      // indicatorView.
      id = R.id.indicatorView;
      IndicatorView indicatorView = rootView.findViewById(id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.vpBanner;
      ViewPager2 vpBanner = rootView.findViewById(id);
      if (vpBanner == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type fails this cast with
      // ClassCastException.
      return new DialogBannerListBinding((ConstraintLayout) rootView, indicatorView, ivClose,
          vpBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
