/*
 * Concrete binding built by the module mapper. The public constructor has mapBindings collect the
 * tagged views into an array, passes the toolbar and frame to the base, and marks everything
 * dirty. Setting viewModel only stores it, and executeBindings clears the flags without touching
 * any view.
 */
package com.syritec.general.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.syritec.general.BR;
import com.syritec.general.R;
import com.syritec.general.base.BaseViewModel;

/** Binding of R.layout.activity_base; its one variable, viewModel, is not read by the layout. */
public class ActivityBaseBindingImpl extends ActivityBaseBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These are indexes in the bindings array. Index 0 is the root, so mapBindings is asked
        // for 3 slots.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.view_root, 2);
    }

    private long mDirtyFlags = -1L;

    public ActivityBaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (com.syritec.general.widgets.SJToolBar) bindings[1],
                (android.widget.FrameLayout) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings, which clears the flags again.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            // A variable of any other type fails this cast with ClassCastException.
            setViewModel((BaseViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable BaseViewModel viewModel) {
        // No dirty flag is set and no rebind is requested, because no expression reads this
        // variable.
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
