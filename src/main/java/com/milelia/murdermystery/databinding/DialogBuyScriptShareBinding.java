/*
 * Exposes the views of the dialog_buy_script_share layout as public final fields: the close and
 * cover images, the price and tip texts, the version radio group with its two buttons, the info
 * panel and the action texts. It also supplies static ways to build the binding. Callers either
 * inflate the layout, which routes through ViewDataBinding.inflateInternal with
 * R.layout.dialog_buy_script_share, or bind an already inflated view through ViewDataBinding.bind
 * and a cast. Overloads without a component argument look up DataBindingUtil.getDefaultComponent()
 * and forward to the deprecated forms that take one.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.milelia.murdermystery.R;

/**
 * Data-binding class for dialog_buy_script_share: one field per view the screen uses.
 */
public abstract class DialogBuyScriptShareBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvVersionTip;

  /**
   * rbStandardVersion and rbShareVersion are separate fields. When they are children of this
   * group, checking one unchecks the other.
   */
  @NonNull
  public final RadioGroup rgVersion;

  @NonNull
  public final RadioButton rbStandardVersion;

  @NonNull
  public final RadioButton rbShareVersion;

  @NonNull
  public final LinearLayout shareVersionInfo;

  @NonNull
  public final TextView tvSelectProp;

  @NonNull
  public final TextView tvBuy;

  /**
   * Views arrive in field order and are stored without checks. DialogBuyScriptShareBindingImpl
   * passes 0 as _localFieldCount.
   */
  protected DialogBuyScriptShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose,
      ImageView ivCover,
      TextView tvPrice,
      TextView tvOriginalPrice,
      TextView tvVersionTip,
      RadioGroup rgVersion,
      RadioButton rbStandardVersion,
      RadioButton rbShareVersion,
      LinearLayout shareVersionInfo,
      TextView tvSelectProp,
      TextView tvBuy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.tvPrice = tvPrice;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvVersionTip = tvVersionTip;
    this.rgVersion = rgVersion;
    this.rbStandardVersion = rbStandardVersion;
    this.rbShareVersion = rbShareVersion;
    this.shareVersionInfo = shareVersionInfo;
    this.tvSelectProp = tvSelectProp;
    this.tvBuy = tvBuy;
  }

  @NonNull
  public static DialogBuyScriptShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with no parent and with attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBuyScriptShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBuyScriptShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBuyScriptShareBinding>inflateInternal(inflater, R.layout.dialog_buy_script_share, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogBuyScriptShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogBuyScriptShareBinding>inflateInternal(inflater, R.layout.dialog_buy_script_share, null, false, component);
  }

  public static DialogBuyScriptShareBinding bind(@NonNull View view) {
    // Uses the default component; the other overload lets a caller supply its own.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBuyScriptShareBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogBuyScriptShareBinding)bind(component, view, R.layout.dialog_buy_script_share);
  }
}
