/*
 * Wraps the activity_setting_and_help layout, giving typed access to a TitleBar, two Switches,
 * nine RelativeLayout items, an enter icon and nine TextViews. Both inflate overloads end in bind,
 * which looks up 22 ids in a fixed order and throws a NullPointerException naming the first one
 * that is missing. The root must be a LinearLayout; it fills both the private root field and the
 * public contentLayout field, so the constructor receives 24 views in all.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.view.TitleBar;

public final class ActivitySettingAndHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Bound to R.id.iv_enter, the first id bind checks.
   */
  @NonNull
  public final ImageView enterIcon;

  /**
   * Not found by id: bind stores the root view here, so contentLayout and getRoot() return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Bound to R.id.notice_switch; the layout must declare android.widget.Switch or a subclass, or
   * the cast in bind throws a ClassCastException.
   */
  @NonNull
  public final Switch noticeSwitch;

  @NonNull
  public final RelativeLayout bindWechatItem;

  @NonNull
  public final RelativeLayout clearCacheItem;

  @NonNull
  public final RelativeLayout feedBackItem;

  /**
   * Bound to R.id.rl_first_area; firstAreaText is a different view, bound to R.id.tv_first_area.
   */
  @NonNull
  public final RelativeLayout firstAreaItem;

  /**
   * Bound to R.id.rl_join_qq_group, which is a distinct id from R.id.rl_qq_group behind
   * qqGroupItem.
   */
  @NonNull
  public final RelativeLayout joinQqGroupItem;

  @NonNull
  public final RelativeLayout qqGroupItem;

  @NonNull
  public final RelativeLayout realNameVerifyItem;

  @NonNull
  public final RelativeLayout shareAppItem;

  /**
   * Bound to R.id.rl_tuisong; the field name and the id differ, so search for either one when
   * tracing this view.
   */
  @NonNull
  public final RelativeLayout pushItem;

  /**
   * Bound to R.id.switch_low_energy, the second Switch alongside noticeSwitch.
   */
  @NonNull
  public final Switch lowEnergySwitch;

  /**
   * Bound to R.id.title_bar and cast to the app's TitleBar view, so the layout must declare that
   * class.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView aboutUsText;

  /**
   * Bound to R.id.tv_cache_size, which is separate from the clearCacheItem container at
   * R.id.rl_clear_cache.
   */
  @NonNull
  public final TextView cacheSizeText;

  @NonNull
  public final TextView clickJoinText;

  @NonNull
  public final TextView firstAreaText;

  @NonNull
  public final TextView loginOutText;

  @NonNull
  public final TextView openText;

  @NonNull
  public final TextView teenagerText;

  @NonNull
  public final TextView tipNewText;

  @NonNull
  public final TextView verifyDesText;

  /**
   * Parameter order must match the call at the end of bind; many arguments share a type, so
   * swapping two of them still compiles but binds the wrong view to a field.
   */
  private ActivitySettingAndHelpBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView enterIcon,
      @NonNull LinearLayout contentLayout, @NonNull Switch noticeSwitch,
      @NonNull RelativeLayout bindWechatItem, @NonNull RelativeLayout clearCacheItem,
      @NonNull RelativeLayout feedBackItem, @NonNull RelativeLayout firstAreaItem,
      @NonNull RelativeLayout joinQqGroupItem, @NonNull RelativeLayout qqGroupItem,
      @NonNull RelativeLayout realNameVerifyItem, @NonNull RelativeLayout shareAppItem,
      @NonNull RelativeLayout pushItem, @NonNull Switch lowEnergySwitch, @NonNull TitleBar titleBar,
      @NonNull TextView aboutUsText, @NonNull TextView cacheSizeText,
      @NonNull TextView clickJoinText, @NonNull TextView firstAreaText,
      @NonNull TextView loginOutText, @NonNull TextView openText, @NonNull TextView teenagerText,
      @NonNull TextView tipNewText, @NonNull TextView verifyDesText) {
    this.rootLayout = rootLayout;
    this.enterIcon = enterIcon;
    this.contentLayout = contentLayout;
    this.noticeSwitch = noticeSwitch;
    this.bindWechatItem = bindWechatItem;
    this.clearCacheItem = clearCacheItem;
    this.feedBackItem = feedBackItem;
    this.firstAreaItem = firstAreaItem;
    this.joinQqGroupItem = joinQqGroupItem;
    this.qqGroupItem = qqGroupItem;
    this.realNameVerifyItem = realNameVerifyItem;
    this.shareAppItem = shareAppItem;
    this.pushItem = pushItem;
    this.lowEnergySwitch = lowEnergySwitch;
    this.titleBar = titleBar;
    this.aboutUsText = aboutUsText;
    this.cacheSizeText = cacheSizeText;
    this.clickJoinText = clickJoinText;
    this.firstAreaText = firstAreaText;
    this.loginOutText = loginOutText;
    this.openText = openText;
    this.teenagerText = teenagerText;
    this.tipNewText = tipNewText;
    this.verifyDesText = verifyDesText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySettingAndHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingAndHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; attaching happens in the next step, if
    // at all.
    View root = inflater.inflate(R.layout.activity_setting_and_help, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingAndHelpBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Each failed check breaks out with id set to the id just tried; the block can end only by a
    // break or by the return at its bottom.
    missingId: {
      id = R.id.iv_enter;
      ImageView enterIcon = (ImageView) rootView.findViewById(id);
      if (enterIcon == null) {
        break missingId;
      }

      // No lookup here, because the root itself is the content layout; a root that is not a
      // LinearLayout throws a ClassCastException at this cast.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.notice_switch;
      Switch noticeSwitch = (Switch) rootView.findViewById(id);
      if (noticeSwitch == null) {
        break missingId;
      }

      id = R.id.rl_bind_wechat;
      RelativeLayout bindWechatItem = (RelativeLayout) rootView.findViewById(id);
      if (bindWechatItem == null) {
        break missingId;
      }

      id = R.id.rl_clear_cache;
      RelativeLayout clearCacheItem = (RelativeLayout) rootView.findViewById(id);
      if (clearCacheItem == null) {
        break missingId;
      }

      id = R.id.rl_feed_back;
      RelativeLayout feedBackItem = (RelativeLayout) rootView.findViewById(id);
      if (feedBackItem == null) {
        break missingId;
      }

      id = R.id.rl_first_area;
      RelativeLayout firstAreaItem = (RelativeLayout) rootView.findViewById(id);
      if (firstAreaItem == null) {
        break missingId;
      }

      id = R.id.rl_join_qq_group;
      RelativeLayout joinQqGroupItem = (RelativeLayout) rootView.findViewById(id);
      if (joinQqGroupItem == null) {
        break missingId;
      }

      id = R.id.rl_qq_group;
      RelativeLayout qqGroupItem = (RelativeLayout) rootView.findViewById(id);
      if (qqGroupItem == null) {
        break missingId;
      }

      id = R.id.rl_real_name_verify;
      RelativeLayout realNameVerifyItem = (RelativeLayout) rootView.findViewById(id);
      if (realNameVerifyItem == null) {
        break missingId;
      }

      id = R.id.rl_share_app;
      RelativeLayout shareAppItem = (RelativeLayout) rootView.findViewById(id);
      if (shareAppItem == null) {
        break missingId;
      }

      id = R.id.rl_tuisong;
      RelativeLayout pushItem = (RelativeLayout) rootView.findViewById(id);
      if (pushItem == null) {
        break missingId;
      }

      id = R.id.switch_low_energy;
      Switch lowEnergySwitch = (Switch) rootView.findViewById(id);
      if (lowEnergySwitch == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_about_us;
      TextView aboutUsText = (TextView) rootView.findViewById(id);
      if (aboutUsText == null) {
        break missingId;
      }

      id = R.id.tv_cache_size;
      TextView cacheSizeText = (TextView) rootView.findViewById(id);
      if (cacheSizeText == null) {
        break missingId;
      }

      id = R.id.tv_click_join;
      TextView clickJoinText = (TextView) rootView.findViewById(id);
      if (clickJoinText == null) {
        break missingId;
      }

      id = R.id.tv_first_area;
      TextView firstAreaText = (TextView) rootView.findViewById(id);
      if (firstAreaText == null) {
        break missingId;
      }

      id = R.id.tv_login_out;
      TextView loginOutText = (TextView) rootView.findViewById(id);
      if (loginOutText == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView openText = (TextView) rootView.findViewById(id);
      if (openText == null) {
        break missingId;
      }

      id = R.id.tv_teenager;
      TextView teenagerText = (TextView) rootView.findViewById(id);
      if (teenagerText == null) {
        break missingId;
      }

      id = R.id.tv_tip_new;
      TextView tipNewText = (TextView) rootView.findViewById(id);
      if (tipNewText == null) {
        break missingId;
      }

      id = R.id.tv_verify_des;
      TextView verifyDesText = (TextView) rootView.findViewById(id);
      if (verifyDesText == null) {
        break missingId;
      }

      // Arguments are listed in constructor order, root first and contentLayout third, both being
      // the same rootView.
      return new ActivitySettingAndHelpBinding((LinearLayout) rootView, enterIcon, contentLayout,
          noticeSwitch, bindWechatItem, clearCacheItem, feedBackItem, firstAreaItem,
          joinQqGroupItem, qqGroupItem, realNameVerifyItem, shareAppItem, pushItem,
          lowEnergySwitch, titleBar, aboutUsText, cacheSizeText, clickJoinText, firstAreaText,
          loginOutText, openText, teenagerText, tipNewText, verifyDesText);
    }
    // Converts the first missing id into its resource name, such as the entry for tv_verify_des if
    // only that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
