/*
 * Feeds a ViewPager its fragments by position. Order and count come straight from the list given
 * to the constructor. That list is stored as the same reference, not copied.
 */
package com.calmevia.paysdk.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CertificateVpAdapter extends FragmentPagerAdapter{

    private List<Fragment> fragments;

    public CertificateVpAdapter(FragmentManager fm,List<Fragment> fragmentList) {
        super(fm);
        this.fragments = fragmentList;
    }

    @Override
    public Fragment getItem(int i) {
        // i must be between 0 and size-1, or List.get throws IndexOutOfBoundsException.
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
