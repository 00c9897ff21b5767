/*
 * Binds the voice room settings layout to typed view references. The public constructor walks the
 * inflated view tree once through mapBindings, which collects the root LinearLayout and twelve
 * id-tagged views into an array. The private constructor casts those views and hands them to the
 * base class. The layout has no bound variables or observable fields, so the only state is a
 * dirty-flag word: construction and invalidateAll set it, requestRebind schedules executeBindings,
 * and executeBindings clears it.
 */
package com.syritec.voice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syritec.voice.R;

public class ActivityVoiceRoomSettingBindingImpl extends ActivityVoiceRoomSettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 holds the root, so these ids
        // fill slots 1 through 12, and the array size passed to mapBindings must be 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_title, 1);
        sViewsWithIds.put(R.id.tv_room_title, 2);
        sViewsWithIds.put(R.id.ll_notice, 3);
        sViewsWithIds.put(R.id.ll_welcome, 4);
        sViewsWithIds.put(R.id.ll_cover, 5);
        sViewsWithIds.put(R.id.iv_cover, 6);
        sViewsWithIds.put(R.id.ll_room_type, 7);
        sViewsWithIds.put(R.id.tv_room_type, 8);
        sViewsWithIds.put(R.id.cb_psw, 9);
        sViewsWithIds.put(R.id.cl_psw, 10);
        sViewsWithIds.put(R.id.et_psw, 11);
        sViewsWithIds.put(R.id.btn_psw_sure, 12);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityVoiceRoomSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityVoiceRoomSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the base constructor's parameter order, not slot order; for
        // example, slot 12 (btn_psw_sure) comes first. Passing a wrong slot would put the wrong
        // view in a field or fail the cast with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[12]
            , (android.widget.CheckBox) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.syritec.general.widgets.PasswordEditText) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, which mapBindings read to put the root at slot 0. setRootTag then
        // stores this binding on the root so it can be found from the view.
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
