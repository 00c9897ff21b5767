package com.milelia.murdermystery.module.multiroom.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a user's home page (files, timeline, comments), one fragment each, in the order
 * given.
 */
public class HomePageVpAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public HomePageVpAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = new ArrayList<>(fragments);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Drops the pages when the home page closes.
     */
    public void clear() {
        fragments.clear();
    }
}
