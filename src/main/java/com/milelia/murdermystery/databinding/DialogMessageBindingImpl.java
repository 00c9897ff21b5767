/*
 * Concrete binding for dialog_message. The static sViewsWithIds table gives each child that has an
 * id a slot in the array that mapBindings fills, and the private constructor unpacks those slots
 * into the parent's fields. The layout declares no variables or expressions, so the dirty flags
 * only record whether a rebind was asked for: invalidateAll sets a bit and schedules
 * executeBindings, which just clears it again.
 */
package com.milelia.murdermystery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syritec.common.widgets.CustomEmptyView;
import com.syritec.general.widgets.SJCustomRecyclerView;
import com.milelia.murdermystery.R;

public class DialogMessageBindingImpl extends DialogMessageBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 0 holds the root, and the five children take slots 1 to 5, which is why mapBindings is
   * asked for 6 slots.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.iv_left, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.rv_msg_list, 3);
    sViewsWithIds.put(R.id.view_empty, 4);
    sViewsWithIds.put(R.id.fl_chat, 5);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starting at -1 sets every bit. The constructor's invalidateAll then narrows this to 0x1.
   */
  private long mDirtyFlags = -1L;

  public DialogMessageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private DialogMessageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slot indexes follow the table, not the argument order: flChat is bindings[5] even though
    // it is the first view argument. Changing the table means changing these indexes to match.
    super(bindingComponent, root, 0, (FrameLayout) bindings[5], (ImageView) bindings[1], (SJCustomRecyclerView) bindings[3], (TextView) bindings[2], (CustomEmptyView) bindings[4]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The binding is stored on the root so that DataBindingUtil.getBinding(root) can find it
    // later.
    setRootTag(root);
    // The binding starts dirty, so executeBindings runs once after creation.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // This layout has no variables. Every id is reported as set and nothing is stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There is nothing to push into views. Clearing the flags makes hasPendingBindings false
      // until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (the count is 0), so no field change ever causes a
    // rebind.
    return false;
  }

}
