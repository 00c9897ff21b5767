/*
 * Holds typed references for the fragment_voice_user_ranking_head layout: a ConstraintLayout and
 * three matching groups of views named first, second and third. Each group has a background View,
 * an icon ImageView, a CircleImageView avatar, a name TextView and a score TextView. The static
 * inflate factories go to ViewDataBinding.inflateInternal with this layout id, and the bind
 * factories go to bind on an existing view. The library returns the concrete subclass, which
 * supplies all sixteen views to the protected constructor. Overloads without a component pass
 * DataBindingUtil's default component.
 */
package com.syritec.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syritec.general.widgets.CircleImageView;
import com.syritec.voice.R;

/**
 * 语音房 - 用户榜单 - 前三名展示行
 */
public abstract class FragmentVoiceUserRankingHeadBinding extends ViewDataBinding {
  /**
   * Passed separately from _root. The constructor hands _root to the base and stores this field
   * without comparing the two.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The three backgrounds are typed as plain View, so any view class in the layout can fill them.
   */
  @NonNull
  public final View firstRankBackground;

  @NonNull
  public final View secondRankBackground;

  @NonNull
  public final View thirdRankBackground;

  /**
   * Icons and avatars alternate in the constructor's parameter list (firstRankIcon, firstAvatar,
   * secondRankIcon and so on), unlike names and scores, which are grouped by kind.
   */
  @NonNull
  public final ImageView firstRankIcon;

  @NonNull
  public final CircleImageView firstAvatar;

  @NonNull
  public final ImageView secondRankIcon;

  @NonNull
  public final CircleImageView secondAvatar;

  @NonNull
  public final ImageView thirdRankIcon;

  @NonNull
  public final CircleImageView thirdAvatar;

  /**
   * Names come as a block of three after all the avatars, followed by the three scores. All six
   * are TextView, so passing them in the wrong order still compiles.
   */
  @NonNull
  public final TextView firstName;

  @NonNull
  public final TextView secondName;

  @NonNull
  public final TextView thirdName;

  @NonNull
  public final TextView firstScore;

  @NonNull
  public final TextView secondScore;

  @NonNull
  public final TextView thirdScore;

  /**
   * Sixteen view arguments follow _localFieldCount, in the field order above. Many of them share a
   * type, so their order is the only thing keeping them from being mixed up.
   */
  protected FragmentVoiceUserRankingHeadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, View firstRankBackground,
      View secondRankBackground, View thirdRankBackground, ImageView firstRankIcon,
      CircleImageView firstAvatar, ImageView secondRankIcon, CircleImageView secondAvatar,
      ImageView thirdRankIcon, CircleImageView thirdAvatar, TextView firstName, TextView secondName,
      TextView thirdName, TextView firstScore, TextView secondScore, TextView thirdScore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.firstRankBackground = firstRankBackground;
    this.secondRankBackground = secondRankBackground;
    this.thirdRankBackground = thirdRankBackground;
    this.firstRankIcon = firstRankIcon;
    this.firstAvatar = firstAvatar;
    this.secondRankIcon = secondRankIcon;
    this.secondAvatar = secondAvatar;
    this.thirdRankIcon = thirdRankIcon;
    this.thirdAvatar = thirdAvatar;
    this.firstName = firstName;
    this.secondName = secondName;
    this.thirdName = thirdName;
    this.firstScore = firstScore;
    this.secondScore = secondScore;
    this.thirdScore = thirdScore;
  }

  @NonNull
  public static FragmentVoiceUserRankingHeadBinding inflateLayout(
      @NonNull LayoutInflater inflater) {
    // Inflates detached with the default component. The caller must add the root to a parent.
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVoiceUserRankingHeadBinding inflateLayoutAttached(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is null, attachToRoot has no effect and the view is returned unattached.
    return inflateLayoutAttached(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVoiceUserRankingHeadBinding inflateLayoutAttached(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The component is passed through as Object. The layout id fixes which view tree is inflated.
    return ViewDataBinding.<FragmentVoiceUserRankingHeadBinding>inflateInternal(inflater, R.layout.fragment_voice_user_ranking_head, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentVoiceUserRankingHeadBinding inflateLayout(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means the inflated root gets no layout params from a container.
    return ViewDataBinding.<FragmentVoiceUserRankingHeadBinding>inflateInternal(inflater, R.layout.fragment_voice_user_ranking_head, null, false, component);
  }

  public static FragmentVoiceUserRankingHeadBinding bindLayout(@NonNull View view) {
    // For a view tree that already exists, using DataBindingUtil's default component.
    return bindLayout(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVoiceUserRankingHeadBinding bindLayout(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when bind resolves the view against fragment_voice_user_ranking_head,
    // meaning the tree came from that layout.
    return (FragmentVoiceUserRankingHeadBinding)bind(component, view, R.layout.fragment_voice_user_ranking_head);
  }
}
