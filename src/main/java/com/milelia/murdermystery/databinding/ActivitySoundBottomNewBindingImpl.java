/*
 * Maps the sound-bottom layout onto its binding. Thirteen ids are placed in slots 1 to 13 and the
 * RelativeLayout root in slot 0, and the constructor casts each slot into the matching base-class
 * field. The root goes to the base class and also to mboundView0, so both refer to one view. There
 * are no variables or observable fields, so invalidateAll and executeBindings only set and clear
 * mDirtyFlags.
 */
package com.milelia.murdermystery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.milelia.murdermystery.R;

public class ActivitySoundBottomNewBindingImpl extends ActivitySoundBottomNewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Slot numbers must match the order of the bindings[] casts in the constructor. Renumbering
    // one means changing that cast too; otherwise the wrong view is cast and a ClassCastException
    // follows.
    sViewsWithIds.put(R.id.iv_play, 1);
    sViewsWithIds.put(R.id.iv_previous, 2);
    sViewsWithIds.put(R.id.iv_next, 3);
    sViewsWithIds.put(R.id.iv_mode, 4);
    sViewsWithIds.put(R.id.ll_left_panel, 5);
    sViewsWithIds.put(R.id.ll_right_panel, 6);
    sViewsWithIds.put(R.id.progress_bar, 7);
    sViewsWithIds.put(R.id.buffer_progress_bar, 8);
    sViewsWithIds.put(R.id.tv_current_time, 9);
    sViewsWithIds.put(R.id.tv_total_time, 10);
    sViewsWithIds.put(R.id.iv_chat, 11);
    sViewsWithIds.put(R.id.tv_download_progress, 12);
    sViewsWithIds.put(R.id.tv_cancel_download, 13);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ActivitySoundBottomNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 is one slot for the root plus the thirteen ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ActivitySoundBottomNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.ProgressBar) bindings[7]
        , (android.widget.ProgressBar) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        );
    // This is the same object the base class received as bindings[0].
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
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
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any variable id and value without storing them; nothing later reads a variable.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable field is registered, since the local field count passed up is 0, so there is
    // nothing to react to.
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
