/*
 * Shows the about screen: a version line, links to two web pages, and a row that either opens a
 * version update dialog or reports that the app is current. What appears depends on the optional
 * LatestVersionModel passed in the launching Intent under latestVersionModel. onCreate reads it
 * once and keeps it in a field for the click handler. A long press on the picture shows the two
 * channel values read from the app's meta-data.
 */
package com.milelia.murdermystery.module.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syritec.common.utils.DeviceInfo;
import com.syritec.general.utils.ToastUtils;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.YokaApplication;
import com.milelia.murdermystery.base.activity.BaseAppCompatActivity;
import com.milelia.murdermystery.dialog.VersionUpdateDialog;
import com.milelia.murdermystery.model.LatestVersionModel;
import com.milelia.murdermystery.module.user.fragment.MineViewHelper;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.WebViewLauncher;
import com.milelia.murdermystery.view.TitleBar;
import com.milelia.murdermystery.view.ToastUtil;

public class AboutUsActivity extends BaseAppCompatActivity {

	private TextView tvTipNew;
	private TextView tvVersionCode;
	private LatestVersionModel latestVersionModel;
	private VersionUpdateDialog versionDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		TextView tvVer = findViewById(R.id.tv_version);
		// Fixed text, set apart from the version shown in tvVersionCode below.
		tvVer.setText("V1.1.4");
		findViewById(R.id.tv_user).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WebViewLauncher.openWebUrlB(AboutUsActivity.this);
			}
		});
		tvTipNew = findViewById(R.id.tv_tip_new);
		tvVersionCode = findViewById(R.id.tv_version_code);
		findViewById(R.id.iv_pic).setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				try {
					// Both meta-data entries are looked up on each long press. Any exception from
					// the lookup is caught and printed instead of ending the screen.
					ToastUtils.show("UMENG_CHANNEL:"+CommonUtil.getMetaData(YokaApplication.appContext,"UMENG_CHANNEL")+"\nDOBEST_CHANNEL:"
					+CommonUtil.getMetaData(YokaApplication.appContext,"DOBEST_CHANNEL_ID"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Returning false leaves the long press unconsumed, so the view's normal click
				// handling is not suppressed.
				return false;
			}
		});
		findViewById(R.id.tv_private).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WebViewLauncher.openWebUrlA(AboutUsActivity.this);
			}
		});
		TitleBar titleBar = findViewById(R.id.title_bar);
		titleBar.setTitle(R.string.about_us);
		titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AboutUsActivity.this.finish();
			}
		});
		latestVersionModel = (LatestVersionModel) getIntent().getSerializableExtra("latestVersionModel");
		// With update data present, the new-version tip is shown, and the server's version string
		// replaces the text only when it is non-empty. Without update data, the installed version
		// from DeviceInfo is shown and the tip keeps its layout visibility.
		if (latestVersionModel != null && latestVersionModel.data != null) {
			tvTipNew.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(latestVersionModel.data.app_version))
				tvVersionCode.setText(latestVersionModel.data.app_version);
		} else {
			tvVersionCode.setText(DeviceInfo.getAppVersion(YokaApplication.appContext));
		}

		findViewById(R.id.tv_ver).setOnClickListener(v -> {
			// The same checks are run again on each click; an empty app_version counts as no
			// update and only shows the already-latest toast.
			if (latestVersionModel == null || latestVersionModel.data == null
					|| TextUtils.isEmpty(latestVersionModel.data.app_version)) {
				ToastUtil.showToast(R.string.current_version_is_new);
				return;
			}
			// Each click builds a new dialog and overwrites the field, so the field points only at
			// the latest one.
			versionDialog = new VersionUpdateDialog(this,
					latestVersionModel.data, true);
			versionDialog.show();
		});

		//隐藏版本号（新版本提示）
		MineViewHelper.hideVersionViews((ViewGroup) findViewById(R.id.cl_root_about_us));
	}
}
