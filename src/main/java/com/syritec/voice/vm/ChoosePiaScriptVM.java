/*
 * Runs a filterable, paged script list for a choose-script screen. initView builds a filter
 * adapter, a script adapter and a pull-to-refresh layout. The filter adapter's callback rewrites
 * queryParams and reloads page 1, and a tap in the script adapter sends ChoosePiaScriptRequest.
 * initData fetches the filter configs and the current page. queryParams, pageNum and scripts are
 * shared state: loadScripts sends pageNum, and its success handler clears scripts on page 1,
 * appends the result, and advances pageNum only while more pages remain.
 */
package com.syritec.voice.vm;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.syritec.common.utils.RelativeDateFormat;
import com.syritec.common.http.ResultSubscriber;
import com.syritec.general.base.BaseViewModel;
import com.syritec.general.utils.ToastUtils;
import com.syritec.voice.R;
import com.syritec.voice.adapter.PiaScriptAdapter;
import com.syritec.voice.adapter.PiaScriptFilterAdapter;
import com.syritec.voice.databinding.ActivityChoosePiaScriptBinding;
import com.syritec.voice.http.request.PiaScriptListRequest;
import com.syritec.voice.http.request.ScriptConfigRequest;
import com.syritec.voice.http.request.ChoosePiaScriptRequest;
import com.syritec.voice.model.PiaScriptListModel;
import com.syritec.voice.model.ScriptConfigModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class ChoosePiaScriptVM extends BaseViewModel<ActivityChoosePiaScriptBinding> {
    /**
     * Filter keys mapped to comma-joined ids, plus "pageNum", sent as-is with every list request.
     */
    private HashMap<String, Object> queryParams = new HashMap<>();
    private PiaScriptFilterAdapter filterAdapter;
    private PiaScriptAdapter scriptAdapter;
    /**
     * The next page to fetch. It starts at 1 and advances only after a successful load that
     * reports more pages.
     */
    private int pageNum = 1;
    /**
     * Accumulates every loaded page; the adapter is given this same list.
     */
    private List<PiaScriptListModel.PiaScript> scripts = new ArrayList<>();
    private ClassicsHeader refreshHeader;
    /**
     * Handed to the script adapter as its current script id.
     */
    private long categoryId;

    public ChoosePiaScriptVM(AppCompatActivity activity, ActivityChoosePiaScriptBinding binding,long categoryId) {
        super(activity, binding);
        this.categoryId=categoryId;
    }

    @Override
    protected void initData() {
        loadFilterConfigs();
        loadScripts();
    }

    private void loadScripts() {
        queryParams.put("pageNum", pageNum);
        new PiaScriptListRequest(queryParams)
                .bind((RxAppCompatActivity) mActivity)
                .getNetFlowable()
                .subscribe(new ResultSubscriber<PiaScriptListModel>() {
                    @Override
                    public void onSuccess(PiaScriptListModel piaScriptListModel) {
                        mBinding.refreshLayout.finishRefresh();
                        mBinding.refreshLayout.finishLoadMore();
                        // Page 1 replaces the shown scripts; later pages append. The list in the
                        // reply is assumed non-null.
                        if (pageNum == 1) {
                            scripts.clear();
                        }
                        scripts.addAll(piaScriptListModel.list);
                        if (scriptAdapter != null) {
                            scriptAdapter.setItems(scripts);
                        }
                        // Example with pages = 3: after page 1 succeeds, pageNum becomes 2 and
                        // load more is enabled. After page 3 succeeds, 3 < 3 is false, so load
                        // more is disabled and pageNum stays 3.
                        if (pageNum < piaScriptListModel.pages) {
                            ++pageNum;
                            mBinding.refreshLayout.setEnableLoadMore(true);
                        } else {
                            mBinding.refreshLayout.setEnableLoadMore(false);
                        }

                    }

                    @Override
                    public void onFailure(int code, Throwable throwable) {
                        mBinding.refreshLayout.finishRefresh();
                        mBinding.refreshLayout.finishLoadMore();
                        ToastUtils.show(throwable.getMessage());
                    }
                });
    }

    private void loadFilterConfigs() {
        new ScriptConfigRequest(1)
                .bind((RxAppCompatActivity) mActivity)
                .getNetFlowable()
                .subscribe(new ResultSubscriber<ScriptConfigModel>() {
                    @Override
                    public void onSuccess(ScriptConfigModel data) {
                        if (data != null) {
                            List<ScriptConfigModel.Data> configs = data.configs;
                            // An empty or missing config list leaves the filter adapter's items
                            // unchanged.
                            if (configs != null && configs.size() > 0 && filterAdapter != null) {
                                filterAdapter.setItems(data.configs);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, Throwable throwable) {
                        ToastUtils.show(throwable.getMessage());
                    }
                });
    }

    @Override
    protected void initView() {

        mBinding.closeIcon.setOnClickListener(v -> mActivity.finish());

        mBinding.filterList.setLayoutManager(new LinearLayoutManager(mActivity));
        // Joins the selected ids with commas and drops the trailing comma. For example, ["3","7"]
        // builds "3,7," and stores "3,7", while ["5"] builds "5," and stores "5". With no ids the
        // builder is empty and the key is removed. Each id is cast to String, so other types throw
        // ClassCastException.
        filterAdapter = new PiaScriptFilterAdapter(mActivity, null, (key, ids) -> {
            StringBuilder idBuilder = new StringBuilder();
            for (Object id : ids) {
                idBuilder.append((String) id).append(",");
            }
            if (idBuilder.length() > 1) {
                idBuilder.delete(idBuilder.length() - 1, idBuilder.length());
                queryParams.put(key, idBuilder.toString());
            } else {
                queryParams.remove(key);
            }
            // A filter change restarts at page 1, so the success handler replaces the old results.
            pageNum = 1;
            loadScripts();
        });
        mBinding.filterList.setAdapter(filterAdapter);

        mBinding.scriptList.setLayoutManager(new LinearLayoutManager(mActivity));
        (scriptAdapter = new PiaScriptAdapter(mActivity, null, script -> {
            if (script != null) {
                new ChoosePiaScriptRequest(script.scriptId)
                        .bind((RxAppCompatActivity) mActivity)
                        .getNetFlowable()
                        .subscribe(new PiaScriptSendCallback(ChoosePiaScriptVM.this, script));
            }
        })).setNeedEmpty(true);
        scriptAdapter.setCurrentScriptId(categoryId);
        mBinding.scriptList.setAdapter(scriptAdapter);

        refreshHeader = (ClassicsHeader) mBinding.refreshLayout.getRefreshHeader();
        Random random = new Random();
        // A random offset below 604,800,000 ms, which fits in an int. The header therefore shows a
        // last update time within the past week.
        int dateOffset = random.nextInt(1000 * 60 * 60 * 24 * 7);
        refreshHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - dateOffset));
        refreshHeader.setTimeFormat(
                new SimpleDateFormat(mActivity.getString(R.string.update_in_time_date_format), Locale.getDefault())
        );
        refreshHeader.setTimeFormat(
                new RelativeDateFormat(mActivity.getString(R.string.update_in_time_string_format))
        );
        refreshHeader.setSpinnerStyle(SpinnerStyle.Translate);
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadScripts();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Re-enables load more, because the last page may have disabled it, and restarts
                // at page 1. onLoadMore uses pageNum as already advanced by the previous success.
                mBinding.refreshLayout.setEnableLoadMore(true);
                pageNum = 1;
                loadScripts();
            }
        });


    }
}
