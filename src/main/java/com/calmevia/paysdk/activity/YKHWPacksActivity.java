/*
 * Shows the game's gift packs in a list that is loaded once after login. onCreate builds the
 * views, then checkLoginThenLoad auto-logs in when there is no session token, and either loads
 * packs on success or closes the screen on failure. loadPacks opens a loading dialog and sends a
 * GamePackRequest. Its result arrives on handler, which dismisses the dialog and appends the
 * returned packs to the list behind packAdapter. The same handler is also given to PackAdapter
 * when it is built.
 */
package com.calmevia.paysdk.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmevia.paysdk.adapter.PackAdapter;
import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.ResourceUtils;
import com.calmevia.paysdk.utils.ImageLoaderFactory;
import com.calmevia.paysdk.view.xlist.XListView;

import sdk.media.image.ImageLoader;
import app.pay.core.ToastHelper;
import app.model.AutoLogin;
import app.model.SessionManager;
import game.payment.model.GamePackInfo;
import game.payment.model.GamePackList;
import app.dialog.LoadingDialog;
import sdk.pay.core.http.request.GamePackRequest;

import java.util.ArrayList;
import java.util.List;

public class YKHWPacksActivity extends YKHWBaseActivity implements XListView.OnXListViewListener {
    private final static String TAG = "YKHWPacksActivity";
    private XListView packList;
    /**
     * Backing list shared with packAdapter; successful responses are appended to it, and nothing
     * in this class clears it.
     */
    private List<GamePackInfo> packs = new ArrayList<GamePackInfo>();

    private PackAdapter packAdapter;
    ImageLoader imageLoader;
    /**
     * Assigned by loadPacks and dismissed in every handler branch, including codes the handler
     * does not recognize.
     */
    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayout(this, "activity_ykhw_packs"));
        initViews();
        this.checkLoginThenLoad();
    }

    /**
     * @fun checkLoginThenLoad 检查登录状态逻辑分支
     */
    private void checkLoginThenLoad() {
        if (TextUtils.isEmpty(SessionManager.getInstance().getToken())) {
            // The auto-login result decides between loading packs and closing the screen with a
            // login-required message taken from string resources.
            new AutoLogin(this).login(new AutoLogin.ResultListener() {
                @Override
                public void onResult(boolean result) {
                    if (result) {
                        loadPacks();
                    } else {
                        ToastHelper
                                .showMessageOnUi(
                                        YKHWPacksActivity.this,
                                        String.format(getString(ResourceUtils.getIdentifier(YKHWPacksActivity.this,"string","XG_Public_Login"))));
                        finish();
                    }
                }
            });
        } else {
            loadPacks();
        }
    }

    /**
     * 初始化view
     */
    @SuppressWarnings("deprecation")
    private void initViews() {
        // Created before the adapter below, which needs this loader to display pack images.
        imageLoader = ImageLoaderFactory.create(getApplicationContext());
        // init header
        TextView appTitle = (TextView) findViewById(ResourceUtils.getId(this, "tv_mch_header_title"));
        appTitle.setGravity(Gravity.CENTER);
        appTitle.setText(String.format(getString(ResourceUtils.getIdentifier(this,"string","XG_Gift_Title"))));
        ImageView btnBack = (ImageView) findViewById(ResourceUtils.getId(this, "iv_mch_header_back"));
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(backListener);
        ImageView btnClose = (ImageView) findViewById(ResourceUtils.getId(this, "iv_mch_header_close"));
        btnClose.setVisibility(View.GONE);
        packList = (XListView) findViewById(ResourceUtils.getId(this,"xlistview_mch_pack"));
        // The adapter receives the activity, the shared packs list, the image loader and this
        // class's handler.
        packAdapter = new PackAdapter(this, this, packs, imageLoader, handler);
        packList.setAdapter(packAdapter);
        // Both pull gestures are off, so the list is filled only by the single load after login.
        packList.setPullLoadEnable(false);
        packList.setPullRefreshEnable(false);
        packList.setXListViewListener(this);
        packList.initState();
        packList.setDividerHeight(20);
    }

    /**
     * @fun loadPacks 获取礼包列表
     */
    private void loadPacks() {
        // The dialog is kept in loadingDialog so the handler can dismiss it when the response
        // message arrives.
        loadingDialog = new LoadingDialog.Builder().setMessage("").show(YKHWPacksActivity.this, getFragmentManager());
        GamePackRequest packRequest = new GamePackRequest();
        packRequest.request(handler);
    }

    /**
     * @interface OnXListViewListener onRefresh()
     */
    @Override
    public void onRefresh() {
        // Only ends the refresh animation after one second; no data is requested again.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                packList.stopRefresh();
            }
        }, 1000);
    }

    /**
     * @interface OnXListViewListener onLoadMore()
     */
    @Override
    public void onLoadMore() {
    }

    /**
     * 消息处理（36 成功，37 失败）
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressLint("NewApi")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                case 36: {
                    // 获取礼包信息成功
                    if(loadingDialog!=null){
                        loadingDialog.dismiss();
                    }
                    // The result is cast from msg.obj; a null or empty pack list leaves the list
                    // and adapter unchanged.
                    GamePackList packInfo = (GamePackList) msg.obj;
                    List<GamePackInfo> packListTmp = packInfo.getPacks();
                    if (null != packListTmp && packListTmp.size() > 0) {
                        packs.addAll(packListTmp);
                        packAdapter.notifyDataSetChanged();
                        packList.invalidate();
                        // 设置显示最后一条
                        packList.setSelection(packAdapter.getCount() - 1);
                    }
                    break;
                }
                case 37: {
                    if(loadingDialog!=null){
                        loadingDialog.dismiss();
                    }
                    // A failure is only logged; no message is shown and the list stays as it was.
                    String error = (String) msg.obj;
                    Logger.e(TAG, "error:" + error);
                    break;
                }

                // Any other code still dismisses the dialog, so it does not stay on screen.
                default:
                    if(loadingDialog!=null){
                        loadingDialog.dismiss();
                    }
                    break;
            }
        }
    };

    /**
     * Closes the activity on any key event delivered to a dialog that uses this listener, and
     * returns false so the event is not reported as handled.
     */
    DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            finish();
            return false;
        }
    };

    View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };
}
