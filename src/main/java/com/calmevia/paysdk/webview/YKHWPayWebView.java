/*
 * Shows a payment web page inside a WebView and submits one payment parameter to it. onCreate
 * reads the parameter and a top-bar flag from the launching intent, sets up the header, and then
 * starts loading a fixed server path. If a parameter was given, a one-shot task is prepared. The
 * first time any page finishes loading, that task calls the page's submit script with the
 * parameter. Web links stay in the same view, other schemes are handed to the system, and the back
 * icon closes the activity.
 */
package com.calmevia.paysdk.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmevia.paysdk.utils.UrlOpener;
import com.calmevia.paysdk.utils.ResourceUtils;
import com.calmevia.paysdk.utils.Logger;

import org.json.JSONObject;

public class YKHWPayWebView extends Activity {

    private static final String TAG = "YKHWPayWebView";
    private WebView webView;
    /**
     * Starts as an empty string and is overwritten in onCreate with the intent extra, which is
     * null when absent; TextUtils.isEmpty treats null and empty alike, so neither case prepares a
     * submit.
     */
    private String payParam = "";
    private boolean showTopBar;
    /**
     * Set by loadPayPage and run then cleared by onPageFinished, so the submit happens at most
     * once, on the first finished page.
     */
    private Runnable pendingSubmit;

    private void initTopBar() {
        // findViewById only finds views after setContentView, which onCreate calls before this
        // method.
        RelativeLayout rl_top_header = (RelativeLayout) findViewById(ResourceUtils.id(this,"mch_webview_top"));
        if(showTopBar){
            rl_top_header.setVisibility(View.VISIBLE);
        }else{
            rl_top_header.setVisibility(View.GONE);
        }

        TextView tv_title = (TextView) findViewById(ResourceUtils.id(this,"tv_mch_header_title"));
        tv_title.setText("支付宝付款");
        ImageView iv_back = (ImageView) findViewById(ResourceUtils.id(this,"iv_mch_header_back"));
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(backClickListener);
    }

    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    private void loadPayPage() {
        webView = (WebView) findViewById(ResourceUtils.id(this, "wv_mch_pay"));
		WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);
        webView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        webView.setWebViewClient(new PayWebViewClient());

        // The base comes from the "sdk.server" system property when set; the path is appended
        // directly, so any override must end with a slash.
        webView.loadUrl(System.getProperty("sdk.server", "https://payserver.example/") + "server.php/Alipay/index");

        // loadUrl returns before the page exists, so the submit is deferred to onPageFinished
        // rather than run now, when the page script would not yet be defined.
        if (!TextUtils.isEmpty(payParam)) {
            pendingSubmit = new Runnable() {
                @Override
                public void run() {
                    // 参数以 JSON 字符串字面量传入脚本（不经 URL 解码，换行等均转义）
                    webView.evaluateJavascript("submit(" + JSONObject.quote(payParam) + ")", null);
                    Logger.log("TEST", "-----------------");
                }
            };
        }
    }

    public class PayWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true below means the WebView never navigates on its own; web URLs are
            // reloaded explicitly into the same view.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                view.loadUrl(url);
            } else {
                // 非网页协议（如拉起钱包应用）交给系统打开；没有能打开它的应用时留在本页
                try {
                    UrlOpener.openUrl(YKHWPayWebView.this, url);
                } catch (ActivityNotFoundException e) {
                }
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // 页面脚本就绪后提交一次支付参数
            if (pendingSubmit != null) {
                pendingSubmit.run();
                pendingSubmit = null;
            }
        }
    }

    public class JavaScriptBridge {
        Context _context;

        public JavaScriptBridge(Context context) {
            _context = context;
        }

        public void close(String result) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initTopBar and loadPayPage, which both look up views from this layout.
        setContentView(ResourceUtils.layout(this, "webview_ykhw_zfbpay"));
        payParam = getIntent().getStringExtra("zfbpay");
        // Defaults to true, so the header shows unless the caller passes false.
        showTopBar = getIntent().getBooleanExtra("isshowtop", true);
        Logger.log(TAG, "param = " + payParam);
        initTopBar();
        loadPayPage();
    }


}
