/*
 * Gives direct access to five id'd views of activity_choose_soup_script: a close ImageView, a
 * filter RecyclerView, a SmartRefreshLayout, a script RecyclerView and a title TextView. The Impl
 * fills these final fields in its constructor.
 */
package com.syritec.voice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.activity_choose_soup_script.
 */
public abstract class ActivityChooseSoupScriptBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView closeIcon;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView filterList;

    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView scriptList;

    /**
     * Listed last because the fields run in alphabetical order, although its view is slot 2 in the
     * Impl's table.
     */
    @NonNull
    public final android.widget.TextView titleText;

    /**
     * The Impl passes its slots as 1, 3, 4, 5 and then 2 to follow this alphabetical parameter
     * order; two RecyclerView parameters are adjacent, so their order matters even though both
     * types fit.
     */
    protected ActivityChooseSoupScriptBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView closeIcon, androidx.recyclerview.widget.RecyclerView filterList, com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout, androidx.recyclerview.widget.RecyclerView scriptList, android.widget.TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIcon = closeIcon;
        this.filterList = filterList;
        this.refreshLayout = refreshLayout;
        this.scriptList = scriptList;
        this.titleText = titleText;
    }
}
