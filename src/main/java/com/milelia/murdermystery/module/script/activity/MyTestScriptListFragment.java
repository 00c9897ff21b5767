/*
 * Shows the user's test scripts in a refreshable list backed by MyTestScriptListFragmentVM, using
 * the same layout and refresh wiring as the published-script fragment. Refresh calls
 * loadScripts(true) and load-more calls loadScripts(false). The view model returns lists through
 * its scripts LiveData and errors through errorMessage; the observers feed the adapter and show
 * toasts. Tapping a row opens the script detail screen with flags chosen from the row's
 * checkStatus. A separate helper shows a confirmation dialog that opens the detail screen once
 * confirmed.
 */
package com.milelia.murdermystery.module.script.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.syritec.common.utils.RelativeDateFormat;
import com.syritec.common.widgets.dialog.CommonAlertDialog;
import com.syritec.general.base.BaseFragment;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.databinding.FragmentAuthorScriptListLayoutBinding;
import com.milelia.murdermystery.module.multiroom.activity.NewScriptInfoActivity;
import com.milelia.murdermystery.module.multiroom.adapter.TestScriptListAdapter;
import com.milelia.murdermystery.module.multiroom.model.NewScriptModel;
import com.milelia.murdermystery.module.script.vm.MyTestScriptListFragmentVM;
import com.milelia.murdermystery.utils.TextFormatUtils;
import com.milelia.murdermystery.view.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class MyTestScriptListFragment extends BaseFragment<FragmentAuthorScriptListLayoutBinding, MyTestScriptListFragmentVM> {

    /**
     * Typed to TestScriptListAdapter, whose click callback delivers the row's model instead of a
     * position.
     */
    private TestScriptListAdapter adapter;

    private void requestData(boolean clear) {
        viewModel.loadScripts(clear);
    }

    private void initRefreshHeader() {
        Random random = new Random();
        // random last-update time within the past week (604800000 ms)
        long last = System.currentTimeMillis() - random.nextInt(604800000);
        ClassicsHeader classicsHeader = (ClassicsHeader) binding.refreshLayout.getRefreshHeader();
        classicsHeader.setLastUpdateTime(new Date(last));
        classicsHeader.setTimeFormat(new SimpleDateFormat(activity.getString(R.string.update_in_time_date_format), Locale.getDefault()));
        classicsHeader.setTimeFormat(new RelativeDateFormat(activity.getString(R.string.update_in_time_string_format)));
        classicsHeader.setSpinnerStyle(com.scwang.smartrefresh.layout.constant.SpinnerStyle.Scale);
    }

    private void initRecyclerView() {
        binding.rvList.setLayoutManager(new LinearLayoutManager(activity));
        if (adapter == null) {
            // Created once per fragment instance, starting with no data.
            adapter = new TestScriptListAdapter(null);
        }
        binding.rvList.setAdapter(adapter);
        binding.refreshLayout.setEnableLoadMore(true);
        // Both listeners call the same method; only the clear flag differs.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> requestData(true));
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> requestData(false));
        adapter.setItemListener(new TestScriptListAdapter.ScriptItemClick() {
            @Override
            public void setOnItemClick(NewScriptModel newScriptModel) {
                // checkStatus 0 launches with the flags (false, true); any other value, such as 2,
                // launches with (true, false).
                if (newScriptModel.checkStatus == 0) {
                    NewScriptInfoActivity.launch(activity, newScriptModel.scriptId, false, true);
                } else {
                    NewScriptInfoActivity.launch(activity, newScriptModel.scriptId, true, false);
                }
            }
        });
    }

    private void showTestTipDialog(NewScriptModel model) {
        // The tip text is formatted with a fixed string, and that same string is then highlighted
        // in color_7A9DF7 within the message.
        SpannableString spannableString = TextFormatUtils.highlightChars(StringUtils.getString(R.string.test_script_tip, "123456789"), "123456789", R.color.color_7A9DF7);
        // A two-button dialog: the negative button only carries the cancel text, and a touch
        // outside also dismisses it.
        new CommonAlertDialog.AlertBuilder(activity).setTitle(activity.getString(R.string.dialog_title_hint)).setTitleSize(16).setTitleColor(Color.BLACK)
                .setMessage(spannableString).setButtonMode(CommonAlertDialog.DOUBLE_BTN)
                .setMessageColor(ContextCompat.getColor(activity, R.color.color_4B525F)).setCanceledOnTouchOutside(true).setNegativeText2(activity.getString(R.string.cancel))
                .setPositiveText2(activity.getString(R.string.dialog_ok)).setPositiveClickListener((dialog, which) -> {
                    // The dialog is dismissed before the detail screen opens, and launch is called
                    // with only the script id.
                    dialog.dismiss();
                    NewScriptInfoActivity.launch(activity, model.scriptId);
                }).create().show();
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        initRefreshHeader();
        initRecyclerView();

        // Server or load errors from the view model are shown as toasts.
        viewModel.errorMessage.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                ToastUtil.showMessageToast(s);
            }
        });
        viewModel.scripts.observe(this, new Observer<List<NewScriptModel>>() {
            @Override
            public void onChanged(List<NewScriptModel> list) {
                // Both indicators are finished, since this one observer serves refresh and
                // load-more alike.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                adapter.updateData(list);
            }
        });
    }

    @Override
    protected MyTestScriptListFragmentVM createViewModel() {
        // Unlike the published list, no user id is passed to this view model.
        return new MyTestScriptListFragmentVM(this, binding);
    }

    @Override
    protected int getLayoutResId() {
        // Shares its layout with MyAuthorScriptListFragment, so the binding exposes the same
        // refreshLayout and rvList.
        return R.layout.fragment_author_script_list_layout;
    }
}
