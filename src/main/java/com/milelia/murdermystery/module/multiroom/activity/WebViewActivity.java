/*
 * Shows an H5 page in a WebView under a title bar, and exposes a JavaScript bridge named "android"
 * through which the page can open native screens, share, pay, watch reward ads, log out or close
 * the activity. Static launch helpers start the activity with a URL and a title as intent extras,
 * and onCreate loads that URL and attaches the clients and the bridge. Bridge calls arrive off the
 * main thread. Several of them store their arguments in WebViewJs fields and post a message to a
 * main-thread Handler, while others act directly; each path first checks appPage, which is true
 * only while the current page shares scheme and host with one of the app's base URLs. Native code
 * talks back to the page by loading "javascript:" URLs, mostly refreshView(1) after a resume, a
 * sign-in, an ad reward or a payment.
 */
package com.milelia.murdermystery.module.multiroom.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.hyphenate.chat.EMClient;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.syritec.api.route.Navigator;
import com.syritec.common.utils.ApiUrls;
import com.syritec.common.utils.DeviceInfo;
import com.syritec.common.http.HttpResult;
import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.YokaApplication;
import com.milelia.murdermystery.activity.JoinQQGroupWebviewDetailActivity;
import com.milelia.murdermystery.activity.MainActivity;
import com.milelia.murdermystery.activity.MysteryMasterActivity;
import com.milelia.murdermystery.activity.RankingListActivity;
import com.milelia.murdermystery.activity.ReasoningActivity;
import com.milelia.murdermystery.base.activity.BaseFragmentActivity;
import com.milelia.murdermystery.chat.activity.MyFriendsActivity;
import com.milelia.murdermystery.dialog.DiamondChargeDialog;
import com.milelia.murdermystery.dialog.MCoinChargeDialog;
import com.milelia.murdermystery.dialog.DailySignInDialog;
import com.milelia.murdermystery.api.ApiManager;
import com.milelia.murdermystery.model.eventbus.shop.PaySuccessNotify;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.module.multiroom.dialog.ApplyCPDialog;
import com.milelia.murdermystery.module.multiroom.utils.DoBestUtils;
import com.milelia.murdermystery.module.multiroom.widgets.NewShareAppPopupWindow;
import com.milelia.murdermystery.module.user.activity.ChooseLoginActivity;
import com.milelia.murdermystery.module.user.activity.FlutterViewActivity;
import com.milelia.murdermystery.module.user.activity.MyPackageActivity;
import com.milelia.murdermystery.module.user.activity.MyWalletActivity;
import com.milelia.murdermystery.module.user.activity.PersonalDressActivity;
import com.milelia.murdermystery.module.user.activity.UpdatePersonalActivity;
import com.milelia.murdermystery.module.user.model.NotifyType;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.third.UmengUtility;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.FileUtils2;
import com.milelia.murdermystery.utils.preferences.UserInfoPreferences;
import com.milelia.murdermystery.utils.RewardVideoAd;
import com.milelia.murdermystery.utils.CacheDirUtils;
import com.milelia.murdermystery.utils.PaymentHelper;
import com.milelia.murdermystery.utils.ImageUtils;
import com.milelia.murdermystery.utils.ImageShareUtils;
import com.milelia.murdermystery.view.TitleBar;
import com.milelia.murdermystery.view.ItemPopWindow;
import com.milelia.murdermystery.view.OnItemClickListener;
import com.milelia.murdermystery.view.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewActivity extends BaseFragmentActivity {

    /**
     * Views looked up in onCreate; ll_container is also the view rendered into the saved image
     * after a QR scan and the anchor of the QR pop-up.
     */
    private LinearLayout ll_container;
    private TitleBar titleBar;
    private WebView webView;
    private ProgressBar progressBar;
    // Page name of this web page for the analytics, from the opener's action name.
    private String mobclickName;

    /**
     * Intent extra key for the title given to launch; onCreate turns a non-empty value into
     * mobclickName.
     */
    public static final String ACTION_NAME = "ACTION_NAME";

    /**
     * Like most helpers below, this appends a fixed path to ApiUrls.H5_HOME_URL and delegates to
     * launch(context, url, actionName), so the page starts out with the same scheme and host as
     * that base and passes isAppPage.
     */
    public static void launchUploadHaiguitang(Context context) {
        String url = ApiUrls.H5_HOME_URL + "/actives/sp/#/";
        launch(context, url, "上传海龟汤");
    }

    public static void launchCreatePiaScript(Context context) {
        String url = ApiUrls.H5_HOME_URL + "/piaxiActive/index.html";
        launch(context, url, "Pia戏上传");
    }

    /*
     * 日版支付规则
     */
    public static void launchJapanPayRule(Context context) {
        String url = ApiUrls.H5_HOME_URL + "/agreements/recharge.html";
        launch(context, url, "日版支付规则");
    }

    /*
     * 经验规则
     */
    public static void launchLevelExpRule(Context context) {
        String url = ApiUrls.H5_HOME_URL + "/appDialog/playerLevel.html";
        launch(context, url, "经验规则");
    }

    /**
     * 财富魅力规则
     */
    public static void launchCharmRule(Context context) {
        String url = ApiUrls.H5_HOME_URL + "/appDialog/charm-rule.html";
        launch(context, url, "财富魅力规则");
    }

    /**
     * Opens the same page as japanIntimacy, only with a different title.
     */
    @Deprecated
    public static void launchIntimacy(Context context) {
        String url = ApiUrls.H5_HOME_URL + "/appDialog/Intimacy.html";
        launch(context, url, "亲密度介绍");
    }

    public static void japanIntimacy(Context context) {
        String url = ApiUrls.H5_HOME_URL + "/appDialog/Intimacy.html";
        launch(context, url, "亲密度说明");
    }

    public static void applyCP(Context context, String userId) {
        // String.replace removes every occurrence of "test", so "test123" becomes "123" before it
        // is placed in the query string; a null userId throws here.
        userId = userId.replace("test", "");
        String url = ApiUrls.H5_HOME_URL + "/actives/qinmidu/#/?userId=" + userId;
        launch(context, url, "亲密度说明");
    }
    public static void ruleCP(Context context) {
        String url = ApiUrls.H5_HOME_URL + "/banner/cp_in.html";
        launch(context, url, "CP规则说明");
    }

    public static void launchTask(Activity context) {
        String url = ApiUrls.H5_HOME_URL + "/app-task-h5/index.html";
        launch(context, url, "日常任务");
        // The reward video is requested right after startActivity, without waiting for the page,
        // and it is shown over the calling activity, which is why this helper takes an Activity.
        RewardVideoAd.getInstance().showRewardVideo(context);
    }

    /**
     * jumpToAlipay is set by openCustomPay when the chosen channel is "AliPay"; onResume then uses
     * jumpCount to skip the first resume and refresh the page on the second.
     */
    private boolean jumpToAlipay = false;
    private int jumpCount = 0;

    public static void launchTeacherRule(Context context) {
        String url = ApiUrls.H5_HOME_URL + "/rules/shitu-rules.html";
        launch(context, url, "师徒规则");
    }

    public static void launchNewUserGifts(Context context) {
        String url = ApiUrls.H5_HOME_URL + "/new-user-gifts/index.html";
        launch(context, url, "新人签到礼物");
    }

    public static void launchMonthVipRule(Context context) {
        String url = ApiUrls.H5_HOME_URL + "/rules/yueka.html";
        launch(context, url, "月卡规则");
    }

    public static void launchLogoff(Context context) {
        String url = ApiUrls.H5_HOME_URL + "/app-logout/index.html";
        launch(context, url, "注销");
    }

    /**
     * Uses the URL path as the title, e.g. a URL ending in /rules/yueka.html gives
     * "/rules/yueka.html"; if parsing throws, the whole URL becomes the title.
     */
    public static void launch(Context context,String url) {
        String title="";
        try {
            Uri uri=Uri.parse(url);
            title=uri.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            title=url;
        }
        launch(context,url,title);
    }

    public static void launchBill(Context context){
        String url =  ApiUrls.H5_HOME_URL + "/actives/appBill/#/";
        launch(context, url, "账单");
    }

    public static void launchScriptLibrary(Context context) {
        String url = ApiUrls.H5_HOME_URL+"/unih5/#/pages/scriptLibrary/scriptLibrary";
        launch(context, url, "剧本库");
    }

    public static void launchUploadPainting(Context context) {
        String url = ApiUrls.H5_HOME_URL + "/painting-guess-upload/index.html";
        launch(context, url, "你画我猜上传");
    }

    public static void launchAuthorCalled(Context context) {
        String url = ApiUrls.H5_HOME_URL + "/banner/zhengjiling.html";
        launch(context, url, "投稿征集令");
    }

    public static void launchTest(Activity context) {
        // A fixed external URL rather than one built on an app base, so isAppPage judges it by its
        // own host, and the bridge gate decides whether its calls do anything.
        String url = "https://music.163.com/#/song/29539350/?userid=1000000001";
        launch(context, url, "测试");
        RewardVideoAd.getInstance().showRewardVideo(context);
    }

    /**
     * Callback of the page's pending file request, kept until onActivityResult delivers the chosen
     * URIs and then cleared, so that the page gets one answer per request.
     */
    private ValueCallback<Uri[]> uploadMessage;
    /**
     * Request code given to the chooser intent in onShowFileChooser and matched in
     * onActivityResult.
     */
    public static final int REQUEST_SELECT_FILE = 1001;
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Declared as a double; the int requestCode is widened to compare against it, so 1002 matches
     * 1002.0.
     */
    public static final double FILE_CHOOSER_RESULT_CODE = 1002;

    /**
     * URL from the WEB_URL extra. onEventMainThread reloads this one, so a payment refresh returns
     * to the launch page and not to any page navigated to since.
     */
    private String webUrl;
    // Whether the page shown is one of the app's own (isAppPage): only such a page reaches the "android" object.
    private volatile boolean appPage;


    public static final String WEB_URL = "web_url";
    /**
     * Script passed to loadWebMethod, which runs it as "javascript:refreshView(1)".
     */
    public static final String REFRESH_VIEW="refreshView(1)";

    /**
     * Each static helper ends here. No FLAG_ACTIVITY_NEW_TASK is added, so the context is expected
     * to be an Activity.
     */
    public static void launch(Context context, String url, String actionName) {
        LogUtils.d(url);

        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WEB_URL, url);
        intent.putExtra(ACTION_NAME, actionName);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webView = (WebView) findViewById(R.id.webview);
        ll_container = (LinearLayout) findViewById(R.id.ll_container);
        webUrl = getIntent().getStringExtra(WEB_URL);
        // Seeds the gate from the launch URL, so bridge calls made before the first onPageStarted
        // are judged against it.
        appPage = isAppPage(webUrl);
        String actionName = getIntent().getStringExtra(ACTION_NAME);
        if (!TextUtils.isEmpty(actionName)) {
            // With no title extra, mobclickName stays null.
            mobclickName = actionName + "网页";
        }
        // The load is requested here, before the JavaScript setting, the clients and the "android"
        // bridge below are attached in this same onCreate call.
        webView.loadUrl(webUrl);

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow reuses onBackPressed, so it walks back through web history before
                // it closes the activity.
                onBackPressed();
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets a secure page load insecure subresources; the setting exists only from API 21.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webView.getSettings().setJavaScriptEnabled(true);
        // Each load goes to the network, so a refresh or a reload after payment fetches fresh
        // content rather than a cached copy.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Lets page media start without a user tap.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // Transparent background, so the layout behind the WebView shows until the page paints.
        webView.setBackgroundColor(0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // A static switch that turns on remote debugging for every WebView in the process, not
            // only this one.
            WebView.setWebContentsDebuggingEnabled(true);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Recomputed for every navigation: moving to another origin turns the bridge gate
                // off, and coming back turns it on again. The write happens on the UI thread while
                // bridge methods read it on their own thread, hence the volatile field.
                appPage = isAppPage(url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is shown on each update and hidden once progress passes 90: at 85 it
                // stays visible, at 91 or 100 it is hidden.
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(View.VISIBLE);
                if (newProgress > 90) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A page title that contains "privacyStatement" is replaced by the localized
                // privacy_statement string; any other title is shown as it is.
                if (title.contains("privacyStatement")) {
                    titleBar.setTitle(getString(R.string.privacy_statement));
                } else {
                    titleBar.setTitle(title);
                }

            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Answers an earlier unfinished request with null before replacing it, so the
                // page's previous chooser call completes as cancelled rather than hanging.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }

                uploadMessage = filePathCallback;

                // The intent is built from the page's accept types. If no activity can handle it,
                // the callback is dropped and false tells WebView that no chooser was opened.
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    uploadMessage = null;
                    Toast.makeText(mActivity, "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }
                // Returning true means this activity now owns filePathCallback and answers it in
                // onActivityResult.
                return true;
            }

        });

        webView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View arg0) {
                try {
                    // Screenshots the whole window (title bar included), looks for a QR code in it
                    // and, if one is found, offers to open its text or to save an image.
                    Bitmap bo = captureScreen(WebViewActivity.this);
                    if (bo != null) {
                        // 缩小截图后识别其中的二维码
                        int minSize=(int)(bo.getWidth()/4f);
                        Bitmap bitmap=ImageUtils.resampleBitmap(bo,minSize,bo.getHeight()/4);
                        // A failed resample ends the long press with nothing shown.
                        if(bitmap==null)return false;
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        // Row-major ARGB ints, width*height of them: 270*600 = 162000 for the
                        // example above.
                        int[] pixels = new int[width * height];

                        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

                        Result mResult=null;

                        // The luminance source makes the pixels greyscale, HybridBinarizer turns
                        // them black and white, and QRCodeReader looks for a single code; any
                        // failure only prints and leaves mResult null, so no pop-up appears.
                        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
                        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));

                        QRCodeReader reader = new QRCodeReader();

                        try {
                            mResult = reader.decode(binaryBitmap);
                        } catch (NotFoundException e) {
                            e.printStackTrace();
                        } catch (ChecksumException e) {
                            e.printStackTrace();
                        } catch (FormatException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if(mResult!=null){
                            try {
                                // The menu labels come from the analysis_qrcode_select array:
                                // position 0 opens the decoded text and position 1 saves an image;
                                // any other position does nothing.
                                String[]items=getResources().getStringArray(R.array.analysis_qrcode_select);
                                Result finalMResult = mResult;
                                ItemPopWindow mPop=new ItemPopWindow(WebViewActivity.this, items, new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        if(position==0){
                                            Intent intent3=new Intent(WebViewActivity.this,JoinQQGroupWebviewDetailActivity.class);
                                            // Passes the decoded text under the same "web_url" key
                                            // that WEB_URL holds.
                                            intent3.putExtra("web_url", finalMResult.getText());
                                            startActivity(intent3);
                                        }else if(position==1){
                                            //保存图片
                                            try {
                                                // Saves a render of ll_container, not the downscaled
                                                // scan, as a generated .jpg in the app cache dir; a
                                                // null or recycled bitmap is skipped, and errors are
                                                // only printed.
                                                Bitmap bitmap = ImageUtils.viewToBitmap(ll_container);
                                                String path= CacheDirUtils.getCacheDirPath(WebViewActivity.this);
                                                String fileName= CacheDirUtils.createFileName(".jpg");
                                                if (bitmap == null || bitmap.isRecycled()){
                                                }else {
                                                    FileUtils2.saveFile(path, fileName, FileUtils2.bitmapToBytes(bitmap),WebViewActivity.this);
                                                }
                                            } catch (Throwable throwable) {
                                                throwable.printStackTrace();
                                            }
                                        }

                                    }
                                });
                                mPop.showAtLocation(ll_container,
                                        Gravity.BOTTOM, 0, 0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                // Every path returns false, so the long press is not consumed and the WebView's
                // own long-press handling still runs after the scan.
                return false;
            }
        });

        webView.addJavascriptInterface(new WebViewJs(this), "android");
    }


    // 获取当前屏幕的截图
    private Bitmap captureScreen(Activity activity) {
        // Reads the decor view's drawing cache, so the returned bitmap belongs to that cache and
        // covers everything in the window; it is marked opaque before it is returned.
        activity.getWindow().getDecorView().setDrawingCacheEnabled(true);
        activity.getWindow().getDecorView().buildDrawingCache();
        Bitmap bmp = activity.getWindow().getDecorView().getDrawingCache();
        if (bmp == null) {
            return null;
        } else {
            bmp.setHasAlpha(false);
            return bmp;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // From API 21 only REQUEST_SELECT_FILE is handled and other request codes are ignored.
        // Below it, FILE_CHOOSER_RESULT_CODE feeds the single-Uri callback, and any other code
        // shows the select_picture_error toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == REQUEST_SELECT_FILE) {
                if (uploadMessage == null)
                    return;
                // parseResult gives null for a cancelled or empty result, which tells the page
                // that no file was chosen; the callback is then cleared so it is answered only
                // once.
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                uploadMessage = null;
            }
        } else if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (null == mUploadMessage)
                return;
            // The Uri is passed on only when the result is RESULT_OK and an intent came back;
            // otherwise the page receives null.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;

        } else
            Toast.makeText(mActivity, R.string.select_picture_error, Toast.LENGTH_LONG).show();

    }

    @Override
    public void onBackPressed() {
        // Goes back in web history first. When there is no history, or the WebView was already
        // nulled in onDestroy, the activity's normal back handling runs.
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Opens the share pop-up for an image supplied by the page. Each of the three chat targets
     * checks that its app package is installed, reports the share through shareNet and hands the
     * URLs to UmengUtility.shareImg; the Twitter, Facebook and Line callbacks have empty bodies
     * here.
     */
    private void shareImg(String imgUrl, String thumbUrl) {
        NewShareAppPopupWindow mPop = new NewShareAppPopupWindow(
                WebViewActivity.this, new NewShareAppPopupWindow.OnPostClickListener() {
            @Override
            public void onShareWechatClick() {
                // The same package id is checked for both the WEIXIN and the WEIXIN_CIRCLE
                // targets; if it is missing, tip_not_install_wechat is shown instead.
                if (CommonUtil.isPackageInstalled(WebViewActivity.this, "com.tencent.mm")) {
                    shareNet();
                    UmengUtility.shareImg(WebViewActivity.this, imgUrl, thumbUrl, SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtil.showToastWithDuration(R.string.tip_not_install_wechat, Toast.LENGTH_SHORT);
                }

            }

            @Override
            public void onShareWechatCircleClick() {
                if (CommonUtil.isPackageInstalled(WebViewActivity.this, "com.tencent.mm")) {
                    shareNet();
                    UmengUtility.shareImg(WebViewActivity.this, imgUrl, thumbUrl, SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    ToastUtil.showToastWithDuration(R.string.tip_not_install_wechat, Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onShareQQClick() {
                // Either of two package ids is enough for the QQ target.
                if (CommonUtil.isPackageInstalled(WebViewActivity.this, "com.tencent.mobileqq") || CommonUtil.isPackageInstalled(WebViewActivity.this, "com.tencent.qqlite")) {
                    shareNet();
                    UmengUtility.shareImg(WebViewActivity.this, imgUrl, thumbUrl, SHARE_MEDIA.QQ);
                } else {
                    ToastUtil.showToastWithDuration(R.string.tip_not_install_qq, Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onShareTwitterClick() {

            }

            @Override
            public void onShareFacebookClick() {

            }

            @Override
            public void onShareLineClick() {

            }
        });
        mPop.showAtLocation(webView, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Same pop-up as shareImg but for a link: the chat targets share the page's title, content and
     * URL with the launcher_share drawable as thumbnail, while the Twitter, Facebook and Line
     * callbacks call ImageShareUtils without an install check.
     */
    private void shareUrl(String shareTitle, String shareContent, String shareUrl) {
        NewShareAppPopupWindow mPop = new NewShareAppPopupWindow(
                WebViewActivity.this, new NewShareAppPopupWindow.OnPostClickListener() {
            @Override
            public void onShareWechatClick() {
                if (CommonUtil.isPackageInstalled(WebViewActivity.this, "com.tencent.mm")) {
                    shareNet();
                    UmengUtility.shareWebUrl(WebViewActivity.this, shareUrl, shareTitle, shareContent,
                            R.drawable.launcher_share, SHARE_MEDIA.WEIXIN,true);
                } else {
                    ToastUtil.showToastWithDuration(R.string.tip_not_install_wechat, Toast.LENGTH_SHORT);
                }

            }

            @Override
            public void onShareWechatCircleClick() {
                if (CommonUtil.isPackageInstalled(WebViewActivity.this, "com.tencent.mm")) {
                    shareNet();
                    UmengUtility.shareWebUrl(WebViewActivity.this, shareUrl, shareTitle, shareContent,
                            R.drawable.launcher_share, SHARE_MEDIA.WEIXIN_CIRCLE,true);
                } else {
                    ToastUtil.showToastWithDuration(R.string.tip_not_install_wechat, Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onShareQQClick() {
                if (CommonUtil.isPackageInstalled(WebViewActivity.this, "com.tencent.mobileqq") || CommonUtil.isPackageInstalled(WebViewActivity.this, "com.tencent.qqlite")) {
                    shareNet();
                    UmengUtility.shareWebUrl(WebViewActivity.this, shareUrl, shareTitle, shareContent,
                            R.drawable.launcher_share, SHARE_MEDIA.QQ,true);
                } else {
                    ToastUtil.showToastWithDuration(R.string.tip_not_install_qq, Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onShareTwitterClick() {
                // Turns the drawable/launcher_share resource into a Uri string that can be used as
                // the shared image.
                Uri uri = UriUtils.res2Uri("drawable/launcher_share");
                ImageShareUtils.shareImageToTwitter(shareTitle, shareContent, uri.toString(), shareUrl);
            }

            @Override
            public void onShareFacebookClick() {
                Uri uri = UriUtils.res2Uri("drawable/launcher_share");
                ImageShareUtils.shareImageToFacebook(shareTitle, shareContent, uri.toString(), shareUrl);
            }

            @Override
            public void onShareLineClick() {
                Uri uri = UriUtils.res2Uri("drawable/launcher_share");
                ImageShareUtils.shareImageToLine(shareTitle, shareContent, uri.toString(), shareUrl);
            }

        });
        mPop.showAtLocation(webView, Gravity.BOTTOM, 0, 0);
    }

    @SuppressLint("CheckResult")
    private void shareNet() {
        // Reports a share to the server with argument 0 on the io scheduler; both the result and
        // any error are ignored, and the returned Disposable is discarded, which is what the
        // CheckResult suppression covers.
        MultiRoomClient.getInstance().getMultiRoomApi().share(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseModel>() {
                    @Override
                    public void accept(BaseModel baseModel) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    private void shareScriptPage() {
        // Shares the app download page under ApiUrls.HOST_URL instead of anything the page passed
        // in, with one of four title strings picked at random.
        String shareUrl = ApiUrls.HOST_URL + "/h5/download.html";
        String[] shareTitle = new String[]{
                getString(R.string.share_app_title_1),
                getString(R.string.share_app_title_2),
                getString(R.string.share_app_title_3),
                getString(R.string.share_app_title_4)
        };
        // Math.random is in [0,1), so the index is 0 to 3, e.g. 0.62 * 4 = 2.48 gives index 2.
        int randomIndex = (int) (Math.random() * shareTitle.length);
        String realTitle = shareTitle[randomIndex];

        NewShareAppPopupWindow mPop = new NewShareAppPopupWindow(
                WebViewActivity.this, new NewShareAppPopupWindow.OnPostClickListener() {
            @Override
            public void onShareWechatClick() {
                if (CommonUtil.isPackageInstalled(WebViewActivity.this, "com.tencent.mm")) {
                    shareNet();
                    UmengUtility.shareWebUrl(WebViewActivity.this, shareUrl, realTitle, getString(R.string.share_app_content),
                            R.drawable.launcher_share, SHARE_MEDIA.WEIXIN,true);
                } else {
                    ToastUtil.showToastWithDuration(R.string.tip_not_install_wechat, Toast.LENGTH_SHORT);
                }

            }

            @Override
            public void onShareWechatCircleClick() {
                if (CommonUtil.isPackageInstalled(WebViewActivity.this, "com.tencent.mm")) {
                    shareNet();
                    UmengUtility.shareWebUrl(WebViewActivity.this, shareUrl, realTitle, getString(R.string.share_app_content),
                            R.drawable.launcher_share, SHARE_MEDIA.WEIXIN_CIRCLE,true);
                } else {
                    ToastUtil.showToastWithDuration(R.string.tip_not_install_wechat, Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onShareQQClick() {
                if (CommonUtil.isPackageInstalled(WebViewActivity.this, "com.tencent.mobileqq") || CommonUtil.isPackageInstalled(WebViewActivity.this, "com.tencent.qqlite")) {
                    shareNet();
                    UmengUtility.shareWebUrl(WebViewActivity.this, shareUrl, realTitle, getString(R.string.share_app_content),
                            R.drawable.launcher_share, SHARE_MEDIA.QQ,true);
                } else {
                    ToastUtil.showToastWithDuration(R.string.tip_not_install_qq, Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onShareTwitterClick() {
                Uri uri = UriUtils.res2Uri("drawable/launcher_share");
                ImageShareUtils.shareImageToTwitter(realTitle, getString(R.string.share_app_content), uri.toString(), shareUrl);
            }

            @Override
            public void onShareFacebookClick() {
                Uri uri = UriUtils.res2Uri("drawable/launcher_share");
                ImageShareUtils.shareImageToFacebook(realTitle, getString(R.string.share_app_content), uri.toString(), shareUrl);
            }

            @Override
            public void onShareLineClick() {
                Uri uri = UriUtils.res2Uri("drawable/launcher_share");
                ImageShareUtils.shareImageToLine(realTitle, getString(R.string.share_app_content), uri.toString(), shareUrl);
            }

        });
        mPop.showAtLocation(webView, Gravity.BOTTOM, 0, 0);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // After an "AliPay" choice the refresh waits for the second resume: on the first,
        // jumpCount++ compares 0 with 1 and fails, leaving the count at 1; on the second, 1 equals
        // 1, so the page refreshes and both fields are reset.
        if (jumpToAlipay) {
            if (jumpCount++ == 1) {
                loadWebMethod(REFRESH_VIEW);
                jumpToAlipay = false;
                jumpCount = 0;
            }
        } else {
            // Without a pending payment, every resume refreshes the page, including the first one
            // right after onCreate.
            loadWebMethod(REFRESH_VIEW);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so that handler messages, pop-ups and callbacks that arrive later, all of which
        // check webView != null, skip the destroyed view.
        webView = null;
    }

    /**
     * 修改webview 内容
     *
     * @param script
     */
    private void loadWebMethod(String script) {
        if (webView != null) {
            // Runs a script in the current page, e.g. REFRESH_VIEW becomes
            // "javascript:refreshView(1)"; it does nothing once the WebView has been cleared.
            webView.loadUrl("javascript:" + script);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PaySuccessNotify event) {
        if (webView != null) {
            webView.loadUrl(webUrl);
        }
    }

    @Override
    public void finish() {
        if(webView != null){
            // The WebView is destroyed while the activity is still finishing, before onDestroy;
            // the field keeps pointing at it until onDestroy clears it.
            webView.destroy();
        }
        super.finish();
    }

    /**
     * Object registered as the page's "android" global. The int constants are Message.what codes
     * that select a branch in handleMessage.
     */
    private class WebViewJs {

        public static final int INIT_TOKEN = 1;

        public static final int CLOSE = 2;

        public static final int SHARE = 3;

        public static final int PANNEL = 4;
        public static final int SHARE_IMG = 5;
        public static final int SHARE_URL = 6;
        public static final int RIGHT_BTN = 7;
        public static final int OPEN_AD = 8;
        public static final int LOGOUT = 9;
        public static final int SCHEME = 10;
        public static final int APPLY_CP = 11;

        /**
         * Weak reference to the activity, used by the CLOSE branch, openAppView and openBrowser.
         */
        private WeakReference<Activity> weakReference;
        /**
         * Arguments of the last share or right-button call. They are written on the bridge thread
         * and read when the main-thread message is handled, so a second call made before that
         * overwrites them and both messages use the newer values.
         */
        private String imgUrl;
        private String thumbUrl;
        private String shareTitle;
        private String shareContent;
        private String shareUrl;
        private String btnStr;
        private String jumpUrl;
        private int type;

        public WebViewJs(Activity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @SuppressLint("HandlerLeak")
        private Handler handler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // The gate is read when the message is handled, so a call posted from an app page
                // is dropped if a navigation has since left the app's origins.
                if (!appPage) return;
                switch (msg.what) {
                    case INIT_TOKEN:
                        if (webView == null) return;
                        webView.setVisibility(View.VISIBLE);
                        // Checks again against the URL the WebView holds now, then calls the
                        // page's setHttpHeaders with the stored token (empty when none is saved),
                        // the device info, the app version and the UMENG_CHANNEL meta-data.
                        if (!isAppPage(webView.getUrl())) {
                            break;
                        }
                        String token = UserInfoPreferences.getInstance().getString("token",
                                "");
                        String device = DeviceInfo.getDeviceInfo(YokaApplication.appContext);
                        String appVersion = DeviceInfo.appVersion;
                        String channel = CommonUtil.getMetaData(YokaApplication.appContext, "UMENG_CHANNEL");
                        webView.loadUrl("javascript:setHttpHeaders('" + token + "','" + device + "','" + appVersion + "','" + channel + "')");
                        break;
                    case CLOSE:
                        if (weakReference.get() != null) {
                            weakReference.get().finish();
                        }
                        break;
                    case SHARE:
                        shareScriptPage();
                        break;
                    case PANNEL:

                        // openPanel boxed the int into msg.obj; the cast unboxes it.
                        int pannel = (int) msg.obj;
                        jumpToPannel(pannel);
                        break;
                    case SHARE_IMG:
                        shareImg(imgUrl, thumbUrl);
                        break;
                    case SHARE_URL:
                        shareUrl(shareTitle, shareContent, shareUrl);
                        break;
                    case RIGHT_BTN:
                        if (titleBar != null) {
                            // Shows the page-supplied text as a white right-hand item. The click
                            // listener is set on the whole title bar: a jumpUrl of "0" calls the
                            // page's getUserTrigger(), and any other non-empty value is loaded as
                            // a URL.
                            titleBar.setRightTextResource(btnStr);
                            titleBar.setRightTextViewVisibility(View.VISIBLE);
                            titleBar.setRightTextColor(Color.WHITE);
                            titleBar.setOnClickListener(v -> {
                                if ("0".equals(jumpUrl)) {//返回 "0"
                                    loadWebMethod("getUserTrigger()");

                                } else {//跳转到网页
                                    if (webView != null && !TextUtils.isEmpty(jumpUrl)) {
                                        webView.loadUrl(jumpUrl);
                                    }
                                }
                            });

                        }
                        break;
                    case OPEN_AD:
                        // Records the ad click and shows a reward video. Once the reward is
                        // verified, a further reward video is shown and checkAdViewEnd reports the
                        // view, refreshing the page on completion.
                        DoBestUtils.clickAdVideo();
                        RewardVideoAd.getInstance().showRewardVideoWithListener(WebViewActivity.this, new RewardVideoAd.RewardVerifyListener() {
                            @Override
                            public void onRewardVerify() {
                                LogUtil.i("onRewardVerify");
                                RewardVideoAd.getInstance().showRewardVideo(WebViewActivity.this);
                                checkAdViewEnd();
                            }
                        });
                        break;
                    case LOGOUT:
                        logoutAndClear();
                        break;
                    case SCHEME:
                        // Hands the page's URL to Navigator and then closes this activity.
                        Navigator.create(mActivity).withUrl((String) msg.obj).navigate();
                        finish();
                        break;
                    case APPLY_CP:
                        final JsonObject jo=new JsonObject();
                        // openCp put the user id in arg2 and the relation type in arg1. The
                        // request body is {"fid": uid, "relation": type}; on a true status
                        // ApplyCPDialog opens, otherwise the server message is shown, and errors
                        // are swallowed.
                        final int fid=msg.arg2;
                        final int relation=msg.arg1;
                        jo.addProperty("fid",fid);
                        jo.addProperty("relation",relation);
                        MultiRoomClient.getInstance().getMultiRoomApi().applyUpFriendBefore(jo)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<HttpResult>() {
                                    @Override
                                    public void accept(HttpResult baseBean) throws Exception {
                                        if(baseBean.status){
                                            new ApplyCPDialog(mActivity,relation,fid).show();
                                        }else{
                                            ToastUtil.showMessageToast(baseBean.msg);
                                        }
                                    }
                                }, throwable -> {
                                });

                        break;
                }
            }
        };


        private void jumpToPannel(int pannel) {
            // Maps the page's panel code to a native screen or dialog for codes 1 to 21; any other
            // code does nothing.
            switch (pannel) {
                case 1:
                    Intent intent = new Intent(WebViewActivity.this, NewGameCenterActivity.class);
                    startActivity(intent);
                    break;
                case 2:
                    mActivity.startActivity(new Intent(mActivity, MysteryMasterActivity.class));
                    break;
                case 3:
                    DailySignInDialog dialog = DailySignInDialog.getInstance(WebViewActivity.this);
                    dialog.create();
                    dialog.setCancelable(true, true);
                    dialog.show();
                    // Closing the sign-in dialog, whether or not the sign-in succeeded, refreshes
                    // the page so that it shows the new state.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            loadWebMethod(REFRESH_VIEW);
                        }
                    });
                    dialog.setCallback(new DailySignInDialog.SignInCallback() {
                        @Override
                        public void onSignInSuccess() {

                        }
                    });
                    break;
                case 4:
                    Intent intent1 = new Intent(WebViewActivity.this, RankingListActivity.class);
                    // Ranking tab 6 here and tab 0 in case 12; from_page 2 is the same value that
                    // openRanking sends.
                    intent1.putExtra("tab_pos", 6);
                    intent1.putExtra("from_page", 2);
                    startActivity(intent1);
                    break;
                case 5:
                    Intent intentNew = new Intent(WebViewActivity.this, UpdatePersonalActivity.class);
                    startActivity(intentNew);
                    break;
                case 6:
                    PersonalDressActivity.start(WebViewActivity.this);
                    break;
                case 7:
                    Intent login = new Intent(WebViewActivity.this, MainActivity.class);
                    login.putExtra("main_index", 1);
                    login.putExtra("sub_index",0);
                    // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity forward and finishes
                    // every activity above it, this one included; cases 15 and 17 do the same with
                    // other tab indexes.
                    login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(login);
                    break;
                case 8:
                    Intent intent2=new Intent(WebViewActivity.this, NewScriptRepositoryActivity.class);
                    intent2.putExtra("resource_from", "MulRepository");
                    startActivity(intent2);
                    break;
                case 9:
                    Intent intent5=new Intent(mActivity, MainActivity.class);
                    // Unlike cases 7, 15 and 17, this opens MainActivity without clearing the
                    // activities above it.
                    intent5.putExtra("jump_page_type",5);
                    mActivity.startActivity(intent5);
                    break;
                case 10:
                    mActivity.startActivity(new Intent(mActivity, FlutterViewActivity.class));
                    break;
                case 11:
                    MyWalletActivity.launchWithPosition(mActivity, 0);
                    break;
                case 12:
                    Intent intent3 = new Intent(WebViewActivity.this, RankingListActivity.class);
                    intent3.putExtra("tab_pos", 0);
                    intent3.putExtra("from_page", 2);
                    startActivity(intent3);
                    break;
                case 13:
                    HomePageActivity.launch(mActivity, CommonUtil.getUserId());
                    break;
                case 14:
                    MyWalletActivity.launchWithPosition(mActivity, 1);
                    break;
                case 15:
                    Intent intent4 = new Intent(WebViewActivity.this, MainActivity.class);
                    intent4.putExtra("main_index", 3);
                    intent4.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent4);
                    break;

                case 16:
                    startActivity(new Intent(WebViewActivity.this, MyFriendsActivity.class));
                    break;
                case 17:
                    Intent intent6 = new Intent(WebViewActivity.this, MainActivity.class);
                    intent6.putExtra("main_index", 1);
                    intent6.putExtra("sub_index",1);
                    intent6.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent6);
                    break;
                case 18:
                    MyPackageActivity.start(WebViewActivity.this, 0);
                    break;
                case 19:
                    //进入推理面板
                    Intent intent7=new Intent(WebViewActivity.this,ReasoningActivity.class);
                    startActivity(intent7);
                    break;
                case 20:
                    MCoinChargeDialog mDialog=new MCoinChargeDialog();
                    mDialog.show(getSupportFragmentManager());
                    break;
                case 21:
                    DiamondChargeDialog ocDialog=new DiamondChargeDialog();
                    ocDialog.show(getSupportFragmentManager());
                    break;
            }
        }

        @JavascriptInterface
        public void inited() {
            // Called by the page when it is ready; the INIT_TOKEN branch makes the WebView visible
            // and injects the request headers.
            Message msg = handler.obtainMessage();
            msg.what = INIT_TOKEN;
            handler.sendMessage(msg);
        }

        @JavascriptInterface
        public void closeWebView() {
            Message msg = handler.obtainMessage();
            msg.what = CLOSE;
            handler.sendMessage(msg);
        }

        @JavascriptInterface
        public void setShare(String shareData) {
            Message msg = handler.obtainMessage();
            msg.what = SHARE;
            handler.sendMessage(msg);
        }

        @JavascriptInterface
        public void openPanel(int pannel) {
            Message msg = handler.obtainMessage();
            msg.what = PANNEL;
            msg.obj = pannel;
            handler.sendMessage(msg);
        }

        @JavascriptInterface
        public void setShareImg(String imgUrl, String thumbUrl) {
            // Fields are set before the message is posted, so the SHARE_IMG branch finds them when
            // it runs.
            this.imgUrl = imgUrl;
            this.thumbUrl = thumbUrl;
            Message msg = handler.obtainMessage();
            msg.what = SHARE_IMG;
            handler.sendMessage(msg);
        }

        @JavascriptInterface
        public void setShareUrl(String shareTitle, String shareContent, String shareUrl) {

            this.shareTitle = shareTitle;
            this.shareContent = shareContent;
            this.shareUrl = shareUrl;
            Message msg = handler.obtainMessage();
            msg.what = SHARE_URL;
            handler.sendMessage(msg);
        }

        @JavascriptInterface
        public void setRightBtnItem(String btn, String url) {
            Message msg = handler.obtainMessage();
            msg.what = RIGHT_BTN;
            btnStr = btn;
            jumpUrl = url;
            handler.sendMessage(msg);
        }

        @JavascriptInterface
        public void setRightBtnItem(String btn, int ret, String url) {
            // ret 0 maps to the "0" marker and ignores url; any other ret keeps url, e.g. (btn, 1,
            // u) behaves like (btn, u).
            if (ret == 0) {
                setRightBtnItem(btn, "0");
            } else {
                setRightBtnItem(btn, url);
            }
        }

        @JavascriptInterface
        public void openUserDetail(String userId) {
            // This and the other open* methods that check the gate themselves start their activity
            // directly from the bridge thread instead of posting a message.
            if (!appPage) return;
            HomePageActivity.launch(mActivity, userId);
        }

        @JavascriptInterface
        public void openScriptDetail(long id) {
            if (!appPage) return;
            NewScriptInfoActivity.launch(mActivity, id);
        }

        @JavascriptInterface
        public void openScript() {
            if (!appPage) return;
            Intent intent2 = new Intent(mActivity, NewScriptRepositoryActivity.class);
            intent2.putExtra("resource_from", "MulRepository");
            startActivity(intent2);
        }

        @JavascriptInterface
        public void openSearch() {
            if (!appPage) return;
            Intent intent = new Intent(mActivity, NewSearchScriptActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void openCommentDetail(long id) {
            if (!appPage) return;
            NewCommentDetailActivity.launch(mActivity, id);
        }

        @JavascriptInterface
        public void openRanking(int tab) {
            if (!appPage) return;
            Intent intent = new Intent(WebViewActivity.this, RankingListActivity.class);
            intent.putExtra("tab_pos", tab);
            intent.putExtra("from_page", 2);
            startActivity(intent);
        }

        @JavascriptInterface
        public void openAppView(String url) {
            if (!appPage) return;
            if (weakReference.get() != null) {
                // Opens the URL in a new WebViewActivity titled by its path, through the
                // one-argument launch.
                WebViewActivity.launch(weakReference.get(), url);
            }
        }

        @JavascriptInterface
        public void openBrowser(String url) {
            if (!appPage) return;
            if (weakReference.get() != null) {
                // Hands the URL to whatever app resolves ACTION_VIEW for it; this runs only while
                // the activity is still referenced.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void openAdView() {
            Message msg = handler.obtainMessage();
            msg.what = OPEN_AD;
            handler.sendMessage(msg);
        }

        @JavascriptInterface
        public void androidBack() {
            if (!appPage) return;
            // WebView methods must run on the UI thread, hence runOnUiThread; when there is no
            // history, nothing happens and the activity stays open.
            runOnUiThread(() -> {
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                }
            });
        }

        @JavascriptInterface
        public void logout() {
            Message msg = handler.obtainMessage();
            msg.what = LOGOUT;
            handler.sendMessage(msg);
        }

        @JavascriptInterface
        public void openScheme(String url) {
            Message msg=handler.obtainMessage();
            msg.what=SCHEME;
            msg.obj=url;
            handler.sendMessage(msg);
        }

        /*
        * 亲密度申请：type 为关系类型，uid 为对方用户 id
        * */
        @JavascriptInterface
        public void openCp(int type, int uid) {
            // type goes to arg1 and uid to arg2, where the APPLY_CP branch reads them as relation
            // and fid.
            Message msg=handler.obtainMessage();
            msg.what=APPLY_CP;
            msg.arg1=type;
            msg.arg2=uid;
            handler.sendMessage(msg);
        }

        @JavascriptInterface
        public void openCustomPay(int type, int price) {
            if (!appPage) return;
            // Shows the payment dialog on the UI thread. An "AliPay" choice sets jumpToAlipay, so
            // that onResume holds the refresh until the second resume.
            runOnUiThread(() -> {
                PaymentHelper paymentHelper = new PaymentHelper(WebViewActivity.this);
                paymentHelper.showGiftPayDialogWithCallback(type, price, payChannel -> {
                    if("AliPay".equals(payChannel)){
                        jumpToAlipay = true;
                    }
                });
            });
        }
    }

    private void logoutAndClear() {
        String mQQUid = UserInfoPreferences.getInstance().getString("qq_openid", "");
        String mWeChatUid = UserInfoPreferences.getInstance().getString("weixin_openid", "");
        // Picks the third-party platform to sign out of: WEIXIN when a weixin_openid is stored,
        // otherwise QQ when a qq_openid is; WEIXIN is checked second, so it wins when both are
        // set.
        SHARE_MEDIA platform = null;
        if (!TextUtils.isEmpty(mQQUid)) {
            platform = SHARE_MEDIA.QQ;
        }
        if (!TextUtils.isEmpty(mWeChatUid)) {
            platform = SHARE_MEDIA.WEIXIN;
        }

        if (platform != null) {
            UmengUtility.umengLoginOutWithPlatForm(WebViewActivity.this, platform, new UmengUtility.UmengCallBackLisener() {
                @Override
                public void onCompletele(String source, String openid, String name, String gender) {

                }
            });
        }
        // After the platform sign-out, posts NotifyType(4), logs out of EMClient, clears the
        // cached user data and opens the login screen as a new task.
        EventBus.getDefault().post(new NotifyType(4));
        EMClient.getInstance().logout(true);
        System.gc();
        CommonUtil.clearUserCache();
        startLoginActivity();
    }

    public static boolean isAppPage(String url) {
        // Empty or null URLs are never app pages.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri page = Uri.parse(url);
        // A page counts when it matches either base, e.g. a page on the H5 base's host and scheme
        // with any path or query passes, while the same host over a different scheme fails.
        return hasSameOrigin(page, ApiUrls.H5_HOME_URL) || hasSameOrigin(page, ApiUrls.HOST_URL);
    }

    /**
     * Compares only scheme and host, ignoring case, so port, path and query play no part; an empty
     * base, or a base or page without a host, gives false.
     */
    private static boolean hasSameOrigin(Uri page, String base) {
        if (TextUtils.isEmpty(base)) {
            return false;
        }
        Uri baseUri = Uri.parse(base);
        String host = baseUri.getHost();
        String scheme = baseUri.getScheme();
        return host != null && host.equalsIgnoreCase(page.getHost())
                && scheme != null && scheme.equalsIgnoreCase(page.getScheme());
    }

    private void startLoginActivity() {
        Intent login = new Intent(WebViewActivity.this, ChooseLoginActivity.class);
        // NEW_TASK together with CLEAR_TASK finishes every activity in the task, so the login
        // screen is left as the only one.
        login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(login);
    }

    private void checkAdViewEnd() {
        LogUtil.i("checkAdViewEnd");
        // Tells the server that an ad was watched. Any code other than 1000 shows the returned
        // message; onComplete refreshes the page, while an error is only logged and, under
        // RxJava's contract, no onComplete follows it, so there is no refresh.
        ApiManager.getInstance().getCommonApi().watchVideoNotice()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        LogUtil.i("checkAdViewEnd onSubscribe");
                    }

                    @Override
                    public void onNext(@NonNull BaseModel model) {
                        LogUtil.i("checkAdViewEnd onNext" + model.toString());
                        if (model.code != 1000) {
                            ToastUtil.showMessageToast(model.msg);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.i("checkAdViewEnd onError" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.i("checkAdViewEnd onComplete");
                        loadWebMethod(REFRESH_VIEW);

                    }
                });


    }
}
