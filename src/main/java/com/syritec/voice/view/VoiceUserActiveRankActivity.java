/*
 * Shows the user activity ranking board, using the same dark toolbar styling as the room settings
 * screen; list data and behavior live in VoiceUserRankVM, which is built from this activity and
 * its binding.
 */
package com.syritec.voice.view;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.syritec.general.base.BaseAppCompatActivity;
import com.syritec.general.utils.statusbar.StatusBarUtil;
import com.syritec.voice.R;
import com.syritec.voice.databinding.ActivityVoiceUserRankBinding;
import com.syritec.voice.vm.VoiceUserRankVM;

public class VoiceUserActiveRankActivity extends BaseAppCompatActivity<ActivityVoiceUserRankBinding, VoiceUserRankVM> {

    @Override
    protected int getLayoutResId() {
        // The toolbar flag is set as a side effect of returning the layout id.
        this.isShowToolBar = true;
        return R.layout.activity_voice_user_rank;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(mActivity, ContextCompat.getColor(mActivity, R.color.color_171824));

        //工具条
        getToolBar().setBackIcon(R.mipmap.ic_back);
        getToolBar().setTitleTextColor(Color.WHITE);
        // A fully opaque ARGB literal; it is not read from the color resource used for the status
        // bar.
        getToolBar().setBackgroundColor(0xFF171824);
        getToolBar().setTitleTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        getToolBar().setTitleSize(18f);
        getToolBar().setTitleCentered(true);
    }

    @Override
    public String setTitleName() {
        return getString(R.string.ranking_board);
    }

    @Override
    protected VoiceUserRankVM createViewModel() {
        return new VoiceUserRankVM(this, cvb);
    }
}
