/*
 * Shows one category of Pia videos in a three-column grid that loads page by page through
 * pull-to-refresh and load-more. The constructor builds the paging request, initView sets up the
 * header, grid, adapter and listeners, and initData loads the first page. Every load goes through
 * loadPage, and its callbacks update the shared items list, the paging state, the load-more switch
 * and the empty view. A TitleHolder event on the RxBus removes the matching video from the list.
 */
package com.syritec.voice.vm;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.trello.rxlifecycle3.components.support.RxFragment;
import com.syritec.common.http.ResultSubscriber;
import com.syritec.common.model.req.ReqListModel;
import com.syritec.common.utils.RelativeDateFormat;
import com.syritec.common.widgets.GridSpacingItemDecoration;
import com.syritec.general.base.BaseViewModel;
import com.syritec.general.callback.ItemListener;
import com.syritec.general.click.RxBus;
import com.syritec.general.utils.DimensionUtils;
import com.syritec.voice.R;
import com.syritec.voice.adapter.PiaVideoAdapter;
import com.syritec.voice.databinding.ActivityPiaVideoListBinding;
import com.syritec.voice.event.TitleHolder;
import com.syritec.voice.http.request.PiaVideoListRequest;
import com.syritec.voice.model.PiaVideoItemModel;
import com.syritec.voice.view.PiaVideoDetailActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Pia视频列表的VM
 */
public class PiaVideoListVM extends BaseViewModel<ActivityPiaVideoListBinding> {

    /**
     * The adapter is built over this same list, so every change here must be followed by a notify
     * call on the adapter.
     */
    private List<PiaVideoItemModel> items = new ArrayList<>();
    private PiaVideoAdapter adapter;
    /**
     * Holds the paging state, pageNum and pageSize. refresh sets pageNum to 1, load-more raises it
     * before loading, and a failed or empty later page lowers it again.
     */
    private ReqListModel request;
    private String category;

    public PiaVideoListVM(AppCompatActivity activity, ActivityPiaVideoListBinding mBinding, String category) {
        super(activity, mBinding);
        this.category = category;
        request = new ReqListModel();
    }

    /**
     * Asks for the page in request.pageNum for this category, bound to mFragment, then merges the
     * result into items and updates the refresh layout.
     */
    private void loadPage() {
        new PiaVideoListRequest(category, request)
                .bind((RxFragment) mFragment)
                .getNetFlowable()
                .subscribe(new ResultSubscriber<List<PiaVideoItemModel>>() {
                    @Override
                    public void onFailure(int code, Throwable throwable) {
                        // A failed first page clears the old rows. A failed later page undoes the
                        // load-more step, so pageNum 3 failing drops back to 2 and the next
                        // load-more asks for 3 again.
                        if (request.pageNum == 1) {
                            items.clear();
                        } else {
                            request.pageNum--;
                        }
                        adapter.notifyDataSetChanged();
                        mBinding.viewEmpty.setVisibility(items == null || items.isEmpty() ? View.VISIBLE : View.GONE);
                        mBinding.viewEmpty.setDescText(mActivity.getString(R.string.failed_to_load_data));
                        mBinding.refreshLayout.finishRefresh();
                        mBinding.refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onSuccess(List<PiaVideoItemModel> data) {
                        if (request.pageNum == 1) {
                            items.clear();
                        }
                        // An empty page rolls pageNum back in the same way and turns load-more
                        // off, since there is nothing further to fetch.
                        if (data == null || data.isEmpty()) {
                            if (request.pageNum > 1) {
                                request.pageNum--;
                            }
                            mBinding.refreshLayout.setEnableLoadMore(false);
                        } else {
                            items.addAll(data);
                            // A short page is taken as the last one: with pageSize 20, a page of
                            // 12 turns load-more off.
                            mBinding.refreshLayout.setEnableLoadMore(!(data.size() < request.pageSize));
                        }
                        adapter.notifyDataSetChanged();
                        if (items == null || items.isEmpty()) {
                            mBinding.viewEmpty.setVisibility(View.VISIBLE);
                            mBinding.viewEmpty.setDescText(mActivity.getString(R.string.tip_list_empty));
                        } else {
                            mBinding.viewEmpty.setVisibility(View.GONE);
                        }
                        // Both are finished because either a refresh or a load-more may have
                        // started this request.
                        mBinding.refreshLayout.finishRefresh();
                        mBinding.refreshLayout.finishLoadMore();
                    }
                });
    }

    public void refresh() {
        // 刷新列表
        request.pageNum = 1;
        loadPage();
    }

    @Override
    protected void initData() {
        // 加载列表数据
        refresh();

        // 监听移除视频事件
        RxBus.getInstance().register(mActivity, TitleHolder.class, titleHolder -> {
            if (titleHolder != null && items != null) {
                for (int i = 0, size = items.size(); i < size; i++) {
                    if (items.get(i) != null && TextUtils.equals(titleHolder.title, "" + items.get(i).id)) {
                        items.remove(i);
                        adapter.notifyItemRemoved(i);
                        break;
                    }
                }
            }
        });
    }

    @Override
    protected void initView() {
        // 初始化下拉刷新组件
        Random r=new Random();
        // A random offset below one week in milliseconds (604,800,000, which fits in an int), so
        // the header's last-update time falls at a random moment in the past seven days.
        int transDay=r.nextInt(1000*60*60*24*7);
        ClassicsHeader classicsHeader=(ClassicsHeader) mBinding.refreshLayout.getRefreshHeader();
        classicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - transDay));
        classicsHeader.setTimeFormat(new SimpleDateFormat(mActivity.getString(R.string.update_in_time_date_format), Locale.getDefault()));
        classicsHeader.setTimeFormat(new RelativeDateFormat(mActivity.getString(R.string.update_in_time_string_format)));
        classicsHeader.setSpinnerStyle(SpinnerStyle.Translate);

        // 初始化视频列表
        mBinding.rvVideoList.setLayoutManager(new GridLayoutManager(mActivity, 3));
        // The decoration uses the same span count of 3 as the layout manager, with 10dp spacing.
        mBinding.rvVideoList.addItemDecoration(new GridSpacingItemDecoration(3, DimensionUtils.dpToPxInt(10), false));
        mBinding.rvVideoList.setAdapter(adapter = new PiaVideoAdapter(mActivity, items));
        adapter.setOnItemClickCallback(new ItemListener() {
            @Override
            public void onChildClick(View view, int position, Object data) {
                // Other data types are ignored, and the detail screen gets the id as a string.
                if (data instanceof PiaVideoItemModel) {
                    PiaVideoItemModel item = (PiaVideoItemModel) data;
                    // 跳转到该视频的详情界面
                    PiaVideoDetailActivity.start(mActivity, item.id + "");
                }
            }

            @Override
            public void onItemClick(Object data, int position) {
            }
        });
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // 刷新列表
            refresh();
        });
        // The page number is raised before loading, and loadPage lowers it again if the page fails
        // or comes back empty.
        mBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // 加载下一页
            request.pageNum++;
            loadPage();
        });
    }
}
