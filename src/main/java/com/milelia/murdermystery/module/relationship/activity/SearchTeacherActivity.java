/*
 * Searches for mentors by keyword and lets the user apply to one as a teacher, open their home
 * page, or report them. A keyboard search clears results and asks MentorshipPresenter for
 * recommendations matching the keyword. A SearchMentorModel reply fills results, and refreshList
 * builds or updates a TeacherRecommendAdapter. The row listener routes avatar taps to
 * HomePageActivity, more taps to ReportActivity and apply taps to an InputDialog that calls
 * applyMentorship. RequestSuccess tells replies apart by model type and treats any other
 * successful reply as a report success.
 */
package com.milelia.murdermystery.module.relationship.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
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
import com.milelia.murdermystery.module.multiroom.activity.ReportActivity;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.dialog.NewReportDetailPopupWindow;
import com.milelia.murdermystery.module.relationship.adapter.TeacherRecommendAdapter;
import com.milelia.murdermystery.module.relationship.model.MentorModel;
import com.milelia.murdermystery.module.relationship.model.MentorshipApplyModel;
import com.milelia.murdermystery.module.relationship.model.SearchMentorModel;
import com.milelia.murdermystery.utils.SoftInputUtils;
import com.milelia.murdermystery.view.ClearEditText;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索老师的活动
 */
public class SearchTeacherActivity extends BaseAppCompatActivity implements SuccessListener {

    /**
     * Cleared in place by the search and clear actions, and reassigned to the reply's list on a
     * non-empty search result.
     */
    private List<MentorModel> results = new ArrayList<>();

    private ClearEditText searchEditText;
    private RecyclerView recycleView;
    private TextView cancelView;
    private TeacherRecommendAdapter adapter;
    private LinearLayout layout;

    /**
     * Null whenever no apply dialog is open.
     */
    private InputDialog dialog;
    private String keyword;
    private MentorshipPresenter presenter;
    private CustomEmptyView emptyView;
    /**
     * Only dismissed and nulled in the code here.
     */
    private NewReportDetailPopupWindow detailPopup;
    private MultiRoomPresenter roomPresenter;

    private void dismissDialog() {
        if (dialog != null) {
            // 关闭dialog
            dialog.cancel();
            dialog = null;
        }
    }

    /**
     * Closes any detail popup before leaving for the report screen.
     */
    private void reportMentor(MentorModel mentor) {
        closeDetailPopupWindow();
        // The numeric userId becomes a String through concatenation, for example 42 becomes "42".
        ReportActivity.launch(this, 6, mentor.userNick, mentor.userId + "", 0L);
    }

    /**
     * Closes any open dialog first, so only one apply dialog exists at a time.
     */
    private void showApplyDialog(String userId) {
        dismissDialog();
        dialog = new InputDialog(this);
        dialog.show();
        dialog.create(getString(R.string.send_apply_teacher_apply), "", getString(R.string.hint_please_input_apply_teacher_word));
        dialog.setInputCallback(new InputDialog.InputCallback() {
            @Override
            public void onClickNegative() {
                dismissDialog();
            }

            @Override
            public void onClickPositive(String word) {
                // Whitespace-only text is rejected and the dialog stays open; otherwise the dialog
                // closes and the untrimmed text is sent.
                if (TextUtils.isEmpty(word.trim())) {
                    ToastUtil.showMessageToast(getString(R.string.please_input_apply_teacher_word));
                } else {
                    dismissDialog();
                    presenter.applyMentorship(userId, word);
                }
            }
        });
    }

    /**
     * The first call creates the adapter with the current list and wires the row actions; later
     * calls pass results to updateData.
     */
    private void refreshList() {
        if (adapter == null) {
            adapter = new TeacherRecommendAdapter(this, results, 1);
            recycleView.setAdapter(adapter);

            adapter.setListener(new TeacherRecommendAdapter.OnMentorActionListener() {
                @Override
                public void onAvatarClick(String userId) {
                    HomePageActivity.launch(SearchTeacherActivity.this, userId);
                }

                @Override
                public void onMoreClick(int position, MentorModel mentor, View view) {
                    reportMentor(mentor);
                }

                @Override
                public void onApplyClick(String userId) {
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
        layout = findViewById(R.id.ll_layout);
        emptyView = findViewById(R.id.view_empty);

        initRecycleView();

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchEditText.setOnClearListener(new ClearEditText.OnClearListener() {
            @Override
            public void onClear() {
                // adapter is null until the first search reply, so a clear before any search
                // throws a NullPointerException, which is caught here.
                try {
                    results.clear();
                    adapter.notifyDataSetChanged();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                keyword = searchEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    // Clears the old rows before the request, so an empty reply leaves an empty
                    // list.
                    results.clear();
                    presenter.loadMentorRecommendationByKey(keyword);
                } else {
                    ToastUtil.showMessageToast(getString(R.string.please_input_seach_keyword));
                }
                //隐藏软键盘
                SoftInputUtils.hideSoftInput(SearchTeacherActivity.this, searchEditText);
                return true;
            }
            return false;
        });

        presenter = new MentorshipPresenter(this);
        roomPresenter = new MultiRoomPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both the dialog and the popup are closed so neither outlives the activity.
        dismissDialog();
        closeDetailPopupWindow();
    }

    /**
     * Nulls the field after dismissing, so repeated calls are no-ops.
     */
    private void closeDetailPopupWindow() {
        if (detailPopup != null) {
            detailPopup.dismiss();
            detailPopup = null;
        }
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

        if (response.code == 1000) {
            if (response instanceof SearchMentorModel) {
                SearchMentorModel model = (SearchMentorModel) response;

                // On an empty or null list results is not reassigned; because the search action
                // already cleared it, refreshList shows no rows.
                if (model.data != null && model.data.size() > 0) {
                    results = model.data;
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    ToastUtil.showMessageToast(getString(R.string.this_user_not_exit));
                }
                refreshList();
            } else if (response instanceof MentorshipApplyModel) {
                ToastUtil.showMessageToast(getString(R.string.apply_send_success_wait_reply));
            } else {
                ToastUtil.showToast(R.string.report_success);
            }
        } else {
            // A non-1000 code shows the server message whatever the request was.
            ToastUtil.showMessageToast(response.msg);
        }
    }
}
