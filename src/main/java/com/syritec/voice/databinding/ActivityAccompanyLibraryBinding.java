/*
 * Holds the three id'd views of activity_accompany_library: a MusicPlayView, a TabLayout and a
 * ViewPager. They are public final fields that the Impl subclass fills once, so callers read them
 * directly and never look views up by id.
 */
package com.syritec.voice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.activity_accompany_library.
 */
public abstract class ActivityAccompanyLibraryBinding extends ViewDataBinding {
    @NonNull
    public final com.syritec.voice.widget.MusicPlayView musicPlayView;

    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;

    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    /**
     * Only a subclass calls this, passing views already cast from the bindings array; the local
     * field count it forwards is 0 because nothing here is observed.
     */
    protected ActivityAccompanyLibraryBinding(Object _bindingComponent, View _root, int _localFieldCount, com.syritec.voice.widget.MusicPlayView musicPlayView, com.google.android.material.tabs.TabLayout tabLayout, androidx.viewpager.widget.ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.musicPlayView = musicPlayView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
