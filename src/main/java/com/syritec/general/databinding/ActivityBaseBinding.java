/*
 * Abstract binding for the activity_base layout. It exposes the toolbar and the viewRoot frame as
 * final fields and holds the viewModel variable that ActivityBaseBindingImpl stores. inflate
 * creates the concrete binding through DataBindingUtil.
 */
package com.syritec.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syritec.general.R;
import com.syritec.general.base.BaseViewModel;
import com.syritec.general.widgets.SJToolBar;

/** Binding of R.layout.activity_base: the toolbar above the frame that holds an activity's content. */
public abstract class ActivityBaseBinding extends ViewDataBinding {
    @NonNull
    public final SJToolBar toolbar;

    @NonNull
    public final FrameLayout viewRoot;

    @Nullable
    protected BaseViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass watches. The impl passes 0.
     */
    protected ActivityBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SJToolBar toolbar, FrameLayout viewRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.viewRoot = viewRoot;
    }

    public abstract void setViewModel(@Nullable BaseViewModel viewModel);

    @Nullable
    public BaseViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // DataBindingUtil resolves the layout id through the module's mapper, which returns
        // ActivityBaseBindingImpl.
        return DataBindingUtil.inflate(inflater, R.layout.activity_base, root, attachToRoot);
    }
}
