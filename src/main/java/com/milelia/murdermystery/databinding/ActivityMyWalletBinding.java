/*
 * Exposes twelve views of the activity_my_wallet layout as public final fields. They are a root
 * LinearLayout, a TitleBar, two number text views, a diamond frame with its mark image, the
 * ivBuyMonthVip, ivMonthVipRules and tvMonthVipDeadline views, the tvJpPayRule text, a
 * SegmentTabLayout and a CustomSlideViewPager. A concrete subclass finds these views and hands
 * them to the protected constructor in that order. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with R.layout.activity_my_wallet, and the bind overloads wrap a
 * view already inflated from that layout.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flyco.tablayout.SegmentTabLayout;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.view.TitleBar;
import com.syritec.general.widgets.CustomSlideViewPager;

/**
 * Data-binding class for activity_my_wallet: one field per view the screen uses.
 */
public abstract class ActivityMyWalletBinding extends ViewDataBinding {
  /**
   * This LinearLayout is not the layout's root. The subclass keeps the root in its own private
   * field and fills this one from the ll_my_wallet_root id.
   */
  @NonNull
  public final LinearLayout llMyWalletRoot;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvMBiNum;

  @NonNull
  public final TextView tvDiamondNum;

  @NonNull
  public final FrameLayout flDiamondContent;

  @NonNull
  public final ImageView ivDiamondMark;

  @NonNull
  public final ImageView ivBuyMonthVip;

  @NonNull
  public final ImageView ivMonthVipRules;

  @NonNull
  public final TextView tvMonthVipDeadline;

  @NonNull
  public final TextView tvJpPayRule;

  @NonNull
  public final SegmentTabLayout tabLayout;

  @NonNull
  public final CustomSlideViewPager viewPager;

  /**
   * Each parameter is stored unchanged. The argument order must match the subclass's casts,
   * because several neighbours share a type (four TextViews, three ImageViews) and a swap would
   * still compile.
   */
  protected ActivityMyWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llMyWalletRoot,
      TitleBar titleBar,
      TextView tvMBiNum,
      TextView tvDiamondNum,
      FrameLayout flDiamondContent,
      ImageView ivDiamondMark,
      ImageView ivBuyMonthVip,
      ImageView ivMonthVipRules,
      TextView tvMonthVipDeadline,
      TextView tvJpPayRule,
      SegmentTabLayout tabLayout,
      CustomSlideViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llMyWalletRoot = llMyWalletRoot;
    this.titleBar = titleBar;
    this.tvMBiNum = tvMBiNum;
    this.tvDiamondNum = tvDiamondNum;
    this.flDiamondContent = flDiamondContent;
    this.ivDiamondMark = ivDiamondMark;
    this.ivBuyMonthVip = ivBuyMonthVip;
    this.ivMonthVipRules = ivMonthVipRules;
    this.tvMonthVipDeadline = tvMonthVipDeadline;
    this.tvJpPayRule = tvJpPayRule;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload with the default component, so the tree is inflated
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component before delegating to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added under root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityMyWalletBinding>inflateInternal(inflater, R.layout.activity_my_wallet, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached tree for the caller to place.
    return ViewDataBinding.<ActivityMyWalletBinding>inflateInternal(inflater, R.layout.activity_my_wallet, null, false, component);
  }

  public static ActivityMyWalletBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, which may be null when none was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyWalletBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root of an activity_my_wallet tree.
    return (ActivityMyWalletBinding)bind(component, view, R.layout.activity_my_wallet);
  }
}
