/*
 * Feeds a pull-to-refresh, paged list of circle posts and keeps it in step with in-app events.
 * initData builds the request, and initView wires the refresh header, the adapter callbacks, the
 * paging listeners and the back-to-top button. Refresh and load-more both go through
 * loadFriendCircle, whose callbacks rewrite the shared items list and the request's pageNum. Page
 * 1 rebuilds the list from scratch and later pages append posts. registerEventListeners hooks
 * RxBus events that remove a post, patch posts in place or reload everything, and
 * unregisterEventListeners drops every subscription held for the fragment.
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
import com.syritec.common.http.ResultSubscriber;
import com.syritec.common.utils.RelativeDateFormat;
import com.syritec.general.base.BaseViewModel;
import com.syritec.general.click.RxBus;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.activity.MysteryMasterActivity;
import com.milelia.murdermystery.activity.ReasoningActivity;
import com.milelia.murdermystery.activity.TopicCircleActivity;
import com.milelia.murdermystery.adapter.FriendCircleAdapter;
import com.milelia.murdermystery.adapter.FriendCircleAdapterHelper;
import com.milelia.murdermystery.api.FriendCircleListRequest;
import com.milelia.murdermystery.data.LabelCount;
import com.milelia.murdermystery.data.Placeholder;
import com.milelia.murdermystery.data.TextHolder;
import com.milelia.murdermystery.data.TextRange;
import com.milelia.murdermystery.databinding.FragmentWaterFriendCircleBinding;
import com.milelia.murdermystery.fragment.TabLayoutStyles;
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

public class WaterFriendCircleVM extends BaseViewModel<FragmentWaterFriendCircleBinding> {
    /**
     * Backing list shared with the adapter; it holds mixed entry types (what bindTabItems adds, a
     * topics entry and post beans), so each change here is followed by an adapter notify call.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Reused for every page; its pageNum is the only paging cursor, so it must be created before
     * any refresh or load-more runs.
     */
    private ReqFriendCircleModel request;

    private ClassicsHeader refreshHeader;
    private FriendCircleAdapter adapter;

    public WaterFriendCircleVM(Fragment fragment, FragmentWaterFriendCircleBinding binding) {
        super(fragment, binding);
    }

    @Override
    protected void initData() {
        request = new ReqFriendCircleModel();
        // viewFriend is set only here, so every page in this class is requested with 0.
        request.viewFriend = 0;
    }

    @Override
    protected void initView() {
        // Show a random last-update time within the past week
        Random random = new Random();
        // A week in milliseconds is 604,800,000, which still fits in an int, so nextInt returns 0
        // to 604,799,999 and the shown time is at most seven days back.
        int offset = 7 * 24 * 60 * 60 * 1000;
        int weekInMillis = random.nextInt(offset);
        // The cast only succeeds if the layout's refresh header is a ClassicsHeader.
        refreshHeader = (ClassicsHeader) mBinding.refreshLayout.getRefreshHeader();
        refreshHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - weekInMillis));
        refreshHeader.setTimeFormat(new SimpleDateFormat(mActivity.getString(R.string.update_in_time_date_format), Locale.getDefault()));
        refreshHeader.setTimeFormat(new RelativeDateFormat(mActivity.getString(R.string.update_in_time_string_format)));
        refreshHeader.setSpinnerStyle(com.scwang.smartrefresh.layout.constant.SpinnerStyle.Scale);

        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.recyclerView.setAdapter(adapter = new FriendCircleAdapter(mActivity, items));
        adapter.setCallback(new FriendCircleAdapter.FriendCircleCallback() {
            @Override
            public void onUserClick(String userId) {
                // Each navigation callback first stops adapter audio and closes any running
                // refresh or load-more animation, so nothing keeps playing or spinning behind the
                // new screen.
                resetRefreshState();
                HomePageActivity.launch(mActivity, userId);
            }

            @Override
            public void onTopicClick(FriendCircleTopicModel model) {
                resetRefreshState();
                // A null topic is ignored, so tapping it opens nothing; onItemClick does the same
                // for a null bean.
                if (model != null) {
                    TopicCircleActivity.start(mActivity, model.topicId + "", model.topicTitle);
                }
            }

            @Override
            public void onReasoningClick() {
                resetRefreshState();
                mActivity.startActivity(new Intent(mActivity, ReasoningActivity.class));
            }

            @Override
            public void onSpyClick() {
                resetRefreshState();
                mActivity.startActivity(new Intent(mActivity, MysteryMasterActivity.class));
            }

            @Override
            public void onItemClick(int position, DynamicListModel.DataBean.ListBean bean) {
                resetRefreshState();
                if (bean != null) {
                    TopicDetailActivity.start(mActivity, bean.dynamicId);
                }
            }

            @Override
            public void onMoreFriendsClick() {
                // Unlike the other callbacks, this one does not call resetRefreshState, and it
                // hands the callback itself to the helper.
                FriendCircleAdapterHelper.bindAvatarArea(this);
            }
        });
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> reload());
        mBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page number is raised before the request so that it asks for the next page.
            // loadFriendCircle lowers it again if that page fails or comes back empty, so the next
            // load-more retries the same page.
            request.pageNum++;
            loadFriendCircle();
        });
        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(-1) is true whenever the list is not at the top, so the
                // back-to-top button shows once the user has scrolled down and hides at the top;
                // it is only re-checked when the scroll state changes.
                boolean canScroll = recyclerView.canScrollVertically(-1);
                mBinding.ivGoBackTop.setVisibility(canScroll ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        mBinding.ivGoBackTop.setOnClickListener(v -> {
            // Scrolls to the first entry, then starts the refresh animation, which fires the
            // refresh listener and so reloads page 1.
            mBinding.recyclerView.smoothScrollToPosition(0);
            mBinding.refreshLayout.autoRefresh();
        });
    }

    private void loadFriendCircle() {
        new FriendCircleListRequest(request).bind((RxFragment) mFragment).getNetFlowable().subscribe(new ResultSubscriber<FriendCircleTotalModel>() {
            @Override
            public void onFailure(int code, Throwable throwable) {
                // A failed first page resets the list to the base entries, so posts from an
                // earlier load are not left on screen. On a later page only the counter is rolled
                // back: a failed page 3 leaves pageNum at 2 and keeps pages 1 and 2 shown.
                if (request.pageNum == 1) {
                    items.clear();
                    TabLayoutStyles.bindTabItems(items);
                } else {
                    request.pageNum--;
                }
                adapter.notifyDataSetChanged();
                // The list counts as empty unless it holds more than one entry, so a single entry
                // still shows the empty view, here with the load-failure text.
                mBinding.emptyView.setVisibility(items != null && items.size() > 1 ? View.GONE : View.VISIBLE);
                mBinding.emptyView.setDescText(mActivity.getString(R.string.failed_to_load_data));
                // Both finish calls run on every path, so whichever animation started the request,
                // refresh or load-more, is stopped.
                mBinding.refreshLayout.finishRefresh();
                mBinding.refreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(FriendCircleTotalModel model) {
                // Page 1 replaces all earlier content. The topics entry is added only on page 1,
                // so it stays at the top and is not repeated.
                if (request.pageNum == 1) {
                    items.clear();
                    TabLayoutStyles.bindTabItems(items);
                }
                if (model != null) {
                    if (request.pageNum == 1) {
                        if (model.topics != null && !model.topics.isEmpty()) {
                            items.add(new LocalFriendCircleModel(2, model.topics, null));
                        }
                    }
                    if (model.dynamics != null && !model.dynamics.isEmpty()) {
                        items.addAll(model.dynamics);
                        // Load-more stays on only when a full page came back. With a pageSize of
                        // 10, a page of 10 posts keeps it on and a page of 7 turns it off.
                        mBinding.refreshLayout.setEnableLoadMore(model.dynamics.size() >= request.pageSize);
                    } else {
                        // An empty later page means the end has been passed, so pageNum goes back
                        // to the last page that had posts and load-more is turned off; on page 1
                        // the number stays at 1.
                        if (request.pageNum > 1) {
                            request.pageNum--;
                        }
                        mBinding.refreshLayout.setEnableLoadMore(false);
                    }
                } else if (request.pageNum > 1) {
                    request.pageNum--;
                    mBinding.refreshLayout.setEnableLoadMore(false);
                }
                adapter.notifyDataSetChanged();
                // Applies the same more-than-one-entry rule as onFailure, but shows the empty-list
                // text.
                if (items != null && items.size() > 1) {
                    mBinding.emptyView.setVisibility(View.GONE);
                } else {
                    mBinding.emptyView.setVisibility(View.VISIBLE);
                    mBinding.emptyView.setDescText(mActivity.getString(R.string.tip_list_empty));
                }
                mBinding.refreshLayout.finishRefresh();
                mBinding.refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Used by pull-to-refresh and by the Placeholder event. With pageNum at 1, onSuccess or
     * onFailure clears the list before filling it.
     */
    public void reload() {
        this.request.pageNum = 1;
        loadFriendCircle();
    }

    public void resetRefreshState() {
        // The adapter is null-checked, so a call made before initView sets it only finishes the
        // refresh layout.
        FriendCircleAdapter currentAdapter = this.adapter;
        if (currentAdapter != null) {
            currentAdapter.stopAudio();
        }
        mBinding.refreshLayout.finishRefresh();
        mBinding.refreshLayout.finishLoadMore();
    }

    public void registerEventListeners() {
        // Removes the first post whose dynamicId equals the event text and notifies only that
        // position. The loop must break after the removal, because the list is now shorter than
        // the cached size and later indices have shifted.
        RxBus.getInstance().register(mFragment, TextHolder.class, text -> {
            if (text != null && items != null && !items.isEmpty()) {
                int size = items.size();
                for (int i = 0; i < size; i++) {
                    if (items.get(i) instanceof DynamicListModel.DataBean.ListBean) {
                        DynamicListModel.DataBean.ListBean bean = (DynamicListModel.DataBean.ListBean) items.get(i);
                        if (bean != null && TextUtils.equals(bean.dynamicId, text.text)) {
                            items.remove(i);
                            adapter.notifyItemRemoved(i);
                            break;
                        }
                    }
                }
            }
        });
        // Sets focus from the event count on every post whose userId matches the event name; there
        // is no break, because one user can own several posts in the list.
        RxBus.getInstance().register(mFragment, LabelCount.class, label -> {
            if (label != null && items != null && !items.isEmpty()) {
                int size = items.size();
                for (int i = 0; i < size; i++) {
                    if (items.get(i) instanceof DynamicListModel.DataBean.ListBean) {
                        DynamicListModel.DataBean.ListBean bean = (DynamicListModel.DataBean.ListBean) items.get(i);
                        if (bean != null && TextUtils.equals(bean.userId, label.name)) {
                            bean.focus = label.count;
                            adapter.notifyItemChanged(i);
                        }
                    }
                }
            }
        });
        // Updates liked and likeNum on the first post whose dynamicId matches the event name, then
        // stops, so dynamicId is treated as unique in the list.
        RxBus.getInstance().register(mFragment, TextRange.class, range -> {
            if (range != null && items != null && !items.isEmpty()) {
                int size = items.size();
                for (int i = 0; i < size; i++) {
                    if (items.get(i) instanceof DynamicListModel.DataBean.ListBean) {
                        DynamicListModel.DataBean.ListBean bean = (DynamicListModel.DataBean.ListBean) items.get(i);
                        if (bean != null && TextUtils.equals(bean.dynamicId, range.name)) {
                            bean.liked = range.count;
                            bean.likeNum = range.limit;
                            adapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            }
        });
        // Any Placeholder event reloads page 1; the event's contents are not read.
        RxBus.getInstance().register(mFragment, Placeholder.class, placeholder -> reload());
    }

    /**
     * Drops every RxBus subscription registered for this fragment at once. Call it opposite
     * registerEventListeners, because the handlers touch items and the adapter.
     */
    public void unregisterEventListeners() {
        RxBus.getInstance().unregister(mFragment);
    }
}
