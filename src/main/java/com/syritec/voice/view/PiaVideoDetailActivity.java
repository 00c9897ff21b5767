/*
 * Shows a detail page for one video, whose id is passed as an intent string. It styles its own
 * toolbar from the layout and adds a share action. It forwards lifecycle events to
 * PiaVideoDetailVM: resumeAll after onResume, pauseAll after onPause, and releaseAll before the
 * base onDestroy. Each of these calls is skipped while viewModel is null.
 */
package com.syritec.voice.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.syritec.general.base.BaseAppCompatActivity;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.utils.DimensionUtils;
import com.syritec.general.utils.statusbar.StatusBarUtil;
import com.syritec.general.widgets.SJToolBar;
import com.syritec.voice.R;
import com.syritec.voice.databinding.ActivityPiaVideoDetailBinding;
import com.syritec.voice.vm.PiaVideoDetailVM;

public class PiaVideoDetailActivity extends BaseAppCompatActivity<ActivityPiaVideoDetailBinding, PiaVideoDetailVM> {
    private static final String EXTRA_VIDEO_ID = "videoId";

    public static void start(Context context, String videoId) {
        Intent intent = new Intent(context, PiaVideoDetailActivity.class);
        intent.putExtra(EXTRA_VIDEO_ID, videoId);
        context.startActivity(intent);
    }

    @Override
    protected PiaVideoDetailVM createViewModel() {
        // Stays empty when there is no intent; if the intent lacks the extra, getStringExtra
        // returns null and that null is passed on.
        String videoId = "";
        if (getIntent() != null) {
            videoId = getIntent().getStringExtra(EXTRA_VIDEO_ID);
        }
        return new PiaVideoDetailVM(this, cvb, videoId);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pia_video_detail;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Uses the toolbar inside this layout, found by id, and sets its title directly from
        // setTitleName(); getLayoutResId leaves isShowToolBar unset.
        SJToolBar toolBar = findViewById(R.id.toolbar_pia_play);
        toolBar.setBackgroundColor(0xFF292D32);
        toolBar.setBackIcon(R.mipmap.ic_back);
        toolBar.setTitleTextColor(Color.WHITE);
        toolBar.setTitle(setTitleName());
        toolBar.setTopLineHidden(true);
        // The status bar matches the toolbar color, with light mode turned off.
        StatusBarUtil.setColor(mActivity, 0xFF292D32);
        StatusBarUtil.setLightMode(mActivity, false);

        ImageView shareIcon = new ImageView(this);
        shareIcon.setImageResource(R.drawable.ic_pia_share);
        // 10dp of padding on the left, top and bottom, and none on the right.
        shareIcon.setPadding(DimensionUtils.dpToPxInt(10), DimensionUtils.dpToPxInt(10),
                0, DimensionUtils.dpToPxInt(10));
        ClickThrottler.setClickListener(shareIcon, v -> {
            if (viewModel != null) {
                // Passes the icon view itself to share.
                viewModel.share(shareIcon);
            }
        });
        toolBar.addActionView(shareIcon);
    }

    @Override
    protected void onDestroy() {
        if (viewModel != null) {
            // Released before super.onDestroy, so the view model's cleanup runs before the base
            // class tears the activity down.
            viewModel.releaseAll();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (viewModel != null) {
            viewModel.pauseAll();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (viewModel != null) {
            viewModel.resumeAll();
        }
    }

    @Override
    public String setTitleName() {
        return getString(R.string.pia_video_detail_title);
    }
}
