/*
 * Gives typed access to the fragment_voice_tab_rank layout's two image views, its SegmentTabLayout
 * and its CustomSlideViewPager. The static inflate factories reach ViewDataBinding.inflateInternal
 * with that layout id, and the bind factories reach bind on an existing view. In both cases the
 * library builds the concrete subclass, which resolves the four views by id and passes them to the
 * protected constructor. Factories that omit the component use DataBindingUtil's default one.
 */
package com.syritec.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flyco.tablayout.SegmentTabLayout;
import com.syritec.general.widgets.CustomSlideViewPager;
import com.syritec.voice.R;

/**
 * 语音房大厅-榜单 Fragment
 */
public abstract class FragmentVoiceTabRankBinding extends ViewDataBinding {
  /**
   * ivRule and ivTopBanner are both ImageView. A subclass that swapped them would compile but mix
   * up the two views.
   */
  @NonNull
  public final ImageView ivRule;

  @NonNull
  public final ImageView ivTopBanner;

  @NonNull
  public final SegmentTabLayout tabLayout;

  @NonNull
  public final CustomSlideViewPager viewPager;

  /**
   * Parameters must be passed as ivRule, ivTopBanner, tabLayout, viewPager. The subclass maps
   * these to slots 3, 1, 2 and 4.
   */
  protected FragmentVoiceTabRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivRule, ImageView ivTopBanner, SegmentTabLayout tabLayout,
      CustomSlideViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRule = ivRule;
    this.ivTopBanner = ivTopBanner;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentVoiceTabRankBinding inflateLayout(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the caller attaches the returned root.
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVoiceTabRankBinding inflateLayoutAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateLayoutAttached(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVoiceTabRankBinding inflateLayoutAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the root only supplies layout params and the
    // view stays detached.
    return ViewDataBinding.<FragmentVoiceTabRankBinding>inflateInternal(inflater, R.layout.fragment_voice_tab_rank, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentVoiceTabRankBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVoiceTabRankBinding>inflateInternal(inflater, R.layout.fragment_voice_tab_rank, null, false, component);
  }

  public static FragmentVoiceTabRankBinding bindLayout(@NonNull View view) {
    // Works on a view tree that already exists. The cast in the overload holds only for a tree
    // inflated from fragment_voice_tab_rank.
    return bindLayout(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVoiceTabRankBinding bindLayout(@NonNull View view,
      @Nullable Object component) {
    return (FragmentVoiceTabRankBinding)bind(component, view, R.layout.fragment_voice_tab_rank);
  }
}
