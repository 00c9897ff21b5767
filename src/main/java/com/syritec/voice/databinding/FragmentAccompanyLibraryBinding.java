/*
 * Exposes the views of the accompaniment library fragment as public final fields: a TextView
 * button, a SmartRefreshLayout, a RecyclerView list and an empty-state view. A subclass maps the
 * layout and passes the views to the protected constructor. That constructor forwards the binding
 * component, root and field count to ViewDataBinding and stores each view once.
 */
package com.syritec.voice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.fragment_accompany_library.
 */
public abstract class FragmentAccompanyLibraryBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btAccompanyMy;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvList;

    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout smartRefresh;

    @NonNull
    public final com.syritec.common.widgets.CustomEmptyView viewEmpty;

    protected FragmentAccompanyLibraryBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btAccompanyMy, androidx.recyclerview.widget.RecyclerView rvList, com.scwang.smartrefresh.layout.SmartRefreshLayout smartRefresh, com.syritec.common.widgets.CustomEmptyView viewEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btAccompanyMy = btAccompanyMy;
        this.rvList = rvList;
        this.smartRefresh = smartRefresh;
        this.viewEmpty = viewEmpty;
    }
}
