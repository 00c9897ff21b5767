/*
 * Binds the umeng_socialize_oauth_dialog layout: a RelativeLayout root with eight required
 * children. These include a title bar, a back area, a share button text, a follow row with its
 * CheckBox, a progress container and a WebView. Callers get the binding through inflate, which
 * inflates the tree and can attach it, or through bind on an existing view; both lead into bind's
 * ordered id checks. The binding is built only after all eight views are found, so every public
 * field is non-null, and a missing id ends in a NullPointerException naming that id.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class UmengSocializeOauthDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout progressBarParent;

  @NonNull
  public final RelativeLayout umengBackLayout;

  @NonNull
  public final TextView umengShareBtn;

  @NonNull
  public final RelativeLayout followLayout;

  @NonNull
  public final CheckBox followCheck;

  @NonNull
  public final RelativeLayout titlebarLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WebView webView;

  private UmengSocializeOauthDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout progressBarParent, @NonNull RelativeLayout umengBackLayout,
      @NonNull TextView umengShareBtn, @NonNull RelativeLayout followLayout,
      @NonNull CheckBox followCheck, @NonNull RelativeLayout titlebarLayout,
      @NonNull TextView titleText, @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressBarParent = progressBarParent;
    this.umengBackLayout = umengBackLayout;
    this.umengShareBtn = umengShareBtn;
    this.followLayout = followLayout;
    this.followCheck = followCheck;
    this.titlebarLayout = titlebarLayout;
    this.titleText = titleText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UmengSocializeOauthDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UmengSocializeOauthDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false and addView is called afterwards, so the returned root stays the
    // inflated layout. Calling with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.umeng_socialize_oauth_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UmengSocializeOauthDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // This order fixes which id is reported when several are absent. progress_bar_parent is
    // checked first and webView last, so a layout lacking both reports progress_bar_parent.
    missingId: {
      id = R.id.progress_bar_parent;
      RelativeLayout progressBarParent = rootView.findViewById(id);
      if (progressBarParent == null) {
        break missingId;
      }

      id = R.id.umeng_back;
      RelativeLayout umengBackLayout = rootView.findViewById(id);
      if (umengBackLayout == null) {
        break missingId;
      }

      id = R.id.umeng_share_btn;
      TextView umengShareBtn = rootView.findViewById(id);
      if (umengShareBtn == null) {
        break missingId;
      }

      id = R.id.umeng_socialize_follow;
      RelativeLayout followLayout = rootView.findViewById(id);
      if (followLayout == null) {
        break missingId;
      }

      id = R.id.umeng_socialize_follow_check;
      CheckBox followCheck = rootView.findViewById(id);
      if (followCheck == null) {
        break missingId;
      }

      id = R.id.umeng_socialize_titlebar;
      RelativeLayout titlebarLayout = rootView.findViewById(id);
      if (titlebarLayout == null) {
        break missingId;
      }

      id = R.id.umeng_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The WebView is required like the others, so a layout without webView cannot be bound even
      // if the other seven views exist.
      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // rootView is cast only here, so a root that is not a RelativeLayout passes all eight
      // lookups and then fails with ClassCastException.
      return new UmengSocializeOauthDialogBinding((RelativeLayout) rootView, progressBarParent,
          umengBackLayout, umengShareBtn, followLayout, followCheck, titlebarLayout, titleText,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
