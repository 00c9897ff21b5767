/*
 * Searches the blocked list by a typed key and lets each match be removed after a confirmation
 * dialog. The keyboard search action and pull-to-refresh both read the trimmed key and ask the
 * presenter to run the query. Every reply comes back through RequestSuccess, which swaps in the
 * whole result list, or clears the search and the results after a removal. The presenter is
 * created at the end of onCreate, before any of these handlers can be triggered by user input.
 * There is no paging: each query replaces the whole list.
 */
package com.milelia.murdermystery.friend.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.milelia.murdermystery.chat.adapter.NewBlacklistAdapter;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.model.BlackUserListModel;
import com.milelia.murdermystery.module.user.model.MoveBlackModel;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.SoftInputUtils;
import com.milelia.murdermystery.view.ClearEditText;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class BlackSearchActivity extends BaseAppCompatActivity implements SuccessListener {
    private SmartRefreshLayout refreshLayout;
    private ClassicsHeader header;
    private LinearLayout searchLayout;
    private ClearEditText searchEdit;
    private RecyclerView recyclerView;
    private NewBlacklistAdapter adapter;
    private TextView cancelView;
    private CustomEmptyView emptyView;
    private List<BlackUserListModel.BlackUserBean> blackUsers = new ArrayList<>();
    private MultiRoomPresenter presenter;
    private CommonDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        searchLayout = (LinearLayout) findViewById(R.id.ll_search);
        searchEdit = (ClearEditText) findViewById(R.id.et_search);
        searchEdit.setClearDrawable(R.drawable.ic_blacklist_remove);
        searchEdit.setIsNeedShowSearchIcon(true);
        // Only the IME search action is handled. Returning true consumes it even when the key is
        // empty, and any other action returns false so it gets its default handling.
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Trimming makes a key of only spaces count as empty, so it shows the hint toast
                // instead of sending a query.
                String key = searchEdit.getText().toString().trim();
                if (TextUtils.isEmpty(key)) {
                    ToastUtil.showMessageToast(getString(R.string.input_search_user_name));
                    return true;
                }
                presenter.queryBlackUser(key);
                // The keyboard is hidden only after a query is sent; on an empty key it stays open
                // for typing.
                SoftInputUtils.hideSoftInput(mActivity, searchEdit);
                return true;
            }
            return false;
        });

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Pull-down re-runs the current search with the same trimmed key and the same
            // empty-key rule as the search action.
            String key = searchEdit.getText().toString().trim();
            if (TextUtils.isEmpty(key)) {
                ToastUtil.showMessageToast(getString(R.string.input_search_user_name));
                return;
            }
            presenter.queryBlackUser(key);
        });

        // Show a random last-update time within the past week
        Random random = new Random();
        // Uses the same 604,800,000 ms week window, which fits in an int, so the shown last-update
        // time is at most seven days back.
        int offset = 7 * 24 * 60 * 60 * 1000;
        int weekInMillis = random.nextInt(offset);
        header = (ClassicsHeader) refreshLayout.getRefreshHeader();
        header.setLastUpdateTime(new Date(System.currentTimeMillis() - weekInMillis));
        header.setTimeFormat(new SimpleDateFormat(mActivity.getString(R.string.update_in_time_date_format), Locale.getDefault()));
        header.setTimeFormat(new RelativeDateFormat(mActivity.getString(R.string.update_in_time_string_format)));
        header.setSpinnerStyle(SpinnerStyle.Scale);

        recyclerView = (RecyclerView) findViewById(R.id.rv_result);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Gives every row the same 20 dp left and right inset as the blocked-list screen.
                outRect.left = CommonUtil.dpToPx(20.0F);
                outRect.right = CommonUtil.dpToPx(20.0F);
            }
        });
        adapter = new NewBlacklistAdapter(this, blackUsers);
        adapter.setListener(new NewBlacklistAdapter.BlacklistListener() {
            @Override
            public void onRemoveClick(int position, BlackUserListModel.BlackUserBean bean) {
                // Closes any open dialog first, so only one confirmation exists at a time.
                closeDialog();
                dialog = new CommonDialog(mActivity);
                dialog.showTwoButtons(getString(R.string.remove), getString(R.string.are_you_sure_to_remove_ta_from_black_list), StringUtils.getString(R.string.cancel), StringUtils.getString(R.string.sure));
                dialog.setListener(new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onClickNegative() {
                        closeDialog();
                    }

                    @Override
                    public void onClickPositive() {
                        // The dialog is closed before the request is sent, and nothing is sent if
                        // the bean is null.
                        closeDialog();
                        if (bean != null) {
                            presenter.moveBlackList(bean.blackUserId);
                        }
                    }
                });
                dialog.show();
            }

            @Override
            public void onItemClick(int position, BlackUserListModel.BlackUserBean bean) {

            }
        });
        recyclerView.setAdapter(adapter);

        cancelView = (TextView) findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(v -> finish());

        emptyView = (CustomEmptyView) findViewById(R.id.view_empty);
        // Hidden at start, so no empty hint shows before the first search.
        emptyView.setVisibility(View.GONE);

        initData();
    }

    private void closeDialog() {
        if (dialog != null) {
            dialog.close();
            dialog = null;
        }
    }

    private void initData() {
        // Created after all listeners are attached. They use it only when the user acts, by which
        // time it is set.
        presenter = new MultiRoomPresenter(this);
    }

    private void finishRefresh() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void RequestSuccess(BaseModel model) {
        // Runs on every reply, success or error, so the pull-down spinner always stops.
        finishRefresh();
        if (model.code == 1000) {
            if (model instanceof BlackUserListModel) {
                BlackUserListModel busModel = (BlackUserListModel) model;
                // A non-empty result replaces the previous one and an empty result clears it, so
                // the screen only ever shows the latest query.
                if (busModel.data.list.size() > 0) {
                    blackUsers.clear();
                    blackUsers.addAll(busModel.data.list);
                } else {
                    blackUsers.clear();
                }
                adapter.notifyDataSetChanged();
                // The empty view follows the adapter's count after the update, so a search with no
                // matches shows it.
                emptyView.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
            } else if (model instanceof MoveBlackModel) {
                // After a removal, the key and the results are both cleared rather than queried
                // again, so the user starts a new search.
                searchEdit.setText("");
                blackUsers.clear();
                adapter.notifyDataSetChanged();
                ToastUtil.showToast(R.string.move_black_list_success);
            }
        } else {
            // A code other than 1000 only shows the server message; the current results stay as
            // they were.
            ToastUtil.showMessageToast(model.msg);
        }
    }

    @Override
    protected void onDestroy() {
        // Closing the dialog here keeps a dialog left open from outliving the activity.
        closeDialog();
        super.onDestroy();
    }
}
