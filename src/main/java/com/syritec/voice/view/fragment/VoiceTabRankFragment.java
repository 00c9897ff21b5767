/*
 * Shows one ranking tab whose rank type comes from the fragment arguments and is passed to
 * VoiceTabRankVM. The fragment listens on EventBus only between onStart and onStop. A
 * TopBannerEvent replaces the top banner image only when the event's URL is non-empty, its rank
 * type matches, and its tab index is the current tab.
 */
package com.syritec.voice.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.syritec.general.base.BaseFragment;
import com.syritec.voice.R;
import com.syritec.voice.event.TopBannerEvent;
import com.syritec.voice.databinding.FragmentVoiceTabRankBinding;
import com.syritec.voice.vm.VoiceTabRankVM;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 语音房间排行榜 fragment
 */
public class VoiceTabRankFragment extends BaseFragment<FragmentVoiceTabRankBinding, VoiceTabRankVM> {
    /**
     * 排行类型注解
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RankTypeAnnotation {
    }

    /**
     * The two rank types stored under RANK_TYPE_KEY; RANK_TYPE_FIRST is the default.
     */
    public static final int RANK_TYPE_FIRST = 0;
    public static final int RANK_TYPE_SECOND = 1;

    public static final String RANK_TYPE_KEY = "rank_type";
    private int rankType = RANK_TYPE_FIRST;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_voice_tab_rank;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    public static Fragment newInstance(@RankTypeAnnotation int rankType) {
        Fragment fragment = new VoiceTabRankFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(RANK_TYPE_KEY, rankType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected VoiceTabRankVM createViewModel() {
        if (getArguments() != null) {
            // A missing key falls back to RANK_TYPE_FIRST.
            rankType = getArguments().getInt(RANK_TYPE_KEY, RANK_TYPE_FIRST);
        }
        return new VoiceTabRankVM(this, binding, rankType);
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws when an object registers twice, so both registration and unregistration
        // are checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so the binding and Glide can be used directly. Example: an
     * event with rankType 1 and tabIndex 2 loads the image into a rankType 1 fragment showing tab
     * 2, but is ignored when that fragment shows tab 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTopBanner(TopBannerEvent closeEvent) {
        if (!TextUtils.isEmpty(closeEvent.imageUrl) && rankType == closeEvent.rankType) {
            if (binding.tabLayout.getCurrentTab() == closeEvent.tabIndex) {
                Glide.with(binding.ivTopBanner)
                        .load(closeEvent.imageUrl)
                        .centerCrop()
                        .into(binding.ivTopBanner);
            }
        }
    }
}
