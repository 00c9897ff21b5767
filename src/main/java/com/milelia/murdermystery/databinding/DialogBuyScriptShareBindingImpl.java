/*
 * Connects the dialog_buy_script_share tree to its binding. The static table assigns eleven ids to
 * slots 1 to 11, and mapBindings fills a 12-slot array with slot 0 holding the LinearLayout root.
 * The constructor then casts each slot to the type of its base-class field. There are no variables
 * or observable fields, so invalidateAll only sets mDirtyFlags to 1 and requests a rebind, and
 * executeBindings only clears it.
 */
package com.milelia.murdermystery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.milelia.murdermystery.R;

public class DialogBuyScriptShareBindingImpl extends DialogBuyScriptShareBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.iv_close, 1);
    sViewsWithIds.put(R.id.iv_cover, 2);
    sViewsWithIds.put(R.id.tv_price, 3);
    sViewsWithIds.put(R.id.tv_original_price, 4);
    sViewsWithIds.put(R.id.tv_version_tip, 5);
    // The RadioGroup and its two RadioButtons sit in consecutive slots 6 to 8. The constructor's
    // casts at those indices must agree with this table.
    sViewsWithIds.put(R.id.rg_version, 6);
    sViewsWithIds.put(R.id.rb_standard_version, 7);
    sViewsWithIds.put(R.id.rb_share_version, 8);
    sViewsWithIds.put(R.id.share_version_info, 9);
    sViewsWithIds.put(R.id.tv_select_prop, 10);
    sViewsWithIds.put(R.id.tv_buy, 11);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public DialogBuyScriptShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The slot count is the largest slot number plus one: 11 + 1 = 12.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private DialogBuyScriptShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.RadioGroup) bindings[6]
        , (android.widget.RadioButton) bindings[7]
        , (android.widget.RadioButton) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The tag on the root is cleared before setRootTag records this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings through the base class instead of running it here.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so a change report is never acted on.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
