/*
 * Binds the activity_home_page layout, whose root is a CoordinatorLayout, to typed fields for its
 * app bar, toolbar, title background, back and more images, follow button, two
 * DrawableCenterTextView actions and bottom ConstraintLayout. inflate builds the tree and calls
 * bind on its root. bind finds nine children by id in order and uses the root itself as
 * rootLayout. It returns a binding only when every lookup and cast succeeds; otherwise it throws,
 * naming the first missing id.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.syritec.general.widgets.DrawableCenterTextView;
import com.milelia.murdermystery.R;

public final class ActivityHomePageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button btnFollowAuthor;

  /**
   * Despite the btn prefix this is a DrawableCenterTextView, and bind casts the view with id
   * btnSendGift to that type; a different type fails with ClassCastException.
   */
  @NonNull
  public final DrawableCenterTextView btnSendGift;

  @NonNull
  public final DrawableCenterTextView btnSendMsg;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivTitleBg;

  /**
   * Typed as ConstraintLayout, not LinearLayout, and filled from the id ll_bottom.
   */
  @NonNull
  public final ConstraintLayout llBottom;

  /**
   * Set to the root itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so only bind creates instances, after each view has been found.
   */
  private ActivityHomePageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull Button btnFollowAuthor,
      @NonNull DrawableCenterTextView btnSendGift, @NonNull DrawableCenterTextView btnSendMsg,
      @NonNull ImageView ivBack, @NonNull ImageView ivMore, @NonNull ImageView ivTitleBg,
      @NonNull ConstraintLayout llBottom, @NonNull CoordinatorLayout rootLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnFollowAuthor = btnFollowAuthor;
    this.btnSendGift = btnSendGift;
    this.btnSendMsg = btnSendMsg;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.ivTitleBg = ivTitleBg;
    this.llBottom = llBottom;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the result is the layout root itself. When attachToParent is
    // true it is added to the parent afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomePageBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each findViewById, so a break leaves the missing view's id for the
    // message. If iv_more is absent, appbar through iv_back are found and the lookups for
    // iv_title_bg, ll_bottom and toolbar never run.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      // Ids here mix camelCase, such as btnFollowAuthor, with snake_case, such as iv_back, so read
      // each field's id from its own lookup rather than from the field name.
      id = R.id.btnFollowAuthor;
      Button btnFollowAuthor = (Button) rootView.findViewById(id);
      if (btnFollowAuthor == null) {
        break missingId;
      }

      id = R.id.btnSendGift;
      DrawableCenterTextView btnSendGift = (DrawableCenterTextView) rootView.findViewById(id);
      if (btnSendGift == null) {
        break missingId;
      }

      id = R.id.btnSendMsg;
      DrawableCenterTextView btnSendMsg = (DrawableCenterTextView) rootView.findViewById(id);
      if (btnSendMsg == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = (ImageView) rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_title_bg;
      ImageView ivTitleBg = (ImageView) rootView.findViewById(id);
      if (ivTitleBg == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      ConstraintLayout llBottom = (ConstraintLayout) rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      // The root needs no lookup and is cast directly; this throws ClassCastException if the
      // inflated root is not a CoordinatorLayout.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root object is passed twice, once as rootView and once as rootLayout.
      return new ActivityHomePageBinding((CoordinatorLayout) rootView, appbar, btnFollowAuthor,
          btnSendGift, btnSendMsg, ivBack, ivMore, ivTitleBg, llBottom, rootLayout, toolbar);
    }
    // Converts the saved id into its resource name so the exception text shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
