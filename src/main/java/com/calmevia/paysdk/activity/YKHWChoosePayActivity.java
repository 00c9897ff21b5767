/*
 * Prepares the recharge-method screen. onCreate first configures the telrilin amazon SdkManager
 * singleton with game, channel, URL and session values, then sets the content view and hands the
 * same inflated view to ChoosePayModel. The SDK setup is done before ChoosePayModel is
 * constructed, and lifecycle callbacks are registered on the Application in onCreate and removed
 * in onDestroy. Each onResume calls cancelAmazonPay, and a back press reports "-1" to the pay
 * callback.
 */
package com.calmevia.paysdk.activity;

import app.pay.core.YkhwApiFactory;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.telrilin.amazon.api.SdkManager;
import com.telrilin.amazon.api.SdkParams;
import com.telrilin.amazon.http.HttpManager;
import com.telrilin.amazon.purchase.AmazonLifecycleCallbacks;
import com.telrilin.amazon.purchase.PurchaseHandler;
import com.calmevia.paysdk.utils.ResourceUtils;

import app.url.UrlConfig;
import app.model.ChannelGameInfo;
import app.model.ChoosePayModel;
import app.model.PayModel;
import app.model.SessionManager;

/**
 * 充值方式选择页面
 */
public class YKHWChoosePayActivity extends YKHWBaseActivity {

    ChoosePayModel payController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int resId = ResourceUtils.getLayoutResource(this, "activity_ykhw_new_choosepay");
        // Inflated with no parent so this same view object can be both the content view and
        // ChoosePayModel's view.
        View view = LayoutInflater.from(this).inflate(resId, null);
        HttpManager.getInstance().init(this);
        SdkManager.getInstance().setActivity(this);
        // The same UrlConfig extra value is used as the channel id here and as the sign key below.
        SdkManager.getInstance().setChannelId(UrlConfig.getInstance().getExtraValue());
        SdkParams sdkParams = new SdkParams();
        sdkParams.setGameAppId(ChannelGameInfo.getInstance().getGameAppId());
        sdkParams.setGameId(ChannelGameInfo.getInstance().getGameId());
        sdkParams.setGameName(ChannelGameInfo.getInstance().getGameName());
        sdkParams.setIpUrl(UrlConfig.getInstance().getBaseUrl());
        sdkParams.setPromoteAccount(ChannelGameInfo.getInstance().getChannelName());
        sdkParams.setPromoteId(ChannelGameInfo.getInstance().getChannelId());
        sdkParams.setSignKey(UrlConfig.getInstance().getExtraValue());
        SdkManager.getInstance().setSdkParams(sdkParams);
        SdkManager.getInstance().setAppSecret(SessionManager.getInstance().getUserId());

        // Each field is filled from the account or URL value shown on its line, not read from the
        // device: the mac field, for example, receives the user token.
        com.telrilin.amazon.api.DeviceInfo deviceInfo = new com.telrilin.amazon.api.DeviceInfo();
        deviceInfo.setMac(YkhwApiFactory.getInstance().getUserToken(YkhwApiFactory.getInstance().getActivity()));
        deviceInfo.setAndroidId(YkhwApiFactory.getInstance().getUserName(YkhwApiFactory.getInstance().getActivity()));
        deviceInfo.setDeviceUuid(YkhwApiFactory.getInstance().getAccountNumber(YkhwApiFactory.getInstance().getActivity()));
        deviceInfo.setIdfa(YkhwApiFactory.getInstance().getAccountId(YkhwApiFactory.getInstance().getActivity()));
        deviceInfo.setOsVersion(YkhwApiFactory.getInstance().getGameId());
        deviceInfo.setBindUrl(UrlConfig.getInstance().getOauthLoginUrl());
        deviceInfo.setQueryUrl(UrlConfig.getInstance().getUnbindThirdLoginUrl());
        deviceInfo.setUserAgent(YkhwApiFactory.getInstance().getPlatformInfo(YkhwApiFactory.getInstance().getActivity()));
        deviceInfo.setDeviceModel(UrlConfig.getInstance().getBaseUrl());
        SdkManager.getInstance().setGameId(SessionManager.getInstance().getAccountName());
        SdkManager.getInstance().setDeviceInfo(deviceInfo);
        setContentView(view);
        PurchaseHandler.init(this);
        // Registered on the Application, so the callbacks also see other activities; onDestroy
        // removes the same instance.
        this.getApplication().registerActivityLifecycleCallbacks(AmazonLifecycleCallbacks.getInstance());
        payController = new ChoosePayModel(this, view);
    }

    @Override
    protected void onDestroy() {
        this.getApplication().unregisterActivityLifecycleCallbacks(AmazonLifecycleCallbacks.getInstance());
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Reports "-1" and still calls super, so the default back handling then finishes the
            // activity.
            PayModel.getInstance().getPayCallback().onEvent("-1");
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on the first resume after onCreate, which has already created payController.
        payController.cancelAmazonPay(this);
    }
}
