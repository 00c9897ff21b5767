/*
 * Shows the records for one dress id. start stores the id as a decimal string, createViewModel
 * parses it back into an int for VirtualMyRecordVM, and onResume asks the view model to load
 * records each time the screen returns to the foreground.
 */
package com.milelia.murdermystery.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.syritec.general.base.BaseAppCompatActivity;
import com.syritec.general.utils.statusbar.StatusBarUtil;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.activity.vm.VirtualMyRecordVM;
import com.milelia.murdermystery.databinding.ActivityVirtualMyRecordBinding;

public class VirtualMyRecordActivity extends BaseAppCompatActivity<ActivityVirtualMyRecordBinding, VirtualMyRecordVM> {

    public static final String EXTRA_DRESS_ID = "dress_id";

    public static void start(Context context, int dressId) {
        Intent intent = new Intent(context, VirtualMyRecordActivity.class);
        // The id goes in as text, so 17 becomes "17", and createViewModel must read it with
        // getStringExtra.
        intent.putExtra(EXTRA_DRESS_ID, dressId + "");
        context.startActivity(intent);
    }

    @Override
    protected VirtualMyRecordVM createViewModel() {
        String dressId = getIntent().getStringExtra(EXTRA_DRESS_ID);
        int dressIdInt = 0;

        // A missing or empty extra gives 0; a non-numeric string makes Integer.parseInt throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(dressId)) {
            dressIdInt = Integer.parseInt(dressId);
        }

        return new VirtualMyRecordVM(this, cvb, dressIdInt);
    }

    @Override
    protected int getLayoutResId() {
        isShowToolBar = true;
        return R.layout.activity_virtual_my_record;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        getToolBar().setBackgroundColor(0xFF292D31);
        getToolBar().setBackIcon(R.drawable.ic_back);
        getToolBar().setTitleTextColor(0xFFFFFFFF);
        getToolBar().setBackVisible(true);
        StatusBarUtil.setColor(mActivity, 0xFF292D31);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, the first included, so records are fetched again after returning
        // from another screen.
        viewModel.loadRecords();
    }

    @Override
    public String setTitleName() {
        return mActivity.getString(R.string.virtual_people);
    }
}
