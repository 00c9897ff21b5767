/*
 * Hosts two feed fragments in a ViewPager tied to a TabLayout, styles tab titles by selection
 * state, and forwards page changes to both fragments. Index 0 is WaterFriendCircleFragment and
 * index 1 is GoodFriendCircleFragment, matching the order of titles. initView builds the fragments
 * and the pager adapter. selectPage, dispatchPageSelected and hideFragments work from the objects
 * it creates, and the dispatch and hide methods skip any fragment field that is still null, as it
 * is before initView runs.
 */
package com.milelia.murdermystery.fragment.vm;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syritec.general.base.BaseViewModel;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.widgets.CustomViewPagerAdapter;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.databinding.FragmentNewFindBinding;
import com.milelia.murdermystery.fragment.GoodFriendCircleFragment;
import com.milelia.murdermystery.fragment.WaterFriendCircleFragment;
import com.milelia.murdermystery.fragment.TabLayoutStyles;
import com.milelia.murdermystery.module.circle.activity.PublishTopicActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewFindVM extends BaseViewModel<FragmentNewFindBinding> {
    private WaterFriendCircleFragment waterFragment;
    private GoodFriendCircleFragment goodFragment;
    /**
     * A field initializer runs after super(fragment, binding) returns, so it relies on the base
     * constructor having set mActivity. Its order must match the fragments list.
     */
    private List<String> titles = Arrays.asList(mActivity.getString(R.string.friend_circle),
            mActivity.getString(R.string.good_friend_circle));
    private List<Fragment> fragments = new ArrayList<>();
    private CustomViewPagerAdapter pagerAdapter;

    public NewFindVM(Fragment fragment, FragmentNewFindBinding binding) {
        super(fragment, binding);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        waterFragment = new WaterFriendCircleFragment();
        goodFragment = new GoodFriendCircleFragment();

        fragments.add(waterFragment);
        fragments.add(goodFragment);

        // Uses the child fragment manager, so the pages are owned by the host fragment rather than
        // the activity.
        pagerAdapter = new CustomViewPagerAdapter(mFragment.getChildFragmentManager(), fragments, titles);
        mBinding.viewPager.setAdapter(pagerAdapter);
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);
        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A custom view is created on first use, so the text1 lookup below finds a view
                // even on tabs that setupWithViewPager built without one.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_text_layout);
                }
                TextView textTitle = tab.getCustomView().findViewById(android.R.id.text1);
                textTitle.setTextAppearance(mActivity, TabLayoutStyles.getSelectedTabStyle());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_text_layout);
                }
                TextView textTitle = tab.getCustomView().findViewById(android.R.id.text1);
                textTitle.setTextAppearance(mActivity, TabLayoutStyles.getUnselectedTabStyle());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_text_layout);
                }
                TextView textTitle = tab.getCustomView().findViewById(android.R.id.text1);
                textTitle.setTextAppearance(mActivity, TabLayoutStyles.getSelectedTabStyle());
            }
        });

        // Starts on page 0 with its tab selected.
        mBinding.viewPager.setCurrentItem(0);
        mBinding.tabLayout.selectTab(mBinding.tabLayout.getTabAt(0));

        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page change is forwarded to both fragments.
                dispatchPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ClickThrottler.setClickListener(mBinding.btnPublish, v -> PublishTopicActivity.start(mActivity));
    }

    public void selectPage(int position) {
        // Positions at or beyond the adapter's page count are ignored.
        if (position < mBinding.viewPager.getAdapter().getCount()) {
            mBinding.viewPager.setCurrentItem(position);
        }
    }

    public void dispatchPageSelected(int position) {
        // For position 0, the water fragment runs clickPrimaryButton and the good fragment runs
        // refreshCircle. Any other position runs performHeaderClick on the good fragment and
        // refreshFeed on the water fragment.
        if (position == 0) {
            if (waterFragment != null) {
                waterFragment.clickPrimaryButton();
            }

            if (goodFragment != null) {
                goodFragment.refreshCircle();
            }
        } else {
            if (goodFragment != null) {
                goodFragment.performHeaderClick();
            }

            if (waterFragment != null) {
                waterFragment.refreshFeed();
            }
        }
    }

    public void hideFragments() {
        // Makes the same refreshCircle and refreshFeed calls that dispatchPageSelected makes for
        // the fragment that is not shown, but here it makes both.
        if (goodFragment != null) {
            goodFragment.refreshCircle();
        }
        if (waterFragment != null) {
            waterFragment.refreshFeed();
        }
    }
}
