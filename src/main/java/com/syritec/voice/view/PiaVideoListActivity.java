/*
 * Lists videos for a room whose id arrives as an intent string. createViewModel passes the id to
 * PiaVideoListVM, initView gives the base toolbar and the status bar the same dark color, and
 * onDestroy unregisters this activity from RxBus.
 */
package com.syritec.voice.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.syritec.general.base.BaseAppCompatActivity;
import com.syritec.general.click.RxBus;
import com.syritec.general.utils.statusbar.StatusBarUtil;
import com.syritec.voice.R;
import com.syritec.voice.databinding.ActivityPiaVideoListBinding;
import com.syritec.voice.vm.PiaVideoListVM;

public class PiaVideoListActivity extends BaseAppCompatActivity<ActivityPiaVideoListBinding, PiaVideoListVM> {
    private static final String EXTRA_ROOM_ID = "roomId";
    
    public static void start(Context context, String roomId) {
        Intent intent = new Intent(context, PiaVideoListActivity.class);
        intent.putExtra(EXTRA_ROOM_ID, roomId);
        context.startActivity(intent);
    }
    
    @Override
    protected PiaVideoListVM createViewModel() {
        // Stays empty when there is no intent; if the extra is missing, getStringExtra gives null.
        String roomId = "";
        if (getIntent() != null) {
            roomId = getIntent().getStringExtra(EXTRA_ROOM_ID);
        }
        return new PiaVideoListVM(this, cvb, roomId);
    }

    @Override
    protected int getLayoutResId() {
        // Enables the base toolbar that initView styles.
        isShowToolBar = true;
        return R.layout.activity_pia_video_list;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        getToolBar().setBackgroundColor(0xFF292D32);
        getToolBar().setBackIcon(R.mipmap.ic_back);
        getToolBar().setTitleTextColor(Color.WHITE);
        getToolBar().setTopLineHidden(true);
        StatusBarUtil.setColor(mActivity, 0xFF292D32);
        // Light mode is off, to go with the dark color set just above.
        StatusBarUtil.setLightMode(mActivity, false);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, while mActivity is still alive.
        RxBus.getInstance().unregister(mActivity);
        super.onDestroy();
    }

    @Override
    public String setTitleName() {
        return getString(R.string.pia_video_title);
    }
}
