/*
 * Shows the user's published scripts in a refreshable list, with the loading and paging handled by
 * MyAuthorScriptListFragmentVM. Pull-to-refresh calls loadScripts(true) and load-more calls
 * loadScripts(false). The view model publishes the resulting list through its scripts LiveData;
 * the observer stops both indicators and hands the list to the adapter, and messages on
 * errorMessage are toasted. The fragment must be created with newInstance, because onCreate reads
 * the user id from its arguments.
 */
package com.milelia.murdermystery.module.script.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.syritec.common.utils.RelativeDateFormat;
import com.syritec.general.base.BaseFragment;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.databinding.FragmentAuthorScriptListLayoutBinding;
import com.milelia.murdermystery.module.multiroom.activity.NewScriptInfoActivity;
import com.milelia.murdermystery.module.multiroom.adapter.NewScriptListAdapter;
import com.milelia.murdermystery.module.multiroom.model.NewScriptModel;
import com.milelia.murdermystery.module.script.vm.MyAuthorScriptListFragmentVM;
import com.milelia.murdermystery.view.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class MyAuthorScriptListFragment extends BaseFragment<FragmentAuthorScriptListLayoutBinding, MyAuthorScriptListFragmentVM> {
    private String userId;
    private NewScriptListAdapter adapter;

    /**
     * Stores the user id under the activity's extra key; a fragment built with the bare
     * constructor has no arguments, and onCreate would throw a NullPointerException.
     */
    public static MyAuthorScriptListFragment newInstance(String userId) {
        Bundle args = new Bundle();
        args.putString(MyAuthorScriptListActivity.userIdExtra, userId);
        MyAuthorScriptListFragment fragment = new MyAuthorScriptListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // createViewModel passes this value on, so it must be read before the view model is built.
        userId = getArguments().getString(MyAuthorScriptListActivity.userIdExtra);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_author_script_list_layout;
    }

    private void requestData(boolean clear) {
        // The refresh listener passes true and the load-more listener passes false.
        viewModel.loadScripts(clear);
    }

    private void initRefreshHeader() {
        Random random = new Random();
        // random last-update time within the past week (604800000 ms)
        long last = System.currentTimeMillis() - random.nextInt(604800000);
        // The cast assumes the layout's refresh header is a ClassicsHeader; any other header type
        // throws ClassCastException.
        ClassicsHeader classicsHeader = (ClassicsHeader) binding.refreshLayout.getRefreshHeader();
        classicsHeader.setLastUpdateTime(new Date(last));
        classicsHeader.setTimeFormat(new SimpleDateFormat(activity.getString(R.string.update_in_time_date_format), Locale.getDefault()));
        classicsHeader.setTimeFormat(new RelativeDateFormat(activity.getString(R.string.update_in_time_string_format)));
        classicsHeader.setSpinnerStyle(com.scwang.smartrefresh.layout.constant.SpinnerStyle.Scale);
    }

    private void initRecyclerView() {
        binding.rvList.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is created once per fragment instance, starting with no data, and reused if
        // the view is rebuilt.
        if (adapter == null) {
            adapter = new NewScriptListAdapter(null);
        }
        binding.rvList.setAdapter(adapter);
        binding.refreshLayout.setEnableLoadMore(true);
        // Refresh and load-more share one request path and differ only in the flag.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> requestData(true));
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> requestData(false));
        adapter.setItemListener(new NewScriptListAdapter.ScriptItemClick() {
            @Override
            public void setOnItemClick(int position) {
                // Reads from the adapter's own data, so the position matches the rows actually
                // displayed.
                NewScriptInfoActivity.launch(activity, adapter.getData().get(position).scriptId);
            }
        });
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        initRefreshHeader();
        initRecyclerView();

        // Observed with the fragment as lifecycle owner, so toasts stop when it is destroyed.
        viewModel.errorMessage.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                ToastUtil.showMessageToast(s);
            }
        });
        viewModel.scripts.observe(this, new Observer<List<NewScriptModel>>() {
            @Override
            public void onChanged(List<NewScriptModel> list) {
                // One observer serves both gestures, so both indicators are finished whichever one
                // triggered the load.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                adapter.updateData(list);
            }
        });
    }

    @Override
    protected MyAuthorScriptListFragmentVM createViewModel() {
        // The view model gets the binding and the user id read in onCreate.
        return new MyAuthorScriptListFragmentVM(this, binding, userId);
    }
}
