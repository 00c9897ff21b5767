/*
 * Shows a user's timeline as a paged list, with pull-to-refresh turned off and load-more fetching
 * further pages. The first page is requested on first visibility. Each successful
 * HomeTimeLineModel reply sets page to the server's pageNum plus one and hands the rows to the
 * adapter. Report clicks from rows pass through the adapter to a listener held by the fragment,
 * which the factory sets.
 */
package com.milelia.murdermystery.module.multiroom.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseRefreshFragment;
import com.milelia.murdermystery.module.multiroom.adapter.HomeTimeLineAdapter;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.model.HomeTimeLineModel;
import com.milelia.murdermystery.view.SuccessListener;

public class HomeTimeLineFragment extends BaseRefreshFragment implements SuccessListener {
    private RecyclerView rv;
    private HomeTimeLineAdapter adapter;
    private MultiRoomPresenter multiRoomPresenter;
    private String userId = "";
    private HomeTimeLineAdapter.ReportClickListener mReportClickListener;
    private OnRefreshLoadMoreListener refreshListener;

    public static HomeTimeLineFragment newInstance(String userId, String authorId, HomeTimeLineAdapter.ReportClickListener listener) {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", userId);
        HomeTimeLineFragment fragment = new HomeTimeLineFragment();
        // The report listener is kept in a field rather than in the arguments Bundle.
        fragment.setReportClickListener(listener);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void RequestSuccess(BaseModel baseModel) {
        // The load-more spinner stops for every reply, including failed codes and other model
        // types.
        finishLoadMore();
        if (baseModel.code == 1000) {
            if (baseModel instanceof HomeTimeLineModel) {
                HomeTimeLineModel model = (HomeTimeLineModel) baseModel;
                HomeTimeLineModel.DataBean dataBean = model.data;
                // For example, a reply with pageNum 3 leaves page at 4 for the next load-more.
                // Every page, the first included, is passed to updateData.
                page = dataBean.pageNum;
                page++;
                adapter.updateData(dataBean.list);
            }
        }
    }

    @Override
    protected void initData() {
        userId = getArguments().getString("user_id");
        multiRoomPresenter = new MultiRoomPresenter(this);
        setOnRefreshLoadMoreListener(refreshListener=new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the page left by the last RequestSuccess.
                multiRoomPresenter.getTimeLineList(userId, page);
            }
        });

        // The adapter's callback reads mReportClickListener at click time, so a listener set later
        // through setReportClickListener still takes effect, and a null one makes report clicks do
        // nothing.
        adapter = new HomeTimeLineAdapter(getHostActivity(), null, userId, new HomeTimeLineAdapter.ReportClickListener() {
            @Override
            public void onReportClick(long id) {
                if (mReportClickListener != null) {
                    mReportClickListener.onReportClick(id);
                }
            }
        });
        adapter.setNeedEmpty(true);
        // rv was found and given its layout manager in initView, which has to run before initData.
        rv.setAdapter(adapter);
        adapter.setMultiRoomPresenter(multiRoomPresenter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_time_line;
    }

    @Override
    protected void initView(View view) {
        rv = view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        // Only load-more stays active; onRefresh and refreshData are empty.
        enableRefresh(false);
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void onDestroyView() {
        mRefreshLayout.finishRefresh();
        if (adapter != null) {
            // Adapter resources are released before the base class tears the view down.
            adapter.release();
        }
        super.onDestroyView();
        //关闭页面时释放资源
        if(refreshListener!=null){
            refreshListener = null;
        }
    }

    @Override
    public void onVisibleFirst() {
        multiRoomPresenter.getTimeLineList(userId, 1);
    }

    public void setReportClickListener(HomeTimeLineAdapter.ReportClickListener reportClickListener) {
        this.mReportClickListener = reportClickListener;
    }
}
