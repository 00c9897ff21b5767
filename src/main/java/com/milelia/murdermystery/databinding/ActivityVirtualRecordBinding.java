/*
 * Declares the views of the activity_virtual_record layout as public final fields of a data
 * binding, and offers static factories that inflate that layout or bind an already-inflated view.
 * The protected constructor receives every view already resolved and only stores it, so a subclass
 * decides how the views are found. The inflate and bind helpers route through ViewDataBinding with
 * the layout id. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.calnelor.live2d.view.GLTextureView;
import com.syritec.common.widgets.CustomRecordButton;
import com.milelia.murdermystery.R;

public abstract class ActivityVirtualRecordBinding extends ViewDataBinding {
  @NonNull
  public final CustomRecordButton btnRecord;

  @NonNull
  public final GLTextureView glSurface;

  /**
   * The Group fields reference sets of views in the ConstraintLayout so that their visibility can
   * be switched together.
   */
  @NonNull
  public final Group groupAction;

  @NonNull
  public final Group groupDel;

  @NonNull
  public final Group groupDesc;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCommit;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivVirtualBg;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvDesc3;

  @NonNull
  public final TextView tvDesc4;

  @NonNull
  public final TextView tvHint;

  protected ActivityVirtualRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomRecordButton btnRecord, GLTextureView glSurface, Group groupAction, Group groupDel,
      Group groupDesc, ImageView ivBack, ImageView ivCommit, ImageView ivDelete,
      ImageView ivVirtualBg, TextView tvDesc1, TextView tvDesc2, TextView tvDesc3,
      TextView tvDesc4, TextView tvHint) {
    // _localFieldCount is the number of observable fields the subclass tracks;
    // ActivityVirtualRecordBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRecord = btnRecord;
    this.glSurface = glSurface;
    this.groupAction = groupAction;
    this.groupDel = groupDel;
    this.groupDesc = groupDesc;
    this.ivBack = ivBack;
    this.ivCommit = ivCommit;
    this.ivDelete = ivDelete;
    this.ivVirtualBg = ivVirtualBg;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvDesc3 = tvDesc3;
    this.tvDesc4 = tvDesc4;
    this.tvHint = tvHint;
  }

  @NonNull
  public static ActivityVirtualRecordBinding inflateLayout(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, so callers need not supply one.
    return inflateLayout(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVirtualRecordBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the parent for layout parameters, and attachToRoot decides whether the
    // inflated tree is added to it.
    return inflateLayout(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVirtualRecordBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is typed as Object and handed to inflateInternal together with the layout id,
    // which returns the binding for that layout.
    return ViewDataBinding.<ActivityVirtualRecordBinding>inflateInternal(inflater, R.layout.activity_virtual_record, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityVirtualRecordBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with no parent and no attachment, so the caller must add the root
    // view itself.
    return ViewDataBinding.<ActivityVirtualRecordBinding>inflateInternal(inflater, R.layout.activity_virtual_record, null, false, component);
  }

  public static ActivityVirtualRecordBinding bindView(@NonNull View view) {
    return bindView(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVirtualRecordBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // bind looks up the binding for the layout id on an existing view; the cast assumes the view
    // was inflated from activity_virtual_record.
    return (ActivityVirtualRecordBinding)bind(component, view, R.layout.activity_virtual_record);
  }
}
