/*
 * Binds a fixed ranking-header layout to typed view fields: three entries (first, second, third),
 * each with an icon, head frame, name, score and click area. The static map gives each view id a
 * slot in the array that mapBindings fills from the inflated root. The constructor then hands
 * those slots to the superclass. No variables or observables are held, so a rebind only clears the
 * dirty flag.
 */
package com.syritec.voice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syritec.voice.R;

public class FragmentVoiceUserRankingHeadBindingImpl extends FragmentVoiceUserRankingHeadBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        // Slot 0 is the root layout, so ids start at 1; these 15 entries plus the root make up the
        // 16 slots requested in the public constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_second_icon, 1);
        sViewsWithIds.put(R.id.iv_sec_head_frame, 2);
        sViewsWithIds.put(R.id.tv_second_name, 3);
        sViewsWithIds.put(R.id.tv_second_score, 4);
        sViewsWithIds.put(R.id.click_sec, 5);
        sViewsWithIds.put(R.id.iv_first_icon, 6);
        sViewsWithIds.put(R.id.iv_first_head_frame, 7);
        sViewsWithIds.put(R.id.tv_first_name, 8);
        sViewsWithIds.put(R.id.tv_first_score, 9);
        sViewsWithIds.put(R.id.click_first, 10);
        sViewsWithIds.put(R.id.iv_third_icon, 11);
        sViewsWithIds.put(R.id.iv_third_head_frame, 12);
        sViewsWithIds.put(R.id.tv_third_name, 13);
        sViewsWithIds.put(R.id.tv_third_score, 14);
        sViewsWithIds.put(R.id.click_third, 15);
    }

    public FragmentVoiceUserRankingHeadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the size of the slot array and must be one more than the highest slot put in
        // sViewsWithIds, which is 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private FragmentVoiceUserRankingHeadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot its id got in the static block, e.g. bindings[10] is
        // click_first and bindings[1] is iv_second_icon, so moving a slot there means changing the
        // index here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (com.syritec.general.widgets.CircleImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (com.syritec.general.widgets.CircleImageView) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (com.syritec.general.widgets.CircleImageView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that the mapping step used to find the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; setting it marks the whole binding stale, so requestRebind
                // schedules executeBindings.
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
        // Reports any id as accepted but stores nothing, since this binding keeps no variables.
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
            // Nothing is bound to the views, so running the bindings only resets the flag that
            // hasPendingBindings checks.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
