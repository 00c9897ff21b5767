/*
 * Builds the activity_pia_video_detail binding. The id table assigns ten views slots 1 to 10,
 * mapBindings fills an 11-slot array with them and the root ConstraintLayout at 0, and the private
 * constructor reorders those slots into the parent's alphabetical parameters. Because the layout
 * has no variables and no observed fields, a binding pass only clears the dirty flags that
 * invalidateAll set.
 */
package com.syritec.voice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syritec.voice.R;

/**
 * Binding of R.layout.activity_pia_video_detail with no variables: it only finds the views.
 */
public class ActivityPiaVideoDetailBindingImpl extends ActivityPiaVideoDetailBinding {

    /**
     * Null because the layout has no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers run 1 to 10 in the order listed, and the constructor's casts reuse these
        // exact numbers.
        sViewsWithIds.put(R.id.iv_pia_play_background, 1);
        sViewsWithIds.put(R.id.iv_no_virtual, 2);
        sViewsWithIds.put(R.id.gl_surface, 3);
        sViewsWithIds.put(R.id.iv_virtual_static, 4);
        sViewsWithIds.put(R.id.tv_no_virtual, 5);
        sViewsWithIds.put(R.id.tv_script_name, 6);
        sViewsWithIds.put(R.id.tv_role_info, 7);
        sViewsWithIds.put(R.id.iv_play, 8);
        sViewsWithIds.put(R.id.pb_progress, 9);
        sViewsWithIds.put(R.id.tv_duration, 10);
    }
    /**
     * Every bit set, so hasPendingBindings reports true until the first pass clears it.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPiaVideoDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root at 0 plus ten ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityPiaVideoDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot of its own id, so the indices jump around. glSurface reads 3,
        // ivNoVirtual 2, ivPiaPlayBackground 1, ivPlay 8, ivVirtualStatic 4, pbProgress 9,
        // tvDuration 10, tvNoVirtual 5, tvRoleInfo 7 and tvScriptName 6.
        super(bindingComponent, root, 0
            , (com.calnelor.live2d.view.GLTextureView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // The root here is a ConstraintLayout; the cast has to match the root element's type.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties this binding to the root view before requesting the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set under the binding's lock, shared with hasPendingBindings and
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        // Queues a binding pass rather than running one on this call.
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
        // Returns true for any id without storing it; no variables exist.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags; none of the ten views is written.
            mDirtyFlags = 0;
        }
    }
}
