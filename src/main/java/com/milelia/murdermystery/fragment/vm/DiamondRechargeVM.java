/*
 * Backs the diamond recharge screen by loading purchasable items from the server into a
 * pull-to-refresh list and running the in-app purchase for a tapped item. A tap goes through
 * PayItemClickListener to querySkuDetails. Then startPayment creates a server order and stores its
 * orderNo before launchBillingFlow opens the billing sheet. purchaseListener hands the result to
 * verifyPurchase, which sends that orderNo with the purchase JSON and clears it. The billing
 * client is built only when a load returns items, so SKU queries need such a load first.
 */
package com.milelia.murdermystery.fragment.vm;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.syritec.common.http.HttpResult;
import com.syritec.common.widgets.dialog.CommonDialog;
import com.syritec.general.base.BaseViewModel;
import com.syritec.general.utils.DimensionUtils;
import com.syritec.general.utils.ToastUtils;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.adapter.DiamondRechargeAdapter;
import com.milelia.murdermystery.databinding.FragmentDiamondRechargeBinding;
import com.milelia.murdermystery.dialog.PayChannelDialog;
import com.milelia.murdermystery.fragment.DiamondRechargeFragment;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.module.shop.model.GoogleInAppVerifyReq;
import com.milelia.murdermystery.module.shop.model.GooglePayDiamondListModel;
import com.milelia.murdermystery.module.shop.model.PrePayOrderInfo;
import com.milelia.murdermystery.view.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DiamondRechargeVM extends BaseViewModel<FragmentDiamondRechargeBinding> {
    /**
     * Every server subscription made here is added to this container so release can cancel them in
     * one call; once disposed, the container disposes anything added later at once.
     */
    CompositeDisposable disposables = new CompositeDisposable();
    private DiamondRechargeAdapter adapter;
    /**
     * Backing list handed to the adapter by reference; loadDiamondList clears and refills it in
     * place, and the item decoration reads its size to find the last row.
     */
    private final List<GooglePayDiamondListModel.DataEntity.PayListEntity> payItems = new ArrayList<>();
    private PayChannelDialog pendingDialog;
    private CommonDialog paySuccessDialog;
    private CommonDialog payFailDialog;
    private ClassicsHeader refreshHeader;
    /**
     * Package-private so the month-card task can launch flows on it; null until
     * startBillingConnection runs, and replaced by a new client on each load that returns items.
     */
    BillingClient billingClient;
    /**
     * Order number shared between the pre-order and verification steps: startPayment sets it,
     * MonthCardPurchaseTask sets it to the payId, and verifyPurchase sends it and then resets it
     * to an empty string.
     */
    String orderNo;

    private static final int MAX_RETRY_COUNT = 1;
    /**
     * Used both to query the month card's details and, in verifyPurchase, to tell a month-card
     * purchase from a diamond recharge.
     */
    private static final String MONTH_CARD_SKU = "500_month_card";

    private IWXAPI weChatApi;

    public DiamondRechargeVM(Fragment fragment, FragmentDiamondRechargeBinding binding) {
        super(fragment, binding);
    }

    /**
     * Receives purchase updates for the client built in startBillingConnection. Only the first
     * purchase in the list is verified; a non-OK code, including a user cancel, or a null or empty
     * list just shows the library's debug message.
     */
    private PurchasesUpdatedListener purchaseListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null && purchases.size() > 0) {
                Purchase purchase = purchases.get(0);
                verifyPurchase(purchase);
            } else {
                ToastUtils.showMessage(billingResult.getDebugMessage());
            }
            LogUtils.d(billingResult.getResponseCode(), billingResult.getDebugMessage(), purchases);
        }
    };

    /**
     * Posts the stored orderNo and the purchase's original JSON to the server. Only result code
     * 1000 counts as verified: a purchase whose SKUs include the month card then goes to
     * onPaySuccess and any other to onRechargeSuccess, while other codes show the server's
     * message.
     */
    private void verifyPurchase(final Purchase purchase) {
        GoogleInAppVerifyReq req = new GoogleInAppVerifyReq();
        req.orderNo = orderNo;
        // The JSON text is parsed into a JsonObject so the request carries it as a nested object
        // instead of a plain string.
        JsonObject jsonObject = new JsonParser().parse(purchase.getOriginalJson()).getAsJsonObject();
        req.purchase = jsonObject;
        Disposable disposable = MultiRoomClient.getInstance().getMultiRoomApi()
                .googleInAppPayVerify(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HttpResult<HttpResult.Placeholder>>() {
                    @Override
                    public void accept(HttpResult<HttpResult.Placeholder> result) throws Exception {
                        if (result.code == 1000) {
                            if (purchase.getSkus().contains(MONTH_CARD_SKU)) {
                                onPaySuccess();
                            } else {
                                onRechargeSuccess();
                            }
                        } else {
                            ToastUtils.showMessage(result.msg);
                        }
                        // Cleared on every server reply, and on errors below, so a later purchase
                        // update is not verified against this order.
                        orderNo = "";
                    }
                }, throwable -> {
                    LogUtils.e(throwable);
                    orderNo = "";
                    ToastUtils.showError(throwable.getMessage());
                });
        disposables.add(disposable);
    }

    // 启动billing连接
    private void startBillingConnection() {
        billingClient = BillingClient.newBuilder(mActivity)
                .setListener(purchaseListener)
                .enablePendingPurchases()
                .build();
        LogUtils.d(purchaseListener);
        LogUtils.d(billingClient);

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                LogUtils.d("onBillingSetupFinished", billingResult.getResponseCode(), billingResult.getDebugMessage());
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    ToastUtil.showMessageToast(billingResult.getDebugMessage());
                }

            }

            @Override
            public void onBillingServiceDisconnected() {
                LogUtils.d("onBillingServiceDisconnected");
            }
        });
    }

    /**
     * 发起购买
     */
    private void launchBillingFlow(SkuDetails skuDetails) {

        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();
            BillingResult responseCode = billingClient.launchBillingFlow(mActivity, flowParams);
            LogUtils.e(responseCode.getResponseCode(), responseCode.getDebugMessage());
            if (responseCode.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                ToastUtil.showMessageToast(responseCode.getDebugMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 支付前置，与服务端创建订单
     */
    final void startPayment(long payId, SkuDetails skuDetails) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("payId", payId);
        Disposable disposable = MultiRoomClient.getInstance().getMultiRoomApi()
                .googleInAppPay(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HttpResult<PrePayOrderInfo>>() {
                    @Override
                    public void accept(HttpResult<PrePayOrderInfo> result) throws Exception {
                        if (result.code == 1000) {
                            orderNo = result.data.orderNo;
                            launchBillingFlow(skuDetails);
                        } else {
                            orderNo = "";
                            ToastUtils.showMessage(result.msg);
                        }
                    }
                }, throwable -> {
                    LogUtils.e(throwable);
                    ToastUtils.showError(throwable.getMessage());
                });
        disposables.add(disposable);
    }

    /**
     * 获取支付详情
     */
    final void querySkuDetails(String productId, SkuDetailsResponseListener listener) {
        LogUtils.d("querySkuDetails");
        // 添加产品ID
        List<String> skuList = new ArrayList<>();
        skuList.add(productId);

        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(skuList)
                .setType(BillingClient.SkuType.INAPP);

        LogUtils.d("querySkuDetails", billingClient);
        billingClient.querySkuDetailsAsync(builder.build(), listener);

    }

    /**
     * 设置首充限额
     */
    private void setPurchaseLimit(Integer limitId) {
        JsonObject reqModel = new JsonObject();
        reqModel.addProperty("limitId", limitId);
        Disposable disposable = MultiRoomClient.getInstance().getMultiRoomApi()
                .setPayLimit(reqModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                }, throwable -> {
                    LogUtils.e(throwable);
                    ToastUtils.showError(throwable.getMessage());
                });
        disposables.add(disposable);
    }

    /**
     * 首充限额选择弹窗
     */
    private void showPurchaseLimitDialog(List<GooglePayDiamondListModel.DataEntity.LimitConfigListEntity> limitConfigList) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setCancelable(false);
        builder.setView(R.layout.dialog_japan_frist_buy_limit);
        AlertDialog dialog = builder.create();
        dialog.show();
        RecyclerView resultList = dialog.findViewById(R.id.rv_age_choose);
        if (resultList == null) return;
        BaseQuickAdapter<GooglePayDiamondListModel.DataEntity.LimitConfigListEntity, BaseViewHolder> adapter = new BaseQuickAdapter<GooglePayDiamondListModel.DataEntity.LimitConfigListEntity, BaseViewHolder>(R.layout.item_dialog_japan_first_buy_limit, limitConfigList) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, GooglePayDiamondListModel.DataEntity.LimitConfigListEntity item) {
                helper.setText(R.id.tv_age, item.title);
                helper.setText(R.id.tv_content, item.content);
            }
        };
        adapter.setOnItemClickListener((a, v, pos) -> {
            setPurchaseLimit(limitConfigList.get(pos).id);
            dialog.dismiss();
        });
        resultList.setLayoutManager(new LinearLayoutManager(mActivity));
        resultList.setAdapter(adapter);
    }

    /**
     * 支付失败弹窗
     */
    private void showPayFailDialog() {
        payFailDialog = new CommonDialog(mActivity);
        payFailDialog.showSingleButton(mActivity.getString(R.string.pay_fail), mActivity.getString(R.string.maybe_have_some_problem), mActivity.getString(R.string.back));
        payFailDialog.show();
        payFailDialog.setListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onClickPositive() {
                payFailDialog.dismiss();
            }

            @Override
            public void onClickNegative() {
            }

        });
    }

    /**
     * 支付成功弹窗
     */
    private void showPaySuccessDialog() {
        // A new dialog replaces the field on each call; the message is empty, leaving the title
        // and the OK button, which dismisses it.
        paySuccessDialog = new CommonDialog(mActivity);
        paySuccessDialog.showSingleButton(mActivity.getString(R.string.pay_success), "", StringUtils.getString(R.string.ok));
        paySuccessDialog.setCancelable(true, true);
        paySuccessDialog.show();
        paySuccessDialog.setListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onClickPositive() {
                paySuccessDialog.dismiss();
            }

            @Override
            public void onClickNegative() {
            }

        });
    }


    /**
     * 月卡支付成功
     */
    public void onPaySuccess() {
        if (((DiamondRechargeFragment) mFragment).getRechargeListener() != null) {
            ((DiamondRechargeFragment) mFragment).getRechargeListener().onRechargeCancel();
        }
        showPaySuccessDialog();
    }


    /**
     * 释放资源
     */
    public void release() {
        if (weChatApi != null) {
            weChatApi.detach();
        }
        disposables.dispose();
    }

    /**
     * 钻石充值成功
     */
    public void onRechargeSuccess() {
        if (((DiamondRechargeFragment) mFragment).getRechargeListener() != null) {
            ((DiamondRechargeFragment) mFragment).getRechargeListener().onRechargeSuccess();
        }
        showPaySuccessDialog();
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        weChatApi = WXAPIFactory.createWXAPI(mActivity, null);
        weChatApi.registerApp(mActivity.getString(R.string.weChat_appid));
    }

    /**
     * 初始化view
     */
    @Override
    protected void initView() {

        refreshHeader = (ClassicsHeader) mBinding.refreshLayout.getRefreshHeader();
        refreshHeader.setSpinnerStyle(SpinnerStyle.Scale);

        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadDiamondList();
            }
        });
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.recyclerView.setAdapter(adapter = new DiamondRechargeAdapter(mActivity, payItems));
        mBinding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = DimensionUtils.dpToPxInt(12);
                outRect.right = DimensionUtils.dpToPxInt(12);
                int pos = parent.getChildAdapterPosition(view);
                outRect.top = DimensionUtils.dpToPxInt(pos == 0 ? 10 : 6);
                if (pos == payItems.size() - 1) {
                    outRect.bottom = DimensionUtils.dpToPxInt(20);
                }
            }
        });
        adapter.setOnItemClickCallback(new PayItemClickListener(this));
    }

    /**
     * 购买月卡
     */
    public void requestMonthCardPurchase(long payId) {
        querySkuDetails(MONTH_CARD_SKU, new MonthCardSkuListener(this, payId));
    }

    /**
     * 加载钻石列表
     */
    public void loadDiamondList() {
        Disposable disposable = MultiRoomClient.getInstance().getMultiRoomApi()
                .getDiamondListByGooglePay()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GooglePayDiamondListModel>() {
                    @Override
                    public void accept(GooglePayDiamondListModel result) throws Exception {
                        mBinding.refreshLayout.finishRefresh();
                        if (result == null) {
                            return;
                        }
                        payItems.clear();
                        GooglePayDiamondListModel.DataEntity data = result.data;
                        if (data != null) {
                            if (data.payList != null && !data.payList.isEmpty()) {
                                payItems.addAll(data.payList);
                                startBillingConnection();
                            }
                            if (!data.hasSetLimitConfig) {
                                if (data.limitConfigList != null && !data.limitConfigList.isEmpty()) {
                                    showPurchaseLimitDialog(data.limitConfigList);
                                }
                            }
                        }
                        // Runs for empty or missing data too, so the adapter shows the cleared
                        // list.
                        adapter.notifyDataSetChanged();
                    }
                }, throwable -> {
                    LogUtils.e(throwable);
                    ToastUtils.showError(throwable.getMessage());
                });
        disposables.add(disposable);
    }
}
