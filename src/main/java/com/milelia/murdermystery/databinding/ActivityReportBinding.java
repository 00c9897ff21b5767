/*
 * Declares typed fields for the report screen: reason input and list, photo grid, counters, titles
 * and confirm button, for use with the data binding library. Every inflate and bind overload ends
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the activity_report layout id.
 * The library resolves that id to the concrete binding, and its constructor supplies the views.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent(). The fields
 * are final, so each binding keeps the same views for its whole life.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.milelia.murdermystery.R;

public abstract class ActivityReportBinding extends ViewDataBinding {
  @NonNull
  public final TextView _tvContentTip;

  @NonNull
  public final TextView _tvImageTip;

  @NonNull
  public final EditText etReason;

  @NonNull
  public final BGASortableNinePhotoLayout recyclerImg;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RecyclerView rvReason;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContentCount;

  @NonNull
  public final TextView tvImageCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvTypeName;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks (0 for the report
   * screen). The views arrive already cast, in this parameter order, and the subclass passes its
   * slot array entries by position. Reordering parameters therefore needs the same change in the
   * subclass call.
   */
  protected ActivityReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView _tvContentTip, TextView _tvImageTip, EditText etReason,
      BGASortableNinePhotoLayout recyclerImg, RelativeLayout rlContent, RecyclerView rvReason,
      TextView tvConfirm, TextView tvContentCount, TextView tvImageCount, TextView tvTitle,
      TextView tvType, TextView tvTypeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this._tvContentTip = _tvContentTip;
    this._tvImageTip = _tvImageTip;
    this.etReason = etReason;
    this.recyclerImg = recyclerImg;
    this.rlContent = rlContent;
    this.rvReason = rvReason;
    this.tvConfirm = tvConfirm;
    this.tvContentCount = tvContentCount;
    this.tvImageCount = tvImageCount;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.tvTypeName = tvTypeName;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no root, the layout is inflated detached (root null, attachToRoot false).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_report and then binds the resulting view with the
    // given component.
    return ViewDataBinding.<ActivityReportBinding>inflateInternal(inflater, R.layout.activity_report, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<ActivityReportBinding>inflateInternal(inflater, R.layout.activity_report, null, false, component);
  }

  public static ActivityReportBinding bind(@NonNull View view) {
    // Binds an already-inflated activity_report view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind helper returns the general ViewDataBinding type, hence the cast to this class.
    return (ActivityReportBinding)bind(component, view, R.layout.activity_report);
  }
}
