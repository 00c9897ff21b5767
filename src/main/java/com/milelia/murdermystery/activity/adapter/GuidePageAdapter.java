/*
 * Pages a list of ready-made views for a ViewPager. instantiateItem attaches the view for a
 * position and returns that same view as the page key. isViewFromObject matches pages by identity,
 * and destroyItem detaches them.
 */
package com.milelia.murdermystery.activity.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class GuidePageAdapter extends PagerAdapter {

    private List<View> pages;

    public GuidePageAdapter(List<View> pages) {
        // Kept by reference, so the caller must not change the list while the pager shows it.
        this.pages = pages;
    }

    @Override
    public int getCount() {
        if (pages != null) {
            return pages.size();
        } else {
            return 0;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(pages.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }
}
