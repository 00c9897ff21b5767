/*
 * Shows a paged, pull-to-refresh vertical list of banner activities for one list type, which is
 * read from the fragment arguments. Refresh and load-more both ask the presenter for a page:
 * refresh resets the page counter to 1 and load-more advances it. The presenter answers through
 * the success callback, which replaces or extends the shared list and then builds or updates the
 * adapter. Row taps navigate by the row's banner type only for the running list type, and other
 * list types only show a toast.
 */
package com.milelia.murdermystery.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.activity.adapter.ActivityListAdapter;
import com.milelia.murdermystery.base.activity.BaseRefreshFragment;
import com.milelia.murdermystery.model.eventbus.circle.JumpFindPagePostionNotify;
import com.milelia.murdermystery.module.multiroom.activity.NewScriptInfoActivity;
import com.milelia.murdermystery.module.multiroom.activity.WebViewActivity;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.model.BannerListModel;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.OnItemClickListener;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CurrentActivityListFragment extends BaseRefreshFragment implements SuccessListener {
    private RecyclerView recyclerView;
    private ActivityListAdapter adapter;
    private List<BannerListModel.DataBean.ListBean> bannerList = new ArrayList<>();
    private MultiRoomPresenter presenter;
    /**
     * Comes from the "banner_list_type" argument and decides which list the presenter loads and
     * whether row taps navigate or only show a toast.
     */
    private int listType;

    @Override
    protected void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerview);
        this.initRecycleView();
    }

    private void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getHostActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

    }

    @Override
    public void refreshData() {
        // Refresh always restarts from the first page, so the next response replaces the list
        // instead of appending to it.
        page = 1;
        presenter.bannerActivityList(listType, page);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_activity_list;
    }

    @Override
    public void initData() {
        // The arguments must hold "banner_list_type", and the presenter must exist before
        // refreshData at the end of this method uses it.
        listType = getArguments().getInt("banner_list_type");
        presenter = new MultiRoomPresenter(this);
        setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }

        });
        refreshData();
    }


    private void loadMore() {
        // The page is advanced before the request, so the response handler sees a page above 1 and
        // appends the returned rows.
        ++page;
        presenter.bannerActivityList(listType, page);
    }


    @Override
    public void RequestSuccess(BaseModel baseModel) {
        // 1000 is treated as success; any other code only shows the server message when it has
        // one.
        if (baseModel.code == 1000) {
            if (baseModel instanceof BannerListModel) {
                BannerListModel bannerListModel = (BannerListModel) baseModel;
                if (bannerListModel.data != null && bannerListModel.data.list.size() > 0) {
                    // For example, a refresh response for page 1 with 10 rows swaps the list
                    // reference for those rows, and a later page 2 response adds its rows after
                    // them.
                    if (page == 1) {
                        bannerList = bannerListModel.data.list;
                    } else {
                        bannerList.addAll(bannerListModel.data.list);
                    }
                } else {
                    // An empty first page clears the list and shows the empty-content view, while
                    // an empty later page keeps the rows already shown.
                    if (page == 1) {
                        bannerList.clear();
                        showNoContentView(getString(R.string.tip_list_empty), 1, 4);
                    }
                }
                updateRecycler();
            }
        } else {
            if (!TextUtils.isEmpty(baseModel.msg)) {
                ToastUtil.showMessageToastWithDuration(baseModel.msg, Toast.LENGTH_SHORT);
            }
        }
        // Runs on every path, including failure codes and other model types, so the refresh or
        // load-more spinner always stops.
        finishRefreshLayout();
    }

    private void updateRecycler() {
        // The adapter is built once, from the first successful response, and later responses hand
        // it the current list; page 1 replaces bannerList by reference, so the list is passed
        // again each time.
        if (adapter == null) {
            adapter = new ActivityListAdapter(bannerList);
            recyclerView.setAdapter(adapter);
            adapter.setClickCallBack(new OnItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    // Repeated taps within the fast-click window are dropped, so one tap opens
                    // only one screen.
                    if (CommonUtil.isFastClick()) {
                        return;
                    }
                    // list type: 1 running, 0 not started, 2 expired
                    if (listType == 1) {
                        // Banner type 2 opens script info with redirect parsed as an integer id,
                        // so its redirect must hold a decimal number.
                        if (bannerList.get(pos).bannerType == 2) {
                            NewScriptInfoActivity.launch(getHostActivity(),
                                    Integer.parseInt(bannerList.get(pos).redirect));
                        } else if (bannerList.get(pos).bannerType == 1 ||
                                bannerList.get(pos).bannerType == 3) {
                            Intent intent = new Intent(getHostActivity(), WebViewActivity.class);
                            intent.putExtra("web_url", bannerList.get(pos).redirect);
                            startActivity(intent);
                        } else if (bannerList.get(pos).bannerType == 4) {
                            JumpFindPagePostionNotify jumpFindPagePostionNotify;
                            // Type 4 posts a position notice, 3 when redirect is "tlds" and 2
                            // otherwise, for another subscriber to act on, and then closes the
                            // host activity.
                            if (bannerList.get(pos).redirect.equals("tlds")) {
                                jumpFindPagePostionNotify = new JumpFindPagePostionNotify(3);
                            } else {
                                jumpFindPagePostionNotify = new JumpFindPagePostionNotify(2);
                            }
                            EventBus.getDefault().post(jumpFindPagePostionNotify);

                            if (getHostActivity() != null) {
                                getHostActivity().finish();
                            }
                        }
                    } else if (listType == 0) {
                        ToastUtil.showMessageToast(getString(R.string.this_activity_is_not_start));
                    } else if (listType == 2) {
                        ToastUtil.showMessageToast(getString(R.string.this_activity_is_expired));
                    }

                }
            });
        } else {
            adapter.updateData(bannerList);
        }
    }

}
