/*
 * Shows the room information settings screen with a dark, centered-title toolbar; all data and
 * actions live in VoiceRoomInfoSettingVM, which this activity builds from itself and its binding.
 * onDestroy unregisters the view model's event bus subscription before the base teardown.
 */
package com.syritec.voice.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.syritec.general.base.BaseAppCompatActivity;
import com.syritec.general.utils.statusbar.StatusBarUtil;
import com.syritec.voice.R;
import com.syritec.voice.databinding.ActivityVoiceRoomSettingBinding;
import com.syritec.voice.vm.VoiceRoomInfoSettingVM;

public class VoiceRoomInfoSettingActivity extends BaseAppCompatActivity<ActivityVoiceRoomSettingBinding, VoiceRoomInfoSettingVM> {
    @Override
    protected int getLayoutResId() {
        // The toolbar flag is set as a side effect of supplying the layout id, so it is in place
        // whenever the layout is requested.
        this.isShowToolBar = true;
        return R.layout.activity_voice_room_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(mActivity, ContextCompat.getColor(mActivity, R.color.color_171824));

        //工具条
        getToolBar().setBackIcon(R.mipmap.ic_back);
        getToolBar().setTitleTextColor(Color.WHITE);
        // An ARGB literal with full alpha, set independently of the color resource used for the
        // status bar.
        getToolBar().setBackgroundColor(0xFF171824);
        getToolBar().setTitleTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        getToolBar().setTitleSize(18f);
        getToolBar().setTitleCentered(true);
    }

    @Override
    public String setTitleName() {
        return getString(R.string.room_info);
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, VoiceRoomInfoSettingActivity.class));
    }

    @Override
    protected void onDestroy() {
        // The view model is null-guarded, and it stops receiving events before super.onDestroy
        // tears the activity down.
        if (null != viewModel) viewModel.unregisterEventBus();
        super.onDestroy();
    }

    @Override
    protected VoiceRoomInfoSettingVM createViewModel() {
        return new VoiceRoomInfoSettingVM(this, cvb);
    }
}
