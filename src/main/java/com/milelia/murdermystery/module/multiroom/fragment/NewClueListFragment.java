/*
 * Shows a paged list of clues for one tab, for the role the current user plays in a multi-room
 * game. Pull-to-refresh, the tab becoming visible, opening a clue and the retry dialog all go
 * through refreshData, which asks MultiRoomPresenter for page 1. Load-more asks for the next page.
 * Both requests ask for 100 items per page. Replies come back through RequestSuccess and
 * RequestError, which merge pages into the shared clueList and hand it to the adapter. A failure
 * of the ProtocolFailureException type opens a retry dialog.
 */
package com.milelia.murdermystery.module.multiroom.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseGameRefreshFragment;
import com.milelia.murdermystery.dialog.RefreshDialog;
import com.milelia.murdermystery.exception.ProtocolFailureException;
import com.milelia.murdermystery.module.multiroom.adapter.NewClueManagerAdapter;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.model.ClueListModel;
import com.milelia.murdermystery.module.multiroom.model.NewRoleGroupModel;
import com.milelia.murdermystery.module.multiroom.presenter.NewRoleGroupPresenter;
import com.milelia.murdermystery.module.multiroom.presenter.NewRoomPlayDataPresenter;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.SuccessListener;

import java.util.ArrayList;
import java.util.List;

public class NewClueListFragment extends BaseGameRefreshFragment implements SuccessListener {
    private NewClueManagerAdapter clueAdapter;
    private RefreshDialog commonRefreshDialog;
    private boolean create;
    /**
     * Negative means no tab is known, and load-more then sends no request. The value comes from
     * the "tab_id" argument in initData, or from setTabId.
     */
    private long tabId = -1L;

    /**
     * The same list object is given to the adapter when it is built and again through setData, so
     * it holds every page loaded so far.
     */
    private final List<ClueListModel.ClueListBean.ClueListItemBean> clueList = new ArrayList<>();
    private MultiRoomPresenter roomPresenter;
    private NewRoomPlayDataPresenter roomPlayDataPresenter;
    public NewRoleGroupPresenter roleGroupPresenter;

