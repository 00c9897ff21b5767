/*
 * Runs in-app payment for one activity: it shows a pay channel dialog for a given payId and price,
 * then sends the user's choice to Alipay or WeChat Pay. Alipay runs payV2 on an io thread and
 * handles the result on the main thread. It posts PaySuccessNotify on status "9000" and shows the
 * failure dialog otherwise. WeChat requests are only sent from here, tagged with the payId. The
 * success dialog, opened through showPaySuccess, calls the stored DismissCallback whenever it
 * closes.
 */
package com.milelia.murdermystery.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.syritec.common.widgets.dialog.CommonDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.YokaApplication;
import com.milelia.murdermystery.dialog.PayChannelDialog;
import com.milelia.murdermystery.model.eventbus.shop.PaySuccessNotify;
import com.milelia.murdermystery.module.shop.model.AliPayGiftModel;
import com.milelia.murdermystery.module.shop.model.DiamondListModel;
import com.milelia.murdermystery.module.shop.model.PayResult;
import com.milelia.murdermystery.module.shop.model.WechatPayGiftModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;
import com.blankj.utilcode.util.StringUtils;

public class PaymentHelper {
    /**
     * Replaced each time a channel dialog is shown, so it refers only to the latest one.
     */
    private PayChannelDialog giftDialog;
    private CommonDialog payFailDialog;
    private CommonDialog paySuccessDialog;
    /**
     * Created and registered once per helper; sendReq relies on the registration done in the
     * constructor.
     */
    private IWXAPI wxApi;
    private DismissCallback dismissCallback;
    /**
     * Every use calls get() directly, so the activity must stay alive while a dialog or payment
     * started here is in progress.
     */
    private WeakReference<Activity> activityRef;

    public PaymentHelper(Activity activity) {
        // 使用弱引用持有Activity
        activityRef = new WeakReference<>(activity);
        // Uses the application instance as context, so the WeChat API object does not hold the
        // activity.
        this.wxApi = WXAPIFactory.createWXAPI(YokaApplication.getInstance(), null);
        wxApi.registerApp(YokaApplication.getInstance().getResources().getString(R.string.weChat_appid));
    }

