package com.milelia.murdermystery.module.circle.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab host whose tabs show fragments. Each tab can be given its fragment instance, and
 * switching tabs hides the old fragment and shows the new one, so a fragment keeps its state
 * (list, scroll position) while another tab is open.
 */
public class MyFragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

    static final class TabInfo {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        Fragment fragment;
        /** Set once the fragment is handed to the manager (its transaction may still be pending). */
        boolean added;

        TabInfo(String tag, Class<?> clss, Bundle args, Fragment fragment) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
            this.fragment = fragment;
        }
    }

    private final List<TabInfo> tabs = new ArrayList<>();
    private Context context;
    private FragmentManager fragmentManager;
    private int containerId;
    private TabHost.OnTabChangeListener onTabChangeListener;
    private TabInfo lastTab;

    public MyFragmentTabHost(Context context) {
        super(context, null);
    }

    public MyFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Must come before addTab: the fragments go into the view of containerId. */
    public void initTabHost(Context context, FragmentManager manager, int containerId) {
        setup();
        this.context = context;
        this.fragmentManager = manager;
        this.containerId = containerId;
        super.setOnTabChangedListener(this);
    }

    /**
     * Adds a tab showing the given fragment; with a null fragment one of class clss is made with
     * args when the tab is first shown.
     */
    public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args, Fragment fragment) {
        tabSpec.setContent(tag -> {
            View view = new View(context);
            view.setMinimumWidth(0);
            view.setMinimumHeight(0);
            return view;
        });
        TabInfo tab = new TabInfo(tabSpec.getTag(), clss, args, fragment);
        // A recreated screen gets the tab's earlier fragment back from the manager under the same
        // tag. Unless it is the fragment given here, it is removed, so the tab adds its own and no
        // second copy shows.
        Fragment restored = fragmentManager.findFragmentByTag(tab.tag);
        if (restored != null && restored == fragment) {
            tab.added = true;
        } else if (restored != null) {
            fragmentManager.beginTransaction().remove(restored).commitAllowingStateLoss();
        }
        tabs.add(tab);
        addTab(tabSpec);
    }

    @Override
    public void setOnTabChangedListener(TabHost.OnTabChangeListener listener) {
        onTabChangeListener = listener;
    }

    @Override
    public void onTabChanged(String tabId) {
        TabInfo newTab = null;
        for (TabInfo tab : tabs) {
            if (tab.tag.equals(tabId)) {
                newTab = tab;
            }
        }
        if (newTab != null && newTab != lastTab) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (lastTab != null && lastTab.fragment != null) {
                transaction.hide(lastTab.fragment);
            }
            if (newTab.fragment == null) {
                newTab.fragment = fragmentManager.getFragmentFactory()
                        .instantiate(context.getClassLoader(), newTab.clss.getName());
                newTab.fragment.setArguments(newTab.args);
            }
            if (newTab.added) {
                transaction.show(newTab.fragment);
            } else {
                transaction.add(containerId, newTab.fragment, newTab.tag);
                newTab.added = true;
            }
            transaction.commitAllowingStateLoss();
            lastTab = newTab;
        }
        if (onTabChangeListener != null) {
            onTabChangeListener.onTabChanged(tabId);
        }
    }
}
