/*
 * A fragment pager adapter that keeps the given fragment list and reads it on every call, with
 * titles from an optional list matched by position. All three constructors end in the List form.
 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is resumed, and the other
 * attached pages stop at started.
 */
package com.syritec.general.widgets;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.Arrays;
import java.util.List;

/** Pages of fragments for a ViewPager, with optional tab titles. */
public class CustomViewPagerAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragments;
    private final List<String> titles;

    public CustomViewPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        // The cast selects the List overload, which a bare null would leave ambiguous against the
        // array overload.
        this(fm, fragments, (List<String>) null);
    }

    public CustomViewPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, String[] titles) {
        this(fm, fragments, titles == null ? null : Arrays.asList(titles));
    }

    public CustomViewPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, and getItem is asked only for positions below this count.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions past the end of the titles list get a null title instead of an exception.
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
