/*
 * Wraps the item_index_banner layout, whose root view is a ConvenientBanner, so banner and
 * getRoot() return the same object. inflate creates the view and passes it to bind, which only
 * checks for a null root before casting.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.view.convenientbanner.ConvenientBanner;

public final class ItemIndexBannerBinding implements ViewBinding {
  @NonNull
  private final ConvenientBanner rootView;

  @NonNull
  public final ConvenientBanner banner;

  private ItemIndexBannerBinding(@NonNull ConvenientBanner rootView,
      @NonNull ConvenientBanner banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public ConvenientBanner getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndexBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndexBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the call return the banner root itself; a parent, if any, only provides layout
    // params. addView attaches the root afterwards and needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_index_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndexBannerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ConvenientBanner banner = (ConvenientBanner) rootView;

    return new ItemIndexBannerBinding((ConvenientBanner) rootView, banner);
  }
}
