/*
 * Lets the user choose a payment channel for a selected diamond package and starts the matching
 * gift payment. onViewCreate binds the views, asks the server which channels are enabled, and
 * wires the two channel buttons. setSelectedItem writes the price into priceText, which is only
 * assigned in onViewCreate, so a non-null item must be set after the views are bound. A button
 * click sends the item's payId on an io thread and dismisses at once. The reply arrives on the
 * main thread and goes to the PayCallback on success, or its msg is shown as a toast.
 */
package com.milelia.murdermystery.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.JsonObject;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.utils.ToastUtils;
import com.syritec.general.widgets.dialog.BaseDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.friend.model.PayChannelModel;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.module.shop.model.AliPayGiftModel;
import com.milelia.murdermystery.module.shop.model.DiamondListModel;
import com.milelia.murdermystery.module.shop.model.WechatPayGiftModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 支付通道选择dialog
 */
public class PayChannelDialog extends BaseDialog {
    /**
     * The view fields are null until onViewCreate looks them up in the dialog's root view.
     */
    private ImageView closeView;
    private TextView priceText;
    private TextView aliPayView;
    private TextView wechatPayView;

    /**
     * Stays null until setSelectedItem is called, and while it is null both pay buttons do
     * nothing.
     */
    private DiamondListModel.DataBean selectedItem;
    /**
     * May be null, in which case a successful payment response is received but passed to no one.
     */
    private PayCallback payCallback;

    public PayChannelDialog(Context context) {
        super(context);
    }

    /**
     * Posts {"payId": selectedItem.payId} to the Alipay gift endpoint. It relies on the click
     * handler having checked that selectedItem is non-null.
     */
    @SuppressLint("CheckResult")
    private void doAliPayGift() {
        JsonObject params = new JsonObject();
        params.addProperty("payId", selectedItem.payId);
        MultiRoomClient.getInstance().getMultiRoomApi()
                .aliPayGift(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aliPayGiftModel -> {
                    // Only code 1000 counts as success. Any other code shows the server's msg
                    // instead of calling the callback.
                    if (aliPayGiftModel.code == 1000) {
                        if(payCallback != null) {
                            payCallback.onAliPayGift(aliPayGiftModel);
                        }
                    } else {
                        ToastUtils.showToast(aliPayGiftModel.msg);
                    }
                }, throwable -> {

                });
    }

    /**
     * Shows or hides each channel button from the server's flags, for example aliPayChannel=false
     * with wxPayChannel=true leaves only the WeChat button visible.
     */
    @SuppressLint("CheckResult")
    private void loadPayChannel() {
        MultiRoomClient.getInstance().getMultiRoomApi().getPayChannel()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(payChannelModel -> {
                    // If the response or its data is null, both buttons keep the visibility they
                    // have in the layout.
                    if (payChannelModel != null && payChannelModel.data != null) {
                        aliPayView.setVisibility(payChannelModel.data.aliPayChannel ? View.VISIBLE : View.GONE);
                        wechatPayView.setVisibility(payChannelModel.data.wxPayChannel ? View.VISIBLE : View.GONE);
                    }
                }, throwable -> {

                });
    }

    /**
     * Same flow as doAliPayGift, but for the WeChat gift endpoint, and success goes to
     * onWechatPayGift.
     */
    @SuppressLint("CheckResult")
    private void doWechatPayGift() {
        JsonObject params = new JsonObject();
        params.addProperty("payId", selectedItem.payId);
        MultiRoomClient.getInstance().getMultiRoomApi()
                .wechatPayGift(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(wechatPayGiftModel -> {
                    if (wechatPayGiftModel.code == 1000) {
                        if(payCallback != null) {
                            payCallback.onWechatPayGift(wechatPayGiftModel);
                        }
                    } else {
                        ToastUtils.showToast(wechatPayGiftModel.msg);
                    }
                }, throwable -> {

                });
    }

    /**
     * 设置当前选定的套餐
     */
    public void setSelectedItem(DiamondListModel.DataBean dataBean) {
        // Passing null clears the selection but leaves the previously shown price text in place.
        selectedItem = dataBean;
        if(selectedItem != null) {
            priceText.setText(StringUtils.getString(R.string.format_money, selectedItem.price));
        }
    }

    /**
     * 设置支付回调
     */
    public void setPayCallback(PayCallback payCallback) {
        this.payCallback = payCallback;
    }

    /**
     * Wires the views of the inflated layout. Every field used by the other methods is assigned
     * here.
     */
    @Override
    public void onViewCreate() {
        closeView = mRootView.findViewById(R.id.iv_dialog_close);
        closeView.setOnClickListener(v -> {
            dismiss();
        });
        priceText = mRootView.findViewById(R.id.tv_price);
        aliPayView =  mRootView.findViewById(R.id.tv_ali_pay);
        wechatPayView =  mRootView.findViewById(R.id.tv_wechat_pay);
        // Called after aliPayView and wechatPayView are assigned, because the response handler
        // changes their visibility.
        loadPayChannel();

        // ClickThrottler limits repeated taps. dismiss runs right after the request starts, so the
        // callback can fire after the dialog has closed.
        ClickThrottler.setClickListener(aliPayView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectedItem != null) {
                    doAliPayGift();
                    dismiss();
                }
            }
        });

        // With no selected item, a tap neither pays nor closes the dialog.
        ClickThrottler.setClickListener(wechatPayView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectedItem != null) {
                    doWechatPayGift();
                    dismiss();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pay_channel;
    }

    /**
     * Each successful request calls one of these methods, chosen by the channel that was tapped.
     */
    public interface PayCallback {
        void onWechatPayGift(WechatPayGiftModel wechatPayGiftModel);

        void onAliPayGift(AliPayGiftModel aliPayGiftModel);
    }
}
