/*
 * Edits either a room notice or a welcome message, chosen by an int passed through the intent.
 * start writes the int under "modify_type", setTitleName reads it back into modifyType and picks
 * the title, and createViewModel passes modifyType to ModifyNoticeOrWelcomeVM.
 */
package com.syritec.voice.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.syritec.general.base.BaseAppCompatActivity;
import com.syritec.general.utils.statusbar.StatusBarUtil;
import com.syritec.voice.R;
import com.syritec.voice.databinding.ActivityModifyNoticeAndWelcomeBinding;
import com.syritec.voice.vm.ModifyNoticeOrWelcomeVM;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ModifyNoticeOrWelcomeActivity extends BaseAppCompatActivity<ActivityModifyNoticeAndWelcomeBinding, ModifyNoticeOrWelcomeVM> {
    @Retention(RetentionPolicy.SOURCE)
    public @interface ModifyType {}

    /**
     * Values for modifyType; setTitleName treats any value other than TYPE_NOTICE as the welcome
     * case.
     */
    public static final int TYPE_NOTICE = 0;
    public static final int TYPE_WELCOME = 1;

    /**
     * Assigned only in setTitleName; until that runs it holds 0, which equals TYPE_NOTICE.
     */
    private @ModifyType int modifyType;

    public static void start(Context context, @ModifyType int modifyType) {
        Intent intent = new Intent(context, ModifyNoticeOrWelcomeActivity.class);
        intent.putExtra("modify_type", modifyType);
        context.startActivity(intent);
    }

    @Override
    protected ModifyNoticeOrWelcomeVM createViewModel() {
        // The view model gets whatever modifyType holds at this moment, so the value it sees
        // depends on setTitleName having already read the intent.
        return new ModifyNoticeOrWelcomeVM(this, cvb, modifyType);
    }

    @Override
    protected int getLayoutResId() {
        isShowToolBar = true;
        return R.layout.activity_modify_notice_and_welcome;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setColor(mActivity, ContextCompat.getColor(mActivity, R.color.color_171824));
        getToolBar().setBackIcon(R.mipmap.ic_back);
        getToolBar().setTitleTextColor(Color.WHITE);
        getToolBar().setBackgroundColor(ContextCompat.getColor(mActivity, R.color.color_171824));
        getToolBar().setTitleTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        getToolBar().setTitleSize(18);
        getToolBar().setTopLineHidden(true);
    }

    @Override
    public String setTitleName() {
        // A missing extra defaults to TYPE_NOTICE. For example, start(context, TYPE_WELCOME)
        // stores 1, which gives the welcome_word title.
        modifyType = getIntent().getIntExtra("modify_type", TYPE_NOTICE);
        return modifyType == TYPE_NOTICE ? getString(R.string.public_): getString(R.string.welcome_word);
    }
}
