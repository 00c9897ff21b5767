/*
 * Shows a bottom sheet with two pages, a friend list and recent contacts, in a ViewPager that is
 * linked both ways to a tab strip. It also has a cancel button and three share buttons that
 * forward to a ShareClick callback. Both page fragments receive the same arguments Bundle, after a
 * background color resource has been added to it. Tapping a tab moves the pager, and swiping a
 * page moves the tab highlight, so the two stay in step. Share taps do nothing until setShareClick
 * has supplied a callback.
 */
package com.milelia.murdermystery.module.multiroom.dialog;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.syritec.common.widgets.dialog.BaseBottomDialog;
import com.syritec.general.widgets.CustomViewPagerAdapter;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.databinding.DialogInviteVoiceFriendBinding;
import com.milelia.murdermystery.module.multiroom.fragment.InviteMineFriendFragment;
import com.milelia.murdermystery.module.multiroom.fragment.InviteRecentlyFriendFragment;

import java.util.ArrayList;
import java.util.List;

public class InviteVoiceFriendDialog extends BaseBottomDialog<DialogInviteVoiceFriendBinding> {
    /**
     * Stays null until setShareClick is called, so each share handler checks it before calling.
     */
    ShareClick shareClick;

    public interface ShareClick {
        void qq();
        void wechat();
        void timeLine();
    }

    @Override
    public void onViewCreate() {
        List<Fragment> list = new ArrayList<>();
        // When the dialog has no arguments, no color is added and both fragments get null
        // arguments. Otherwise both fragments hold the same Bundle object.
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.putInt("BG_COLOR", R.color.color_292E33);
        }
        InviteMineFriendFragment mineFriendFragment = new InviteMineFriendFragment();
        mineFriendFragment.setArguments(bundle);
        list.add(mineFriendFragment);
        InviteRecentlyFriendFragment recentlyFriendFragment = new InviteRecentlyFriendFragment();
        recentlyFriendFragment.setArguments(bundle);
        list.add(recentlyFriendFragment);

        mBinding.vpContent.setAdapter(new CustomViewPagerAdapter(getChildFragmentManager(), list));
        // Titles must follow the fragment order in the list: index 0 is the friend page and index
        // 1 is the recent contacts page.
        mBinding.stlType.setTabData(new String[]{getString(R.string.friend),
                getString(R.string.recent_contact)});
        // TabLayout切换事件
        mBinding.stlType.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                // Tab index i maps directly to pager page i.
                mBinding.vpContent.setCurrentItem(i);
            }

            @Override
            public void onTabReselect(int i) {

            }
        });

        mBinding.tvCancel.setOnClickListener(v -> {
            dismiss();
        });

        mBinding.iconQq.setOnClickListener(v -> {
            if (shareClick != null) {
                shareClick.qq();
            }
        });

        mBinding.iconWechat.setOnClickListener(v -> {
            if (shareClick != null) {
                shareClick.wechat();
            }
        });

        mBinding.tvFriendsCircle.setOnClickListener(v -> {
            if (shareClick != null) {
                shareClick.timeLine();
            }
        });

        mBinding.vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moves the tab highlight to match the page reached by a swipe, mirroring the tab
                // listener above.
                mBinding.stlType.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setShareClick(ShareClick shareClick) {
        this.shareClick = shareClick;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_invite_voice_friend;
    }
}
