/*
 * Backs the coin recharge screen, which shows a pull-to-refresh list of gift coin options; tapping
 * one opens a confirm dialog that sends an exchange request. initView wires the refresh header,
 * the list, its spacing and the click callback. loadGiftCoinConfig refills the shared list on
 * refresh or when called from outside, since initData does nothing. exchangeCoin2 picks a success,
 * recharge or failure dialog by response code and reports to the hosting fragment's listener. Both
 * requests run on the io scheduler and deliver their results on the main thread.
 */
package com.milelia.murdermystery.fragment.vm;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.syritec.common.widgets.dialog.CommonDialog;
import com.syritec.general.base.BaseViewModel;
import com.syritec.general.callback.ItemListener;
import com.syritec.general.utils.DimensionUtils;
import com.syritec.general.utils.ToastUtils;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.adapter.CoinRechargeAdapter;
import com.milelia.murdermystery.databinding.FragmentDiamondRechargeBinding;
import com.milelia.murdermystery.dialog.DiamondChargeDialog;
import com.milelia.murdermystery.fragment.CoinRechargeFragment;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.module.multiroom.model.WalletModel;
import com.milelia.murdermystery.module.shop.model.GiftCoinConfigModel;
import com.milelia.murdermystery.utils.CommonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import com.blankj.utilcode.util.StringUtils;

public class CoinRechargeVM extends BaseViewModel<FragmentDiamondRechargeBinding> {
    private CoinRechargeAdapter adapter;
    /**
     * The same list object is handed to the adapter and is only cleared and refilled, never
     * reassigned, so the adapter and the item decoration's size check read the same contents.
     */
    private List<GiftCoinConfigModel.DataBean> giftCoinList = new ArrayList<>();
    private ClassicsHeader refreshHeader;

    /**
     * Each dialog field is replaced by a new instance every time that dialog is shown, and the
     * button listeners read the field, so they act on the most recent instance.
     */
    private CommonDialog confirmDialog;
    private CommonDialog successDialog;
    private CommonDialog failDialog;

    public CoinRechargeVM(Fragment fragment, FragmentDiamondRechargeBinding mBinding) {
        super(fragment, mBinding);
    }

