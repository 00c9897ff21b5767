/*
 * Binds six ImageView children of the third_login_view_group layout, whose root must be a
 * RelativeLayout, to final fields so callers can reach them without their own lookups. Callers
 * either call inflate, which builds the layout and can attach it to a parent, or pass an existing
 * view to bind. Both paths end in bind, which checks every id in a fixed order and only then runs
 * the private constructor. A missing child stops with a NullPointerException that names the id's
 * resource, so a returned binding always holds all six views.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class ThirdLoginViewGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView facebookIcon;

  @NonNull
  public final ImageView googleIcon;

  @NonNull
  public final ImageView qqIcon;

  @NonNull
  public final ImageView twitterIcon;

  @NonNull
  public final ImageView wechatIcon;

  @NonNull
  public final ImageView thirdLastIcon;

  private ThirdLoginViewGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView facebookIcon, @NonNull ImageView googleIcon, @NonNull ImageView qqIcon,
      @NonNull ImageView twitterIcon, @NonNull ImageView wechatIcon,
      @NonNull ImageView thirdLastIcon) {
    this.rootView = rootView;
    this.facebookIcon = facebookIcon;
    this.googleIcon = googleIcon;
    this.qqIcon = qqIcon;
    this.twitterIcon = twitterIcon;
    this.wechatIcon = wechatIcon;
    this.thirdLastIcon = thirdLastIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThirdLoginViewGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThirdLoginViewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left false here and done by addView below, so parent must be non-null whenever
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.third_login_view_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThirdLoginViewGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the order iv_facebook, iv_google, iv_qq, iv_twitter, iv_wechat, third_last.
    // If both iv_qq and iv_wechat were absent, the exception would name iv_qq, because the first
    // break wins.
    missingId: {
      id = R.id.iv_facebook;
      ImageView facebookIcon = rootView.findViewById(id);
      if (facebookIcon == null) {
        break missingId;
      }

      id = R.id.iv_google;
      ImageView googleIcon = rootView.findViewById(id);
      if (googleIcon == null) {
        break missingId;
      }

      id = R.id.iv_qq;
      ImageView qqIcon = rootView.findViewById(id);
      if (qqIcon == null) {
        break missingId;
      }

      id = R.id.iv_twitter;
      ImageView twitterIcon = rootView.findViewById(id);
      if (twitterIcon == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView wechatIcon = rootView.findViewById(id);
      if (wechatIcon == null) {
        break missingId;
      }

      id = R.id.third_last;
      ImageView thirdLastIcon = rootView.findViewById(id);
      if (thirdLastIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout, and it
      // happens only after all six lookups have passed.
      return new ThirdLoginViewGroupBinding((RelativeLayout) rootView, facebookIcon, googleIcon,
          qqIcon, twitterIcon, wechatIcon, thirdLastIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
