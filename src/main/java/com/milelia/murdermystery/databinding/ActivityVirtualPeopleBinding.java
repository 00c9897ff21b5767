/*
 * Exposes the activity_virtual_people layout's views as public final fields, from a GLTextureView
 * and a ConstraintLayout Group down to plain View fields, and provides static factories for
 * creating the binding. The protected constructor takes the views in field order and assigns each
 * one once. The base class receives only the component, the root and the local field count. All
 * inflate overloads end in ViewDataBinding.inflateInternal with R.layout.activity_virtual_people,
 * and the bind overloads end in ViewDataBinding.bind with the same id. Overloads that lack a
 * component use DataBindingUtil.getDefaultComponent().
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calnelor.live2d.view.GLTextureView;
import com.milelia.murdermystery.R;

/**
 * Data-binding class for activity_virtual_people. The field names are those the screen reads; the ids are the layout's.
 */
public abstract class ActivityVirtualPeopleBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout btnToggle;

  @NonNull
  public final GLTextureView live2dView;

  /**
   * A Group holds no children of its own. It applies visibility and similar changes to the views
   * whose ids it lists.
   */
  @NonNull
  public final Group layoutFullBodyExtra;

  @NonNull
  public final ImageView e;

  @NonNull
  public final ImageView ivHomepageBackground;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView btnModeRule;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final ConstraintLayout layoutHalfBodyExtra;

  @NonNull
  public final TextView btnExpand;

  @NonNull
  public final TextView btnCollapse;

  @NonNull
  public final TextView btnFullBody;

  @NonNull
  public final TextView btnHalfBody;

  @NonNull
  public final TextView btnMyRecords;

  @NonNull
  public final TextView btnPackage;

  @NonNull
  public final TextView btnReset;

  @NonNull
  public final TextView r;

  @NonNull
  public final TextView btnBackground;

  @NonNull
  public final TextView btnRecord;

  /**
   * This field is typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View layoutHalfBodyInfo;

  @NonNull
  public final View layoutOverlay;

  @NonNull
  public final View viewModeIndicator;

  /**
   * Arguments are positional, so a subclass must pass the views in exactly this order.
   * Neighbouring parameters share types (ten TextViews in a row), so a swap would compile but bind
   * the wrong view.
   */
  protected ActivityVirtualPeopleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout,
      FrameLayout btnToggle,
      GLTextureView live2dView,
      Group layoutFullBodyExtra,
      ImageView e,
      ImageView ivHomepageBackground,
      ImageView ivBackground,
      ImageView btnModeRule,
      LinearLayout layoutButtons,
      ConstraintLayout layoutHalfBodyExtra,
      TextView btnExpand,
      TextView btnCollapse,
      TextView btnFullBody,
      TextView btnHalfBody,
      TextView btnMyRecords,
      TextView btnPackage,
      TextView btnReset,
      TextView r,
      TextView btnBackground,
      TextView btnRecord,
      View layoutHalfBodyInfo,
      View layoutOverlay,
      View viewModeIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.btnToggle = btnToggle;
    this.live2dView = live2dView;
    this.layoutFullBodyExtra = layoutFullBodyExtra;
    this.e = e;
    this.ivHomepageBackground = ivHomepageBackground;
    this.ivBackground = ivBackground;
    this.btnModeRule = btnModeRule;
    this.layoutButtons = layoutButtons;
    this.layoutHalfBodyExtra = layoutHalfBodyExtra;
    this.btnExpand = btnExpand;
    this.btnCollapse = btnCollapse;
    this.btnFullBody = btnFullBody;
    this.btnHalfBody = btnHalfBody;
    this.btnMyRecords = btnMyRecords;
    this.btnPackage = btnPackage;
    this.btnReset = btnReset;
    this.r = r;
    this.btnBackground = btnBackground;
    this.btnRecord = btnRecord;
    this.layoutHalfBodyInfo = layoutHalfBodyInfo;
    this.layoutOverlay = layoutOverlay;
    this.viewModeIndicator = viewModeIndicator;
  }

  @NonNull
  public static ActivityVirtualPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates through the two-argument overload, so the layout is inflated with no parent and is
    // not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVirtualPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true and root is non-null, the inflated tree is added to root. The
    // binding still refers to the layout's own root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVirtualPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVirtualPeopleBinding>inflateInternal(inflater, R.layout.activity_virtual_people, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityVirtualPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVirtualPeopleBinding>inflateInternal(inflater, R.layout.activity_virtual_people, null, false, component);
  }

  public static ActivityVirtualPeopleBinding bind(@NonNull View view) {
    // The view must come from activity_virtual_people. The layout id passed below is what the base
    // class uses to pick the concrete binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVirtualPeopleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityVirtualPeopleBinding)bind(component, view, R.layout.activity_virtual_people);
  }
}
