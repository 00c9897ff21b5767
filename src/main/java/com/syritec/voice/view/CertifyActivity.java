/*
 * Opens the identity certification screen with one boolean option. start stores the option in the
 * intent, createViewModel reads it back and hands it to CertifyVM, and initView gives the toolbar
 * a dark background, a bold white 18 title and a back icon.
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
import com.syritec.voice.databinding.ActivityIdCertifyBinding;
import com.syritec.voice.vm.CertifyVM;

public class CertifyActivity extends BaseAppCompatActivity<ActivityIdCertifyBinding, CertifyVM> {
    /**
     * Intent extra key shared by start and createViewModel.
     */
    public static final String KEY_IS_NEED_SHOW = "is_need_show";

    boolean isNeedShow;
    public static void start(Context context, boolean isNeedShow) {
        Intent intent = new Intent(context, CertifyActivity.class);
        intent.putExtra(KEY_IS_NEED_SHOW, isNeedShow);
        context.startActivity(intent);
    }
    @Override
    protected CertifyVM createViewModel() {
        // A missing extra reads as false, so a launch that does not go through start gives
        // isNeedShow false.
        isNeedShow = getIntent().getBooleanExtra(KEY_IS_NEED_SHOW, false);
        return new CertifyVM(this, cvb, isNeedShow);
    }

    @Override
    protected int getLayoutResId() {
        // Enables the base toolbar that initView then styles.
        isShowToolBar = true;
        return R.layout.activity_id_certify;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        getToolBar().setBackIcon(R.mipmap.ic_back);
        StatusBarUtil.setColor(mActivity, ContextCompat.getColor(mActivity, R.color.color_171824));
        getToolBar().setTitleTextColor(Color.WHITE);
        // Same dark color as the status bar set just above.
        getToolBar().setBackgroundColor(0xFF171824);
        getToolBar().setTitleTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        getToolBar().setTitleSize(18);
        getToolBar().setTopLineHidden(true);
    }

    @Override
    public String setTitleName() {
        return getString(R.string.real_name_certification);
    }
}
