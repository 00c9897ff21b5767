/*
 * Shows one topic's paged feed: a header with the topic cover, title and read and discuss counts,
 * and a list of posts. Posts are loaded through FriendCircleListRequest into dynamicItems, which
 * the adapter draws. Pull-to-refresh resets to page 1 and load-more advances pageNum; each
 * response either replaces or extends the list, and requestGeneration drops responses overtaken by
 * a newer refresh. RxBus events, registered in registerEvents and removed in unregisterEvents,
 * patch follow and like state, remove a post in place, or trigger a full refresh.
 */
package com.milelia.murdermystery.activity.vm;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.syritec.common.http.ResultSubscriber;
import com.syritec.common.utils.RelativeDateFormat;
import com.syritec.general.base.BaseViewModel;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.click.RxBus;
import com.syritec.general.utils.GlideImageLoader;
import com.syritec.general.utils.TextSpanUtils;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.adapter.FriendCircleAdapter;
import com.milelia.murdermystery.adapter.FriendCircleAdapterHelper;
import com.milelia.murdermystery.api.FriendCircleListRequest;
import com.milelia.murdermystery.data.LabelCount;
import com.milelia.murdermystery.data.RefreshTopicEvent;
import com.milelia.murdermystery.data.TextHolder;
import com.milelia.murdermystery.data.TextRange;
import com.milelia.murdermystery.databinding.ActivityTopicCircleBinding;
import com.milelia.murdermystery.model.FriendCircleTopicModel;
import com.milelia.murdermystery.model.FriendCircleTotalModel;
import com.milelia.murdermystery.model.req.ReqFriendCircleModel;
import com.milelia.murdermystery.module.circle.activity.PublishTopicActivity;
import com.milelia.murdermystery.module.circle.activity.TopicDetailActivity;
import com.milelia.murdermystery.module.circle.model.DynamicListModel;
import com.milelia.murdermystery.module.multiroom.activity.HomePageActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class TopicCircleVM extends BaseViewModel<ActivityTopicCircleBinding> {

	/**
	 * Shared with the adapter by reference, so every change here must be followed by a notify call
	 * to keep the list view in step.
	 */
	private List<Object> dynamicItems = new ArrayList<>();
	private FriendCircleAdapter adapter;
	/**
	 * Carries topicId, pageNum and pageSize for every request; pageNum is the page being loaded or
	 * last loaded.
	 */
	private ReqFriendCircleModel requestModel = new ReqFriendCircleModel();
	private String topicName;
	private ClassicsHeader refreshHeader;
	/**
	 * Bumped by each refreshData call; a response is applied only if the value captured at its
	 * request still matches.
	 */
	private int requestGeneration;

	public TopicCircleVM(AppCompatActivity activity, ActivityTopicCircleBinding mBinding, String topicId, String topicName) {
		super(activity, mBinding);

		// An empty id becomes 0; a non-numeric id makes Long.parseLong throw
		// NumberFormatException.
		if (TextUtils.isEmpty(topicId)) {
			requestModel.topicId = 0L;
		} else {
			requestModel.topicId = Long.parseLong(topicId);
		}
		this.topicName = topicName;
	}

	@Override
	protected void initData() {
		refreshData();
	}

	@Override
	protected void initView() {
		Random random = new Random();
		// A random offset below one week in milliseconds, so the header's last-update time falls
		// somewhere in the past seven days.
		int week = random.nextInt(7 * 24 * 60 * 60 * 1000);

		// The cast assumes the layout's refresh header is a ClassicsHeader, or it throws
		// ClassCastException.
		refreshHeader = (ClassicsHeader)mBinding.refreshLayout.getRefreshHeader();
		refreshHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - week));
		refreshHeader.setTimeFormat(new SimpleDateFormat(mActivity.getString(R.string.update_in_time_date_format), Locale.getDefault()));
		refreshHeader.setTimeFormat(new RelativeDateFormat(mActivity.getString(R.string.update_in_time_string_format)));
		refreshHeader.setSpinnerStyle(com.scwang.smartrefresh.layout.constant.SpinnerStyle.Scale);

		mBinding.rvList.setLayoutManager(new LinearLayoutManager(mActivity));
		mBinding.rvList.setAdapter(adapter = new FriendCircleAdapter(mActivity, dynamicItems));

		// 点击回调
		adapter.setCallback(new FriendCircleAdapter.FriendCircleCallback() {
			@Override
			public void onUserClick(String uid) {
				stopAudio();
				HomePageActivity.launch(mActivity, uid);
			}

			@Override
			public void onItemClick(int position, @Nullable DynamicListModel.DataBean.ListBean item) {
				stopAudio();

				if (item != null) {
					// A null item opens nothing.
					TopicDetailActivity.start(mActivity, item.dynamicId);
				}
			}

			@Override
			public void onTopicClick(@NonNull FriendCircleTopicModel topic) {
				FriendCircleAdapterHelper.bindTopicArea(this, topic);
			}

			@Override
			public void onMoreFriendsClick() {
				FriendCircleAdapterHelper.bindAvatarArea(this);
			}

			@Override
			public void onReasoningClick() {
				FriendCircleAdapterHelper.bindNameArea(this);
			}

			@Override
			public void onSpyClick() {
				FriendCircleAdapterHelper.bindActionArea(this);
			}
		});

		mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> refreshData());
		mBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
			// The page number is advanced before the request; loadTopicPage steps it back if that
			// page comes back empty or fails.
			requestModel.pageNum++;
			loadTopicPage();
		});

		mBinding.rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
			}

			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// -1 asks whether the list can still scroll toward its top, that is, whether it is
				// scrolled down at all; the back-to-top button shows only then, checked on
				// scroll-state changes rather than on every scrolled pixel.
				boolean canScrollUp = recyclerView.canScrollVertically(-1);
				mBinding.ivGoBackTop.setVisibility(canScrollUp ? View.VISIBLE : View.GONE);
			}
		});

		mBinding.ivGoBackTop.setOnClickListener(v -> {
			mBinding.rvList.smoothScrollToPosition(0);
			// Scrolling back also reloads page 1.
			mBinding.refreshLayout.autoRefresh();
		});

		// topicId is passed as a string, "0" when the screen was opened without one.
		ClickThrottler.setClickListener(mBinding.tvPublish, v -> PublishTopicActivity.startWithParams(mActivity, requestModel.topicId + "", topicName, "", ""));
	}

	public void refreshData() {
		// Resetting pageNum to 1 makes the response clear the list instead of appending to it.
		requestModel.pageNum = 1;
		// Any request still running, including a load-more, is now stale and its result will be
		// ignored.
		requestGeneration++;
		loadTopicPage();
	}

	public void stopAudio() {
		if (adapter != null) {
			adapter.stopAudio();
		}
	}

	public void registerEvents() {
		// Matches posts by author: every post whose userId equals the event's name takes the
		// event's count as its focus state, so all posts of that user change together.
		RxBus.getInstance().register(mFragment, LabelCount.class, item -> {
			if (item != null && dynamicItems != null && !dynamicItems.isEmpty()) {
				int size = dynamicItems.size();
				for (int i = 0; i < size; i++) {
					if (dynamicItems.get(i) instanceof DynamicListModel.DataBean.ListBean) {
						DynamicListModel.DataBean.ListBean bean = (DynamicListModel.DataBean.ListBean)dynamicItems.get(i);
						if (bean != null && TextUtils.equals(bean.userId, item.name)) {
							bean.focus = item.count;
							adapter.notifyItemChanged(i);
						}
					}
				}
			}
		});

		// Removes the first post whose dynamicId equals the event's text; the loop breaks there
		// because removal shifts later indexes and the cached size no longer holds.
		RxBus.getInstance().register(mFragment, TextHolder.class, item -> {
			if (item != null && dynamicItems != null && !dynamicItems.isEmpty()) {
				int size = dynamicItems.size();
				for (int i = 0; i < size; i++) {
					if (dynamicItems.get(i) instanceof DynamicListModel.DataBean.ListBean) {
						DynamicListModel.DataBean.ListBean bean = (DynamicListModel.DataBean.ListBean)dynamicItems.get(i);
						if (bean != null && TextUtils.equals(bean.dynamicId, item.text)) {
							dynamicItems.remove(i);
							adapter.notifyItemRemoved(i);
							break;
						}
					}
				}
			}
		});

		// Updates liked and likeNum on the single post whose dynamicId equals the event's name.
		RxBus.getInstance().register(mFragment, TextRange.class, item -> {
			if (item != null && dynamicItems != null && !dynamicItems.isEmpty()) {
				int size = dynamicItems.size();
				for (int i = 0; i < size; i++) {
					if (dynamicItems.get(i) instanceof DynamicListModel.DataBean.ListBean) {
						DynamicListModel.DataBean.ListBean bean = (DynamicListModel.DataBean.ListBean)dynamicItems.get(i);
						if (bean != null && TextUtils.equals(bean.dynamicId, item.name)) {
							bean.liked = item.count;
							bean.likeNum = item.limit;
							adapter.notifyItemChanged(i);
							break;
						}
					}
				}
			}
		});

		// Any RefreshTopicEvent reloads from page 1.
		RxBus.getInstance().register(mFragment, RefreshTopicEvent.class, item -> refreshData());
	}

	public void unregisterEvents() {
		stopAudio();
		// All subscriptions keyed by mFragment are dropped together.
		RxBus.getInstance().unregister(mFragment);
	}

	private void loadTopicPage() {
		// Captured now so the callbacks can tell whether a refresh started after this request.
		final int generation = requestGeneration;
		new FriendCircleListRequest(requestModel).bind((RxAppCompatActivity)mActivity).getNetFlowable().subscribe(new ResultSubscriber<FriendCircleTotalModel>() {
			@Override
			public void onSuccess(FriendCircleTotalModel data) {
				// A response from before the latest refresh is ignored.
				if (generation != requestGeneration) {
					return;
				}
				// Page 1 replaces the list; later pages append.
				if (requestModel.pageNum == 1) {
					dynamicItems.clear();
				}

				// 填充话题区
				if (data != null) {
					if (requestModel.pageNum == 1 && data.topics != null && !data.topics.isEmpty()) {
						int size = data.topics.size();
						for (int i = 0; i < size; i++) {
							FriendCircleTopicModel item = data.topics.get(i);
							// The header is filled only from page 1, and only from the topic whose
							// id equals the requested one; if no topic matches, the header keeps
							// its current content.
							if (item != null && item.topicId == requestModel.topicId) {
								GlideImageLoader.loadUrl(mActivity, mBinding.ivTopicCover, item.topicImg, R.mipmap.ic_rect_img_small_default, R.mipmap.ic_rect_img_small_default);
								mBinding.tvTopicName.setText("#" + item.topicTitle);

								// Four spans of size 14 alternate label and number: the read
								// label, viewNum, the discuss label, commentNum.
								SpannableStringBuilder builder = TextSpanUtils.buildSpannable(
										new String[]{mActivity.getString(R.string.read) + " ", item.viewNum + "      ", mActivity.getString(R.string.discuss) + " ", item.commentNum + ""},
										new int[]{0xffBCC0C5, 0xff7A9DF7, 0xffBCC0C5, 0xff7A9DF7},
										new int[]{14, 14, 14, 14}
										);
								mBinding.tvTopicDescribe.setText(builder);
								break;
							}
						}
					}

					// 填充动态区
					if (data.dynamics != null && !data.dynamics.isEmpty()) {
						dynamicItems.addAll(data.dynamics);
						// A full page, at least pageSize posts, leaves load-more on; with a
						// pageSize of 10, a page of 7 posts means there is no next page and
						// load-more turns off.
						mBinding.refreshLayout.setEnableLoadMore(data.dynamics.size() >= requestModel.pageSize);
					} else {
						// 没数据恢复请求页
						if (requestModel.pageNum > 1) {
							// Example: load-more raised pageNum to 3 and page 3 came back empty,
							// so pageNum returns to 2 and again names the last page that held
							// posts.
							requestModel.pageNum--;
						}
						mBinding.refreshLayout.setEnableLoadMore(false);
					}
				}

				// Runs even when data is null; the list then keeps its old content, or stays empty
				// after page 1 cleared it.
				adapter.notifyDataSetChanged();
				if (dynamicItems != null && !dynamicItems.isEmpty()) {
					mBinding.viewEmpty.setVisibility(View.GONE);
				} else {
					mBinding.viewEmpty.setVisibility(View.VISIBLE);
					mBinding.viewEmpty.setDescText(mActivity.getString(R.string.tip_list_empty));
				}
				// Both finish calls run whichever gesture started the request, so the spinner
				// stops either way.
				mBinding.refreshLayout.finishRefresh();
				mBinding.refreshLayout.finishLoadMore();
			}

			@Override
			public void onFailure(int code, Throwable t) {
				if (generation != requestGeneration) {
					return;
				}
				// A failed page 1 empties the list; a failed later page keeps what is shown and
				// steps pageNum back, so the next load-more asks for the same page again.
				if (requestModel.pageNum == 1) {
					dynamicItems.clear();
				} else {
					requestModel.pageNum--;
				}

				adapter.notifyDataSetChanged();
				mBinding.viewEmpty.setVisibility(dynamicItems != null && !dynamicItems.isEmpty() ? View.GONE : View.VISIBLE);
				// The failure text is set even when the empty view stays hidden, and it stays
				// until a load that leaves the list empty replaces it.
				mBinding.viewEmpty.setDescText(mActivity.getString(R.string.failed_to_load_data));
				mBinding.refreshLayout.finishRefresh();
				mBinding.refreshLayout.finishLoadMore();
			}
		});
	}
}