    @Override
    protected void initView() {
        // The cast assumes the layout's refresh header is a ClassicsHeader; any other header type
        // throws here.
        refreshHeader = (ClassicsHeader)mBinding.refreshLayout.getRefreshHeader();
        refreshHeader.setSpinnerStyle(SpinnerStyle.Scale);
        // Only pull-to-refresh is used, because the option list has no paging.
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadGiftCoinConfig();
            }
        });

        mBinding.recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new CoinRechargeAdapter(mActivity, giftCoinList);
        mBinding.recyclerview.setAdapter(adapter);

        mBinding.recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Example with three items: position 0 gets a 10dp top, position 1 gets 6dp, and
                // position 2 gets 6dp top plus 20dp bottom; every row gets 12dp on both sides.
                int pad = DimensionUtils.dpToPxInt(12);
                outRect.left = pad;
                outRect.right = pad;
                int top = DimensionUtils.dpToPxInt(6);
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    top = DimensionUtils.dpToPxInt(10);
                }
                outRect.top = top;

                if (position == (giftCoinList.size() - 1)) {
                    outRect.bottom = DimensionUtils.dpToPxInt(20);
                }
            }
        });

        adapter.setOnItemClickCallback(new ItemListener<GiftCoinConfigModel.DataBean>() {
            @Override
            public void onBind(GiftCoinConfigModel.DataBean data, int position) {
                // Null items are ignored, so they open no confirm dialog.
                if (data != null) {
                    showExchangeConfirm(data);
                }
            }
        });
    }

    private void showRechargeDialog() {
        DiamondChargeDialog mDiamondChargeDialog = new DiamondChargeDialog();
        mDiamondChargeDialog.setSpecialGoDiamondChargeClickListener(() -> {
            // The cast requires the hosting fragment to be a CoinRechargeFragment, and its
            // listener may be absent, so it is checked before use.
            if (((CoinRechargeFragment)mFragment).getListener() != null) {
                ((CoinRechargeFragment)mFragment).getListener().onCancel();
            }
            // The click callback expects a return value; null is returned because there is nothing
            // to pass back.
            return null;
        });
        mDiamondChargeDialog.show(mActivity.getSupportFragmentManager());
    }

    private void showExchangeConfirm(GiftCoinConfigModel.DataBean data) {
        confirmDialog = new CommonDialog(mActivity);
        confirmDialog.showTwoButtons(StringUtils.getString(R.string.dialog_default_tip), StringUtils.getString(R.string.are_you_sure_to_exchange_m_bi), StringUtils.getString(R.string.cancel), StringUtils.getString(R.string.ok));
        confirmDialog.setListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onClickNegative() {
                confirmDialog.dismiss();
            }

            @Override
            public void onClickPositive() {
                // The option's id is captured when the dialog is built, so the request targets the
                // tapped row even if the list refreshes while the dialog is open.
                exchangeCoin2(data.id);
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    private void showExchangeFailure() {
        failDialog = new CommonDialog(mActivity);
        failDialog.showSingleButton(mActivity.getString(R.string.exchange_fail), mActivity.getString(R.string.maybe_have_some_problem), mActivity.getString(R.string.back));
        failDialog.show();
        failDialog.setListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onClickNegative() {
            }

            @Override
            public void onClickPositive() {
                failDialog.dismiss();
            }
        });
    }

    private void showExchangeSuccess() {
        successDialog = new CommonDialog(mActivity);
        successDialog.showSingleButton(mActivity.getString(R.string.exchange_success), "", StringUtils.getString(R.string.ok));
        successDialog.setCancelable(false, false);
        successDialog.show();
        successDialog.setListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onClickNegative() {

            }

            @Override
            public void onClickPositive() {
                successDialog.dismiss();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @SuppressLint("CheckResult")
    public void loadGiftCoinConfig() {
        MultiRoomClient.getInstance().getMultiRoomApi().getGiftCoinConfig().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<GiftCoinConfigModel>() {
            @Override
            public void accept(GiftCoinConfigModel giftCoinConfigModel) throws Exception {
                // Stops the refresh spinner as soon as any response arrives, before the model is
                // checked.
                mBinding.refreshLayout.finishRefresh();
                if (giftCoinConfigModel != null) {
                    // A missing or empty data list still clears the old rows, so no stale options
                    // remain; a null model leaves the list untouched.
                    giftCoinList.clear();
                    if (giftCoinConfigModel.data != null && !giftCoinConfigModel.data.isEmpty()) {
                        giftCoinList.addAll(giftCoinConfigModel.data);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }, throwable -> ToastUtils.show(throwable.getMessage()));
    }

    @SuppressLint("CheckResult")
    private void exchangeCoin2(int id) {
        // The request body is a JSON object with a single "id" field holding the chosen option's
        // id.
        JsonObject request = new JsonObject();
        request.addProperty("id", id);

        MultiRoomClient.getInstance()
                .getMultiRoomApi()
                .exchangeCoin(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((WalletModel walletModel) -> {
                    // Code 1000 shows the success dialog even when data is null; the stored coin
                    // and diamond values and the listener's onConfirm are updated only when data
                    // is present.
                    if(walletModel.code == 1000){
                        if(walletModel.data != null){
                            CommonUtil.setCoinLeft(walletModel.data.coin);
                            CommonUtil.setDiamond(walletModel.data.diamond);
                            if (((CoinRechargeFragment)mFragment).getListener() != null) {
                                ((CoinRechargeFragment)mFragment).getListener().onConfirm();
                            }
                        }
                        showExchangeSuccess();
                    }else if(walletModel.code == 100001){
                        // Code 100001 opens the diamond charge dialog instead of an error, and
                        // every other code shows the failure dialog.
                        showRechargeDialog();
                    }else{
                        showExchangeFailure();
                    }
                }, throwable -> {
                    // A request error shows only a toast with the exception message, with no
                    // dialog.
                    ToastUtils.show(throwable.getMessage());
                });
    }
}
