/*
 * Lists friends to invite into a room, with paging from the server and a local nickname search.
 * Three lists share the state: mFriendList holds the rows loaded so far, mOriginalList is a copy
 * taken after each successful reply and serves as the search source, and mShownList holds the
 * filtered rows while a keyword is typed. Pull-to-refresh reloads page 1, load-more fetches the
 * next page, and tapping a row's add button sends an invite whose success refreshes that one row.
 * All server replies arrive in RequestSuccess, which tells list replies and invite replies apart
 * by model type.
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

public class InviteMineFriendFragment extends BaseRefreshFragment implements SuccessListener {

    private MultiRoomPresenter multiRoomPresenter;
    private RecyclerView mRecyclerView;
    private List<InviteFriendListModel.DataBean.ListBean> mFriendList = new ArrayList<>();
    /**
     * roomId and type are read from the arguments in initView and are sent with every list and
     * invite request.
     */
    private int roomId;
    private int type;
    private NewInviteFriendAdapter inviteFriendAdapter;
    public static final String BG_COLOR = "BG_COLOR";
    /**
     * A drawable resource id for the root background, read from the BG_COLOR argument; 0 keeps the
     * layout's own background, and newInstance never sets it.
     */
    private int bgColor = 0;
    /**
     * Position of the last row whose invite was sent, used to refresh that row when the invite
     * succeeds.
     */
    private int mPosition;
    private ClearEditText etSearch;
    private ArrayList<InviteFriendListModel.DataBean.ListBean> mOriginalList = new ArrayList<>();
    /**
     * Rows currently shown while a keyword filters the list; null when the full list is shown.
     */
    private List<InviteFriendListModel.DataBean.ListBean> mShownList;
    private CustomEmptyView customEmptyView;

    private void initRecycleView() {
        LinearLayoutManager layout = new LinearLayoutManager(getHostActivity());
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layout);
        setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadMore();
            }
        });
        inviteFriendAdapter = new NewInviteFriendAdapter(mFriendList);
        mRecyclerView.setAdapter(inviteFriendAdapter);
        inviteFriendAdapter.setClickCallBack(new NewInviteFriendAdapter.OnItemClickListener() {
            @Override
            public void onItemAddClick(int position) {
                // Rapid repeated taps are dropped.
                if (CommonUtil.isFastClick()) {
                    return;
                }
                // While a search is active, position indexes the filtered rows, so the bean is
                // taken from mShownList. For example, position 0 under a keyword names the first
                // match, not the first friend.
                InviteFriendListModel.DataBean.ListBean bean = (mShownList != null ? mShownList : mFriendList).get(position);
                if (bean != null) {
                    mPosition = position;
                    multiRoomPresenter.inviteFriendJoinRoom(bean.userId, roomId, type);
                }
            }


            @Override
            public void onItemDetailClick(int position) {

            }
        });
    }

    private void initSearch(View v) {
        etSearch = v.findViewById(R.id.etSearch);
        customEmptyView = v.findViewById(R.id.customEmptyView);
        etSearch.setClearDrawable(R.drawable.ic_blacklist_remove);
        etSearch.setIsNeedShowSearchIcon(true);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit refilters. Refresh and load-more are off while a keyword is present,
                // because a list reply would clear mShownList and put mFriendList back in the
                // adapter.
                String keyword = etSearch.getText().toString().trim();
                searchText(keyword);
                mRefreshLayout.setEnableRefresh(keyword.isEmpty());
                mRefreshLayout.setEnableLoadMore(keyword.isEmpty());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Clearing the field shows the full list again.
        etSearch.setOnClearListener(() -> searchText(""));

        etSearch.setOnEditorActionListener((v1, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keyword = etSearch.getText().toString().trim();
                // The search key with an empty keyword only shows a hint; otherwise it filters and
                // hides the keyboard. Returning true consumes the search action.
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtil.showToast(R.string.input_search_user_name);
                } else {
                    searchText(keyword);
                    SoftInputUtils.hideSoftInput(getContext(), etSearch);
                }
                return true;
            }
            return false;
        });
    }

    private void loadMore() {
        // page is advanced before the request; RequestSuccess steps it back if that page fails.
        page = page + 1;
        multiRoomPresenter.getInviteFriendList(roomId, page, type);
    }

    public static InviteMineFriendFragment newInstance(int roomId, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("room_id", roomId);
        bundle.putInt("type", type);
        InviteMineFriendFragment fragment = new InviteMineFriendFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void searchText(String keyword) {
        // An empty keyword hides the empty view, ends filtering and shows a copy of mOriginalList.
        if (keyword.isEmpty()) {
            customEmptyView.setVisibility(View.GONE);
            mShownList = null;
            inviteFriendAdapter.updateData(new ArrayList<>(mOriginalList));
            return;
        }

        List<InviteFriendListModel.DataBean.ListBean> filteredList = new ArrayList<>();
        for (InviteFriendListModel.DataBean.ListBean item : mOriginalList) {
            // Matching is a case-sensitive substring test on the nickname, and rows with no
            // nickname never match. For example, the keyword "an" matches "Dan" but not "Ann".
            if (item.nickName != null && item.nickName.contains(keyword)) {
                filteredList.add(item);
            }
        }

        // When nothing matches, the empty view shows a not-found message, and the adapter still
        // receives the empty list.
        if (filteredList.isEmpty()) {
            customEmptyView.setVisibility(View.VISIBLE);
            customEmptyView.setDescText(StringUtils.getString(R.string.dont_found_friend));
            customEmptyView.setEmptyImageRescource(R.drawable.ic_common_empty);
        } else {
            customEmptyView.setVisibility(View.GONE);
        }
        mShownList = filteredList;
        inviteFriendAdapter.updateData(filteredList);
    }

    @Override
    public void RequestSuccess(BaseModel baseModel) {

        if (baseModel.code == 1000) {
            if (baseModel instanceof InviteFriendListModel) {
                InviteFriendListModel model = (InviteFriendListModel) baseModel;
                // Any list reply ends filtering, since the adapter is given mFriendList below.
                mShownList = null;
                if (model.data != null && model.data.list.size() > 0) {
                    if (page == 1) {
                        // total_page is taken from page 1 only. Page 1 replaces mFriendList with
                        // the server's list, and later pages are appended to it.
                        total_page = model.data.pages;
                        hideNoContentView();
                        mFriendList = model.data.list;
                    } else {
                        mFriendList.addAll(model.data.list);
                    }
                    inviteFriendAdapter.updateData(mFriendList);
                } else if (page == 1) {
                    mFriendList.clear();
                    inviteFriendAdapter.updateData(mFriendList);
                    showNoContentView();
                }
            } else if (baseModel instanceof InviteFriendJoinRoomModel) {
                InviteFriendJoinRoomModel model = (InviteFriendJoinRoomModel) baseModel;
                // Only the row at mPosition is refreshed; mPosition indexes whichever list was
                // shown when the invite was sent.
                inviteFriendAdapter.notifyAdapterItem(mPosition);
            }
            // The search source is copied again after every successful reply, invite replies
            // included, so it stays equal to mFriendList.
            mOriginalList = new ArrayList<>(mFriendList);
        } else {
            ToastUtil.showMessageToast(baseModel.msg);
            if (baseModel instanceof InviteFriendListModel && page > 1) {
                // The load-more spinner is stopped while page still names the failed page.
                finishLoadMore();
                // For example, a failed page 3 leaves page at 2, and the next load-more asks for
                // page 3 again.
                page = page - 1;
            }
        }
        // Runs for every reply, success or failure, to end the refresh state.
        finishRefreshLayout();
    }

    @Override
    protected void initView(View v) {
        v.setBackground(null);
        mRecyclerView = v.findViewById(R.id.recycle_view);
        initRecycleView();
        // The presenter is created after the listeners are attached; the listeners only use it
        // when they fire, after initView returns.
        multiRoomPresenter = new MultiRoomPresenter(this);
        roomId = getArguments().getInt("room_id");
        type = getArguments().getInt("type", 0);
        bgColor = getArguments().getInt(BG_COLOR, 0);
        if (bgColor != 0) {
            v.findViewById(R.id.llRoot).setBackgroundResource(bgColor);
        }
        initSearch(v);
    }


    @Override
    protected void initData() {
    }

    @Override
    public void onVisibleFirst() {
        // First visibility loads page 1 through the same path as pull-to-refresh.
        refreshData();
    }


    @Override
    public void refreshData() {
        // Resets paging; the page-1 reply replaces the rows and records total_page.
        page = 1;
        multiRoomPresenter.getInviteFriendList(roomId, page, type);
    }

    @Override
    public int getLayoutId() {
        return R.layout.recyclerview_search_layout;
    }
}
