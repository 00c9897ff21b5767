/*
 * Shows the web page passed in the web_url extra. When that URL carries a query value, it also
 * tries to open an outside app with a join request built from that value. The page's load progress
 * drives a progress bar, and the page title drives the title bar.
 */
package com.milelia.murdermystery.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseActivity;
import com.milelia.murdermystery.base.view.BaseWebView;
import com.milelia.murdermystery.view.TitleBar;
import com.milelia.murdermystery.view.ToastUtil;

public class JoinQQGroupWebviewDetailActivity extends BaseActivity {
    private BaseWebView webView;
    private LinearLayout container;
    private ProgressBar progressBar;

    private TitleBar titleBar;

    /**
     * Intent extra key for the page URL. Callers must set it, because onCreate loads and splits
     * the value directly.
     */
    public final static String WEB_URL_EXTRA = "web_url";

    private String url;

    /**
     * Appends key to a fixed deep-link URI and starts it. It returns true when an activity was
     * launched. When startActivity throws, for example because no app handles the scheme, it shows
     * a not-installed toast and returns false.
     */
    public boolean joinQqGroup(String key) {
        Intent tent = new Intent();
        tent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            startActivity(tent);
            return true;
        } catch (Exception e) {
            ToastUtil.showMessageToastWithDuration(getString(R.string.tip_not_install_qq), Toast.LENGTH_SHORT);
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_webview);
        titleBar = findViewById(R.id.title_bar);

        webView = (BaseWebView) findViewById(R.id.webview);
        container = (LinearLayout) findViewById(R.id.ll_container);
        progressBar = findViewById(R.id.progressBar);

        url = getIntent().getStringExtra(WEB_URL_EXTRA);

        webView.loadUrl(url);

        // The join runs only when the URL has at least one '='. The key is the text after the
        // first '=' up to the next '&', e.g. "a?k=ABC&x=1" gives "ABC".
        String[] roomIdList = url.split("=", 2);
        if (roomIdList != null && roomIdList.length > 1) {
            joinQqGroup(roomIdList[1].split("&")[0]);
        }
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is made visible on every update and hidden once progress reaches 80; for
                // example, 50 shows it half full and 85 hides it.
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
                if (newProgress >= 80) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title containing privacyStatement is replaced by the localized privacy
                // statement text; any other title is shown as it is.
                if (title.contains("privacyStatement")) {
                    titleBar.setTitle(getString(R.string.privacy_statement));
                } else {
                    titleBar.setTitle(title);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the field drops this activity's reference to the web view after the base class
        // has finished its own teardown.
        webView = null;
    }
}
