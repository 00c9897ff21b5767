/*
 * A concrete binding for the discount-choose layout that declares no variables or expressions. The
 * constructor maps the view tree once and then marks itself dirty. Its rebind cycle only clears
 * that dirty flag. invalidateAll sets mDirtyFlags and requests a rebind, and executeBindings later
 * resets the flag to 0, at which point hasPendingBindings turns false.
 */
package com.milelia.murdermystery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syritec.general.widgets.SJCustomRecyclerView;
import com.milelia.murdermystery.R;

public class ActivityDiscountChooseBindingImpl extends ActivityDiscountChooseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view ID to its slot in the bindings array. Slot 0 holds the root LinearLayout, so
    // these four IDs take slots 1 to 4, and the count 5 passed to mapBindings covers slots 0
    // through 4.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.refresh_layout, 1);
    sViewsWithIds.put(R.id.view_empty, 2);
    sViewsWithIds.put(R.id.rv_discount, 3);
    sViewsWithIds.put(R.id.bt_sure_choose, 4);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityDiscountChooseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityDiscountChooseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The bindings indices must match sViewsWithIds: the button is slot 4, the refresh layout 1,
    // the recycler 3 and the empty view 2.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[4]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
        , (SJCustomRecyclerView) bindings[3]
        , (com.syritec.common.widgets.CustomEmptyView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty right away, so the first pending rebind runs executeBindings once.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets only bit 0, the single flag this binding uses, replacing the all-ones starting value.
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
    boolean variableSet = true;
      // Accepts any variableId and value without storing anything, and reports true in every case.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
