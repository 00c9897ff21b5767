package com.calmevia.paysdk.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calmevia.paysdk.utils.UrlOpener;
import com.calmevia.paysdk.utils.Logger;

import game.payment.model.SignInfo;

/**
 * Opens the pay page of a wap order (Alipay or WeChat) that the SDK server created; the page
 * itself completes the payment, and back closes it.
 */
public class YKHWWapPayActivity extends Activity {
    private static final String TAG = "YKHWWapPayActivity";
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                } else {
                    // A non-web scheme (the page opening the wallet app) goes to the system; with no
                    // app for it the page stays.
                    try {
                        UrlOpener.openUrl(YKHWWapPayActivity.this, url);
                    } catch (ActivityNotFoundException e) {
                    }
                }
                return true;
            }
        });
        setContentView(webView);
        SignInfo order = (SignInfo) getIntent().getSerializableExtra("WapPayOrderInfo");
        if (order == null || TextUtils.isEmpty(order.getUrl())) {
            Logger.error(TAG, "wap pay order has no page");
            finish();
            return;
        }
        Logger.debug(TAG, "pay order " + order.getOrderNo() + " at " + order.getUrl());
        webView.loadUrl(order.getUrl());
    }

    public String getPayUrl() {
        return webView == null ? null : webView.getUrl();
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
