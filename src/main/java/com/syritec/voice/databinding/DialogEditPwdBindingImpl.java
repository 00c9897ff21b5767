/*
 * Binds the edit-password dialog layout. mapBindings gathers the root FrameLayout and two
 * id-tagged children into a three-slot array, and the private constructor hands them to the base
 * fields. The root reaches the base as a named field, so this class keeps no separate root
 * reference. With no variables bound, executeBindings only clears the dirty flag that construction
 * and invalidateAll set.
 */
package com.syritec.voice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syritec.voice.R;

public class DialogEditPwdBindingImpl extends DialogEditPwdBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vetCode, 1);
        sViewsWithIds.put(R.id.btn, 2);
    }
    private long mDirtyFlags = -1L;

    public DialogEditPwdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogEditPwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (com.syritec.common.widgets.verification.VerificationCodeEditText) bindings[1]
            );
        // bindings[0] is the root, so this clears the root's tag through the base field before
        // setRootTag stores this binding on it.
        this.layoutContainer.setTag(null);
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There is nothing to push to views; clearing the flags makes hasPendingBindings return false
     * until the next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
