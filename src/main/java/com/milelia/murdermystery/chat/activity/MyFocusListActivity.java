/*
 * Shows the authors the user follows, falling back to a short list of recommended authors when the
 * first page comes back empty, and lets the user follow or unfollow from either list.
 * ChatPresenter fetches both lists and MultiRoomPresenter sends follow and unfollow requests;
 * every reply lands in RequestSuccess, which tells them apart by model class. focusItems is shared
 * with MyFocusAdater, and each entry is a LoCalMyFocusModel tagged with an int chosen per kind of
 * row. pageNum is shared by the followed-list paging and the recommendation paging, and
 * focusPosition links a follow click to the reply that updates that row.
 */
package com.milelia.murdermystery.chat.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.syritec.common.model.BaseModel;
import com.syritec.common.utils.RelativeDateFormat;
import com.syritec.common.widgets.CustomEmptyView;
import com.syritec.common.widgets.dialog.CommonDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseAppCompatActivity;
import com.milelia.murdermystery.chat.adapter.MyFocusAdater;
import com.milelia.murdermystery.chat.http.ChatPresenter;
import com.milelia.murdermystery.chat.model.AuthorModel;
import com.milelia.murdermystery.chat.model.LoCalMyFocusModel;
import com.milelia.murdermystery.chat.model.MyFocusAuthorModel;
import com.milelia.murdermystery.chat.model.RecommendAuthorModel;
import com.milelia.murdermystery.module.multiroom.activity.HomePageActivity;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.model.CancelFollowAuthorModel;
import com.milelia.murdermystery.module.multiroom.model.FollowAuthorModel;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.TitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class MyFocusListActivity extends BaseAppCompatActivity implements SuccessListener {
    private TitleBar titleBar;
    private SmartRefreshLayout refreshLayout;
    private ClassicsHeader refreshHeader;
    private RecyclerView recyclerView;
    private MyFocusAdater focusAdapter;
    /**
     * Shared with MyFocusAdater and only changed in place, so each change has to be followed by a
     * notify call.
     */
    private List<LoCalMyFocusModel> focusItems = new ArrayList<>();
    private ChatPresenter focusHttp;
    private MultiRoomPresenter presenter;
    private CustomEmptyView emptyView;
    /**
     * Holds the server's page number after a followed-list reply; after a recommendation reply it
     * is the page the next change click asks for.
     */
    private int pageNum = 1;
    /**
     * Size of the last recommendation reply, 0 when it was empty.
     */
    private int recommendCount;
    /**
     * True when the last recommendation reply held a count other than exactly 4 (including none),
     * false when it held 4; passed to getRecommendAuthors on the next change click.
     */
    private boolean hasMoreData;
    /**
     * Rebuilt on every unfollow click; onDestroy closes whichever one is held last.
     */
    private CommonDialog cancelDialog;
    //当前关注的item position
    private int focusPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_interact);
        // The layout's search bar is hidden on this screen.
        findViewById(R.id.ll_search).setVisibility(View.GONE);
        titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(getString(R.string.my_focus));
        titleBar.setLeftLayoutClickListener(view -> finish());

        titleBar.setTitleBackgroudColor(0xFF171824);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(layout -> {
            if (null != focusHttp) {
                pageNum = 1;
                focusHttp.getMyFocusList(pageNum);
            }
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            if (null != focusHttp) {
                // pageNum is not advanced here; it changes only when a reply's pageNum arrives, so
                // a failed load-more asks for the same page next time.
                focusHttp.getMyFocusList(pageNum + 1);
            }
        });
        // Random offset below 604800000 ms (seven days), so the header's last-update time starts
        // somewhere within the past week.
        int timeRandom = new Random().nextInt(604800000);
        refreshHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        refreshHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - timeRandom));
        refreshHeader.setTimeFormat(new SimpleDateFormat(mActivity.getString(R.string.update_in_time_date_format), Locale.getDefault()));
        refreshHeader.setTimeFormat(new RelativeDateFormat(mActivity.getString(R.string.update_in_time_string_format)));
        refreshHeader.setSpinnerStyle(SpinnerStyle.Scale);
        recyclerView = findViewById(R.id.rv_interact);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int left = CommonUtil.dpToPx(20.0f);
                int right = CommonUtil.dpToPx(15.0f);
                outRect.left = left;
                outRect.right = right;

                // A view may have no adapter position (RecyclerView.NO_POSITION, -1), for example
                // while it is being removed; such views and out-of-range positions keep only the
                // side insets.
                int position = parent.getChildAdapterPosition(view);
                if (position < 0 || position >= focusAdapter.getItemCount()) {
                    return;
                }
                int itemType = focusAdapter.getItemViewType(position);
                // Rows whose adapter view type is 2 get an extra 30dp above them.
                if (itemType == 2) {
                    int topSpace = CommonUtil.dpToPx(30.0f);
                    outRect.top = topSpace;
                }
            }
        });
        focusAdapter = new MyFocusAdater(this, focusItems);
        focusAdapter.setListener(new MyFocusAdater.FocusActionListener() {
            @Override
            public void onItemClick(int position, AuthorModel item) {
                if (item != null) {
                    HomePageActivity.launch(MyFocusListActivity.this, "" + item.userId);
                }
            }

            @Override
            public void onFocusClick(int position, boolean isFocus, AuthorModel author) {
                // Remembered so the later follow or unfollow reply knows which row to update; only
                // one click is tracked, so a newer click replaces it.
                focusPosition = position;
                // Created on the first follow or unfollow click; showCancelFollowDialog relies on
                // this having run before its confirm button can be pressed.
                if (presenter == null) {
                    presenter = new MultiRoomPresenter(MyFocusListActivity.this);
                }
                if (author != null) {
                    // Following is sent at once, while unfollowing asks for confirmation first.
                    if (isFocus) {//关注/加关注/已关注
                        presenter.followAuthor("" + author.userId);
                    } else {
                        showCancelFollowDialog(author);
                    }
                }
            }

            @Override
            public void onChangeClick() {
                if (focusHttp != null) {
                    // Asks for the recommendation page held in pageNum, which the previous
                    // recommendation reply advanced when it returned 4 authors.
                    focusHttp.getRecommendAuthors(pageNum, hasMoreData);
                }
            }

            @Override
            public void onMoreClick() {//去搜索更多页面
                SearchActivity.start(MyFocusListActivity.this, 1);
            }
        });
        recyclerView.setAdapter(focusAdapter);
        emptyView = findViewById(R.id.view_empty);
        initData();
    }

    private void showCancelFollowDialog(AuthorModel author) {
        // A new dialog is built on every call and replaces the field, so the reply handler and
        // onDestroy act on the latest one.
        cancelDialog = new CommonDialog(mActivity);
        cancelDialog.showTwoButtons(getString(R.string.cancel_follow), getString(R.string.sure_cancel_follow), StringUtils.getString(R.string.cancel), getString(R.string.sure));
        cancelDialog.setListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onClickNegative() {
                cancelDialog.dismiss();
            }

            @Override
            public void onClickPositive() {
                //取消关注
                if (author != null) {
                    // The dialog stays open here; the CancelFollowAuthorModel reply dismisses it.
                    presenter.cancelFollowAuthor("" + author.userId);
                }
            }
        });
        cancelDialog.show();
    }

    private void finishRefresh() {
        // Both are stopped because one response handler serves refresh and load-more alike.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    private void initData() {
        focusHttp = new ChatPresenter(this);
        pageNum = 1;
        focusHttp.getMyFocusList(pageNum);
    }

    @Override
    public void RequestSuccess(BaseModel data) {
        finishRefresh();
        // Replies with any other code fall to the failure branch at the end, which ignores follow
        // and unfollow replies.
        if (data.code == 1000) {
            if (data instanceof MyFocusAuthorModel) {//关注的列表
                MyFocusAuthorModel model = (MyFocusAuthorModel) data;
                MyFocusAuthorModel.DataBean dataBean = model.data;
                if (dataBean != null) {
                    // The server's page number drives load-more: pageNum 1 with pages 3 keeps it
                    // on, pageNum 3 with pages 3 turns it off.
                    pageNum = dataBean.pageNum;
                    refreshLayout.setEnableLoadMore(pageNum < dataBean.pages);
                    if (pageNum == 1) {
                        focusItems.clear();
                    }
                    List<AuthorModel> infoList = model.data.list;
                    if (infoList != null && !infoList.isEmpty()) {
                        emptyView.setVisibility(View.GONE);
                        // Only page 1 gets the leading type-3 entry at index 0; each page then
                        // appends one type-5 entry per author.
                        if (pageNum == 1) {
                            focusItems.add(0, new LoCalMyFocusModel(3));
                        }
                        int size = model.data.list.size();
                        for (int i = 0; i < size; i++) {
                            focusItems.add(new LoCalMyFocusModel(5, model.data.list.get(i)));
                        }
                        focusAdapter.notifyDataSetChanged();
                    } else {
                        // The empty view stays hidden here because the recommendation reply
                        // decides what is shown; on a later page an empty reply leaves the list as
                        // it was.
                        emptyView.setVisibility(View.GONE);
                        //第一页没有关注的作者时，改为请求推荐作者
                        if (pageNum == 1) {
                            if (focusHttp != null) {
                                pageNum = 1;
                                focusHttp.getRecommendAuthors(pageNum, false);
                            }
                        }
                    }
                    focusAdapter.notifyDataSetChanged();
                }
            } else if (data instanceof RecommendAuthorModel) {//推荐的列表
                RecommendAuthorModel model = (RecommendAuthorModel) data;
                // Recommendations replace the whole list and are not paged by pulling up, so
                // load-more is switched off and a type-0 entry leads the list.
                refreshLayout.setEnableLoadMore(false);
                focusItems.clear();
                focusItems.add(0,new LoCalMyFocusModel(0));
                List<AuthorModel> infoList = model.data;
                if (infoList == null || infoList.isEmpty()) {
                    // With no recommendations the empty view is shown, hasMoreData becomes true
                    // and pageNum is left unchanged.
                    recommendCount = 0;
                    hasMoreData = true;
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    recommendCount = model.data.size();
                    //请求够4个，则递增页码
                    if (recommendCount == 4) {
                        pageNum = pageNum + 1;
                    }
                    // For example, a reply of 4 at pageNum 1 moves pageNum to 2 and sets
                    // hasMoreData false, so the next change click asks for page 2; a reply of 3
                    // keeps pageNum and sets hasMoreData true.
                    hasMoreData = recommendCount != 4;
                    int size = recommendCount;
                    for (int i = 0; i < size; i++) {
                        // At most 4 authors are added as type-1 entries, followed by one type-2
                        // entry, even if the reply holds more.
                        if (i < 4) {
                            focusItems.add(new LoCalMyFocusModel(1, model.data.get(i)));
                        }
                    }
                    focusItems.add(new LoCalMyFocusModel(2));
                    focusAdapter.notifyDataSetChanged();
                }
            } else if (data instanceof FollowAuthorModel) {//关注
                // Only the remembered row is updated, and only if it still exists and carries an
                // author; its focus flag is flipped locally instead of reloading the list.
                if (focusItems != null && !focusItems.isEmpty()) {
                    if (focusPosition >= 0 && focusPosition < focusItems.size()) {
                        LoCalMyFocusModel item = focusItems.get(focusPosition);
                        if (item != null) {
                            if (item.authorModel != null) {
                                item.authorModel.focus = true;
                                focusAdapter.notifyItemChanged(focusPosition);
                            }
                        }
                    }
                }
            } else if (data instanceof CancelFollowAuthorModel) {//取消关注
                // Closes the confirmation dialog left open after the positive button; cancelDialog
                // is always built before an unfollow request can be sent.
                if (cancelDialog.isShowing()) {
                    cancelDialog.dismiss();
                }
                if (focusItems != null && !focusItems.isEmpty()) {
                    if (focusPosition >= 0 && focusPosition < focusItems.size()) {
                        LoCalMyFocusModel item = focusItems.get(focusPosition);
                        if (item != null) {
                            if (item.authorModel != null) {
                                item.authorModel.focus = false;
                                focusAdapter.notifyItemChanged(focusPosition);
                            }
                        }
                    }
                }
            }
        } else if (!(data instanceof FollowAuthorModel) && !(data instanceof CancelFollowAuthorModel)) {
            // When a list request fails, page 1 clears the list; the load_error text shows only
            // when no rows remain.
            if (pageNum == 1) {
                focusItems.clear();
                focusAdapter.notifyDataSetChanged();
            }
            if (focusItems == null || focusItems.isEmpty()) {
                emptyView.setDescText(getString(R.string.load_error));
                emptyView.setEmptyImageRescource(R.drawable.ic_data_focus_empty);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(cancelDialog!=null){
            cancelDialog.close();
            cancelDialog = null;
        }
    }
}
