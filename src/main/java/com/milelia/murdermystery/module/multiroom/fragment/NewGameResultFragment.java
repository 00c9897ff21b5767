package com.milelia.murdermystery.module.multiroom.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.databinding.FragmentNewGameResultBinding;
import com.milelia.murdermystery.module.multiroom.utils.StageTitleViewCallback;
import com.milelia.murdermystery.module.multiroom.vm.GameResultViewModel;
import com.milelia.murdermystery.module.room.fragment.BasePhaseFragment;

/**
 * The result phase of a game. It holds the player's settlement page (NewResultDetailFragment, found
 * by the play screen under its class name) and the result data both share. The settlement's result
 * picture waits until the phase animation has finished.
 */
public class NewGameResultFragment extends BasePhaseFragment {

    private FragmentNewGameResultBinding binding;
    private final GameResultViewModel viewModel = new GameResultViewModel();
    private NewResultDetailFragment detailFragment;
    private StageTitleViewCallback callBack;

    public void setCallBack(StageTitleViewCallback callBack) {
        this.callBack = callBack;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentNewGameResultBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void initFindViewById(View view) {
        binding.tvCampBattle.setVisibility(View.GONE);
        binding.tvPersonalScore.setSelected(true);
    }

    @Override
    public void initDataFragment() {
    }

    /**
     * The settlement page goes into this page's container, in the play screen's fragment manager,
     * once this page's view is in place.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (detailFragment != null) {
            return;
        }
        detailFragment = new NewResultDetailFragment(viewModel);
        detailFragment.setArguments(getArguments());
        detailFragment.setCallback(callBack);
        getParentFragmentManager().beginTransaction()
                .add(R.id.flContainer, detailFragment, NewResultDetailFragment.class.getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * Called once the phase animation has ended.
     */
    public void setMainAnimationFinish() {
        viewModel.setMainFinish(true);
        if (detailFragment != null) {
            detailFragment.setMainAnimationFinish();
        }
    }
}
