/*
 * Wraps activity_about_us: inflate builds the tree from the layout, and bind collects the root
 * plus nine descendant views, including a custom TitleBar, into final fields. clVersion is not a
 * child looked up by ID; it is the root itself cast to ConstraintLayout, so clVersion and getRoot
 * return the same object. A layout whose root is not a ConstraintLayout fails with
 * ClassCastException at that cast, before any ID lookup. Once bind returns, every field holds a
 * non-null view.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.view.TitleBar;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appNameText;

  @NonNull
  public final ConstraintLayout clVersion;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final TextView privateText;

  @NonNull
  public final TextView tvTipNew;

  @NonNull
  public final TextView userText;

  @NonNull
  public final TextView verText;

  @NonNull
  public final TextView versionCodeText;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TitleBar titleBar;

  private ActivityAboutUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appNameText, @NonNull ConstraintLayout clVersion, @NonNull View divider,
      @NonNull ImageView picture, @NonNull TextView privateText, @NonNull TextView tvTipNew,
      @NonNull TextView userText, @NonNull TextView verText, @NonNull TextView versionCodeText,
      @NonNull TextView versionText, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.appNameText = appNameText;
    this.clVersion = clVersion;
    this.divider = divider;
    this.picture = picture;
    this.privateText = privateText;
    this.tvTipNew = tvTipNew;
    this.userText = userText;
    this.verText = verText;
    this.versionCodeText = versionCodeText;
    this.versionText = versionText;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can generate matching layout params; attach is
    // forced to false here and done by hand below, so root stays the inflated layout's own root
    // view for bind.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // IDs are checked in the order written, iv_pic first and tv_version_code last; when several
    // are missing, only the first one in this order is reported.
    missingId: {
      ConstraintLayout clVersion = (ConstraintLayout) rootView;

      id = R.id.iv_pic;
      ImageView picture = rootView.findViewById(id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.line;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // findViewById has a generic return type, so this assignment casts to TitleBar; a view with
      // this ID of another class would throw ClassCastException here instead of being reported as
      // missing.
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView appNameText = rootView.findViewById(id);
      if (appNameText == null) {
        break missingId;
      }

      id = R.id.tv_private;
      TextView privateText = rootView.findViewById(id);
      if (privateText == null) {
        break missingId;
      }

      id = R.id.tv_tip_new;
      TextView tvTipNew = rootView.findViewById(id);
      if (tvTipNew == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView userText = rootView.findViewById(id);
      if (userText == null) {
        break missingId;
      }

      id = R.id.tv_ver;
      TextView verText = rootView.findViewById(id);
      if (verText == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView versionText = rootView.findViewById(id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.tv_version_code;
      TextView versionCodeText = rootView.findViewById(id);
      if (versionCodeText == null) {
        break missingId;
      }

      return new ActivityAboutUsBinding((ConstraintLayout) rootView, appNameText, clVersion,
          divider, picture, privateText, tvTipNew, userText, verText, versionCodeText, versionText,
          titleBar);
    }
    // For example, if tv_ver is absent, id was set to R.id.tv_ver just before the break, and
    // getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
