/*
 * Hosts the virtual-character recording screen. start packs the dress ID and record count as
 * strings, along with the name, background and Live2D transform JSON, into the Intent.
 * createViewModel parses them back and builds a VirtualRecordVM. Back navigation asks for
 * confirmation while the view model reports a recording and discards it on confirm. Pause, resume
 * and destroy are forwarded to the view model.
 */
package com.milelia.murdermystery.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.syritec.common.model.Live2dTransformModel;
import com.syritec.common.widgets.dialog.CommonAlertDialog;
import com.syritec.general.base.BaseAppCompatActivity;
import com.syritec.general.utils.DimensionUtils;
import com.syritec.general.utils.statusbar.StatusBarUtil;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.activity.vm.VirtualRecordVM;
import com.milelia.murdermystery.databinding.ActivityVirtualRecordBinding;

public class VirtualRecordActivity extends BaseAppCompatActivity<ActivityVirtualRecordBinding, VirtualRecordVM> {

    /**
     * These extra keys are shared by start and createViewModel, so both sides must use the same
     * key and the same string form.
     */
    public static final String EXTRA_DRESS_ID = "dress_id";
    public static final String EXTRA_VIRTUAL_NAME = "virtual_name";
    public static final String EXTRA_RECORD_COUNT = "record_count";
    public static final String EXTRA_BACKGROUND = "background";
    public static final String EXTRA_LIVE2D_TRANSFORM = "live2dTransform";

    @Override
    public String setTitleName() {
        return "";
    }

    /**
     * 跳转页面的EXTRA传递
     *
     * @param context     跳转上下文
     * @param dressId     虚拟模型ID
     * @param virtualName 虚拟人物名
     * @param recordCount 录制次数
     * @param background  背景图
     * @param live2dTransform Live2D变换信息JSON字符串
     */
    public static void start(Context context, int dressId, String virtualName, int recordCount, String background, String live2dTransform) {
        Intent intent = new Intent(context, VirtualRecordActivity.class);
        // Integers travel as strings; for example, dressId 12 becomes "12". createViewModel
        // therefore reads them with getStringExtra and Integer.parseInt.
        intent.putExtra(EXTRA_DRESS_ID, dressId + "");
        intent.putExtra(EXTRA_VIRTUAL_NAME, virtualName);
        intent.putExtra(EXTRA_RECORD_COUNT, recordCount + "");
        intent.putExtra(EXTRA_BACKGROUND, background);
        intent.putExtra(EXTRA_LIVE2D_TRANSFORM, live2dTransform);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_virtual_record;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // setY places the back icon at the status bar height plus 8dp; for example, 72 + 24 = 96px
        // on a 3x screen.
        cvb.ivBack.setY(StatusBarUtil.getStatusBarHeight(mActivity) + DimensionUtils.dpToPxInt(8));
        cvb.ivBack.setOnClickListener(view -> onBackPressed());
        StatusBarUtil.setStatusBarLightMode(mActivity, false);
        StatusBarUtil.setNavBarLightMode(mActivity, false);
    }

    @Override
    public void onBackPressed() {
        // 如果有录制的视频，弹出确认对话框
        if (viewModel != null && viewModel.hasRecording()) {
            // The dialog is shown only when hasRecording is true. Cancelling or touching outside
            // leaves both the recording and the screen as they are.
            new CommonAlertDialog.AlertBuilder(mActivity)
                    .setTitle(mActivity.getString(R.string.dialog_title_hint))
                    .setTitleSize(16)
                    .setTitleColor(Color.BLACK)
                    .setMessage(mActivity.getString(R.string.virtual_record_back_hint))
                    .setMessageColor(ContextCompat.getColor(mActivity, R.color.color_4B525F))
                    .setButtonMode(CommonAlertDialog.DOUBLE_BTN)
                    .setCanceledOnTouchOutside(true)
                    .setNegativeText2(mActivity.getString(R.string.cancel))
                    .setPositiveText2(mActivity.getString(R.string.dialog_ok))
                    .setPositiveClickListener((dialog, which) -> {
                        // discardRecording runs before super.onBackPressed, so the recording is
                        // dropped before the default back handling closes the screen.
                        viewModel.discardRecording();
                        super.onBackPressed();
                    })
                    .create()
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    @Nullable
    @Override
    protected VirtualRecordVM createViewModel() {
        String dressId = getIntent().getStringExtra(EXTRA_DRESS_ID);
        String virtualName = getIntent().getStringExtra(EXTRA_VIRTUAL_NAME);
        // A missing or empty extra falls back to 0; a non-numeric string would make parseInt throw
        // NumberFormatException.
        int resultDressId = TextUtils.isEmpty(dressId) ? 0 : Integer.parseInt(dressId);
        String recordCount = getIntent().getStringExtra(EXTRA_RECORD_COUNT);
        int resultRecordCount = TextUtils.isEmpty(recordCount) ? 0 : Integer.parseInt(recordCount);
        String background = getIntent().getStringExtra(EXTRA_BACKGROUND);
        String live2dTransformJson = getIntent().getStringExtra(EXTRA_LIVE2D_TRANSFORM);
        // The transform JSON, which is null when the extra is absent, goes to fromJsonString with
        // true as its second argument.
        Live2dTransformModel live2dTransform = Live2dTransformModel.fromJsonString(live2dTransformJson, true);
        return new VirtualRecordVM(this, cvb, resultDressId, virtualName, resultRecordCount, background, live2dTransform);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != viewModel) {
            // handleActivityPause and handleActivityResume are called after the matching super
            // calls, so the view model follows the screen's visibility.
            viewModel.handleActivityPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != viewModel) {
            viewModel.handleActivityResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != viewModel) {
            // onRecordEmpty runs after super.onDestroy on every destroy, whether or not a
            // recording exists.
            viewModel.onRecordEmpty();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }
}
