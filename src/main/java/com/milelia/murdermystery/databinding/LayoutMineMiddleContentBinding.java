/*
 * Binds layout_mine_middle_content, a DisInterceptNestedScrollView root with thirty-two named
 * children: barriers, image and text views, layouts, a RecyclerView, an AllShowGridView and plain
 * views. inflate creates the view tree detached, attaches it if asked and hands it to bind. bind
 * looks the children up one at a time in a fixed order and stops at the first one missing. That
 * means a layout missing several ids reports only the earliest one in the lookup order, and a
 * binding that is returned has every field set.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.view.AllShowGridView;
import com.milelia.murdermystery.view.DisInterceptNestedScrollView;

public final class LayoutMineMiddleContentBinding implements ViewBinding {
  @NonNull
  private final DisInterceptNestedScrollView rootView;

  /**
   * A ConstraintLayout Barrier is a helper view; it is bound like any other child and must exist
   * in the layout.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final FrameLayout flVirtualPeople;

  @NonNull
  public final AllShowGridView gvMedal;

  @NonNull
  public final ImageView ivAuthor;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivFeed;

  @NonNull
  public final ImageView ivFrame;

  @NonNull
  public final ImageView ivOnlineStatus;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final ImageView ivShip;

  @NonNull
  public final LinearLayout llOnlineStatus;

  @NonNull
  public final LinearLayout llSex;

  /**
   * The second Barrier, looked up under the name_barrier id.
   */
  @NonNull
  public final Barrier nameBarrier;

  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvBirth;

  @NonNull
  public final TextView tvCharm;

  @NonNull
  public final TextView tvCharmValue;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvIntimateValue;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMoneyValue;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOnlineStatus;

  /**
   * Plain View fields are bound by id with no cast, so any view type in the layout satisfies them.
   */
  @NonNull
  public final View viewAvatarClickArea;

  @NonNull
  public final View viewLine01;

  @NonNull
  public final View viewTop;

  @NonNull
  public final View viewTopMargin;

  /**
   * Private, so instances come only from bind, after every argument has been checked non-null.
   */
  private LayoutMineMiddleContentBinding(@NonNull DisInterceptNestedScrollView rootView,
      @NonNull Barrier barrier, @NonNull FrameLayout flVirtualPeople,
      @NonNull AllShowGridView gvMedal, @NonNull ImageView ivAuthor, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivFeed, @NonNull ImageView ivFrame, @NonNull ImageView ivOnlineStatus,
      @NonNull ImageView ivSex, @NonNull ImageView ivShip, @NonNull LinearLayout llOnlineStatus,
      @NonNull LinearLayout llSex, @NonNull Barrier nameBarrier, @NonNull RecyclerView rvTag,
      @NonNull TextView tvAge, @NonNull TextView tvBirth, @NonNull TextView tvCharm,
      @NonNull TextView tvCharmValue, @NonNull TextView tvCity, @NonNull TextView tvDes,
      @NonNull TextView tvId, @NonNull TextView tvIntimateValue, @NonNull TextView tvLevel,
      @NonNull TextView tvMark, @NonNull TextView tvMoney, @NonNull TextView tvMoneyValue,
      @NonNull TextView tvName, @NonNull TextView tvOnlineStatus,
      @NonNull View viewAvatarClickArea, @NonNull View viewLine01, @NonNull View viewTop,
      @NonNull View viewTopMargin) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.flVirtualPeople = flVirtualPeople;
    this.gvMedal = gvMedal;
    this.ivAuthor = ivAuthor;
    this.ivAvatar = ivAvatar;
    this.ivFeed = ivFeed;
    this.ivFrame = ivFrame;
    this.ivOnlineStatus = ivOnlineStatus;
    this.ivSex = ivSex;
    this.ivShip = ivShip;
    this.llOnlineStatus = llOnlineStatus;
    this.llSex = llSex;
    this.nameBarrier = nameBarrier;
    this.rvTag = rvTag;
    this.tvAge = tvAge;
    this.tvBirth = tvBirth;
    this.tvCharm = tvCharm;
    this.tvCharmValue = tvCharmValue;
    this.tvCity = tvCity;
    this.tvDes = tvDes;
    this.tvId = tvId;
    this.tvIntimateValue = tvIntimateValue;
    this.tvLevel = tvLevel;
    this.tvMark = tvMark;
    this.tvMoney = tvMoney;
    this.tvMoneyValue = tvMoneyValue;
    this.tvName = tvName;
    this.tvOnlineStatus = tvOnlineStatus;
    this.viewAvatarClickArea = viewAvatarClickArea;
    this.viewLine01 = viewLine01;
    this.viewTop = viewTop;
    this.viewTopMargin = viewTopMargin;
  }

  @Override
  @NonNull
  public DisInterceptNestedScrollView getRoot() {
    // The root is the concrete scroll view type, not a generic View.
    return rootView;
  }

  @NonNull
  public static LayoutMineMiddleContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineMiddleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false gives it a say in the root's layout parameters
    // but keeps the inflater returning the root itself, which bind needs.
    View root = inflater.inflate(R.layout.layout_mine_middle_content, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineMiddleContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break leaves this labelled block and skips the constructor call, so control falls
    // through to the exception.
    missingId: {
      // Lookups run in the order the fields are declared. For example, if tv_birth were absent,
      // the fifteen lookups from barrier through tv_age would succeed, id would then be set to
      // tv_birth, and its null result would break out.
      id = R.id.barrier;
      Barrier barrier = (Barrier) rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.fl_virtual_people;
      FrameLayout flVirtualPeople = (FrameLayout) rootView.findViewById(id);
      if (flVirtualPeople == null) {
        break missingId;
      }

      id = R.id.gv_medal;
      // The cast relies on the layout declaring gv_medal as an AllShowGridView or a subclass;
      // otherwise ClassCastException is thrown here instead of the missing-view error.
      AllShowGridView gvMedal = (AllShowGridView) rootView.findViewById(id);
      if (gvMedal == null) {
        break missingId;
      }

      id = R.id.iv_author;
      ImageView ivAuthor = (ImageView) rootView.findViewById(id);
      if (ivAuthor == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = (ImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_feed;
      ImageView ivFeed = (ImageView) rootView.findViewById(id);
      if (ivFeed == null) {
        break missingId;
      }

      id = R.id.iv_frame;
      ImageView ivFrame = (ImageView) rootView.findViewById(id);
      if (ivFrame == null) {
        break missingId;
      }

      // This id is camelCase while most others are snake_case; both map to the same camelCase
      // field name.
      id = R.id.ivOnlineStatus;
      ImageView ivOnlineStatus = (ImageView) rootView.findViewById(id);
      if (ivOnlineStatus == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      ImageView ivSex = (ImageView) rootView.findViewById(id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.iv_ship;
      ImageView ivShip = (ImageView) rootView.findViewById(id);
      if (ivShip == null) {
        break missingId;
      }

      id = R.id.llOnlineStatus;
      LinearLayout llOnlineStatus = (LinearLayout) rootView.findViewById(id);
      if (llOnlineStatus == null) {
        break missingId;
      }

      id = R.id.ll_sex;
      LinearLayout llSex = (LinearLayout) rootView.findViewById(id);
      if (llSex == null) {
        break missingId;
      }

      id = R.id.name_barrier;
      Barrier nameBarrier = (Barrier) rootView.findViewById(id);
      if (nameBarrier == null) {
        break missingId;
      }

      id = R.id.rv_tag;
      // rv_tag must be a RecyclerView, so a different view type under this id fails the cast.
      RecyclerView rvTag = (RecyclerView) rootView.findViewById(id);
      if (rvTag == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = (TextView) rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_birth;
      TextView tvBirth = (TextView) rootView.findViewById(id);
      if (tvBirth == null) {
        break missingId;
      }

      id = R.id.tv_charm;
      TextView tvCharm = (TextView) rootView.findViewById(id);
      if (tvCharm == null) {
        break missingId;
      }

      id = R.id.tv_charm_value;
      TextView tvCharmValue = (TextView) rootView.findViewById(id);
      if (tvCharmValue == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = (TextView) rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = (TextView) rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = (TextView) rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_intimate_value;
      TextView tvIntimateValue = (TextView) rootView.findViewById(id);
      if (tvIntimateValue == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = (TextView) rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_mark;
      TextView tvMark = (TextView) rootView.findViewById(id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = (TextView) rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_money_value;
      TextView tvMoneyValue = (TextView) rootView.findViewById(id);
      if (tvMoneyValue == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOnlineStatus;
      TextView tvOnlineStatus = (TextView) rootView.findViewById(id);
      if (tvOnlineStatus == null) {
        break missingId;
      }

      id = R.id.viewAvatarClickArea;
      // No cast is needed because the field type is View.
      View viewAvatarClickArea = rootView.findViewById(id);
      if (viewAvatarClickArea == null) {
        break missingId;
      }

      id = R.id.viewLine01;
      View viewLine01 = rootView.findViewById(id);
      if (viewLine01 == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.viewTopMargin;
      View viewTopMargin = rootView.findViewById(id);
      if (viewTopMargin == null) {
        break missingId;
      }

      // The root must be a DisInterceptNestedScrollView; a different root type throws
      // ClassCastException here, after all lookups have passed.
      return new LayoutMineMiddleContentBinding((DisInterceptNestedScrollView) rootView, barrier,
          flVirtualPeople, gvMedal, ivAuthor, ivAvatar, ivFeed, ivFrame, ivOnlineStatus, ivSex,
          ivShip, llOnlineStatus, llSex, nameBarrier, rvTag, tvAge, tvBirth, tvCharm, tvCharmValue,
          tvCity, tvDes, tvId, tvIntimateValue, tvLevel, tvMark, tvMoney, tvMoneyValue, tvName,
          tvOnlineStatus, viewAvatarClickArea, viewLine01, viewTop, viewTopMargin);
    }
    // Runs only after a break. getResourceName gives the full resource name, so the tv_birth case
    // above produces a message ending in id/tv_birth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
