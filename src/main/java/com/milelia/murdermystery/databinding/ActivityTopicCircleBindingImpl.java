/*
 * Concrete binding for activity_topic_circle. The public constructor runs mapBindings over the
 * inflated tree, filling a ten-slot array in which slot 0 is the root and slots 1 to 9 follow the
 * numbers in sViewsWithIds; the private constructor then casts those slots into the superclass
 * fields. The layout binds no variables, so mDirtyFlags only records whether a rebind is pending:
 * invalidateAll sets it and schedules one, and executeBindings clears it without touching any
 * view.
 */
package com.milelia.murdermystery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.milelia.murdermystery.R;

public class ActivityTopicCircleBindingImpl extends ActivityTopicCircleBinding {

    /**
     * Null because the layout includes no other layouts whose bindings would need mapping.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot in the bindings array, and these numbers must agree with the
        // casts below; for example, R.id.rv_list goes to slot 8 and ends up in rvList.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.view_bg, 2);
        sViewsWithIds.put(R.id.iv_topic_cover, 3);
        sViewsWithIds.put(R.id.tv_topic_name, 4);
        sViewsWithIds.put(R.id.tv_topic_describe, 5);
        sViewsWithIds.put(R.id.tv_publish, 6);
        sViewsWithIds.put(R.id.view_empty, 7);
        sViewsWithIds.put(R.id.rv_list, 8);
        sViewsWithIds.put(R.id.iv_go_back_top, 9);
    }
    /**
     * Starts at -1 (every bit set), so hasPendingBindings reports true until the first
     * executeBindings; afterwards only bit 0x1 is ever set.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public ActivityTopicCircleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is one root slot plus the nine mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityTopicCircleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (com.syritec.general.widgets.SJCustomRecyclerView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[2]
            , (com.syritec.common.widgets.CustomEmptyView) bindings[7]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag after mapBindings has read it; setRootTag then stores this binding
        // on the root so it can be found from the view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty right away so the first frame runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags happens under the instance lock.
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
        // With zero local fields registered, there is nothing observable to report a change, so no
        // field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply; clearing the flags makes hasPendingBindings
            // return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
