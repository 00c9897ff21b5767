/*
 * Binds the create-voice-room dialog layout. The public constructor has mapBindings gather the
 * root LinearLayout and eleven id-tagged views, and the private constructor casts each slot to its
 * widget type for the base fields. Because nothing is data-bound, the dirty flag is the only
 * state: construction and invalidateAll set it, and executeBindings clears it without touching any
 * view.
 */
package com.syritec.voice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syritec.voice.R;

public class DialogCreateVoiceRoomBindingImpl extends DialogCreateVoiceRoomBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each slot number is both the array index and the choice of which base field gets the
        // view. With the root at slot 0 and the highest slot at 11, mapBindings needs an array of
        // 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_create, 1);
        sViewsWithIds.put(R.id.rv_sort, 2);
        sViewsWithIds.put(R.id.rv_game, 3);
        sViewsWithIds.put(R.id.view_bg, 4);
        sViewsWithIds.put(R.id.iv_cover, 5);
        sViewsWithIds.put(R.id.iv_camera, 6);
        sViewsWithIds.put(R.id.tv_set, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.et_name, 9);
        sViewsWithIds.put(R.id.cb_psw, 10);
        sViewsWithIds.put(R.id.et_psw, 11);
    }
    /**
     * -1L sets every bit, so the binding counts as pending from construction until executeBindings
     * resets it to 0.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogCreateVoiceRoomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogCreateVoiceRoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed out of slot order to match the base constructor. For example, slot 1
        // (btn_create) goes first as createButton, and slot 4 (view_bg) goes last as background.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.EditText) bindings[9]
            , (com.syritec.general.widgets.PasswordEditText) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (com.syritec.general.widgets.CustomRoundImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
        // Accepts any variable id and stores nothing, since this class holds no variable fields.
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
}
