/*
 * Finds the views of the soup-game edit dialog and does the data-binding bookkeeping for a layout
 * with nothing to bind. The public constructor maps the view tree into a five-slot array. The
 * private one casts those slots into the superclass fields, clears the root's tag, registers this
 * binding on the root and requests a first bind. invalidateAll marks the binding dirty,
 * executeBindings only clears the mark, and hasPendingBindings reports it.
 */
package com.syritec.voice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syritec.voice.R;

/**
 * Binding of R.layout.dialog_edit_soup_game with no variables: it only finds the views.
 */
public class DialogEditSoupGameBindingImpl extends DialogEditSoupGameBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These slot numbers drive mapBindings, and the cast order in the private constructor must
        // match them. For example, btn_ask at 3 fills btnAsk and btn_reveal at 4 fills btnReveal.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.et_value, 1);
        sViewsWithIds.put(R.id.btn_normal, 2);
        sViewsWithIds.put(R.id.btn_ask, 3);
        sViewsWithIds.put(R.id.btn_reveal, 4);
    }
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows the flag to a single bit.
     */
    private long mDirtyFlags = -1L;

    public DialogEditSoupGameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogEditSoupGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            );
        this.rootLayout.setTag(null);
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
        return true;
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
}