    @SuppressLint("CheckResult")
    private void payWithAliPay(String orderInfo) {
        // payV2 blocks until the Alipay flow returns, which is why it runs on the io scheduler;
        // the Observable emits that single result map.
        Observable.create(emitter -> {
            Map<String, String> result = new PayTask(activityRef.get()).payV2(orderInfo, true);
            emitter.onNext(result);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The Observable is untyped, so the emitted Object is cast back to the result
                    // map.
                    PayResult payResult = new PayResult((Map<String, String>) response);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Success opens no dialog here. It posts a PaySuccessNotify through
                        // EventBus.getDefault().q instead.
                        EventBus.getDefault().post(new PaySuccessNotify());
                    } else {
                        // Every status other than "9000" ends here, including a user who leaves
                        // without paying.
                        showPayFailDialog();
                    }
                });
    }

    private void showPaySuccessDialog() {
        // A new dialog is built on each call and replaces the previous reference.
        paySuccessDialog = new CommonDialog(activityRef.get());
        paySuccessDialog.showSingleButton(activityRef.get().getString(R.string.pay_success), "", StringUtils.getString(R.string.ok));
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
        // Any dismissal, whether by the positive button or by cancelling, runs the current
        // DismissCallback.
        paySuccessDialog.setOnDismissListener(dialog -> {
            if (dismissCallback != null) {
                dismissCallback.onDismissed();
            }
        });
    }

    public DismissCallback getDismissCallback() {
        return dismissCallback;
    }

    /**
     * Lets a caller run the same callback without showing the success dialog.
     */
    public void invokeDismissCallback() {
        if (dismissCallback != null) {
            dismissCallback.onDismissed();
        }
    }

    public void showPaySuccess() {
        showPaySuccessDialog();
    }

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    /**
     * 弹出支付渠道选择框
     */
    public void showGiftPayDialog(final long payId, long price) {
        // The dialog hands back a server order for the chosen channel; a null model means no
        // payment starts.
        giftDialog = new PayChannelDialog(activityRef.get());
        giftDialog.setPayCallback(new PayChannelDialog.PayCallback() {
            @Override
            public void onAliPayGift(AliPayGiftModel aliPayModel) {
                if (aliPayModel != null) {
                    payWithAliPay(aliPayModel.data);
                }
            }

            @Override
            public void onWechatPayGift(WechatPayGiftModel wechatPayModel) {
                if (wechatPayModel != null) {
                    // Every field except appId and extData is copied unchanged from the server's
                    // signed parameters; appId must match the id registered in the constructor.
                    PayReq request = new PayReq();
                    request.appId = activityRef.get().getResources().getString(R.string.weChat_appid);
                    request.partnerId = wechatPayModel.data.param.partnerid;
                    request.prepayId = wechatPayModel.data.param.prepayid;
                    request.packageValue = wechatPayModel.data.param.packageX;
                    request.nonceStr = wechatPayModel.data.param.noncestr;
                    request.timeStamp = wechatPayModel.data.param.timestamp;
                    request.sign = wechatPayModel.data.param.sign;
                    // WeChat returns extData with its pay response, so the payId comes back as a
                    // decimal string.
                    request.extData = String.valueOf(payId);
                    wxApi.sendReq(request);
                }
            }
        });
        // A bare DataBean with only payId and price marks the item being bought for the dialog.
        DiamondListModel.DataBean dataBean = new DiamondListModel.DataBean();
        dataBean.payId = payId;
        dataBean.price = price;
        giftDialog.setSelectedItem(dataBean);
        giftDialog.show();
    }

    /**
     * 弹出支付渠道选择框，并回调所选的支付方式
     */
    public void showGiftPayDialogWithCallback(final long payId, long price, PayCallback callback) {
        // Same flow as showGiftPayDialog, but the optional callback hears "AliPay" or "WechatPay"
        // before payment begins, whether or not it later succeeds.
        giftDialog = new PayChannelDialog(activityRef.get());
        giftDialog.setPayCallback(new PayChannelDialog.PayCallback() {
            @Override
            public void onAliPayGift(AliPayGiftModel aliPayModel) {
                if (aliPayModel != null) {
                    if (callback != null) {
                        callback.onPayMethodSelected("AliPay");
                    }
                    payWithAliPay(aliPayModel.data);
                }
            }

            @Override
            public void onWechatPayGift(WechatPayGiftModel wechatPayModel) {
                if (wechatPayModel != null) {
                    if (callback != null) {
                        callback.onPayMethodSelected("WechatPay");
                    }
                    PayReq request = new PayReq();
                    request.appId = activityRef.get().getResources().getString(R.string.weChat_appid);
                    request.partnerId = wechatPayModel.data.param.partnerid;
                    request.prepayId = wechatPayModel.data.param.prepayid;
                    request.packageValue = wechatPayModel.data.param.packageX;
                    request.nonceStr = wechatPayModel.data.param.noncestr;
                    request.timeStamp = wechatPayModel.data.param.timestamp;
                    request.sign = wechatPayModel.data.param.sign;
                    request.extData = String.valueOf(payId);
                    wxApi.sendReq(request);
                }
            }
        });
        DiamondListModel.DataBean dataBean = new DiamondListModel.DataBean();
        dataBean.payId = payId;
        dataBean.price = price;
        giftDialog.setSelectedItem(dataBean);
        giftDialog.show();
    }

    /**
     * Public so that callers can show it too; the Alipay result path also calls it for any
     * non-"9000" status.
     */
    public void showPayFailDialog() {
        payFailDialog = new CommonDialog(activityRef.get());
        payFailDialog.showSingleButton(activityRef.get().getString(R.string.pay_fail), activityRef.get().getString(R.string.maybe_have_some_problem), activityRef.get().getString(R.string.back));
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
     * Called when the success dialog closes, or on demand through invokeDismissCallback.
     */
    public interface DismissCallback {
        void onDismissed();
    }

    /**
     * Receives the selected channel as the literal string "AliPay" or "WechatPay".
     */
    public interface PayCallback {
        void onPayMethodSelected(String method);
    }
}
