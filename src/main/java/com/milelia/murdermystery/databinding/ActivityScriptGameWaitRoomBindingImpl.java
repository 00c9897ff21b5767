/*
 * Concrete binding for the waiting room layout. Static tables tell mapBindings which included
 * layout and which id'd views fill each of 18 slots, and the constructor passes those slots to the
 * base fields. The included sound bar binding is kept in step with this one: invalidateAll,
 * hasPendingBindings, executeBindings and setLifecycleOwner each forward to it. Flag 0x1 records a
 * change reported by the included binding through onFieldChange, and flag 0x2 records a full
 * invalidation. executeBindings clears both flags, and all flag access happens inside
 * synchronized(this).
 */
package com.milelia.murdermystery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milelia.murdermystery.R;

public class ActivityScriptGameWaitRoomBindingImpl extends ActivityScriptGameWaitRoomBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 18 slots. setIncludes(1, ...) says the view in slot 1 contains the
        // activity_sound_bottom_new include, and that include's binding goes into slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(1, 
            new String[] {"activity_sound_bottom_new"},
            new int[] {2},
            new int[] {com.milelia.murdermystery.R.layout.activity_sound_bottom_new});
        // Id'd views take slots 3 to 17. Slot 0 is the root, slot 1 the ConstraintLayout holding
        // the include, and slot 2 the included binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_cover, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.iv_invite, 5);
        sViewsWithIds.put(R.id.iv_msg, 6);
        sViewsWithIds.put(R.id.iv_msg_hotspot, 7);
        sViewsWithIds.put(R.id.tv_room_name, 8);
        sViewsWithIds.put(R.id.rv_member, 9);
        sViewsWithIds.put(R.id.tv_script_name, 10);
        sViewsWithIds.put(R.id.tv_role_num, 11);
        sViewsWithIds.put(R.id.tv_limit_time, 12);
        sViewsWithIds.put(R.id.tv_introduce, 13);
        sViewsWithIds.put(R.id.iv_extend, 14);
        sViewsWithIds.put(R.id.tv_choose_role, 15);
        sViewsWithIds.put(R.id.rv_role, 16);
        sViewsWithIds.put(R.id.view_group_chat, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityScriptGameWaitRoomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the slot array length, one more than the highest slot, 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings({"unchecked", "this-escape"})
    private ActivityScriptGameWaitRoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 covers the included binding, which is observed as local field 0. Here
        // slot 0, the root, is cast to SmartRefreshLayout and becomes refreshLayout.
        super(bindingComponent, root, 1
            , (com.milelia.murdermystery.databinding.ActivitySoundBottomNewBinding) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (com.syritec.general.widgets.DrawableCenterTextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (com.milelia.murdermystery.module.multiroom.view.NewWaitGroupChatView) bindings[17]
            );
        // mboundView0 comes from slot 1, the inner ConstraintLayout, not from the root.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView0.setTag(null);
        // Clears the tags on the two bound views that have no id entry, before setRootTag stores
        // this binding on the root.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation flag; it replaces any pending 0x1 bit rather than
                // adding to it.
                mDirtyFlags = 0x2L;
        }
        // Also invalidates the included binding so both sides rebind together.
        soundBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending if either this binding or the included one has work left.
        if (soundBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variable, @Nullable Object boundObj) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is soundBottom; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeSoundBottom((com.milelia.murdermystery.databinding.ActivitySoundBottomNewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSoundBottom(com.milelia.murdermystery.databinding.ActivitySoundBottomNewBinding SoundBottom, int fieldId) {
        // Only fieldId 0 sets flag 0x1 and returns true, reporting that this binding became dirty;
        // other ids return false and add no flag.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags before running the included binding's pending work.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs the included binding's pending bindings as part of this pass.
        executeBindingsOn(soundBottom);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): soundBottom
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Gives the included binding the same lifecycle owner, so both observe with one owner.
        super.setLifecycleOwner(lifecycleOwner);
        soundBottom.setLifecycleOwner(lifecycleOwner);
    }
}
