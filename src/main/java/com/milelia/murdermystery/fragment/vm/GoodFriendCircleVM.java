/*
 * Drives a friends-only feed screen. It shows a pull-to-refresh list whose rows are a friends
 * header followed by posts fetched page by page through FriendCircleListRequest. refreshData and
 * the load-more listener both set request.pageNum and then call loadFriendCircle, whose subscriber
 * rebuilds or appends to the shared items list that the adapter renders. Handlers added in
 * registerEvents patch that same list in place (removing a post, updating follow or like state) or
 * trigger a full reload; unregisterEvents drops them using the same fragment key. Row clicks stop
 * adapter audio and close the refresh indicators before opening another activity.
 */
package com.milelia.murdermystery.fragment.vm;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.trello.rxlifecycle3.components.support.RxFragment;
import com.syritec.common.utils.RelativeDateFormat;
import com.syritec.common.http.ResultSubscriber;
import com.syritec.general.base.BaseViewModel;
import com.syritec.general.click.RxBus;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.adapter.FriendCircleAdapter;
import com.milelia.murdermystery.chat.activity.MyFriendsActivity;
import com.milelia.murdermystery.databinding.FragmentGoodFriendCircleBinding;
import com.milelia.murdermystery.api.FriendCircleListRequest;
import com.milelia.murdermystery.data.LabelCount;
import com.milelia.murdermystery.data.TextHolder;
import com.milelia.murdermystery.data.TextRange;
import com.milelia.murdermystery.data.Placeholder;
import com.milelia.murdermystery.model.FriendCircleTopicModel;
import com.milelia.murdermystery.model.FriendCircleTotalModel;
import com.milelia.murdermystery.model.LocalFriendCircleModel;
import com.milelia.murdermystery.model.req.ReqFriendCircleModel;
import com.milelia.murdermystery.module.circle.activity.TopicDetailActivity;
import com.milelia.murdermystery.module.circle.model.DynamicListModel;
import com.milelia.murdermystery.module.multiroom.activity.HomePageActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class GoodFriendCircleVM extends BaseViewModel<FragmentGoodFriendCircleBinding> {
    /**
     * Built over the same items instance, so every change to items must be followed by a notify
     * call on this adapter.
     */
    private FriendCircleAdapter adapter;
    /**
     * Shared by the adapter, the loader and every bus handler. After a successful first page,
     * index 0 is the friends header row, so a size of 1 or less means no posts are shown.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Holds the paging state. pageNum is advanced before a load-more request and rolled back when
     * that page fails or comes back empty, so the next attempt asks for the same page again.
     */
    private ReqFriendCircleModel request;
    private ClassicsHeader refreshHeader;

    public GoodFriendCircleVM(Fragment fragment, FragmentGoodFriendCircleBinding binding) {
        super(fragment, binding);
    }

    @Override
    protected void initData() {
        // Created once here; every later load reuses this object, and this class only changes its
        // pageNum afterwards.
        request = new ReqFriendCircleModel();
        request.viewFriend = 1;
    }

    @Override
    protected void initView() {
        // random last-update time within the past week
        int randomTime = new Random().nextInt(604800000);

        // The cast requires the layout's refresh header to be a ClassicsHeader; any other header
        // type throws here.
        refreshHeader = (ClassicsHeader) mBinding.refreshLayout.getRefreshHeader();
        refreshHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - randomTime));
        refreshHeader.setTimeFormat(new SimpleDateFormat(mActivity.getString(R.string.update_in_time_date_format), Locale.getDefault()));
        refreshHeader.setTimeFormat(new RelativeDateFormat(mActivity.getString(R.string.update_in_time_string_format)));
        refreshHeader.setSpinnerStyle(com.scwang.smartrefresh.layout.constant.SpinnerStyle.Scale);

        mBinding.rvList.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new FriendCircleAdapter(mActivity, items);
        mBinding.rvList.setAdapter(adapter);
        adapter.setCallback(new FriendCircleAdapter.FriendCircleCallback() {
            @Override
            public void onUserClick(String userId) {
                // Stops any playing audio and ends spinning indicators before leaving the screen.
                finishRefreshing();
                HomePageActivity.launch(mActivity, userId);
            }

            @Override
            public void onMoreFriendsClick() {
                finishRefreshing();
                Intent intent = new Intent(mActivity, MyFriendsActivity.class);
                mActivity.startActivity(intent);
            }

            @Override
            public void onItemClick(int pos, DynamicListModel.DataBean.ListBean model) {
                finishRefreshing();
                if (model != null) {
                    TopicDetailActivity.start(mActivity, model.dynamicId);
                }
            }
        });

        // Pull-to-refresh always restarts from page 1, while load-more asks for the next page.
        mBinding.refreshLayout.setOnRefreshListener(layout -> refreshData());
        mBinding.refreshLayout.setOnLoadMoreListener(layout -> {
            // Incremented before loading; loadFriendCircle captures this value to recognise stale
            // responses.
            request.pageNum++;
            loadFriendCircle();
        });

        mBinding.rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(-1) is true whenever the list is not at its top. It is
                // checked only when the scroll state changes, not on every scrolled pixel.
                boolean canScrollUp = recyclerView.canScrollVertically(-1);
                mBinding.ivGoBackTop.setVisibility(canScrollUp ? View.VISIBLE : View.GONE);
            }
        });

        mBinding.ivGoBackTop.setOnClickListener(v -> {
            mBinding.rvList.smoothScrollToPosition(0);
            // autoRefresh fires the refresh listener above, so this also reloads page 1.
            mBinding.refreshLayout.autoRefresh();
        });
    }

    public void refreshData() {
        // Back to the first page; onSuccess then clears items before adding the new rows.
        request.pageNum = 1;
        loadFriendCircle();
    }

    public void finishRefreshing() {
        if (adapter != null) {
            adapter.stopAudio();
        }
        mBinding.refreshLayout.finishRefresh();
        mBinding.refreshLayout.finishLoadMore();
    }

    public void registerEvents() {
        // The event's text is matched against dynamicId to drop a post that was removed elsewhere.
        RxBus.getInstance().register(mFragment, TextHolder.class, textHolder -> {
            if (textHolder == null || items == null || items.isEmpty()) {
                return;
            }

            int count = items.size();
            for (int i = 0; i < count; i++) {
                if (items.get(i) instanceof DynamicListModel.DataBean.ListBean) {
                    DynamicListModel.DataBean.ListBean model = (DynamicListModel.DataBean.ListBean) items.get(i);
                    if (model != null && TextUtils.equals(model.dynamicId, textHolder.text)) {
                        // The break is required. After a removal the indices shift and count is
                        // stale, so continuing the loop could read past the end of the list.
                        items.remove(i);
                        adapter.notifyItemRemoved(i);
                        break;
                    }
                }
            }
        });

        // There is no break here: every post whose userId matches gets the new focus value, since
        // one author may have several posts in the list.
        RxBus.getInstance().register(mFragment, LabelCount.class, labelCount -> {
            if (labelCount == null || items == null || items.isEmpty()) {
                return;
            }

            int count = items.size();
            for (int i = 0; i < count; i++) {
                if (items.get(i) instanceof DynamicListModel.DataBean.ListBean) {
                    DynamicListModel.DataBean.ListBean model = (DynamicListModel.DataBean.ListBean) items.get(i);
                    if (model != null) {
                        if (TextUtils.equals(model.userId, labelCount.name)) {
                            model.focus = labelCount.count;
                            adapter.notifyItemChanged(i);
                        }
                    }
                }
            }
        });

        // name is matched against dynamicId; count becomes the liked flag and limit becomes the
        // like total.
        RxBus.getInstance().register(mFragment, TextRange.class, textRange -> {
            if (textRange == null || items == null || items.isEmpty()) {
                return;
            }

            int count = items.size();
            for (int i = 0; i < count; i++) {
                if (items.get(i) instanceof DynamicListModel.DataBean.ListBean) {
                    DynamicListModel.DataBean.ListBean model = (DynamicListModel.DataBean.ListBean) items.get(i);
                    if (model == null) {
                        continue;
                    }

                    if (TextUtils.equals(model.dynamicId, textRange.name)) {
                        model.liked = textRange.count;
                        model.likeNum = textRange.limit;
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        });

        // Any Placeholder event reloads the feed from page 1.
        RxBus.getInstance().register(mFragment, Placeholder.class, placeholder -> refreshData());
    }

    public void unregisterEvents() {
        // Removes every subscription that registerEvents keyed on mFragment.
        RxBus.getInstance().unregister(mFragment);
    }

    private void loadFriendCircle() {
        // Captures the page this call asked for; a response whose page no longer matches
        // request.pageNum is dropped. For example, page 3 is in flight and the user pulls to
        // refresh, setting pageNum to 1. The page 3 response sees 3 != 1 and returns, so it cannot
        // append into the new list.
        final int pageNum = request.pageNum;
        new FriendCircleListRequest(request)
                .bind((RxFragment) mFragment)
                .getNetFlowable()
                .subscribe(new ResultSubscriber<FriendCircleTotalModel>() {
                    @Override
                    public void onFailure(int code, Throwable t) {
                        if (pageNum != request.pageNum) {
                            return;
                        }
                        // A failed first page empties the list. A failed later page keeps the
                        // existing rows and rolls the page back so a retry asks for it again.
                        if (request.pageNum == 1) {
                            items.clear();
                        } else {
                            request.pageNum--;
                        }
                        adapter.notifyDataSetChanged();
                        // The threshold is 1 rather than 0 because of the friends header row.
                        mBinding.viewEmpty.setVisibility(items == null || items.size() <= 1 ? View.VISIBLE : View.GONE);
                        mBinding.viewEmpty.setDescText(mActivity.getString(R.string.failed_to_load_data));
                        mBinding.refreshLayout.finishRefresh();
                        mBinding.refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onSuccess(FriendCircleTotalModel data) {
                        if (pageNum != request.pageNum) {
                            return;
                        }
                        if (request.pageNum == 1) {
                            items.clear();
                        }
                        if (data != null) {
                            if (request.pageNum == 1) {
                                // friends header row on the first page
                                items.add(new LocalFriendCircleModel(3,
                                        null, data.friends));
                            }
                            List<DynamicListModel.DataBean.ListBean> lists = data.dynamics;
                            // An empty page means there is nothing further to fetch: load-more is
                            // turned off, and a later page number is rolled back.
                            if (lists == null || lists.isEmpty()) {
                                if (request.pageNum > 1) {
                                    request.pageNum--;
                                }
                                mBinding.refreshLayout.setEnableLoadMore(false);
                            } else {
                                items.addAll(data.dynamics);
                                // A short page (fewer rows than pageSize) is treated as the last
                                // one and turns load-more off; a full page keeps it on.
                                mBinding.refreshLayout.setEnableLoadMore(lists.size() >= request.pageSize);
                            }
                        } else if (request.pageNum > 1) {
                            request.pageNum--;
                        }
                        adapter.notifyDataSetChanged();
                        // More than one row means at least one post follows the header. Otherwise
                        // the empty view is shown with the empty-list text.
                        if (items != null && items.size() > 1) {
                            mBinding.viewEmpty.setVisibility(View.GONE);
                        } else {
                            mBinding.viewEmpty.setVisibility(View.VISIBLE);
                            mBinding.viewEmpty.setDescText(mActivity.getString(R.string.tip_list_empty));
                        }
                        mBinding.refreshLayout.finishRefresh();
                        mBinding.refreshLayout.finishLoadMore();
                    }
                });
    }
}
