/*
 * Shows the small accounts passed in the launching Intent as a GameOrder under "user_small_list",
 * and lets the user add one, open a package or web page, show an about dialog, or log out.
 * onCreate reads the extra and calls initViews, which finds the views and wires the listeners only
 * when the extra was present. Adding goes from the dialog callback addAccountListener through a
 * local format check to AddSmallAccountProcess, whose reply arrives in addAccountHandler and
 * replaces the adapter items. Both the back key and the logout view open the same confirmation
 * dialog, which clears the session and resets the ConfigFlags login flags.
 */
package com.calmevia.paysdk.activity;

import app.pay.core.YkhwApiFactory;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calmevia.paysdk.adapter.SmallAccountAdapter;
import com.calmevia.paysdk.utils.ResourceUtils;
import com.calmevia.paysdk.utils.StringUtils;

import app.pay.core.ConfigFlags;
import app.pay.core.ToastHelper;
import game.payment.model.GameOrder;
import app.callback.StringCallback;
import app.dialog.DialogHelper;
import app.dialog.LoadingDialog;
import app.pay.sdk.dialog.about.AboutDialog;
import app.pay.sdk.dialog.input.AddSmallAccountDialog;
import app.model.ChannelGameInfo;
import app.model.SessionManager;
import app.pay.sdk.net.request.AddSmallAccountProcess;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 小号选择页面
 */

public class YKHWChooseAccountActivity extends YKHWBaseActivity {
    private String logTag = YKHWChooseAccountActivity.class.getSimpleName();
    private TextView accountText, addAccountView, logoutView, hintView;
    private LinearLayout officialSiteLayout;
    private ImageView aboutView;
    private ListView accountListView;
    /**
     * Null when the Intent carried no "user_small_list" extra. In that case initViews stops early
     * and nothing is wired.
     */
    private GameOrder accountInfo;
    private List<GameOrder.OrderItem> accountList;
    private SmallAccountAdapter accountAdapter;
    private AddSmallAccountDialog addAccountDialog;
    /**
     * Kept as a field so addAccountHandler can close the dialog that accept opened.
     */
    private LoadingDialog loadingDialog;

    /**
     * Receives the name typed in AddSmallAccountDialog. Nothing is sent unless the name is
     * non-empty and matches the 6 to 15 letter, digit or underscore pattern: "abc" is rejected,
     * "abc_123" is accepted.
     */
    StringCallback addAccountListener = new StringCallback() {
        @Override
        public void accept(String accounts) {
            if (StringUtils.isEmptyOrNullString(accounts)) {
                ToastHelper.showMessageOnUi(YKHWChooseAccountActivity.this, "请输入小号帐号");
                return;
            }
            Pattern pattern = Pattern.compile("^[a-zA-Z0-9_]{6,15}$");
            Matcher m = pattern.matcher(accounts);
            if (!m.matches()) {
                ToastHelper.showMessageOnUi(YKHWChooseAccountActivity.this, "格式有误，请输入6-15位字母或数字");
                return;
            }
            // The input dialog is closed and the loading dialog opened only after validation, so a
            // rejected name leaves the dialog open for editing.
            addAccountDialog.dismiss(getFragmentManager());
            loadingDialog = new LoadingDialog.Builder().setMessage("请稍等...").show(YKHWChooseAccountActivity.this, getFragmentManager());
            AddSmallAccountProcess accountRequest = new AddSmallAccountProcess();
            accountRequest.setAccountName(accounts);
            // Reads accountInfo, which is non-null here because the add view gets its listener
            // only after initViews has passed its null check.
            accountRequest.setCreateTime(accountInfo.getCreateTime());
            accountRequest.setGameId(ChannelGameInfo.getInstance().getGameId());
            accountRequest.setHandler(addAccountHandler);
            accountRequest.sendRequest();
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler addAccountHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Closes the loading dialog for every reply, including what codes not handled below.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            switch (msg.what) {
                case 114:
                    GameOrder userInfo = (GameOrder) msg.obj;
                    // what 114 carries a fresh GameOrder, and its items replace the whole list
                    // shown.
                    accountAdapter.setItems(userInfo.getItems());
                    ToastHelper.showMessageOnUi(YKHWChooseAccountActivity.this, "小号添加成功");

                    break;
                case 115:
                    // what 115 carries the message to show as a String in obj.
                    String message = (String) msg.obj;
                    ToastHelper.showMessageOnUi(YKHWChooseAccountActivity.this, message);
                    break;
            }
        }
    };

    /**
     * Starts the first launcher activity of an installed package. If the package is not found, or
     * no launcher activity resolves, it returns without starting anything.
     */
    private void launchPackage(final String packageName) {

        PackageInfo info = null;

        try {
            info = this.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        }

        if (info == null) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(info.packageName);

        // 通过getPackageManager()的queryIntentActivities方法遍历
        List<ResolveInfo> resolveInfoList = this.getPackageManager().queryIntentActivities(intent, 0);

        // Takes only the first match when a package has several launcher activities.
        ResolveInfo resolveInfo = resolveInfoList.isEmpty() ? null : resolveInfoList.iterator().next();

        if (resolveInfo != null) {
            ActivityInfo activity = resolveInfo.activityInfo;
            String packname = activity.packageName;
            String className = activity.name;
            Intent launchIntent = new Intent(Intent.ACTION_MAIN);
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            // 设置ComponentName参数1:packagename参数2:MainActivity路径
            ComponentName cn = new ComponentName(packname, className);
            // An explicit ComponentName starts exactly the resolved activity.
            launchIntent.setComponent(cn);
            startActivity(launchIntent);
        }
    }

