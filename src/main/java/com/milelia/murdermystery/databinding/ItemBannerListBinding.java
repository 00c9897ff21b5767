/*
 * Binds a layout made of a single CustomRoundImageView, so the root view and bannerImage are the
 * same object. No lookup by id happens; bind only checks for null and casts.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syritec.general.widgets.CustomRoundImageView;
import com.milelia.murdermystery.R;

public final class ItemBannerListBinding implements ViewBinding {
  @NonNull
  private final CustomRoundImageView rootView;

  @NonNull
  public final CustomRoundImageView bannerImage;

  private ItemBannerListBinding(@NonNull CustomRoundImageView rootView,
      @NonNull CustomRoundImageView bannerImage) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
  }

  @Override
  @NonNull
  public CustomRoundImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView below attaches when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_banner_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast replaces the usual id lookup. A root of any other type throws ClassCastException
    // instead of the missing-view NullPointerException.
    CustomRoundImageView bannerImage = (CustomRoundImageView) rootView;

    return new ItemBannerListBinding((CustomRoundImageView) rootView, bannerImage);
  }
}
