/*
 * Sets up a two-page ranking pager whose titles and child fragments depend on type. Type 0 uses
 * the active-ranking titles and any other value uses the seven-day and total titles; both cases
 * create VoiceUserActiveFragment with the same type and sub-index 0 or 1. The tab strip and the
 * pager keep each other in step, and whichever one moves triggers refreshData on the view model of
 * the page now shown. A rule icon opens a one-button dialog whose title and text also depend on
 * type.
 */
package com.syritec.voice.vm;

import android.graphics.Typeface;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.StringUtils;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.syritec.common.widgets.dialog.CommonAlertDialog;
import com.syritec.general.base.BaseViewModel;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.widgets.CustomViewPagerAdapter;
import com.syritec.voice.R;
import com.syritec.voice.databinding.FragmentVoiceTabRankBinding;
import com.syritec.voice.view.fragment.VoiceUserActiveFragment;

import java.util.ArrayList;
import java.util.List;

public class VoiceTabRankVM extends BaseViewModel<FragmentVoiceTabRankBinding> {

    /**
     * Built in initView from fragments; the pager and tab strip rely on it being set before any
     * tab or page callback runs.
     */
    private CustomViewPagerAdapter pagerAdapter;

    /**
     * Exactly two titles, filled in initView in the same order as fragments, because tab i shows
     * fragments.get(i).
     */
    private String[] tabTitles = new String[2];
    /**
     * Two pages, created in initView for sub-indexes 0 and 1 with this view model's type.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * 0 selects the active-ranking titles and rule text, and any other value selects the other
     * set, for titles, child fragments and the rule dialog alike.
     */
    private int type;

    public VoiceTabRankVM(Fragment fragment, FragmentVoiceTabRankBinding viewBinding, int type) {
        super(fragment, viewBinding);
        this.type = type;
    }

    @Override
    protected void initView() {
        if (type == 0) {
            tabTitles[0] = mActivity.getString(R.string.current_active);
            tabTitles[1] = mActivity.getString(R.string.these_7_days);
            fragments.add(VoiceUserActiveFragment.newInstance(type, 0));
            fragments.add(VoiceUserActiveFragment.newInstance(type, 1));
        } else {
            tabTitles[0] = mActivity.getString(R.string.seven_days_rank);
            tabTitles[1] = mActivity.getString(R.string.total_rank);
            fragments.add(VoiceUserActiveFragment.newInstance(type, 0));
            fragments.add(VoiceUserActiveFragment.newInstance(type, 1));
        }
        // Uses the child fragment manager, so the pages belong to this fragment rather than to the
        // activity.
        pagerAdapter = new CustomViewPagerAdapter(mFragment.getChildFragmentManager(), fragments);
        mBinding.viewPager.setAdapter(pagerAdapter);
        mBinding.viewPager.setSlideEnable(true);
        // Titles go to the tab strip separately from the adapter, so the order of tabTitles and
        // fragments must stay aligned.
        mBinding.tabLayout.setTabData(tabTitles);
        mBinding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Moving the pager also fires onPageSelected below when the page actually changes,
                // so one tap can run refreshData from both listeners.
                mBinding.viewPager.setCurrentItem(position);

                // The instanceof check skips any page that is not a VoiceUserActiveFragment; both
                // pages built in initView are.
                if (fragments.get(position) instanceof VoiceUserActiveFragment) {
                    ((VoiceUserActiveFragment) fragments.get(position)).getViewModel().refreshData();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the highlighted tab on the page reached by swiping.
                mBinding.tabLayout.setCurrentTab(position);

                if (fragments.get(position) instanceof VoiceUserActiveFragment) {
                    // Unlike the tab listener, this call is wrapped, so an exception from
                    // getViewModel or refreshData is printed and swallowed instead of thrown.
                    try {
                        ((VoiceUserActiveFragment) fragments.get(position)).getViewModel().refreshData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ClickThrottler.setClickListener(mBinding.ivRule, view -> {
            // Type 0 picks the active-rank rule title and text, and any other type the other title
            // and text.
            String title = StringUtils.getString(type == 0 ? R.string.tip_voice_room_active_rank_rule : R.string.game_draw_rlue);
            new CommonAlertDialog.AlertBuilder(mActivity)
                    .setTitle(title)
                    .setTitleColor(ContextCompat.getColor(mActivity, R.color.color_23272C))
                    .setTitleTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                    .setTitleSize(16)
                    .setMessage(type == 0 ? mActivity.getString(R.string.rank_active_rule) : mActivity.getString(R.string.rank_draw_rule))
                    .setMessageColor(ContextCompat.getColor(mActivity, R.color.color_4B525F))
                    .setMessageSize(14)
                    .setButtonMode(CommonAlertDialog.SINGLE_BTN)
                    .setPositiveText2(StringUtils.getString(R.string.str_I_did))
                    .setPositiveClickListener((dialog, which) -> {
                        // The single button only dismisses; nothing else is changed.
                        dialog.dismiss();
                    })
                    .create()
                    .show();
        });
    }

    @Override
    protected void initData() {

    }
}
