/*
 * Hosts the two top-level ranking tabs. It creates VoiceTabRankFragment for types 0 and 1, gives
 * them with their titles to a pager adapter on the activity's fragment manager, and links the tab
 * strip to that pager. After setup it reports a page visit through the app provider, which is
 * skipped when no provider is found.
 */
package com.syritec.voice.vm;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.syritec.api.ProviderRouter;
import com.syritec.common.providers.AppProviderIml;
import com.syritec.general.base.BaseViewModel;
import com.syritec.general.widgets.CustomViewPagerAdapter;
import com.syritec.voice.R;
import com.syritec.voice.databinding.ActivityVoiceUserRankBinding;
import com.syritec.voice.view.fragment.VoiceTabRankFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VoiceUserRankVM extends BaseViewModel<ActivityVoiceUserRankBinding> {

    private CustomViewPagerAdapter pagerAdapter;

    /**
     * Order must match fragments: index 0 goes with type 0 and index 1 with type 1. Field
     * initializers run after the super constructor, so mActivity must already be set by then.
     */
    private List<String> tabTitles = Arrays.asList(mActivity.getString(R.string.active_rank),mActivity.getString(R.string.draw_game_rank));
    private List<Fragment> fragments = new ArrayList<>();

    public VoiceUserRankVM(AppCompatActivity activity, ActivityVoiceUserRankBinding voiceUserRankBinding) {
        super(activity, voiceUserRankBinding);
    }

    @Override
    protected void initView() {
        fragments.add(VoiceTabRankFragment.newInstance(0));
        fragments.add(VoiceTabRankFragment.newInstance(1));
        // Uses the activity's fragment manager, since this view model belongs to an activity
        // rather than a fragment.
        pagerAdapter = new CustomViewPagerAdapter(mActivity.getSupportFragmentManager(), fragments, tabTitles);
        mBinding.viewPager.setAdapter(pagerAdapter);
        // The pager adapter must be set first, because the tab strip is built from the pager it is
        // linked to.
        mBinding.tabLayout.setViewPager(mBinding.viewPager);

        AppProviderIml iml = ProviderRouter.findProvider(AppProviderIml.class);
        if (iml != null) {
            // Reported once per initView call, with a fixed event key and label passed unchanged.
            iml.enterPage("chatroom_rank_show", "\u9152\u9986\u6d3b\u8dc3\u6392\u884c\u699c\u8bbf\u95ee\u91cf");
        }
    }

    @Override
    protected void initData() {

    }
}
