/*
 * Shows one script comment with its paged replies and lets the user reply to it or report it. The
 * comment arrives either as a serialized extra or, when only an id is given, is fetched from the
 * network before the header is bound. Reply pages are requested through MultiRoomPresenter, which
 * answers in RequestSuccess. That callback also handles reply and report results, and it finishes
 * the refresh layout afterwards. Replying opens a dialog fragment whose sendComment callback
 * passes the text and a comment id to the presenter.
 */
package com.milelia.murdermystery.module.multiroom.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.syritec.common.model.BaseModel;
import com.syritec.common.utils.DateUtil;
import com.syritec.general.utils.ToastUtils;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseRefreshFragmentActivity;
import com.milelia.murdermystery.exception.ProtocolFailureException;
import com.milelia.murdermystery.module.multiroom.adapter.NewReplyCommentAdapter;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.dialog.NewReportDetailPopupWindow;
import com.milelia.murdermystery.module.multiroom.fragment.NewScriptCommentDialogFragment;
import com.milelia.murdermystery.module.multiroom.model.CommentBeanModel;
import com.milelia.murdermystery.module.multiroom.model.NewCommentListModel;
import com.milelia.murdermystery.module.multiroom.model.NewReplayModel;
import com.milelia.murdermystery.module.multiroom.model.NewScriptCommentModel;
import com.milelia.murdermystery.module.script.model.CommentReportModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.MyRatingBar;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class NewCommentDetailActivity extends BaseRefreshFragmentActivity implements SuccessListener, View.OnClickListener, NewScriptCommentDialogFragment.CommentCallback {

    public TextView tv_title;
    public ImageView iv_header;
    public TextView tv_username;
    public TextView tv_time;
    public TextView tv_content;
    public MyRatingBar my_rating_bar;
    public RecyclerView recycle_view;
    private NewReplyCommentAdapter replyCommentAdapter;
    public TextView tv_edit_comment;
    private FrameLayout ll_comment_layout;

    /**
     * Holds the replies shown so far. The first page's list replaces it, later pages are appended
     * to it, and it is then handed to the adapter.
     */
    private List<NewScriptCommentModel.CommentBean> replyBeans = new ArrayList<>();
    private NewReportDetailPopupWindow detailPopupWindow;
    private NewScriptCommentDialogFragment commentDialogFragment;
    private MultiRoomPresenter presenter;
    /**
     * The comment shown in the header. It is null until the extra or the network fetch provides
     * it, and report and reply taps do nothing while it is null.
     */
    private NewScriptCommentModel.CommentBean commentBean;
    public ImageView iv_jingxuan;
    /**
     * The comment id from the launch intent, 0 when absent. It is only used to fetch the comment
     * when no bean was passed.
     */
    private long id;
    /**
     * The id the next reply is addressed to, with replyName as the nick passed to the dialog. An
     * empty name is used when replying to the main comment.
     */
    private long reply_comment_id;
    private String replyName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_comment_detail;
    }

    @Override
    public int getBottomLayoutId() {
        return R.layout.new_script_comment_input_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View lookups must run before data setup, because binding the comment writes into these
        // views.
        initCtrl();
        initClickListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeDetailPopupWindow();
        closeReportPopupWindow();
        closeCommentDialogFragment();
    }

    private void closeReportPopupWindow() {
    }

    private void closeDetailPopupWindow() {
        if (detailPopupWindow != null) {
            detailPopupWindow.dismiss();
            detailPopupWindow = null;
        }
    }

    private void closeCommentDialogFragment() {
        if (commentDialogFragment != null) {
            commentDialogFragment.dismiss();
            commentDialogFragment = null;
        }
    }

    private void initCtrl() {
        titleBar.setTitle(R.string.reply_script);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setTitleColor(Color.WHITE);
        titleBar.setLeftImageResource(R.drawable.ic_back);
        titleBar.setRightImageView(R.mipmap.ic_white_more);
        titleBar.setRightLayoutClickListener(view -> {
            // Users cannot report their own comment; the ids are compared as strings. Nothing
            // happens while commentBean is not loaded.
            if (commentBean == null) {
                return;
            }
            if (CommonUtil.getUserId().equals("" + commentBean.userId)) {
                ToastUtil.showToast(R.string.can_not_report_self);
                return;
            }
            ReportActivity.launch(this, 5, commentBean.nick, "" + commentBean.id, 0);
        });
        tv_title = findViewById(R.id.tv_title);
        iv_header = findViewById(R.id.iv_header);
        tv_username = findViewById(R.id.tv_username);
        tv_time = findViewById(R.id.tv_time);
        tv_content = findViewById(R.id.tv_content);
        my_rating_bar = findViewById(R.id.my_rating_bar);
        recycle_view = findViewById(R.id.recycle_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recycle_view.setLayoutManager(layoutManager);
        tv_edit_comment = findViewById(R.id.tv_edit_comment);
        ll_comment_layout = findViewById(R.id.ll_comment_layout);
        iv_jingxuan = findViewById(R.id.iv_jingxuan);
        // Pull-to-refresh restarts at page 1, while loading more asks for the next page.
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
    }

    private void initClickListener() {
        ll_comment_layout.setOnClickListener(this);
    }

    private void initData() {
        presenter = new MultiRoomPresenter(this);
        // A passed bean takes precedence; the id extra only matters for the fetch when the bean is
        // missing.
        commentBean = (NewScriptCommentModel.CommentBean) getIntent().getSerializableExtra("commentBean");
        id = getIntent().getLongExtra("id", 0);
        bindBaseData();
    }

    public static void launch(Context context, NewScriptCommentModel.CommentBean bean) {
        Intent intent = new Intent(context, NewCommentDetailActivity.class);
        intent.putExtra("commentBean", bean);
        context.startActivity(intent);
    }

    /**
     * Launches with just an id, so the comment must be fetched before anything is shown.
     */
    public static void launch(Context context, long id) {
        Intent intent = new Intent(context, NewCommentDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    private void bindBaseData() {
        // Without a bean, the comment is fetched by id on an IO thread and handled on the main
        // thread. A 1000 response stores it and reruns this method, which then binds the header
        // and requests replies.
        if (commentBean == null) {
            MultiRoomClient.getInstance().getMultiRoomApi().getEvaluate(id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<CommentBeanModel>() {
                        @Override
                        public void accept(CommentBeanModel commentBeanModel) throws Exception {
                            if (commentBeanModel.code == 1000) {
                                commentBean = commentBeanModel.data;
                                bindBaseData();
                                refreshData();
                            } else {
                                ToastUtils.showToast(commentBeanModel.msg);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        // A failed fetch shows a message; the header stays empty and no replies
                        // are requested.
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ToastUtils.showToast(String.valueOf(throwable.getMessage()));
                        }
                    });
            return;
        }
        ImageLoader.loadImage(this, commentBean.avatar, iv_header);
        tv_username.setText(commentBean.nick);
        my_rating_bar.setIsIndicator(true);
        // The score is halved and rounded half-up to one decimal before it becomes stars; for
        // example, 9 gives 4.5 and 7 gives 3.5.
        String s = new BigDecimal(commentBean.scriptScore / 2f).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
        float score = Float.parseFloat(s);
        my_rating_bar.setStarRating(score);
        // Time and text are set only when present, so empty values leave these views as laid out.
        if (!TextUtils.isEmpty(commentBean.createdTime)) {
            tv_time.setText(DateUtil.formatSmartTime(commentBean.createdTime));
        }
        if (!TextUtils.isEmpty(commentBean.evaluation)) {
            tv_content.setText(commentBean.evaluation);
        }

        refreshData();
    }

    @Override
    public void refreshData() {
        // Resets the page counter so that RequestSuccess replaces the list instead of appending to
        // it.
        page = 1;
        presenter.getCommentDetailList(commentBean.id, 1, new ProtocolFailureException());
    }

    private void loadMore() {
        // The counter is raised before the request, and RequestSuccess reads it to choose between
        // appending and replacing.
        page++;
        presenter.getCommentDetailList(commentBean.id, page, new ProtocolFailureException());
    }

    private void updateReplyRecycle() {
        // The adapter and its click handling are created once, on the first result. Later results
        // only push the current list into it.
        if (replyCommentAdapter == null) {
            replyCommentAdapter = new NewReplyCommentAdapter(replyBeans);
            recycle_view.setAdapter(replyCommentAdapter);
            replyCommentAdapter.setOnItemClickListener(new NewReplyCommentAdapter.OnItemClickListener() {
                @Override
                public void onClickMore(NewScriptCommentModel.CommentBean bean, int position) {
                    // Users cannot report their own reply. The report itself is filed with the
                    // reply's nick and id.
                    if (CommonUtil.getUserId().equals("" + bean.userId)) {
                        ToastUtil.showToast(R.string.can_not_report_self);
                    } else {
                        ReportActivity.launch(NewCommentDetailActivity.this, 5, bean.nick, "" + bean.id, 0);

                    }
                }

                @Override
                public void onItemDetailClick(NewScriptCommentModel.CommentBean bean, int position) {
                    // Tapping a reply addresses the next reply to that reply's id and passes its
                    // nick to the dialog.
                    reply_comment_id = bean.id;
                    replyName = bean.nick;
                    showCommentDialogFragment();
                }
            });
        } else {
            replyCommentAdapter.updateData(replyBeans);
        }

    }

    @Override
    public void RequestSuccess(BaseModel bm) {
        // Only code 1000 takes the success paths; any other code shows the server message. The
        // refresh layout is finished in both cases.
        if (bm.code == 1000) {
            // A reply page sets total_page and the title count. On page 1, a non-empty list
            // replaces replyBeans and an empty one clears it. On later pages, items are appended
            // and an empty page changes nothing.
            if (bm instanceof NewCommentListModel) {
                NewCommentListModel.NewCommentListBean dataBean = ((NewCommentListModel) bm).data;
                total_page = dataBean.pages;
                if (dataBean.list != null && dataBean.list.size() > 0) {
                    tv_title.setText(StringUtils.getString(R.string.format_all_replay_desc, dataBean.total));
                    if (page == 1) {
                        replyBeans = dataBean.list;
                    } else {
                        replyBeans.addAll(dataBean.list);
                    }
                } else {
                    if (page == 1) {
                        replyBeans.clear();
                    }
                }
                updateReplyRecycle();
            } else if (bm instanceof NewReplayModel) {
                ToastUtil.showToast(R.string.reply_success);
                closeCommentDialogFragment();
                refreshData();
            } else if (bm instanceof CommentReportModel) {
                ToastUtil.showToast(R.string.report_success);
            }
        } else {
            ToastUtil.showMessageToast(bm.msg);
        }
        finishRefreshLayout();
    }


    @Override
    public void onClick(View view) {
        // This local view id shadows the comment id field.
        int id = view.getId();
        if (id == R.id.ll_comment_layout && commentBean != null) {//回复
            reply_comment_id = commentBean.id;
            replyName = "";
            showCommentDialogFragment();
        }

    }

    private void showCommentDialogFragment() {
        // Any open dialog is dismissed first, so at most one reply dialog exists at a time.
        closeCommentDialogFragment();
        commentDialogFragment = new NewScriptCommentDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("user_name", replyName);
        bundle.putLong("comment_id", reply_comment_id);
        commentDialogFragment.setArguments(bundle);
        commentDialogFragment.show(getFragmentManager(), "CommentDialogFragment");
    }

    @Override
    public void sendComment(long commentId, String content) {
        // Sends the reply through the presenter, which was created with this activity as its
        // listener.
        presenter.replyComment(content, commentId);
    }

}
