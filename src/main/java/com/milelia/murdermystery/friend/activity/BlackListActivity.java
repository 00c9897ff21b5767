/*
 * Shows the user's blocked list with paging and lets each entry be removed after a confirmation
 * dialog. onCreate wires the title bar, a search entry that opens BlackSearchActivity, the list
 * and the presenter. onResume and pull-down call refreshData, and load-more asks the presenter for
 * the current page. Every presenter reply arrives in RequestSuccess, which appends to or resets
 * the list, or reloads from page 1 after a removal. At most one confirmation dialog is held at a
 * time, and it is closed on destroy.
 */
package com.milelia.murdermystery.friend.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.syritec.common.model.BaseModel;
import com.syritec.common.widgets.dialog.CommonDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseRefreshActivity;
import com.milelia.murdermystery.chat.adapter.NewBlacklistAdapter;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.model.BlackUserListModel;
import com.milelia.murdermystery.module.user.model.MoveBlackModel;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class BlackListActivity extends BaseRefreshActivity implements SuccessListener {
    private RecyclerView mRecyclerView;
    private MultiRoomPresenter mPresenter;
    private NewBlacklistAdapter mAdapter;
    /**
     * Backing list shared with the adapter; it is changed only in RequestSuccess, and each change
     * there is followed by notifyDataSetChanged.
     */
    private List<BlackUserListModel.BlackUserBean> mBlacklistModelList = new ArrayList<>();
    /**
     * Kept so it can be closed before a new one opens and when the activity is destroyed.
     */
    private CommonDialog mCommonDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setTitle(getString(R.string.black_list));
        titleBar.setBackgroundColor(0xFF171824);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.ll_search).setOnClickListener(v -> {
            startActivity(new Intent(mActivity, BlackSearchActivity.class));
        });

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        initRecycleView();

        mPresenter = new MultiRoomPresenter(this);
        setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page holds the next page to fetch, because RequestSuccess increments it after
                // each non-empty page.
                mPresenter.getBlackList(page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
    }

    private void closeDialog() {
        // Closing and then nulling makes repeated calls harmless and keeps a single dialog
        // reference.
        if (mCommonDialog != null) {
            mCommonDialog.close();
            mCommonDialog = null;
        }
    }

    private void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds 20 dp to the left and right of every row; the vertical offsets stay zero.
                outRect.left = CommonUtil.dpToPx(20.0F);
                outRect.right = CommonUtil.dpToPx(20.0F);
            }
        });
        mAdapter = new NewBlacklistAdapter(this, mBlacklistModelList);
        mAdapter.setListener(new NewBlacklistAdapter.BlacklistListener() {
            @Override
            public void onRemoveClick(int position, BlackUserListModel.BlackUserBean bean) {
                // Any dialog that is still open is closed first, so only one confirmation is held.
                closeDialog();
                mCommonDialog = new CommonDialog(mActivity);
                mCommonDialog.showTwoButtons(getString(R.string.remove), getString(R.string.are_you_sure_to_remove_ta_from_black_list), StringUtils.getString(R.string.cancel), getString(R.string.sure));
                mCommonDialog.setListener(new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onClickNegative() {
                        closeDialog();
                    }

                    @Override
                    public void onClickPositive() {
                        closeDialog();
                        // The removal is sent only from the positive button. The list is not
                        // changed here; it is reloaded when the presenter reports success.
                        if (bean != null) {
                            mPresenter.moveBlackList(bean.blackUserId);
                        }
                    }
                });
                mCommonDialog.show();
            }

            @Override
            public void onItemClick(int position, BlackUserListModel.BlackUserBean bean) {

            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onDestroy() {
        closeDialog();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_black_list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up removals made on the search screen when the user
        // comes back.
        refreshData();
    }

    @Override
    public void refreshData() {
        // page is set to 1 here and bumped to 2 by a non-empty reply, so the following load-more
        // asks for page 2.
        page = 1;
        mPresenter.getBlackList(1);
    }

    @Override
    public void RequestSuccess(BaseModel model) {
        // Only code 1000 is handled as success. Any other code shows the server message, and
        // the refresh state is finished.
        if (model.code == 1000) {
            if (model instanceof BlackUserListModel) {
                BlackUserListModel busModel = (BlackUserListModel) model;
                // Stores the server's page count; nothing in this class reads it.
                total_page = busModel.data.pages;
                finishRefreshLayout();

                if (busModel.data.list != null && busModel.data.list.size() > 0) {
                    // On page 1 the list is replaced and later pages are appended. An empty page 1
                    // clears the list, while an empty later page leaves both the list and page
                    // unchanged.
                    if (page == 1) {
                        mBlacklistModelList.clear();
                    }
                    mBlacklistModelList.addAll(busModel.data.list);
                    page++;
                } else if (page == 1) {
                    mBlacklistModelList.clear();
                }
                mAdapter.notifyDataSetChanged();
            } else if (model instanceof MoveBlackModel) {
                // A successful removal shows a toast and reloads from page 1, so the removed user
                // drops out of the list.
                ToastUtil.showToast(R.string.move_black_list_success);
                refreshData();
            }
        } else {
            finishRefreshLayout();
            ToastUtil.showMessageToast(model.msg);
        }
    }
}
