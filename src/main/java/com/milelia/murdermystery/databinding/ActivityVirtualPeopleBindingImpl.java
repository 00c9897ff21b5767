/*
 * Concrete binding for the ActivityVirtualPeopleBinding layout. A single tree walk fills a 23-slot
 * array with the root and 22 id'd views, including a GLTextureView, several images and text views,
 * and a ConstraintLayout Group. The private constructor passes them to the parent in the parent's
 * parameter order. There are no variables, so the binding keeps one dirty bit, set by
 * invalidateAll and cleared by executeBindings, with no expressions to evaluate.
 */
package com.milelia.murdermystery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.milelia.murdermystery.R;

public class ActivityVirtualPeopleBindingImpl extends ActivityVirtualPeopleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 22 follow the ids in this table. Slot 0 is the root, which is why mapBindings
        // is asked for 23 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_virtual_bg, 1);
        sViewsWithIds.put(R.id.iv_glview_half_bg, 2);
        sViewsWithIds.put(R.id.gl_surface, 3);
        sViewsWithIds.put(R.id.viewHalfCover, 4);
        sViewsWithIds.put(R.id.view_glview_half_board, 5);
        sViewsWithIds.put(R.id.iv_back, 6);
        sViewsWithIds.put(R.id.tv_rule, 7);
        sViewsWithIds.put(R.id.ll_virtual_mode, 8);
        sViewsWithIds.put(R.id.view_virtual_mode_sleect, 9);
        sViewsWithIds.put(R.id.tv_full_virtual_mode, 10);
        sViewsWithIds.put(R.id.tv_half_virtual_mode, 11);
        sViewsWithIds.put(R.id.iv_virtual_mode_rule, 12);
        sViewsWithIds.put(R.id.ll_bottom_action, 13);
        sViewsWithIds.put(R.id.tv_my_virtual, 14);
        sViewsWithIds.put(R.id.tv_my_record, 15);
        sViewsWithIds.put(R.id.fl_set_background, 16);
        sViewsWithIds.put(R.id.tv_set_background, 17);
        sViewsWithIds.put(R.id.tv_clear_item, 18);
        sViewsWithIds.put(R.id.tv_cancel_clear, 19);
        sViewsWithIds.put(R.id.tv_to_record, 20);
        sViewsWithIds.put(R.id.tv_reset, 21);
        sViewsWithIds.put(R.id.group_action, 22);
    }

    public ActivityVirtualPeopleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is built once here and discarded after the private constructor has read it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityVirtualPeopleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent's parameters, not the slot numbers. For example, the
        // second argument is slot 16 (fl_set_background), the third is slot 3 (gl_surface), and
        // the last three are slots 5, 4 and 9.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[16]
            , (com.calnelor.live2d.view.GLTextureView) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[22]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[9]
            );
        // Clears the tag on rootLayout; setRootTag then attaches this binding to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero only between invalidateAll and the following executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so any id is accepted and reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
