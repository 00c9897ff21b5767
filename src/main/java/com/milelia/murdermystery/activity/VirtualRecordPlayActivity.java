/*
 * Hosts playback of a recorded virtual-character video. start puts a Live2dVideoModel into the
 * Intent, and createViewModel reads it back for a VirtualRecordPlayVM. initView styles a dark
 * toolbar and adds a more icon that calls shareVideo. Back, pause and resume forward to
 * stopPlayback, pausePlayback and resumePlayback.
 */
package com.milelia.murdermystery.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.syritec.general.base.BaseAppCompatActivity;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.utils.DimensionUtils;
import com.syritec.general.utils.statusbar.StatusBarUtil;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.activity.vm.VirtualRecordPlayVM;
import com.milelia.murdermystery.databinding.ActivityVirtualPlayBinding;
import com.milelia.murdermystery.module.user.model.Live2dVideoModel;

public class VirtualRecordPlayActivity extends BaseAppCompatActivity<ActivityVirtualPlayBinding, VirtualRecordPlayVM> {

    public static final String EXTRA_VIDEO_INFO = "video_info";

    @Override
    public String setTitleName() {
        return mActivity.getString(R.string.virtual_record_detail);
    }


    public static void start(Context context, Live2dVideoModel infoModel) {
        Intent intent = new Intent(context, VirtualRecordPlayActivity.class);
        intent.putExtra(EXTRA_VIDEO_INFO, infoModel);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutResId() {
        // The toolbar flag is set as a side effect of getLayoutResId, so it takes effect wherever
        // the base class calls this method.
        isShowToolBar = true;
        return R.layout.activity_virtual_play;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The toolbar and the status bar share the opaque color 0xFF292D32, and white title text
        // sits on top.
        getToolBar().setBackgroundColor(0xFF292D32);
        getToolBar().setBackIcon(R.drawable.ic_back);
        getToolBar().setTitleTextColor(0xFFFFFFFF);
        getToolBar().setTitleTypeface(android.graphics.Typeface.DEFAULT_BOLD);
        StatusBarUtil.setStatusBarColor(mActivity, 0xFF292D32);
        getToolBar().setBackClickListener(v -> onBackPressed());
        // 设置右侧更多图标
        ImageView moreIcon = new ImageView(mActivity);
        moreIcon.setImageResource(R.mipmap.ic_white_more);
        // The icon has 10dp of padding on the top, bottom and left, and none on the right.
        moreIcon.setPadding(DimensionUtils.dpToPxInt(10), DimensionUtils.dpToPxInt(10), 0, DimensionUtils.dpToPxInt(10));
        // 设置点击事件
        ClickThrottler.setClickListener(moreIcon, v -> {
            if (viewModel != null) {
                viewModel.shareVideo(moreIcon);
            }
        });
        getToolBar().addActionView(moreIcon);
    }

    @Override
    public void onBackPressed() {
        if (viewModel != null) {
            // Playback is stopped before super.onBackPressed, so it ends before the default back
            // handling runs.
            viewModel.stopPlayback();
        }
        super.onBackPressed();
    }

    @Nullable
    @Override
    protected VirtualRecordPlayVM createViewModel() {
        // The cast assumes start stored the extra. If the extra is missing, the result is null and
        // is passed to the view model unchanged.
        Live2dVideoModel infoModel = (Live2dVideoModel) getIntent().getSerializableExtra(EXTRA_VIDEO_INFO);
        return new VirtualRecordPlayVM(this, cvb, infoModel);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (viewModel != null) {
            viewModel.pausePlayback();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (viewModel != null) {
            viewModel.resumePlayback();
        }
    }

}
