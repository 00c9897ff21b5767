/*
 * Shows a paged list of users fetched for a room and lets each row send an invitation to join that
 * room. refreshData and loadMore ask MultiRoomPresenter for a page, and RequestSuccess handles
 * both list and invite replies. List pages are merged into mFriendList, which is then copied into
 * mOriginalList, the copy that keyword search filters. While a filter is active, mShownList holds
 * the filtered rows so that a row click resolves its position against what the adapter actually
 * shows. An invite reply refreshes only the row remembered in mPosition.
 */
package com.milelia.murdermystery.module.multiroom.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.syritec.common.model.BaseModel;
import com.syritec.common.widgets.CustomEmptyView;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseRefreshFragment;
import com.milelia.murdermystery.module.multiroom.adapter.NewInviteFriendAdapter;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.model.InviteFriendListModel;
import com.milelia.murdermystery.module.room.model.InviteFriendJoinRoomModel;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.SoftInputUtils;
import com.milelia.murdermystery.view.ClearEditText;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class InviteRecentlyFriendFragment extends BaseRefreshFragment implements SuccessListener {

    private RecyclerView mRecyclerView;
    /**
     * Backs the full list; a first page replaces it with the reply's own list object, and later
     * pages append to that same object.
     */
    private List<InviteFriendListModel.DataBean.ListBean> mFriendList = new ArrayList<>();
    private NewInviteFriendAdapter inviteFriendAdapter;
    private MultiRoomPresenter multiRoomPresenter;
    /**
     * Position of the most recent row whose invite was sent; a second click before the first reply
     * arrives overwrites it.
     */
    private int mPosition;
    private int roomId;
    private int type;
    /**
     * Read from the "BG_COLOR" argument and used as a background resource id; newInstance never
     * sets it, so the default 0 keeps the layout's own background.
     */
    private int bgColor=0;
    private ClearEditText etSearch;
    private CustomEmptyView customEmptyView;
    private ArrayList<InviteFriendListModel.DataBean.ListBean> mOriginalList = new ArrayList<>(); //原始好友列表副本，用于搜索过滤
    /**
     * Rows currently shown while a keyword filters the list; null when the full list is shown.
     */
    private List<InviteFriendListModel.DataBean.ListBean> mShownList;

    private void initRecycleView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getHostContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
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
        inviteFriendAdapter = new NewInviteFriendAdapter(mFriendList);
        mRecyclerView.setAdapter(inviteFriendAdapter);
        inviteFriendAdapter.setClickCallBack(new NewInviteFriendAdapter.OnItemClickListener() {
            @Override
            public void onItemAddClick(int position) {
                // Taps for which CommonUtil.isFastClick returns true are ignored.
                if (!CommonUtil.isFastClick()) {
                    // Positions refer to the rows the adapter shows, so the filtered list is
                    // indexed while a filter is active; filtering [Dana, Bob, Ian] by "an" leaves
                    // [Dana, Ian], so position 1 is Ian, not Bob.
                    InviteFriendListModel.DataBean.ListBean friendListBean = (mShownList != null ? mShownList : mFriendList).get(position);
                    if (friendListBean != null) {
                        mPosition = position;
                        // The InviteFriendJoinRoomModel branch of RequestSuccess later uses
                        // mPosition to refresh this row.
                        multiRoomPresenter.inviteFriendJoinRoom(friendListBean.userId, roomId, type);
                    }
                }
            }

            @Override
            public void onItemDetailClick(int position) {
            }
        });

    }

    private void initSearch(View view) {
        etSearch = view.findViewById(R.id.etSearch);
        customEmptyView = view.findViewById(R.id.customEmptyView);
        etSearch.setClearDrawable(R.drawable.ic_blacklist_remove);
        etSearch.setIsNeedShowSearchIcon(true); // 需要显示搜索图标
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field rather than s and trims it, so a query of only spaces counts as
                // empty and restores the full list.
                String filterText = etSearch.getText().toString().trim();
                searchText(filterText);
                // 仅在未搜索时允许刷新和加载更多
                boolean isEmptySearch = filterText.isEmpty();
                // While filtering, a list reply would replace the filtered rows with mFriendList
                // and clear mShownList even though the box still holds text, so paging is switched
                // off until the query is empty.
                mRefreshLayout.setEnableRefresh(isEmptySearch);
                mRefreshLayout.setEnableLoadMore(isEmptySearch);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etSearch.setOnClearListener(() -> {
            searchText("");
        });
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keyword = etSearch.getText().toString().trim();
                // An empty key only shows a hint toast; returning true consumes the search action
                // either way, while other actions return false so their default handling
                // continues.
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtil.showToast(R.string.input_search_user_name);
                    return true;
                }
                searchText(keyword);
                SoftInputUtils.hideSoftInput(getContext(), etSearch);
                return true;
            }
            return false;
        });

    }

    private void loadMore() {
        // page is raised before the request; a failed reply lowers it again in RequestSuccess, so
        // the next load-more retries the same page.
        page++;
        multiRoomPresenter.queryNearlyPlayUser(roomId, page, type);

    }


    /**
     * These argument keys must match the ones read back in initView.
     */
    public static InviteRecentlyFriendFragment newInstance(int  roomId, int type) {
        Bundle args = new Bundle();
        args.putInt("room_id", roomId);
        args.putInt("type", type);
        InviteRecentlyFriendFragment fragment = new InviteRecentlyFriendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.recyclerview_search_layout;
    }


    /**
     * 搜索用户
     */
    private void searchText(String filterText) {
        // Matching is a case-sensitive substring test on nickName over mOriginalList, skipping
        // null nicknames; "an" keeps "Dana" but not "ANNA".
        if (filterText.isEmpty()) {
            customEmptyView.setVisibility(View.GONE);
            // With mShownList cleared, row clicks index mFriendList again.
            mShownList = null;
            // 恢复显示完整的 mOriginalList
            inviteFriendAdapter.updateData(new ArrayList<>(mOriginalList));
        } else {
            ArrayList<InviteFriendListModel.DataBean.ListBean> filteredList = new ArrayList<>();
            for (InviteFriendListModel.DataBean.ListBean friend : mOriginalList) {
                if (friend.nickName != null && friend.nickName.contains(filterText)) {
                    filteredList.add(friend);
                }
            }
            // The empty view appears only when a non-empty query matches nothing.
            if (filteredList.isEmpty()) {
                customEmptyView.setVisibility(View.VISIBLE);
                customEmptyView.setDescText(StringUtils.getString(R.string.dont_found_friend));
                customEmptyView.setEmptyImageRescource(R.drawable.ic_common_empty);
            }else {
                customEmptyView.setVisibility(View.GONE);
            }
            mShownList = filteredList;
            inviteFriendAdapter.updateData(filteredList);
        }

    }


    @Override
    public void RequestSuccess(BaseModel model) {
        // Only code 1000 counts as success; any other code shows model.msg as a toast.
        if (model.code == 1000) {
            if (model instanceof InviteFriendListModel) {
                InviteFriendListModel inviteFriendListModel = (InviteFriendListModel) model;
                // Every list reply shows unfiltered rows in the adapter, so the filter marker is
                // cleared to keep click positions aligned.
                mShownList = null;
                if (inviteFriendListModel.data != null && inviteFriendListModel.data.list.size() > 0) {
                    if (page == 1) {
                        // total_page is taken from the first page only.
                        total_page = inviteFriendListModel.data.pages;
                        hideNoContentView();

                        mFriendList = inviteFriendListModel.data.list;
                    } else {

                        mFriendList.addAll(inviteFriendListModel.data.list);

                    }
                    inviteFriendAdapter.updateData(mFriendList);

                } else {
                    // An empty later page changes nothing on screen; only an empty first page
                    // clears the list and shows the no-content view.
                    if (page == 1) {
                        mFriendList.clear();
                        inviteFriendAdapter.updateData(mFriendList);
                        showNoContentView();
                    }
                }
                // 初始化原始数据副本
                mOriginalList = new ArrayList<>(mFriendList);
            } else if (model instanceof InviteFriendJoinRoomModel) {
                InviteFriendJoinRoomModel model1 = (InviteFriendJoinRoomModel) model;
                // Only the row at mPosition is refreshed, not the whole list.
                inviteFriendAdapter.notifyAdapterItem(mPosition);
            }

        } else {
            ToastUtil.showMessageToast(model.msg);
            // Only a failed list request on a later page is rolled back; a failed first page
            // leaves page at 1.
            if (model instanceof InviteFriendListModel && page > 1) {
                // The load-more spinner is stopped while page still names the failed page.
                finishLoadMore();
                page--;
            }

        }

        // Runs after every reply of either kind, whether it succeeded or failed.
        finishRefreshLayout();

    }

    @Override
    protected void initView(View view) {
        view.setBackground(null);
        mRecyclerView = view.findViewById(R.id.recycle_view);
        // The adapter and its listeners are set up before roomId, type and the presenter are
        // assigned; this works because the callbacks read those fields only when an event fires.
        initRecycleView();
        multiRoomPresenter = new MultiRoomPresenter(this);
        roomId = getArguments().getInt("room_id");
        type = getArguments().getInt("type",0);
        bgColor = getArguments().getInt("BG_COLOR",0);
        if (bgColor != 0) {
            view.findViewById(R.id.llRoot).setBackgroundResource(bgColor);
        }
        // initSearch must run before any reply or text change, because searchText needs both
        // etSearch and customEmptyView to be set.
        initSearch(view);
        view.findViewById(R.id.ll_search).setVisibility(View.GONE);
    }

    @Override
    public void onVisibleFirst() {

        // The first page is requested when the fragment first becomes visible, not in initData.
        refreshData();
    }

    @Override
    public void refreshData() {

        // Resetting to page 1 makes RequestSuccess replace mFriendList instead of appending to it.
        page = 1;
        multiRoomPresenter.queryNearlyPlayUser(roomId, page, type);

    }



    @Override
    protected void initData() {

    }

}
