/*
 * Lets the user search for prospective apprentices by keyword and send one of them a
 * take-apprentice request with an intro message. A keyboard search action sends the trimmed
 * keyword to MentorshipPresenter, which replies through RequestSuccess. A SearchDiscipleModel
 * reply replaces results, and refreshList either builds the adapter on first use or pushes the new
 * list to it. Tapping a row's take-apprentice button opens an InputDialog whose positive button
 * calls applyDisciple, and an ApplyDiscipleModel reply shows a confirmation toast. At most one
 * dialog is held in the dialog field; it is closed before a new one opens and when the activity is
 * destroyed.
 */
package com.milelia.murdermystery.module.relationship.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syritec.common.model.BaseModel;
import com.syritec.common.widgets.CustomEmptyView;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseAppCompatActivity;
import com.milelia.murdermystery.mentorship.dialog.InputDialog;
import com.milelia.murdermystery.mentorship.presenter.MentorshipPresenter;
import com.milelia.murdermystery.module.multiroom.activity.HomePageActivity;
import com.milelia.murdermystery.module.relationship.adapter.SearchApprenticeAdapter;
import com.milelia.murdermystery.module.relationship.model.ApplyDiscipleModel;
import com.milelia.murdermystery.module.relationship.model.SearchDiscipleModel;
import com.milelia.murdermystery.utils.SoftInputUtils;
import com.milelia.murdermystery.view.ClearEditText;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索带徒弟的活动
 */
public class SearchApprenticeActivity extends BaseAppCompatActivity implements SuccessListener {

    /**
     * Reassigned as a whole on each search reply rather than edited in place.
     */
    private List<SearchDiscipleModel.DataBean> results = new ArrayList<>();

    private ClearEditText searchEditText;
    private RecyclerView recycleView;
    private TextView cancelView;
    /**
     * Null whenever no apply dialog is open.
     */
    private InputDialog dialog;
    private SearchApprenticeAdapter adapter;
    private String keyword;
    private MentorshipPresenter presenter;
    private CustomEmptyView emptyView;

    /**
     * Nulls the field after cancelling, so repeated calls are no-ops.
     */
    private void dismissDialog() {
        if (dialog != null) {
            // 关闭dialog
            dialog.cancel();
            dialog = null;
        }
    }

    /**
     * Closes any open dialog first, so only one apply dialog exists; the userId is captured by the
     * callback below.
     */
    private void showApplyDialog(String userId) {
        dismissDialog();
        dialog = new InputDialog(this);
        dialog.show();
        // Title, empty prefilled text and hint are set after the dialog is shown.
        dialog.create(getString(R.string.send_take_apprentice_apply), "", getString(R.string.hint_send_take_apprentice_intro));
        dialog.setInputCallback(new InputDialog.InputCallback() {
            @Override
            public void onClickNegative() {
                dismissDialog();
            }

            @Override
            public void onClickPositive(String word) {
                // Whitespace-only text is rejected with a toast and the dialog stays open;
                // otherwise the dialog closes and the untrimmed text is sent.
                if (TextUtils.isEmpty(word.trim())) {
                    ToastUtil.showMessageToast(getString(R.string.fill_admission_instructions_first));
                } else {
                    dismissDialog();
                    presenter.applyDisciple(userId, word);
                }
            }
        });
    }

    /**
     * The first call creates the adapter and wires row clicks; later calls only hand the current
     * results to updateData.
     */
    private void refreshList() {
        if (adapter == null) {
            adapter = new SearchApprenticeAdapter(this, results);
            recycleView.setAdapter(adapter);
            adapter.setListener(new SearchApprenticeAdapter.OnApprenticeActionListener() {
                @Override
                public void onAvatarClick(String userId) {
                    HomePageActivity.launch(SearchApprenticeActivity.this, userId);
                }

                @Override
                public void onTakeApprenticeClick(String userId) {
                    showApplyDialog(userId);
                }
            });
        } else {
            adapter.updateData(results);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_relationship);

        searchEditText = findViewById(R.id.et_search);
        searchEditText.setClearDrawable(R.drawable.ic_blacklist_remove);
        searchEditText.setIsNeedShowSearchIcon(true);
        recycleView = findViewById(R.id.recycle_view);
        cancelView = findViewById(R.id.tv_cancel);
        emptyView = findViewById(R.id.view_empty);
        initRecycleView();

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only the IME search action is consumed; other editor actions return false and keep their
        // default handling.
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Trimmed, so input like "  ab " searches for "ab", and all-space input counts as
                // empty.
                keyword = searchEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    presenter.searchDisciple(keyword);
                } else {
                    ToastUtil.showMessageToast(getString(R.string.please_input_seach_keyword));
                }
                //隐藏软键盘
                SoftInputUtils.hideSoftInput(SearchApprenticeActivity.this, searchEditText);
                return true;
            }
            return false;
        });

        presenter = new MentorshipPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the apply dialog so it does not outlive the activity.
        dismissDialog();
    }

    private void initRecycleView() {
        // 创建一个线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // 设置RecyclerView布局方向
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // 设置RecyclerView布局管理器
        recycleView.setLayoutManager(layoutManager);
    }

    @Override
    public void RequestSuccess(BaseModel response) {

        // Only code 1000 counts as success; any other code shows the server message.
        if (response.code == 1000) {
            if (response instanceof SearchDiscipleModel) {
                SearchDiscipleModel model = (SearchDiscipleModel) response;

                // A null or empty list shows the empty view and a toast, and results is emptied
                // so earlier rows are no longer listed.
                if (model.data != null && model.data.size() > 0) {
                    // Keeps a reference to the reply's own list, which is then given to the
                    // adapter.
                    results = model.data;
                    emptyView.setVisibility(View.GONE);
                } else {
                    results = new ArrayList<>();
                    emptyView.setVisibility(View.VISIBLE);
                    ToastUtil.showMessageToast(getString(R.string.this_user_not_exit));
                }
                refreshList();
            } else if (response instanceof ApplyDiscipleModel) {
                // A successful apply only shows a toast; the result list is left unchanged.
                ToastUtil.showMessageToast(getString(R.string.apply_send_success_wait_reply));
            }
        } else {
            ToastUtil.showMessageToast(response.msg);
        }
    }
}
