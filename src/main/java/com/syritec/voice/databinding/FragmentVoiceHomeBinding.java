/*
 * Exposes typed, non-null references to the toolbar, the SlidingTabLayout, the
 * CustomSlideViewPager, and the llCreate, llRandom, tvRandom and viewBottomBg views of the
 * fragment_voice_home layout. The inflate factories end in ViewDataBinding.inflateInternal with
 * that layout id. The bind factories end in bind against a view that already exists. Either way
 * the library returns a concrete subclass, which resolves the seven views and passes them to the
 * protected constructor. Factories without a component argument forward DataBindingUtil's default
 * component to the deprecated overloads.
 */
package com.syritec.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flyco.tablayout.SlidingTabLayout;
import com.syritec.general.widgets.CustomSlideViewPager;
import com.syritec.general.widgets.SJToolBar;
import com.syritec.voice.R;

/**
 * 语音房大厅Fragment
 */
public abstract class FragmentVoiceHomeBinding extends ViewDataBinding {
  /**
   * Every view field is final and is assigned once in the constructor, in the order of the
   * constructor's arguments.
   */
  @NonNull
  public final LinearLayout llCreate;

  @NonNull
  public final LinearLayout llRandom;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final SJToolBar toolbar;

  @NonNull
  public final TextView tvRandom;

  @NonNull
  public final LinearLayout viewBottomBg;

  @NonNull
  public final CustomSlideViewPager viewPager;

  /**
   * The arguments after _localFieldCount must arrive in exactly this order. The subclass fills
   * them from array slots 5, 6, 2, 1, 7, 4 and 3.
   */
  protected FragmentVoiceHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llCreate, LinearLayout llRandom, SlidingTabLayout tabLayout, SJToolBar toolbar,
      TextView tvRandom, LinearLayout viewBottomBg, CustomSlideViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llCreate = llCreate;
    this.llRandom = llRandom;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvRandom = tvRandom;
    this.viewBottomBg = viewBottomBg;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentVoiceHomeBinding inflateLayout(@NonNull LayoutInflater inflater) {
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVoiceHomeBinding inflateLayoutAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. In that case nothing is attached, whatever attachToRoot says.
    return inflateLayoutAttached(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVoiceHomeBinding inflateLayoutAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVoiceHomeBinding>inflateInternal(inflater, R.layout.fragment_voice_home, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentVoiceHomeBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and attachToRoot false. The caller must add the
    // returned root to a container itself.
    return ViewDataBinding.<FragmentVoiceHomeBinding>inflateInternal(inflater, R.layout.fragment_voice_home, null, false, component);
  }

  public static FragmentVoiceHomeBinding bindLayout(@NonNull View view) {
    return bindLayout(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVoiceHomeBinding bindLayout(@NonNull View view,
      @Nullable Object component) {
    // Returns the same kind of binding as the inflate factories, but for a view tree that already
    // exists. The cast holds only if that tree came from fragment_voice_home.
    return (FragmentVoiceHomeBinding)bind(component, view, R.layout.fragment_voice_home);
  }
}
