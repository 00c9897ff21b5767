/*
 * Opens the script chooser for the current script id. start stores the id as a decimal string, and
 * createViewModel parses it back to a long and passes it to ChoosePiaScriptVM.
 */
package com.syritec.voice.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.syritec.general.base.BaseAppCompatActivity;
import com.syritec.general.utils.statusbar.StatusBarUtil;
import com.syritec.voice.R;
import com.syritec.voice.databinding.ActivityChoosePiaScriptBinding;
import com.syritec.voice.vm.ChoosePiaScriptVM;

public class ChoosePiaScriptActivity extends BaseAppCompatActivity<ActivityChoosePiaScriptBinding, ChoosePiaScriptVM> {
    public static final String EXTRA_SCRIPT_ID = "current_script_id";

    public static void start(Context context, long scriptId) {
        Intent intent = new Intent(context, ChoosePiaScriptActivity.class);
        // For example, scriptId 42 is stored as "42".
        intent.putExtra(EXTRA_SCRIPT_ID, "" + scriptId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_choose_pia_script;
    }

    @Override
    protected ChoosePiaScriptVM createViewModel() {
        String scriptId = getIntent().getStringExtra(EXTRA_SCRIPT_ID);
        // A missing or empty extra leaves the id at 0; a non-numeric string would make parseLong
        // throw NumberFormatException.
        long currentScriptId = 0;
        if (!TextUtils.isEmpty(scriptId)) {
            currentScriptId = Long.parseLong(scriptId);
        }
        return new ChoosePiaScriptVM(mActivity, cvb, currentScriptId);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Only the status bar is colored here; getLayoutResId does not set isShowToolBar, and
        // setTitleName returns null.
        StatusBarUtil.setColor(mActivity, ContextCompat.getColor(mActivity, R.color.color_171824));
    }

    @Override
    public String setTitleName() {
        return null;
    }
}
