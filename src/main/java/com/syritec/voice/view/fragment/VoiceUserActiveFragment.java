/*
 * Shows a user rank page whose list logic lives in UserActiveRankVM. newInstance stores the rank
 * and active types in the fragment arguments. createViewModel reads them back and passes them with
 * the binding into the view model, so the arguments must be set before the base class asks for the
 * view model.
 */
package com.syritec.voice.view.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.syritec.general.base.BaseFragment;
import com.syritec.voice.R;
import com.syritec.voice.databinding.FragmentUserRankBinding;
import com.syritec.voice.vm.UserActiveRankVM;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class VoiceUserActiveFragment extends BaseFragment<FragmentUserRankBinding, UserActiveRankVM> {

    private int activeType = 0;
    private int rankType = 0;

    @Retention(RetentionPolicy.SOURCE)
    public @interface RankType {
    }

    /**
     * Rank type values to pass as the first argument of newInstance.
     */
    public static final int TYPE_RANK_FIRST = 0;
    public static final int TYPE_RANK_SECOND = 1;

    /**
     * The keys "rank_type" and "active_type" must match the keys read in createViewModel, or the
     * defaults are used.
     */
    public static Fragment newInstance(int rankType, int activeType) {
        Fragment fragment = new VoiceUserActiveFragment();
        Bundle mbundle = new Bundle();
        mbundle.putInt("rank_type", rankType);
        mbundle.putInt("active_type", activeType);
        fragment.setArguments(mbundle);
        return fragment;
    }

    @Override
    protected UserActiveRankVM createViewModel() {
        // With no arguments both fields keep 0, which is TYPE_RANK_FIRST and active type 0.
        if (getArguments() != null) {
            rankType = getArguments().getInt("rank_type", TYPE_RANK_FIRST);
            activeType = getArguments().getInt("active_type", 0);
        }
        UserActiveRankVM userActiveRankVM = new UserActiveRankVM(this, binding, rankType, activeType);
        return userActiveRankVM;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_user_rank;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

    }

    public UserActiveRankVM getViewModel() {
        return viewModel;
    }

}
