/*
 * Renders an HTML fragment, given as the "key" argument or through setContent, inside a full page
 * that loadScript builds and loads into a WebView. A load error, or a title containing "404",
 * swaps the WebView for a retry view. The retry button and pull-to-refresh rebuild and reload the
 * same content. Progress shows while loading, and HideProgress, called when a page finishes, also
 * ends any refresh animation.
 */
package com.milelia.murdermystery.module.multiroom.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.syritec.common.utils.RelativeDateFormat;
import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.room.fragment.BasePhaseFragment;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.view.SuccessListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class NewReadWebViewFragment extends BasePhaseFragment implements SuccessListener {

    private RelativeLayout rl_no_container;
    private Button btn_get_again;
    private WebView webView;
    private String mineScript;
    private RefreshLayout mRefreshLayout;
    private ClassicsHeader mClassicsHeader;


    @Override
    public void initDataFragment() {
        // setContent keeps this argument in step, so a later initDataFragment reads the latest
        // content.
        mineScript = getArguments().getString("key");
        // The page starts loading here, and progress shows until onPageFinished calls
        // HideProgress.
        loadScript();

        showProgress();

        webView.getSettings().setTextZoom(100);
        webView.setBackgroundColor(0); // 设置背景色
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                HideProgress();
            }


            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtil.log("ttt", "onReceivedError: ");
                // Failed sub-resources such as stylesheets are ignored; only a failed main
                // document brings up the retry view.
                if (request.isForMainFrame()) {
                    showErrorPage();  //show error page
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // This older callback form carries no request object, so every error it reports
                // brings up the retry view.
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtil.log("ttt", "onReceivedError: ------->errorCode" + errorCode + ":" + description);
                showErrorPage();//show error page

            }


        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A loaded page whose title contains "404" is treated like a load failure.
                if (title.contains("404")) {
                    showErrorPage();    // 加载404网页
                }
            }
        });
        btn_get_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry does nothing while the content is empty.
                if (!TextUtils.isEmpty(mineScript)) {
                    showWebView();
                    loadScript();
                }
            }
        });
    }

    /**
     * Every failure path ends here, stopping the refresh and progress indicators and hiding the
     * WebView behind the retry container.
     */
    private void showErrorPage() {
        onRefreshEnd();
        HideProgress();
        webView.setVisibility(View.INVISIBLE);
        rl_no_container.setVisibility(View.VISIBLE);
    }

    private void showWebView() {
        // Unlike the initial load, retry shows progress before reloading, and onPageFinished hides
        // it again.
        showProgress();
        webView.setVisibility(View.VISIBLE);
        rl_no_container.setVisibility(View.INVISIBLE);
    }


    @Override
    protected void initFindViewById(View view) {
        webView = (WebView) view.findViewById(R.id.webview);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        rl_no_container = (RelativeLayout) view.findViewById(R.id.rl_no_container);
        btn_get_again = (Button) view.findViewById(R.id.btn_get_again);
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        // A random offset below one week (604800000 ms) sets the header's last-update time to some
        // moment in the past seven days.
        int mTimeOffset = new Random().nextInt(86400000 * 7);
        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - mTimeOffset));
        mClassicsHeader.setTimeFormat(new SimpleDateFormat(StringUtils.getString(R.string.update_in_time_date_format), Locale.getDefault()));
        // This RelativeDateFormat replaces the SimpleDateFormat set just above.
        mClassicsHeader.setTimeFormat(new RelativeDateFormat(StringUtils.getString(R.string.update_in_time_string_format)));
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.Scale);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (!TextUtils.isEmpty(mineScript)) {
                    loadScript();
                } else {
                    // With nothing to load, the refresh is finished at once so the spinner does
                    // not keep turning.
                    onRefreshEnd();
                }
            }
        });
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_my_scene_new, null);
    }

    /**
     * This fragment makes no requests, so the reply handler has nothing to do.
     */
    @Override
    public void RequestSuccess(BaseModel model) {

    }

    private void loadScript() {
        if (webView != null) {
            // The content goes into the body as raw markup and is rendered as HTML; the head fixes
            // the viewport scale at 1 with user zoom off and links the editor stylesheets the
            // markup is styled with.
            String html = "<!DOCTYPE html>\n" +
                    "<html>\n" +
                    "<head>\n" +
                    "    <meta charset=\"UTF-8\">\n" +
                    "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0,maximum-scale=1.0,user-scalable=0\">\n" +
                    "    <meta http-equiv=\"X-UA-Compatible\" content=\"ie=edge\">\n" +
                    "    <title>Document</title>\n" +
                    "    <link href=\"https://assets.example/static/vue-quill-editor/quill.core.css\" rel=\"stylesheet\">\n" +
                    "    <link href=\"https://assets.example/static/vue-quill-editor/quill.snow.css\" rel=\"stylesheet\">\n" +
                    "    <link href=\"https://assets.example/static/vue-quill-editor/quill.bubble.css\" rel=\"stylesheet\">\n" +
                    "</head>\n" +
                    "<body>" +
                    mineScript +
                    "</body>\n" +
                    "</html>";
            // With a null base URL, the stylesheets load through their absolute URLs.
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
    }

    @Override
    public void HideProgress() {
        onRefreshEnd();
        super.HideProgress();
    }

    public void onRefreshEnd() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * Only the content goes into the arguments, under "key", which initDataFragment and setContent
     * share.
     */
    public static NewReadWebViewFragment newInstance(String key) {
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        NewReadWebViewFragment newReadWebViewFragment = new NewReadWebViewFragment();
        newReadWebViewFragment.setArguments(bundle);
        return newReadWebViewFragment;
    }

    /**
     * Replaces the content and reloads at once; before the WebView exists, only the stored content changes.
     */
    public void setContent(String content) {
        mineScript = content;
        // The arguments are updated too, so a later initDataFragment shows this content rather
        // than the original.
        if (getArguments() != null) {
            getArguments().putString("key", content);
        }
        // Before the view is bound, loadScript's null check skips the load.
        loadScript();
    }
}
