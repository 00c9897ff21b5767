/*
 * Shows which phone, QQ and WeChat accounts the user has bound, and lets them bind, unbind, change
 * the phone or close the account. The presenter fetches user info on create and on every resume.
 * RequestSuccess saves that info through CommonUtil.saveUserInfo, and refreshBindInfo then redraws
 * the labels from UserInfoPreferences. Tapping an unbound QQ or WeChat label starts a Umeng
 * third-party login with a bind callback. Tapping a bound one opens the shared unbind dialog with
 * a listener for that platform. A successful BindThirdModel reply triggers a fresh info fetch.
 */
package com.milelia.murdermystery.module.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.syritec.common.model.BaseModel;
import com.syritec.common.widgets.dialog.CommonDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseAppCompatActivity;
import com.milelia.murdermystery.module.multiroom.activity.WebViewActivity;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.model.BindThirdModel;
import com.milelia.murdermystery.module.multiroom.model.UserInfoModel;
import com.milelia.murdermystery.third.UmengUtility;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.preferences.UserInfoPreferences;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.TitleBar;
import com.milelia.murdermystery.view.ToastUtil;

public class BindAccountActivity extends BaseAppCompatActivity implements SuccessListener {


    private TextView phoneText;
    private TextView qqText;
    private TextView wechatText;
    private String phone;
    /**
     * An empty string means the platform is not bound; both click handlers branch on this.
     */
    private String qqOpenId;
    private String weixinOpenId;
    MultiRoomPresenter presenter;
    /**
     * A single dialog serves both platforms. Each tap replaces its listener, so the platform
     * tapped last decides what gets unbound.
     */
    CommonDialog unbindDialog;
    private CommonDialog tipDialog;

    private void refreshBindInfo() {
        // Defaults are empty strings, so a missing key reads as "not bound".
        phone = UserInfoPreferences.getInstance().getString("show_phone","");
        qqOpenId = UserInfoPreferences.getInstance().getString("qq_openid","");
        weixinOpenId = UserInfoPreferences.getInstance().getString("weixin_openid","");

        phoneText.setText(phone);
        // Example: if qq_openid is empty the label shows the goto_bind text; otherwise the raw
        // open id is shown.
        qqText.setText(TextUtils.isEmpty(qqOpenId) ? StringUtils.getString(R.string.goto_bind): qqOpenId);
        wechatText.setText(TextUtils.isEmpty(weixinOpenId) ? StringUtils.getString(R.string.goto_bind) : weixinOpenId);
    }

    private void logOff() {
        WebViewActivity.launchLogoff(this);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to Umeng's share API so it receives the outcome of the
        // third-party login started from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void initData() {
        // A new presenter is made on each call, and this runs from both onCreate and onResume. On
        // first open, user info is therefore fetched twice.
        presenter = new MultiRoomPresenter(this);
        presenter.getMineInfo();
    }

    private void initListener() {
        phoneText.setOnClickListener(v -> startActivity(new Intent(mActivity,ChangePhoneNumActivity.class)));

        wechatText.setOnClickListener(view2 -> {
            if (TextUtils.isEmpty(weixinOpenId)) {
                // Login goes ahead only if the WeChat package is installed; otherwise a toast
                // explains why nothing happened.
                if (CommonUtil.isPackageInstalled(mActivity,"com.tencent.mm")) {
                    UmengUtility.umengLoginWithPlatform(mActivity, SHARE_MEDIA.WEIXIN, new WechatBindCallback(this));
                } else {
                    ToastUtil.showToastWithDuration(R.string.tip_not_install_wechat,Toast.LENGTH_SHORT);
                }

            } else {
                unbindDialog.show();
                unbindDialog.setListener(new WechatUnbindDialogListener(this));
            }
        });

        qqText.setOnClickListener(view -> {
            if (TextUtils.isEmpty(qqOpenId)) {

                // Either the full QQ app or QQ Lite is enough to start the QQ login.
                if (CommonUtil.isPackageInstalled(mActivity,"com.tencent.mobileqq") ||
                        CommonUtil.isPackageInstalled(mActivity,"com.tencent.qqlite")) {
                    UmengUtility.umengLoginWithPlatform(mActivity,SHARE_MEDIA.QQ,new QqBindCallback(this));
                }else {
                    ToastUtil.showToastWithDuration(R.string.tip_not_install_qq,Toast.LENGTH_SHORT);
                }
            } else {
                unbindDialog.show();
                unbindDialog.setListener(new QqUnbindDialogListener(this));
            }
        });
    }

    private void initViews() {
        TitleBar titleBar = findViewById(R.id.titlebar);
        titleBar.setTitle(R.string.bind_third_account);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        phoneText = (TextView) findViewById(R.id.tv_num);
        wechatText = (TextView) findViewById(R.id.tv_bind_wechat);
        qqText = (TextView) findViewById(R.id.tv_bind_qq);
    }
    @Override
    public void RequestSuccess(BaseModel baseModel) {

        if (baseModel.code == 1000) {

            if (baseModel instanceof UserInfoModel) {
                UserInfoModel model = (UserInfoModel) baseModel;
                // The info is saved first because refreshBindInfo reads the bind fields back from
                // preferences, not from the model.
                CommonUtil.saveUserInfo(model);
                refreshBindInfo();
            } else if (baseModel instanceof BindThirdModel) {
                // A bind reply only confirms the change, so the user info is fetched again to
                // refresh the labels.
                presenter.getMineInfo();
            }
        } else {
            ToastUtil.showMessageToast(baseModel.msg);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_account);

        // Views must be found before initListener attaches handlers to them. The unbind dialog is
        // built afterwards, but it is only used when a label is tapped.
        initViews();
        initListener();
        initData();
        unbindDialog = new CommonDialog(mActivity);
        unbindDialog.showTwoButtons(
                getString(R.string.unbind),
                getString(R.string.unbind_account_warn_tip),
                StringUtils.getString(R.string.cancel),
                getString(R.string.unbind)
        );
        //销毁账户
        findViewById(R.id.tv_destroy).setOnClickListener(v -> logOff());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the dialog and drops the reference so it does not outlive the activity.
        if (unbindDialog != null) {
            unbindDialog.close();
            unbindDialog = null;
        }
        if (tipDialog != null) {
            tipDialog.close();
            tipDialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetching on resume picks up changes made elsewhere, such as on the phone-change
        // screen or through a finished bind.
        initData();
    }
}
