/*
 * Concrete binding for fragment_voice_home. It resolves seven id-tagged views plus the root
 * ConstraintLayout into an eight-slot array and forwards them to the abstract base. One long,
 * mDirtyFlags, is shared by invalidateAll, hasPendingBindings and executeBindings, always under
 * synchronized(this), and records whether a rebind is pending. No variables are stored and no
 * field changes are observed, so a binding pass only resets the flags.
 */
package com.syritec.voice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syritec.voice.R;

public class FragmentVoiceHomeBindingImpl extends FragmentVoiceHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot numbers here must match the indices the private constructor reads. toolbar
        // takes slot 1 through tv_random at slot 7, and slot 0 is the root.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
        sViewsWithIds.put(R.id.view_bottom_bg, 4);
        sViewsWithIds.put(R.id.ll_create, 5);
        sViewsWithIds.put(R.id.ll_random, 6);
        sViewsWithIds.put(R.id.tv_random, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentVoiceHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is one root slot plus the seven ids registered in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentVoiceHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order: llCreate reads
        // slot 5, llRandom 6, tabLayout 2, toolbar 1, tvRandom 7, viewBottomBg 4 and viewPager 3.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[2]
            , (com.syritec.general.widgets.SJToolBar) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (com.syritec.general.widgets.CustomSlideViewPager) bindings[3]
            );
        // The root ConstraintLayout is kept in a private field because the base declares no field
        // for it. Its mapping tag is then cleared.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, so every field is assigned before the first rebind is scheduled.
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
        // Locks the same monitor the writers use, so a flag value written by invalidateAll on
        // another thread is visible here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is reported as accepted, and nothing is stored.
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
            // After this, hasPendingBindings returns false until invalidateAll sets a bit again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
