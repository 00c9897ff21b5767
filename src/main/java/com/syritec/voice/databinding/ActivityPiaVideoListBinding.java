/*
 * Holds the three id'd views of activity_pia_video_list as final fields: a SmartRefreshLayout, a
 * RecyclerView and a CustomEmptyView. The Impl casts them out of mapped slots 1 to 3 and assigns
 * them once, here.
 */
package com.syritec.voice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.activity_pia_video_list.
 */
public abstract class ActivityPiaVideoListBinding extends ViewDataBinding {
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvVideoList;

    /**
     * Typed as CustomEmptyView, so its own methods are available without a cast.
     */
    @NonNull
    public final com.syritec.common.widgets.CustomEmptyView viewEmpty;

    /**
     * The Impl passes slots 1, 2 and 3 in this parameter order.
     */
    protected ActivityPiaVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount, com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout, androidx.recyclerview.widget.RecyclerView rvVideoList, com.syritec.common.widgets.CustomEmptyView viewEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.rvVideoList = rvVideoList;
        this.viewEmpty = viewEmpty;
    }
}
