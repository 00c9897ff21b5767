/*
 * Shows one user's received evaluations as a paged list, with pull-to-refresh turned off and only
 * load-more enabled. The first page is requested when the fragment first becomes visible, and each
 * further page is requested when the user loads more. Every successful EvaluateListModel reply
 * goes through RequestSuccess, which fills the adapter and moves the shared page counter past the
 * page the server reported. Base info given through setBaseInfoModel is handed to the adapter with
 * each successful page.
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
import com.milelia.murdermystery.module.multiroom.adapter.HomeCommentHistoryAdapter;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.model.EvaluateListModel;
import com.milelia.murdermystery.module.multiroom.model.HomePageBaseInfoModel;
import com.milelia.murdermystery.view.SuccessListener;

public class HomeCommentHistoryFragment extends BaseRefreshFragment implements SuccessListener {
    private HomePageBaseInfoModel.DataBean dataBean;
    private RecyclerView rv;
    private HomeCommentHistoryAdapter adapter;
    private MultiRoomPresenter multiRoomPresenter;
    private String userId;
    private OnRefreshLoadMoreListener refreshListener;


    public static HomeCommentHistoryFragment newInstance(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", userId);
        HomeCommentHistoryFragment fragment = new HomeCommentHistoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void RequestSuccess(BaseModel baseModel) {
        // The load-more spinner is stopped before the code check, so it also stops on a reply
        // whose code is not 1000 or whose model is of another type.
        finishLoadMore();
        if (baseModel.code==1000) {
            if (baseModel instanceof EvaluateListModel) {
                EvaluateListModel model = (EvaluateListModel) baseModel;
                EvaluateListModel.DataBean data = model.data;
                // page follows the server's pageNum, not the requested page. For example, a reply
                // with pageNum 1 replaces the rows through setData and leaves page at 2, so the
                // next load-more asks for page 2, whose rows go to updateData.
                page = data.pageNum;
                if (page == 1) {
                    adapter.setData(data.list);
                } else {
                    adapter.updateData(data.list);
                }
                // dataBean is only read here, so a value passed to setBaseInfoModel reaches the
                // adapter with the next successful page, not at once.
                adapter.setDataBean(dataBean);
                page++;
            }
        }
    }

    @Override
    protected void initData() {
        userId = getArguments().getString("user_id");
        enableRefresh(false);
        multiRoomPresenter = new MultiRoomPresenter(this);
        // initData uses rv, which initView looks up, so it relies on initView having run first.
        rv.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        // The adapter starts with no rows and is given the profile's userId and, on the next line,
        // the same presenter the fragment uses.
        adapter = new HomeCommentHistoryAdapter(getHostActivity(), null, userId);
        adapter.setMultiRoomPresenter(multiRoomPresenter);
        adapter.setNeedEmpty(true);
        rv.setAdapter(adapter);
    }

    @Override
    protected void initView(View view) {
        setOnRefreshLoadMoreListener(refreshListener=new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the page that the last RequestSuccess left in the shared counter.
                multiRoomPresenter.getEvaluateList(userId, page);
            }
        });
        rv=view.findViewById(R.id.rv);
    }

    @Override
    public void onDestroyView() {
        mRefreshLayout.finishRefresh();
        super.onDestroyView();
        //关闭页面时释放资源
        if(refreshListener!=null){
            refreshListener = null;
        }
    }

    @Override
    public void onVisibleFirst() {
        // The first page is fetched with a literal 1 rather than with the page counter.
        multiRoomPresenter.getEvaluateList(userId, 1);
    }

    public void setBaseInfoModel(HomePageBaseInfoModel.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    @Override
    public void refreshData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_comment_history;
    }

}
