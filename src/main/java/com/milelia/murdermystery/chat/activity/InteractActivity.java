/*
 * Shows a paged list of interaction messages with pull-to-refresh and load-more, fetched through
 * ChatPresenter, which reports back to RequestSuccess because the activity is its SuccessListener.
 * onCreate wires the title bar, refresh layout, list and adapter callbacks, then initData creates
 * the presenter and asks for page 1. Both refresh callbacks call the same getInteractList, and
 * only the response's pageNum updates currentPage, so the page counter and the interacts list
 * shared with the adapter change together in RequestSuccess. The adapter callbacks open other
 * screens or dialogs for a tapped row and leave the list alone.
 */
package com.milelia.murdermystery.chat.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.syritec.common.model.BaseModel;
import com.syritec.common.utils.RelativeDateFormat;
import com.syritec.common.widgets.CustomEmptyView;
import com.syritec.voice.model.VoiceRoomMsgModel;
import com.syritec.voice.support.VoiceRoomManager;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseAppCompatActivity;
import com.milelia.murdermystery.chat.adapter.InteractAdapter;
import com.milelia.murdermystery.chat.http.ChatPresenter;
import com.milelia.murdermystery.chat.model.InteractModel;
import com.milelia.murdermystery.dialog.CpCertificateDialog;
import com.milelia.murdermystery.dialog.GiftShowDialog;
import com.milelia.murdermystery.module.circle.activity.TopicDetailActivity;
import com.milelia.murdermystery.module.multiroom.activity.HomePageActivity;
import com.milelia.murdermystery.module.multiroom.activity.NewCommentDetailActivity;
import com.milelia.murdermystery.module.multiroom.model.NewScriptCommentModel;
import com.milelia.murdermystery.module.user.activity.FlutterViewActivity;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.TitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class InteractActivity extends BaseAppCompatActivity implements SuccessListener {
    private TitleBar titleBar;
    private SmartRefreshLayout refreshLayout;
    private ClassicsHeader refreshHeader;
    private InteractAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Same list instance handed to InteractAdapter; it is only changed in place with clear and
     * addAll so the adapter keeps seeing it, and each change is followed by notifyDataSetChanged.
     */
    private List<InteractModel.InteractBean> interacts = new ArrayList<>();
    private ChatPresenter interactHttp;
    private CustomEmptyView emptyView;
    /**
     * Last page number reported by the server rather than the last one requested; load-more asks
     * for currentPage + 1.
     */
    private int currentPage = 1;
    private GiftShowDialog messageDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_message);
        titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(getString(R.string.title_interact));
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBar.setTitleBackgroudColor(0xFF171824);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(layout -> {
            // The presenter is created in initData at the end of onCreate, so a refresh fired
            // before that does nothing.
            if (null != interactHttp) {
                currentPage = 1;
                interactHttp.getInteractList(currentPage);
            }
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            if (null != interactHttp) {
                // currentPage is not advanced here, so if this request fails the next load-more
                // asks for the same page again.
                interactHttp.getInteractList(currentPage + 1);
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
                // Every row gets a 20dp left and 15dp right inset; top and bottom stay zero.
                int left = CommonUtil.dpToPx(20.0f);
                int right = CommonUtil.dpToPx(15.0f);
                outRect.left = left;
                outRect.right = right;
            }
        });
        adapter = new InteractAdapter(this, interacts);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new InteractAdapter.InteractActionListener() {
            @Override
            public void onDetailClick(InteractModel.InteractBean interactBean) {
                FlutterViewActivity.launchMasterPage(InteractActivity.this);
            }

            @Override
            public void onLikeClick(InteractModel.InteractBean interactBean, boolean isLike) {
                // Only a like (isLike true) opens the certificate dialog; an unlike returns
                // without doing anything.
                if (!isLike) {
                    return;
                }
                String targetUserId = String.valueOf(interactBean.userId);
                String targetUserNick = interactBean.nickname;
                String targetUserAvatar = interactBean.avatar;
                String eventLevel = interactBean.msg;
                int sex = interactBean.sex;
                boolean isCpCertificate = false;
                new CpCertificateDialog(mActivity, targetUserId, targetUserNick, targetUserAvatar, eventLevel, sex, isCpCertificate).show();
            }

            @Override
            public void onTextClick(int position, InteractModel.InteractBean item) {
                TopicDetailActivity.start(mActivity, "" + item.dynamicId);
            }

            @Override
            public void onReplyClick(InteractModel.InteractBean item) {
                if (item != null) {
                    //进入房间
                    VoiceRoomManager.joinRoom(mActivity, (int) item.dynamicId, "");
                }
            }

            @Override
            public void onAvatarClick(InteractModel.InteractBean item) {
                HomePageActivity.launch(InteractActivity.this, "" + item.userId);
            }

            @Override
            public void onOpenClick(InteractModel.InteractBean item) {
            }

            @Override
            public void onItemTap(int position, InteractModel.InteractBean item) {
                if (item != null) {
                    // Builds a comment bean from the row's parent fields (msgId, parent avatar,
                    // nick and creation time, script score and evaluation) to hand to the comment
                    // detail page.
                    NewScriptCommentModel.CommentBean bean = new NewScriptCommentModel.CommentBean();
                    bean.id = item.msgId;
                    bean.avatar = item.parentAvatar;
                    bean.nick = item.parentNick;
                    bean.scriptScore = item.scriptScore;
                    bean.createdTime = item.parentCreatedAt;
                    bean.evaluation = item.scriptEvaluate;
                    NewCommentDetailActivity.launch(InteractActivity.this, bean);
                }
            }

            @Override
            public void onFavorClick(InteractModel.InteractBean item, boolean isFavor) {
            }

            @Override
            public void onVoteClick(InteractModel.InteractBean item, boolean isVoted) {
            }
        });

        emptyView = findViewById(R.id.view_empty);
        initData();
    }

    private void showMessageDialog(VoiceRoomMsgModel model) {
        // Created on first use and reused afterwards; each call refreshes its content with
        // updateGift before showing it.
        if (messageDialog == null) {
            messageDialog = new GiftShowDialog(mActivity);
        }
        messageDialog.updateGift(model);
        messageDialog.show();
    }

    private void finishRefresh() {
        // Both are stopped because one response handler serves refresh and load-more alike, and
        // nothing records which one started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    private void initData() {
        interactHttp = new ChatPresenter(this);
        currentPage = 1;
        interactHttp.getInteractList(currentPage);
    }

    @Override
    public void RequestSuccess(BaseModel data) {
        finishRefresh();
        // 1000 is the success code checked here; any other code takes the failure branch below.
        if (data.code == 1000) {
            if (data instanceof InteractModel) {
                InteractModel model = (InteractModel) data;
                InteractModel.DataBean dataBean = model.data;
                if (dataBean != null) {
                    // The server's page number drives load-more: pageNum 2 with pages 3 keeps it
                    // on, pageNum 3 with pages 3 turns it off.
                    currentPage = dataBean.pageNum;
                    refreshLayout.setEnableLoadMore(currentPage < dataBean.pages);
                    // Page 1 replaces the whole list; later pages append to it.
                    if (currentPage == 1) {
                        interacts.clear();
                    }
                    List<InteractModel.InteractBean> infoList = model.data.list;
                    // A missing or empty list shows the empty view whatever page came back.
                    if (infoList != null && !infoList.isEmpty()) {
                        emptyView.setVisibility(View.GONE);
                        interacts.addAll(model.data.list);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        emptyView.setDescText(getString(R.string.interact_empty));
                        emptyView.setEmptyImageRescource(R.drawable.ic_data_focus_empty);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            // currentPage is the last page returned, so the list is wiped whenever only page 1 has
            // loaded, whether the failed call was a refresh or a load-more; from page 2 on the
            // loaded rows stay.
            if (currentPage == 1) {
                interacts.clear();
                adapter.notifyDataSetChanged();
            }
            if (interacts == null || interacts.isEmpty()) {
                emptyView.setDescText(getString(R.string.interact_empty));
                emptyView.setEmptyImageRescource(R.drawable.ic_data_focus_empty);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }
}
