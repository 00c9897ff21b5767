/*
 * Shows an invite-friends screen with two tabbed pages, my friends and recently played, in a
 * ViewPager. onCreate sets up the title bar and builds the tab titles. It then creates both
 * fragments with the launching intent's extras as arguments, binds the pager, and attaches custom
 * tab views before selecting the first tab.
 */
package com.milelia.murdermystery.module.multiroom.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseFragmentActivity;
import com.milelia.murdermystery.module.multiroom.fragment.InviteMineFriendFragment;
import com.milelia.murdermystery.module.multiroom.fragment.InviteRecentlyFriendFragment;
import com.milelia.murdermystery.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class NewInviteFriendListActivity extends BaseFragmentActivity {
    /**
     * Tab titles; the array's length sets the page count and must match the number of fragments in
     * mFragments, currently two.
     */
    private String[] mTitle;
    private TabLayout tablayout;
    private ViewPager mViewPager;
    private List<Fragment> mFragments = new ArrayList<>();

    private void initSubFragment() {
        if (null == mFragments || mFragments.size() == 0) {
            Fragment rankingGuideFragment = new InviteMineFriendFragment();
            // Both pages receive the same intent extras, so whatever the caller put in the intent
            // is available to each.
            rankingGuideFragment.setArguments(getIntent().getExtras());
            mFragments.add(rankingGuideFragment);
            Fragment rankingDynamicFragment = new InviteRecentlyFriendFragment();
            rankingDynamicFragment.setArguments(getIntent().getExtras());
            mFragments.add(rankingDynamicFragment);
        }
    }

    /**
     * Indexes mTitle by position, so it must be called only after mTitle is built.
     */
    public View getTabView(int position) {
        View v = LayoutInflater.from(this).inflate(R.layout.layout_ranking_list_fragment_tab, tablayout, false);
        TextView tv = v.findViewById(R.id.tv_fragment_tab);
        tv.setText(mTitle[position]);
        return v;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isUseTranslucent = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_invite_friend);
        TitleBar mTitleBar = findViewById(R.id.titlebar);
        mTitleBar.setTitle(getString(R.string.invite_friend));
        // The colour is given as an opaque ARGB int.
        mTitleBar.setTitleBackgroudColor(0xff171824);
        mTitleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitle = new String[]{
                getString(R.string.my_friend),
                getString(R.string.palyed_lately),
        };

        initSubFragment();

        tablayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);
        mViewPager.setAdapter(new MainViewPagerAdapter(getSupportFragmentManager()));
        // One page per title, so every page stays loaded.
        mViewPager.setOffscreenPageLimit(mTitle.length);
        tablayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < tablayout.getTabCount(); i++) {
            // Tabs exist only after setupWithViewPager, so custom views are attached afterwards.
            tablayout.getTabAt(i).setCustomView(getTabView(i));
        }
        tablayout.getTabAt(0).select();
    }


    class MainViewPagerAdapter extends FragmentPagerAdapter {

        public MainViewPagerAdapter(FragmentManager mgr) {
            super(mgr);
        }

        @Override
        public int getCount() {
            // The count comes from the titles while getItem indexes mFragments, so an extra title
            // with no matching fragment would throw IndexOutOfBoundsException.
            return mTitle.length;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = mFragments.get(position);
            return fragment;
        }
    }
}
