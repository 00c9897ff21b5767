/*
 * Gives typed access to the user rank layout's sliding tab layout and custom view pager, held as
 * final fields fixed at construction. Every static factory ends in one of two library calls on the
 * same layout resource. bind wraps an already inflated view, and inflateInternal inflates the
 * layout either under a parent or with no parent. The overloads without a component argument pass
 * DataBindingUtil's default component before delegating.
 */
package com.syritec.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flyco.tablayout.SlidingTabLayout;
import com.syritec.general.widgets.CustomSlideViewPager;
import com.syritec.voice.R;

public abstract class ActivityVoiceUserRankBinding extends ViewDataBinding {
    @NonNull
    public final SlidingTabLayout tabLayout;

    @NonNull
    public final CustomSlideViewPager viewPager;

    /**
     * Subclasses pass the views found in the layout; _localFieldCount is the number of observable
     * fields the subclass tracks, which is 0 in the Impl shown.
     */
    protected ActivityVoiceUserRankBinding(Object _bindingComponent, View _root, int _localFieldCount, SlidingTabLayout tabLayout, CustomSlideViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Deprecated
    public static ActivityVoiceUserRankBinding bindView(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if bind yields a binding of another type for this
        // view.
        return (ActivityVoiceUserRankBinding)bind(bindingComponent, view, R.layout.activity_voice_user_rank);
    }

    public static ActivityVoiceUserRankBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVoiceUserRankBinding inflateViewWithAttach(@NonNull LayoutInflater inflater,
            @Nullable
            ViewGroup root, boolean attachToRoot) {
        return inflateViewWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVoiceUserRankBinding inflateView(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and attachToRoot false, so the caller must add the returned
        // binding's root to a parent itself.
        return inflateDetached(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityVoiceUserRankBinding inflateViewWithComponent(
        @NonNull LayoutInflater inflater, @Nullable
    ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        return (ActivityVoiceUserRankBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_voice_user_rank, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityVoiceUserRankBinding inflateDetached(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return (ActivityVoiceUserRankBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_voice_user_rank, null, false, bindingComponent);
    }
}
