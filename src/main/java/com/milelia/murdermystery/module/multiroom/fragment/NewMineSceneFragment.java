/*
 * Shows the script-reading page of a game stage in a WebView, with an ad panel that can slide in
 * and out. initDataFragment reads the flow and room ids from the arguments, builds the page URL
 * from them and asks GetStageInfoPresenter for the stage info. The URL is loaded only when
 * RequestSuccess receives a successful ReadScriptModel, which also passes the stage time and label
 * to the callback. The page talks back through WebViewJs, whose calls are handed to the UI thread
 * before they touch the WebView. onDestroyView tears down and nulls the WebView, the bridge and
 * the presenter, and the null checks elsewhere rely on that.
 */
package com.milelia.murdermystery.module.multiroom.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.syritec.common.utils.ApiUrls;
import com.syritec.common.utils.DeviceInfo;
import com.syritec.common.utils.RelativeDateFormat;
import com.syritec.common.model.BaseModel;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.utils.DimensionUtils;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.YokaApplication;
import com.milelia.murdermystery.model.AdvertiseBean;
import com.milelia.murdermystery.module.multiroom.base.DynamicBaseNewGamePlayActivity;
import com.milelia.murdermystery.module.multiroom.client.GetStageInfoPresenter;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.module.multiroom.model.ReadScriptModel;
import com.milelia.murdermystery.module.multiroom.model.StageTitleModel;
import com.milelia.murdermystery.module.multiroom.utils.StageTitleViewCallback;
import com.milelia.murdermystery.module.room.fragment.BasePhaseFragment;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.utils.BannerClickHandler;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.preferences.UserInfoPreferences;
import com.milelia.murdermystery.view.SuccessListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class NewMineSceneFragment extends BasePhaseFragment implements SuccessListener {

    /**
     * Stage flow id from the "flow_id" argument; it is sent to the presenter and appended to the
     * page URL.
     */
    private long flowId;
    private RelativeLayout rl_no_container;
    private Button btn_get_again;
    private WebView webView;
    private WebViewJs webViewJs;
    private String stageName;
    private RefreshLayout mRefreshLayout;
    private ClassicsHeader mClassicsHeader;

    /**
     * 广告相关
     */
    private boolean showAdvertise;
    /**
     * Panel holding the ad; its translationX is 0 when expanded and ADVERTISE_MOVE_DISTANCE when
     * pushed aside.
     */
    private FrameLayout flAdvertise;
    private AdvertiseBean showAdvertiseBean;
    private ImageView ivShowAdvertise;
    private ImageView ivHideAdvertise;
    private ImageView ivAdvertise;
    /**
     * Slide distance in pixels, converted from 123dp once when the class loads.
     */
    private static float ADVERTISE_MOVE_DISTANCE = DimensionUtils.dpToPxInt(123);

    private int roomId;
    private String mineScript;//剧本url
    private GetStageInfoPresenter getStageInfoPresenter;
    private View.OnClickListener getAgainListener;
    /**
     * Receives the stage time and label; while null, RequestSuccess still loads the page but
     * reports nothing.
     */
    private StageTitleViewCallback callback;

    @SuppressLint({"CheckResult", "JavascriptInterface"})
    @Override
    public void initDataFragment() {
        // The presenter is given this fragment as its SuccessListener, so its replies arrive in
        // RequestSuccess.
        getStageInfoPresenter = new GetStageInfoPresenter(this);
        flowId = getArguments().getLong("flow_id");
        roomId = getArguments().getInt("room_id");
        stageName = getArguments().getString("stageName");


        // For example, roomId 12 and flowId 345 give "?roomId=12&flowId=345".
        String token = "?roomId=" + roomId + "&flowId=" + flowId;
        mineScript = ApiUrls.H5_HOME_URL + "/script-detail/index.html" + token;

                // The page load waits on this request, because only RequestSuccess calls
                // loadScript.
                getStageInfoPresenter.getReadScriptInfo(flowId, roomId);
        // A fixed 100% text zoom keeps the page layout independent of the system font size.
        webView.getSettings().setTextZoom(100);
        webView.setBackgroundColor(0); // 设置背景色
        // JavaScript is needed for the page to call the "android" bridge and to run the
        // javascript: URLs the bridge sends back.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // HideProgress also finishes any pull-to-refresh animation.
                HideProgress();
            }


            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtil.log("ttt", "onReceivedError: ");
                // Failed sub-resources are ignored; only a failed main document brings up the
                // retry view.
                if (request.isForMainFrame()) {
                    showErrorPage();  //show error page
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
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
                // A page that loads but has "404" in its title is treated like a load failure.
                if (title.contains("404")) {
                    showErrorPage();    // 加载404网页
                }
            }
        });
        webViewJs = new WebViewJs();
        // Page scripts reach WebViewJs as the global "android"; only its @JavascriptInterface
        // methods are callable.
        webView.addJavascriptInterface(webViewJs, "android");
        // Retry puts the WebView back over the error view and reloads the stored URL; the listener
        // is kept in a field so onDestroyView can drop it.
        getAgainListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(mineScript)) {
                    showWebView();
                    loadScript();
                }
            }
        };
        btn_get_again.setOnClickListener(getAgainListener);

        //收起或者展开广告
        ClickThrottler.setClickListener(ivShowAdvertise, v -> {
            // Slides the panel from ADVERTISE_MOVE_DISTANCE to 0 over 500 ms and swaps the arrows
            // so only the hide button shows.
            ObjectAnimator translationX = ObjectAnimator.ofFloat(flAdvertise, "translationX", ADVERTISE_MOVE_DISTANCE, 0);
            translationX.setDuration(500);
            translationX.start();
            ivShowAdvertise.setVisibility(View.GONE);
            ivHideAdvertise.setVisibility(View.VISIBLE);
        });
        ClickThrottler.setClickListener(ivHideAdvertise, v -> {
            // This reverses the show animation, moving the panel from 0 to
            // ADVERTISE_MOVE_DISTANCE.
            ObjectAnimator translationX = ObjectAnimator.ofFloat(flAdvertise, "translationX", 0, ADVERTISE_MOVE_DISTANCE);
            translationX.setDuration(500);
            translationX.start();
            ivHideAdvertise.setVisibility(View.GONE);
            ivShowAdvertise.setVisibility(View.VISIBLE);
        });
        ClickThrottler.setClickListener(ivAdvertise, v -> {
            // Clicks before any ad has arrived do nothing.
            if (showAdvertiseBean == null) return;
            //游戏中离开房间
            Activity activity = getHostActivity();
            // The player leaves the room before the banner target opens, and only when the host is
            // the game play activity.
            if (activity instanceof DynamicBaseNewGamePlayActivity) {
                ((DynamicBaseNewGamePlayActivity) activity).selfExitRoom();
            }
            BannerClickHandler.Companion.onBannerClick(requireContext(), showAdvertiseBean.castToListBean());
        });
        // The ad request runs alongside the stage request, and neither waits for the other.
        getTruthAdvertiseInfo();
    }

    /**
     * Every load failure ends here: the refresh and progress indicators stop, and the WebView goes
     * INVISIBLE, keeping its layout space, behind the retry container.
     */
    private void showErrorPage() {
        onRefreshEnd();
        HideProgress();
        webView.setVisibility(View.INVISIBLE);
        rl_no_container.setVisibility(View.VISIBLE);
    }

    private void showWebView() {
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
        // A random offset below one week (86400000 ms a day times 7 is 604800000, which fits in an
        // int) puts the header's last-update time somewhere in the past seven days.
        int mTimeOffset = new Random().nextInt(86400000 * 7);
        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - mTimeOffset));
        mClassicsHeader.setTimeFormat(new SimpleDateFormat(StringUtils.getString(R.string.update_in_time_date_format), Locale.getDefault()));
        // This RelativeDateFormat replaces the SimpleDateFormat set just above as the header's
        // time format.
        mClassicsHeader.setTimeFormat(new RelativeDateFormat(StringUtils.getString(R.string.update_in_time_string_format)));
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.Scale);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reloads the stored URL; the presenter is not asked again.
                if (!TextUtils.isEmpty(mineScript)) {
                    loadScript();
                }
            }
        });
        // Pull-to-refresh starts disabled, so the listener above fires only if refresh is enabled
        // elsewhere.
        mRefreshLayout.setEnableRefresh(false);
        flAdvertise = view.findViewById(R.id.flAdvertise);
        ivShowAdvertise = view.findViewById(R.id.ivShowAdvertise);
        ivHideAdvertise = view.findViewById(R.id.ivHideAdvertise);
        ivAdvertise = view.findViewById(R.id.ivAdvertise);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_my_scene_new, null);
    }

    @Override
    public void RequestSuccess(BaseModel model) {
        // 1000 is the success code; other codes and other model types are ignored.
        if (model.code == 1000) {
            if (model instanceof ReadScriptModel) {
                loadScript();
                if (callback != null) {
                    ReadScriptModel readScriptModel = (ReadScriptModel) model;
                    callback.timeCallback(readScriptModel.data.flowTime);
                    // The label is kept in mStageTitleModel as well as passed to the callback.
                    mStageTitleModel = readScriptModel.data.flowLabelInfo;
                    callback.rightCallback(mStageTitleModel);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
        if (getAgainListener != null) {
            getAgainListener = null;
        }
        // The WebView is stopped, cleared and destroyed before being nulled, so the null checks in
        // loadScript, loadWebMethod and the handler turn late calls into no-ops.
        if (webView != null) {
            webView.stopLoading();
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
            if (webViewJs != null) {
                // Removes any queued INIT_TOKEN message so it cannot run after teardown.
                webViewJs.clear();
                webViewJs.handler = null;
                webViewJs = null;
            }
        }
        if (getStageInfoPresenter != null) {
            getStageInfoPresenter.release();
            getStageInfoPresenter = null;
        }
    }

    private void loadScript() {
        // This does nothing once the view is destroyed.
        if (webView != null) {
            webView.loadUrl(mineScript);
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

    // Escapes a value for use inside a single-quoted JavaScript string
    private static String escapeJs(String value) {
        // A null value becomes the bare word null, which inside the quotes reads as the text
        // 'null'.
        if (value == null) {
            return "null";
        }
        // Backslashes are doubled first so the escapes added afterwards are not doubled again; for
        // example, it's becomes it\'s.
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * The bridge object that page scripts call as "android".
     */
    private class WebViewJs {
        public static final int INIT_TOKEN = 1;

        @SuppressLint("HandlerLeak")
        private Handler handler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                if (msg.what == INIT_TOKEN) {
                    if (webView == null) {
                        return;
                    }
                    webView.setVisibility(View.VISIBLE);
                    // Passes the stored login token, device id, platform and channel metadata to
                    // the page's setHttpHeaders function.
                    webView.loadUrl("javascript:setHttpHeaders('" + UserInfoPreferences.getInstance().getString("token", "") + "','" + DeviceInfo.getDeviceId(YokaApplication.appContext) + "','" + DeviceInfo.PLATFORM + "','" + CommonUtil.getMetaData(YokaApplication.appContext, "UMENG_CHANNEL") + "')");
                }
            }
        };

        /**
         * Runs web as a javascript: URL on the UI thread; webView is checked again inside the
         * Runnable because it may be destroyed before the Runnable runs.
         */
        private void loadWebMethod(String web) {
            if (webView != null) {
                getHostActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null) {
                            webView.loadUrl("javascript:" + web);
                        }
                    }
                });
            }
        }

        public void clear() {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        }

        @JavascriptInterface
        public void inited() {
            // The page calls this when its script is ready, and the message moves the work onto
            // the handler's thread.
            Message warningMsg = handler.obtainMessage();
            warningMsg.what = INIT_TOKEN;
            handler.sendMessage(warningMsg);
        }

        @JavascriptInterface
        public void getAppValue() {
            // The method returns nothing, so the stored value goes back by calling the page's
            // getAppValueCallback.
            loadWebMethod("getAppValueCallback('" + escapeJs(UserInfoPreferences.getInstance().getString("h5Value", "")) + "')");
        }

        @JavascriptInterface
        public void setAppValue(String value) {
            // Stored under the "h5Value" key that getAppValue reads, replacing any earlier value.
            UserInfoPreferences.getInstance().putString("h5Value", value);
        }

        @JavascriptInterface
        public void getStepName() {
            // Answers with the "stageName" argument by calling the page's getStepName.
            loadWebMethod("getStepName('" + escapeJs(stageName) + "')");
        }
    }

    /**
     * The callback must be set before the stage info reply arrives for the time and label to be
     * reported.
     */
    public void setCallback(StageTitleViewCallback callback) {
        this.callback = callback;
    }

    @SuppressLint("CheckResult")
    private void getTruthAdvertiseInfo() {
        // bindToLifecycle ties the subscription to the fragment's lifecycle; the request runs on
        // the io scheduler and the result is handled on the main thread.
        MultiRoomClient.getInstance().getMultiRoomApi().getTruthAdvertise()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(multiRoomModelResult -> {
                    if (multiRoomModelResult.code == 1000 && multiRoomModelResult.data != null) {
                        showAdvertiseBean = multiRoomModelResult.data;
                        // Visibility follows the flag as it stands when the reply arrives.
                        if (showAdvertise) {
                            flAdvertise.setVisibility(View.VISIBLE);
                        } else {
                            flAdvertise.setVisibility(View.GONE);
                        }
                        Glide.with(ivAdvertise).load(showAdvertiseBean.getFrontPageUrl()).into(ivAdvertise);
                    }
                }, t -> {
                    //ignore
                });
    }

    /**
     * Only sets the flag, which the next ad reply reads; the panel's current visibility is left as
     * it is.
     */
    public void showAdvertise() {
        showAdvertise = true;
    }

    public void hideAdvertise() {
        showAdvertise = false;
    }
}
