/*
 * Shows a paged list of recommended mentors and lets the user open a mentor's home page, report a
 * mentor, search for one, or send a written mentorship application. onCreate binds the views and
 * loads page 1. The change button steps to the next page and pull-to-refresh goes back to page 1;
 * both ask the MentorshipPresenter for recommendations. RequestSuccess handles each response by
 * its model type. The inherited page counter is shared by every load path, so it always holds the
 * page last requested.
 */
package com.milelia.murdermystery.module.relationship.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseRefreshActivity;
import com.milelia.murdermystery.mentorship.dialog.InputDialog;
import com.milelia.murdermystery.mentorship.presenter.MentorshipPresenter;
import com.milelia.murdermystery.module.multiroom.activity.HomePageActivity;
import com.milelia.murdermystery.module.multiroom.activity.ReportActivity;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.dialog.NewReportDetailPopupWindow;
import com.milelia.murdermystery.module.relationship.adapter.TeacherRecommendAdapter;
import com.milelia.murdermystery.module.relationship.model.MentorModel;
import com.milelia.murdermystery.module.relationship.model.MentorRecommendationModel;
import com.milelia.murdermystery.module.relationship.model.MentorshipApplyModel;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TeacherRecommendActivity extends BaseRefreshActivity implements View.OnClickListener, SuccessListener {

    private LinearLayout searchLayout;
    private RelativeLayout contentLayout;
    private TextView changeButton;
    private RecyclerView recyclerView;
    /**
     * Holds the most recently received page; RequestSuccess replaces this reference with each
     * non-empty page instead of appending to it.
     */
    private List<MentorModel> mentors = new ArrayList<>();
    private TeacherRecommendAdapter adapter;
    private MentorshipPresenter recommendPresenter;
    private MultiRoomPresenter multiRoomPresenter;
    // 写申请对师徒关系的弹窗
    private InputDialog applyDialog;
    // 举报弹窗
    private NewReportDetailPopupWindow detailPopupWindow;

    /**
     * Cancels and forgets the current apply dialog, so showing a new one never leaves an older one
     * open, and repeated calls do nothing.
     */
    private void dismissApplyDialog() {
        if (applyDialog != null) {
            applyDialog.cancel();
            applyDialog = null;
        }
    }

    /**
     * Any open report popup is closed first, then the report screen opens with the mentor's
     * nickname and the user id turned into a string.
     */
    private void openReport(MentorModel user) {
        closeDetailPopupWindow();
        ReportActivity.launch(this, 6, user.userNick, "" + user.userId, 0L);
    }

    /**
     * Nulling the field after dismiss makes this a no-op on later calls, such as the one in
     * onDestroy.
     */
    private void closeDetailPopupWindow() {
        if (detailPopupWindow != null) {
            detailPopupWindow.dismiss();
            detailPopupWindow = null;
        }
    }

    /**
     * 写申请拜师的话
     */
    private void showApplyDialog(final String targetId) {
        // Only one apply dialog exists at a time; an older one is cancelled before the new one is
        // built.
        dismissApplyDialog();
        applyDialog = new InputDialog(this);
        applyDialog.show();
        applyDialog.create(getString(R.string.send_apply_teacher_apply), "", getString(R.string.hint_please_input_apply_teacher_word));

        applyDialog.setInputCallback(new InputDialog.InputCallback() {
            @Override
            public void onClickPositive(String word) {
                // Whitespace-only text such as "   " counts as empty: a toast asks for input and
                // the dialog stays open, while the untrimmed text is what gets sent once it
                // passes.
                if (TextUtils.isEmpty(word.trim())) {
                    ToastUtil.showMessageToast(getString(R.string.please_input_apply_teacher_word));
                    return;
                }

                // The dialog is closed before the request goes out, so a second tap on the
                // positive button cannot send the same application twice.
                dismissApplyDialog();
                // 申请师徒关系
                recommendPresenter.applyMentorship(targetId, word);
            }

            @Override
            public void onClickNegative() {
                dismissApplyDialog();
            }
        });
    }

    private void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Requests the next page only; if that page comes back empty, RequestSuccess restarts from
     * page 1, so repeated presses cycle through pages, for example 1, 2, 3, then back to 1 when
     * page 4 is empty.
     */
    private void loadMore() {
        page = page + 1;
        recommendPresenter.loadMentorRecommendation(page);
    }

    private void openSearch() {
        Intent intent = new Intent(this, SearchTeacherActivity.class);
        startActivity(intent);
    }

    /**
     * The adapter is created once, on the first non-empty page, and its listener is attached then;
     * later pages only swap its data through updateData, which clears the old rows rather than
     * adding to them.
     */
    private void showMentors() {
        if (null == adapter) {
            // Mode 0 makes the adapter show the more icon whenever a mentor has a recruit
            // description and never hides the apply button.
            adapter = new TeacherRecommendAdapter(this, mentors, 0);
            recyclerView.setAdapter(adapter);
            adapter.setListener(new TeacherRecommendAdapter.OnMentorActionListener() {
                @Override
                public void onAvatarClick(String userId) {
                    HomePageActivity.launch(TeacherRecommendActivity.this, userId);
                }

                @Override
                public void onMoreClick(int position, MentorModel user, View view) {
                    openReport(user);
                }

                @Override
                public void onApplyClick(String userId) {
                    // 申请师徒关系
                    showApplyDialog(userId);
                }
            });
        } else {
            adapter.updateData(mentors);
        }
    }

    /**
     * Used for the first load, for pull-to-refresh, and to wrap around after an empty later page.
     */
    @Override
    public void refreshData() {
        // 页标置为1，重载所有数据
        page = 1;
        recommendPresenter.loadMentorRecommendation(page);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setTitle(getString(R.string.teacher_recommend));
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        searchLayout = findViewById(R.id.ll_search);
        changeButton = findViewById(R.id.tv_change);
        recyclerView = findViewById(R.id.recycle_view);
        contentLayout = findViewById(R.id.rl_layout);

        searchLayout.setOnClickListener(this);
        changeButton.setOnClickListener(this);

        initRecycleView();
        recommendPresenter = new MentorshipPresenter(this);
        multiRoomPresenter = new MultiRoomPresenter(this);
        // The first page is requested before the pull-to-refresh listener is attached; the
        // listener only adds later reloads.
        refreshData();

        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_recommend;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both dialogs are closed here so that none stays attached to the finished activity.
        dismissApplyDialog();
        // 关闭举报详情弹窗
        closeDetailPopupWindow();
    }

    @Override
    public void onClick(View v) {
        // When CommonUtil reports a fast repeat click, the click is dropped, so a double tap on
        // change skips only one page.
        if (CommonUtil.isFastClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.ll_search:
                openSearch();
                break;
            case R.id.tv_change:
                loadMore();
                break;
            default:
                break;
        }
    }

    @Override
    public void RequestSuccess(BaseModel baseModel) {
        // Only code 1000 counts as success; for any other code the server message is shown as a
        // toast.
        if (baseModel.code == 1000) {
            if (baseModel instanceof MentorRecommendationModel) {
                MentorRecommendationModel recommendationModel = (MentorRecommendationModel) baseModel;
                // An empty page 1 leaves the current list as it is; an empty later page triggers
                // the wrap back to page 1 shown below.
                if (recommendationModel.data != null && recommendationModel.data.list.size() > 0) {
                    mentors = recommendationModel.data.list;
                    showMentors();
                } else if (page > 1) {
                    // 后面的页没有数据了，从第一页重新加载
                    refreshData();
                }
            } else if (baseModel instanceof MentorshipApplyModel) {
                ToastUtil.showMessageToast(getString(R.string.apply_send_success_wait_reply));
            } else {
                // Any other successful model, the report result among them, shows the
                // report-success toast.
                ToastUtil.showToast(R.string.report_success);
            }
        } else {
            ToastUtil.showMessageToast(baseModel.msg);
        }

        // Runs after every branch, including failures and the wrap-around reload, so the refresh
        // layout is finished once per response.
        finishRefreshLayout();
    }
}
