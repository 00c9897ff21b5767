/*
 * Shows the diamond recharge options through its view model and keeps them current. The list loads
 * when the fragment first becomes visible and again on each payment-success event, which is
 * received on the main thread. Event bus registration starts in initView and ends in onDestroy,
 * where the view model is also released.
 */
package com.milelia.murdermystery.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.syritec.general.base.BaseFragment;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.databinding.FragmentDiamondRechargeBinding;
import com.milelia.murdermystery.fragment.vm.DiamondRechargeVM;
import com.milelia.murdermystery.model.eventbus.shop.PaySuccessNotify;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 钻石充值
 */
public class DiamondRechargeFragment extends BaseFragment<FragmentDiamondRechargeBinding, DiamondRechargeVM> {
    /**
     * Held only for callers to set and read back; this class never invokes it.
     */
    private RechargeListener rechargeListener;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The isRegistered check stops a repeated initView from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Forwards the count unchanged to the view model's month-card purchase request.
     */
    public void setDiamondCount(long count){
        viewModel.requestMonthCardPurchase(count);
    }

    public void setRechargeListener(RechargeListener rechargeListener) {
        this.rechargeListener = rechargeListener;
    }

    public RechargeListener getRechargeListener() {
        return rechargeListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModel != null) viewModel.release();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_diamond_recharge;
    }

    @Override
    protected DiamondRechargeVM createViewModel() {
        return new DiamondRechargeVM(this, binding);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PaySuccessNotify notify) {
        viewModel.loadDiamondList();
    }

    @Override
    public void onVisibleFirst() {
        viewModel.loadDiamondList();
    }



    public interface RechargeListener {

        void onRechargeSuccess();

        void onRechargeCancel();
    }

}