    private void initViews() {
        accountText = (TextView) this.findViewById(ResourceUtils.getIdResource(this, "tv_mch_account"));
        addAccountView = (TextView) this.findViewById(ResourceUtils.getIdResource(this, "tv_mch_add"));
        logoutView = (TextView) this.findViewById(ResourceUtils.getIdResource(this, "btn_mch_logout"));
        hintView = (TextView) this.findViewById(ResourceUtils.getIdResource(this, "tv_hint"));
        officialSiteLayout = (LinearLayout) this.findViewById(ResourceUtils.getIdResource(this, "btn_mch_guanwang"));
        aboutView = (ImageView) this.findViewById(ResourceUtils.getIdResource(this, "btn_mch_about"));
        accountListView = (ListView) this.findViewById(ResourceUtils.getIdResource(this, "list_account"));
        // With no account data the method returns before creating the adapter or setting
        // listeners, so the list stays empty and the buttons do nothing.
        if (accountInfo == null) {
            ToastHelper.showMessageOnUi(this, "小号数据异常,请稍候再试");
            return;
        }
        // A quantity of 1 hides the add action; any other value shows it with the creation hint.
        if (accountInfo.getQuantity() == 1) {
            hintView.setText("点击进入游戏，查看待审核小号");
            addAccountView.setVisibility(View.GONE);
        } else {
            hintView.setText("可创建10个小号，创建后不可删除或修改");
            addAccountView.setVisibility(View.VISIBLE);
        }
        accountAdapter = new SmallAccountAdapter(this);
        accountAdapter.setItems(accountList);
        // The adapter receives the whole GameOrder as its callback object.
        accountAdapter.setCallback(accountInfo);
        accountListView.setAdapter(accountAdapter);
        accountText.setText(accountInfo.getRemark() + ",");
        officialSiteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // productId is treated as a package name. If it is non-empty and installed, that
                // app is launched; otherwise serverId is parsed as a URI and opened with
                // ACTION_VIEW.
                if (!StringUtils.isEmptyOrNullString(accountInfo.getProductId()) && isPackageInstalled(YKHWChooseAccountActivity.this, accountInfo.getProductId())) {
                    launchPackage(accountInfo.getProductId());
                } else {
                    Uri uri = Uri.parse(accountInfo.getServerId());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            }
        });
        addAccountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addAccountDialog = new AddSmallAccountDialog().setCallback(addAccountListener);
                addAccountDialog.show(YKHWChooseAccountActivity.this, getFragmentManager());
            }
        });
        aboutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutDialog aboutDialog = new AboutDialog();
                aboutDialog.show(YKHWChooseAccountActivity.this, getFragmentManager());
            }
        });
        logoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLogoutDialog();
            }
        });
    }

    /**
     * Collects the names of all installed packages and checks membership. If the package list is
     * null, it returns false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> info = packageManager.getInstalledPackages(0);
        List<String> snames = new ArrayList<String>();

        if (info != null) {
            for (int i = 0; i < info.size(); ++i) {
                String sn = info.get(i).packageName;
                snames.add(sn);// 获取到所有应用的包名
            }
        }
        return snames.contains(packageName);
    }

    /**
     * Two-button confirmation. Only the confirm listener is given here, and it ends the session
     * and closes this screen.
     */
    private void showLogoutDialog() {
        DialogHelper.createTwoButtonDialog(
                this,
                String.format(this.getString(ResourceUtils.getResourceId(this, "string",
                        "XG_Public_Hint"))),
                String.format(this.getString(ResourceUtils.getResourceId(this, "string",
                        "XG_Dialog_Hint_1"))),
                this,
                String.format(this.getString(ResourceUtils.getResourceId(this, "string",
                        "XG_Public_OK"))),
                String.format(this.getString(ResourceUtils.getResourceId(this, "string",
                        "XG_Public_Cancel"))), new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        YkhwApiFactory.getInstance().checkNotice(YKHWChooseAccountActivity.this);
                        // Session data is cleared before the flags are reset, and the screen is
                        // finished last.
                        SessionManager.getInstance().clearCache();
                        //重置登录状态标记
                        ConfigFlags.needLogin = true;
                        // The chained assignment sets all six flags to false in one statement.
                        ConfigFlags.loginFinished = ConfigFlags.floatShown = ConfigFlags.realNameDone = ConfigFlags.bindPhoneDone = ConfigFlags.noticeShown = ConfigFlags.roleUploaded = false;
                        YKHWChooseAccountActivity.this.finish();
                    }
                }).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(getLayoutRes("activity_ykhw_choose_account"));
        // May be null. accountList is then left unset, and initViews handles the null case.
        accountInfo = (GameOrder) getIntent().getSerializableExtra("user_small_list");
        if (accountInfo != null) {
            accountList = accountInfo.getItems();
        }
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back press stops the default finish, so the screen closes only through the
        // logout confirmation.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            showLogoutDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