    public static NewClueListFragment newInstance(long tabId) {
        Bundle bundle = new Bundle();
        bundle.putLong("tab_id", tabId);
        NewClueListFragment fragment = new NewClueListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void RequestError(Throwable msg) {
        super.RequestError(msg);

        // Only this exception type opens the retry dialog. The host context is checked because
        // RefreshDialog is built from it.
        if (msg instanceof ProtocolFailureException) {
            if (getHostContext() != null) {
                showRefreshDialog();
            }
        }
    }

    @Override
    public void RequestSuccess(BaseModel model) {
        // A load-more that is not 1000 stops its spinner and steps page back, so the next
        // load-more asks for the same page.
        if (model.code != 1000 && page > 1) {
            finishLoadMore();
            page--;
        }
        finishRefreshLayout();
        closeRefreshDialog();
        if (model.code == 1000) {
            if (model instanceof ClueListModel) {
                ClueListModel clueModel = (ClueListModel) model;
                total_page = clueModel.data.pages;
                page = clueModel.data.pageNum;
                // The server's pageNum replaces the local page. A refresh reply with pageNum 1
                // clears the list first. A load-more reply with pageNum 2 is appended after page
                // 1's items.
                if (page == 1) {
                    clueList.clear();
                }
                clueList.addAll(clueModel.data.list);

                if (clueAdapter != null) {
                    clueAdapter.setData(clueList);
                }
                // clueList is final and never null, so this test only picks the empty view when no
                // clues have arrived.
                if (clueList != null && clueList.size() > 0) {
                    hideNoContentView();
                } else {
                    showNoContentView();
                }
            }
        }
    }

    public void closeRefreshDialog() {
        if (commonRefreshDialog != null && commonRefreshDialog.isShowing()) {
            commonRefreshDialog.close();
        }
        // The reference is cleared even when the dialog was not showing, so the next
        // showRefreshDialog always builds a fresh dialog.
        commonRefreshDialog = null;
    }

    @Override
    protected void initData() {
        // Set before anything else, so setUserVisibleHint refreshes only once initialisation has
        // run.
        create = true;
        if (getArguments() != null) {
            tabId = getArguments().getLong("tab_id");
        } else {
            tabId = -1L;
        }
        roomPresenter = new MultiRoomPresenter(this);
        if (roomPlayDataPresenter == null) {
            roomPlayDataPresenter = NewRoomPlayDataPresenter.getInstance();
        }
        if (roleGroupPresenter == null) {
            roleGroupPresenter = NewRoleGroupPresenter.getInstance();
        }
        NewRoleGroupModel model = roleGroupPresenter.getGroupMemberModel(CommonUtil.getUserId());
        if (model != null) {
            // This relies on initView having already created clueAdapter. It is skipped when the
            // current user has no role-group model.
            clueAdapter.setId(roomPlayDataPresenter.script_id, roomPlayDataPresenter.room_id, model.roleid);
        }
        autoRefresh();
    }

    @Override
    protected void initView(View view) {

        setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (tabId < 0) {
                    return;
                }
                NewRoleGroupModel model = roleGroupPresenter.getGroupMemberModel(CommonUtil.getUserId());
                // No request goes out, so the spinner is stopped here; otherwise no reply would
                // stop it.
                if (model == null) {
                    finishLoadMore();
                    return;
                }
                // Advanced only once the request goes out, so the reply stops the load-more
                // spinner; the reply then sets page.
                ++page;
                long roleId = model.roleid;
                int roomId = roomPlayDataPresenter.room_id;
                int scriptId = roomPlayDataPresenter.script_id;
                // Passes a ProtocolFailureException along with the request. RequestError opens the
                // retry dialog only for that exception type.
                roomPresenter.getClueList(page, 100, roleId, roomId, scriptId, tabId, new ProtocolFailureException());
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        mainView.setBackgroundColor(Color.TRANSPARENT);
        RecyclerView recycleView = (RecyclerView) view.findViewById(R.id.recycle_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getHostContext());
        recycleView.setLayoutManager(layoutManager);
        clueAdapter = new NewClueManagerAdapter(getHostContext(), clueList);
        // Opening a clue reloads from page 1, so the opened state of each clue is fetched again.
        clueAdapter.setOnClueOpenListener(new NewClueManagerAdapter.OnClueOpenListener() {
            @Override
            public void openClue() {
                //刷新数据
                refreshData();
            }
        });
        recycleView.setAdapter(clueAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.recyclerview_layout;
    }

    @Override
    public void refreshData() {
        if (roleGroupPresenter == null) {
            roleGroupPresenter = NewRoleGroupPresenter.getInstance();
        }
        if (roomPlayDataPresenter == null) {
            roomPlayDataPresenter = NewRoomPlayDataPresenter.getInstance();
        }
        if (roomPresenter == null) {
            roomPresenter = new MultiRoomPresenter(this);
        }
        if (roleGroupPresenter.getGroupMemberModel(CommonUtil.getUserId()) == null) {
            return;
        }
        long roleId = roleGroupPresenter.getGroupMemberModel(CommonUtil.getUserId()).roleid;
        int roomId = roomPlayDataPresenter.room_id;
        int scriptId = roomPlayDataPresenter.script_id;
        // Reset to 1 so that the reply's pageNum of 1 clears the old list rather than appending to
        // it.
        page = 1;
        roomPresenter.getClueList(page, 100, roleId, roomId, scriptId, tabId, new ProtocolFailureException());
    }

    /**
     * initData later overwrites this from the arguments, or with -1 when there are none, so a
     * value set before initData is lost.
     */
    public void setTabId(long tabId) {
        this.tabId = tabId;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && create) {
            refreshData();
        }
    }

    /**
     * Each call replaces the previous dialog reference. The positive button reloads page 1 and
     * then closes the dialog.
     */
    public void showRefreshDialog() {
        commonRefreshDialog = new RefreshDialog(getHostContext());
        commonRefreshDialog.create();
        commonRefreshDialog.show();
        commonRefreshDialog.setListener(new RefreshDialog.RefreshListener() {
            @Override
            public void onClickPositive() {
                refreshData();
                closeRefreshDialog();
            }
        });

    }
}
