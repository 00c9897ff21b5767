/*
 * Coin recharge fragment: it binds the fragment_diamond_recharge layout to a CoinRechargeVM built
 * from this fragment and its binding, and asks the view model for the gift coin configuration the
 * first time the fragment becomes visible.
 */
package com.milelia.murdermystery.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.syritec.general.base.BaseFragment;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.databinding.FragmentDiamondRechargeBinding;
import com.milelia.murdermystery.fragment.vm.CoinRechargeVM;

/**
 * 金币充值
 */
public class CoinRechargeFragment extends BaseFragment<FragmentDiamondRechargeBinding, CoinRechargeVM> {

    /**
     * Stored here and read back through getListener.
     */
    private RechargeListener listener;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_diamond_recharge;
    }

    @Override
    protected CoinRechargeVM createViewModel() {
        return new CoinRechargeVM(this, binding);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

    }

    public RechargeListener getListener() {
        return listener;
    }

    public void setListener(RechargeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The configuration is loaded once, on first visibility, rather than when the view is created.
     */
    @Override
    public void onVisibleFirst() {
        viewModel.loadGiftCoinConfig();
    }

    public interface RechargeListener {
        public void onConfirm();

        public void onCancel();
    }
}
