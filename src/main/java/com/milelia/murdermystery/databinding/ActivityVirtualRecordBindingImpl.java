/*
 * Binds the activity_virtual_record views to the fields of ActivityVirtualRecordBinding. The
 * layout has no variables or expressions, so binding only tracks a dirty flag. The public
 * constructor lets mapBindings scan the root into a fifteen-slot array, with slot 0 for the root
 * ConstraintLayout and slots 1 to 14 for the views keyed in sViewsWithIds; the private constructor
 * casts each slot in the superclass argument order. mDirtyFlags is shared under the instance lock:
 * invalidateAll sets it to 1 and requests a rebind, hasPendingBindings reads it, and
 * executeBindings resets it to 0.
 */
package com.milelia.murdermystery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milelia.murdermystery.R;

public class ActivityVirtualRecordBindingImpl extends ActivityVirtualRecordBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each value is an index into the bindings array. For example, btn_record at 4 is cast to
        // CustomRecordButton as the first superclass argument, so this table and the constructor
        // casts must change together.
        sViewsWithIds.put(R.id.iv_virtual_bg, 1);
        sViewsWithIds.put(R.id.gl_surface, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.btn_record, 4);
        sViewsWithIds.put(R.id.tv_hint, 5);
        sViewsWithIds.put(R.id.tv_desc_1, 6);
        sViewsWithIds.put(R.id.tv_desc_2, 7);
        sViewsWithIds.put(R.id.tv_desc_3, 8);
        sViewsWithIds.put(R.id.tv_desc_4, 9);
        sViewsWithIds.put(R.id.iv_delete, 10);
        sViewsWithIds.put(R.id.iv_commit, 11);
        sViewsWithIds.put(R.id.group_del, 12);
        sViewsWithIds.put(R.id.group_desc, 13);
        sViewsWithIds.put(R.id.group_action, 14);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityVirtualRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen is the root slot plus the fourteen id entries above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityVirtualRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: btnRecord is slot 4,
        // groupAction is slot 14 and tvHint is slot 5.
        super(bindingComponent, root, 0
            , (com.syritec.common.widgets.CustomRecordButton) bindings[4]
            , (com.calnelor.live2d.view.GLTextureView) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[14]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (androidx.constraintlayout.widget.Group) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty so that the first rebind pass runs executeBindings once.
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
            // Any nonzero value counts as pending, both the 1 set by invalidateAll and the
            // all-ones initial value.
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
