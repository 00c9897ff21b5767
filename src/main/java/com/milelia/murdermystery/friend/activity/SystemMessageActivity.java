/*
 * Lists system messages with pull-to-refresh and load-more, and hands out the rewards attached to
 * messages. The adapter callbacks mark a message read or claim its gift through the presenter, and
 * the title bar's right button marks all messages read. Replies come back into RequestSuccess,
 * which picks a branch by model type. After read-all, the rewards are shown one popup at a time:
 * awardList and awardIndex form a queue, and each popup's dismiss callback advances it. The static
 * isForeground flag is true between onStart and onStop.
 */
package com.milelia.murdermystery.friend.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseRefreshActivity;
import com.milelia.murdermystery.friend.adapter.SystemMessageAdapter;
import com.milelia.murdermystery.friend.model.MessageGetItemModel;
import com.milelia.murdermystery.friend.model.SystemMessageReadModel;
import com.milelia.murdermystery.popup.CheckInAwardPopup;
import com.milelia.murdermystery.model.eventbus.friend.RefreshSystemMessageNotify;
import com.milelia.murdermystery.model.eventbus.user.RefreshSystemMessageListUnreadNotify;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.user.model.CheckInAwardModel;
import com.milelia.murdermystery.module.user.model.MessageListModel;
import com.milelia.murdermystery.module.user.model.ReadAllMsgModel;
import com.milelia.murdermystery.view.SuccessListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SystemMessageActivity extends BaseRefreshActivity implements SuccessListener {

    private MultiRoomPresenter presenter;
    private RecyclerView recyclerView;
    private SystemMessageAdapter adapter;
    /**
     * This starts as the adapter's list. Each list response then reassigns it to that page's
     * items, and the adapter gets them through updateData or addData.
     */
    private List<MessageListModel.DataBean> messages = new ArrayList<>();
    private RelativeLayout rootLayout;
    /**
     * Queue of read-all rewards shown one popup at a time. awardIndex points at the popup
     * currently open.
     */
    private List<CheckInAwardModel> awardList;
    int awardIndex = 0;


    /**
     * The nested rewards are flattened into one list and the index reset. A value containing "_"
     * adds the segment after the first underscore as a count; for example, desc "Gold" with value
     * "item_3" gives "Goldx3". Only the first popup opens here; showAwardDialog chains the rest.
     */
    private void showReadAllRewards(List<ReadAllMsgModel.Data> rewards) {
        awardList = new ArrayList<>();
        awardIndex = 0;
        for (int i = 0; i < rewards .size(); i++) {
            for (int j = 0; j < rewards.get(i).rewards.size(); j++) {
                CheckInAwardModel model= new CheckInAwardModel();
                if (rewards.get(i).rewards.get(j).value.contains("_")) {
                   String count = rewards.get(i).rewards.get(j).value.split("_")[1];
                    model.text = rewards.get(i).rewards.get(j).desc + "x" + count;
                } else {
                    model.text = rewards.get(i).rewards.get(j).desc;
                    
                }
                model.url = rewards.get(i).rewards.get(j).imgUrl;
                awardList.add(model);
            }
        }
        
        if (!awardList.isEmpty()) {
            showAwardDialog(awardList.get(awardIndex));
        }
    }
    
    /**
     * All claimed gift items go into one popup, using the same "x count" text rule. This local
     * list leaves the read-all queue alone, so closing this popup does not advance it. A null or
     * empty list shows nothing.
     */
    private void showRewardDialog(List<ReadAllMsgModel.Bean> beans) {
        List<CheckInAwardModel> awardList = new ArrayList<>();
        if (beans != null && beans.size() > 0) {
            
            for (int i = 0; i < beans.size(); i++) {
                CheckInAwardModel model = new CheckInAwardModel();
                if (beans.get(i).value.contains("_")) {
                    String count = beans.get(i).value.split("_")[1];
                    model.text = beans.get(i).desc + "x" + count;
                } else {
                    model.text = beans.get(i).desc;
                }
                model.url = beans.get(i).imgUrl;
                awardList.add(model);
            }
            CheckInAwardPopup popup = new CheckInAwardPopup(this);
            popup.showAwardList(awardList);
            popup.showAtLocation(rootLayout, Gravity.CENTER_VERTICAL,0,0);
        }
        
       
    }
    
    
    private void initRecycleView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        // Opening a message sends readMsg, and claiming a gift sends messageGetItem. Their replies
        // come back as SystemMessageReadModel and MessageGetItemModel.
        adapter = new SystemMessageAdapter(messages);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new SystemMessageAdapter.OnMessageActionListener() {
            @Override
            public void onMessageOpened(int id, List<MessageListModel.DataBean.JsonBean> bean) {
                presenter.readMsg(id);
            }

            @Override
            public void onGetGift(int id) {
                presenter.messageGetItem(id);
            }
        });
    }
    /**
     * This is static, so it is shared by all instances. It is set in onStart and cleared in
     * onStop.
     */
    public static boolean isForeground;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setTitle(getString(R.string.script_small_secret));
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        titleBar.setRightTextResource(getString(R.string.all_read));
        // ARGB colour value for the "read all" label.
        titleBar.setRightTextColor(0xFFFBE2B4);
        titleBar.setRightTextViewVisibility(View.VISIBLE);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reply arrives as a ReadAllMsgModel, which refreshes the list and queues the
                // reward popups.
                presenter.readAllMsg();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_layout);
        setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
    
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                presenter.messageList(page);
            }
        });
        // The presenter is created after the listeners are set. refreshData needs it, so the first
        // load comes last.
        initRecycleView();
        presenter = new MultiRoomPresenter(this);
        refreshData();
    }
    
    /**
     * Each dismiss advances awardIndex. When it equals the queue size, the list reloads; otherwise
     * the next popup opens. With 3 rewards, indexes 0, 1 and 2 show in turn, and the third dismiss
     * reaches 3 and refreshes.
     */
    public void showAwardDialog(CheckInAwardModel model) {
        CheckInAwardPopup popup = new CheckInAwardPopup(this);
        popup.showCheckInAward(model);
        popup.showAtLocation(rootLayout, Gravity.CENTER_VERTICAL,0,0);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                if (awardList != null && !awardList.isEmpty()) {
                    awardIndex++;
                    if (awardIndex == awardList.size()) {
                        // 奖励弹窗全部关闭后
                        refreshData();
                    } else {
                        if (awardIndex < awardList.size()) {
                            showAwardDialog(awardList.get(awardIndex));
                        }
                        
                    }
                }

            }
        });
    }
    
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshSystemMessageNotify notify) {
        refreshData();
    }

    @Override
    public void onStart() {
        super.onStart();
        isForeground = true;

    }
    @Override
    protected void onStop() {
        super.onStop();
        isForeground = false;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void refreshData() {
        page = 1;

        presenter.messageList(page);
    }

    @Override
    public int getLayoutId() {
        return R.layout.recyclerview_layout;
    }

    /**
     * Refresh and load-more are stopped first for every reply. A code other than 1000 does nothing
     * further.
     */
    @Override
    public void RequestSuccess(BaseModel model) {

        finishRefresh();
        finishLoadMore();

        if (model.code == 1000) {
            if (model instanceof SystemMessageReadModel) {

                // The sticky post lets unread-count subscribers that register later still receive
                // the update.
                EventBus.getDefault().postSticky(new RefreshSystemMessageListUnreadNotify());

            } else if (model instanceof MessageGetItemModel) {

                MessageGetItemModel getItemModel = (MessageGetItemModel) model;
          
                showRewardDialog(getItemModel.data);
                
            } else if (model instanceof MessageListModel) {
                MessageListModel messageListModel = (MessageListModel) model;
                // Page 1 replaces the rows, or shows an empty list when the response list is null.
                // Later pages append only when non-empty. page and total_page are then taken from
                // the response.
                messages = messageListModel.data.list;
                if (page == 1) {
                    adapter.updateData(messages != null ? messages : new ArrayList<MessageListModel.DataBean>());
                } else if (messages != null && messages.size() > 0) {
                    adapter.addData(messages);
                }
                page = messageListModel.data.pageNum;
                total_page = messageListModel.data.pages;
                finishRefreshLayout();

            } else if (model instanceof ReadAllMsgModel) {
                // The list reloads right away. Once the last reward popup is dismissed,
                // showAwardDialog reloads it a second time.
                refreshData();
                ReadAllMsgModel readAllMsgModel = (ReadAllMsgModel) model;
                showReadAllRewards(readAllMsgModel.data);
            }
        }
    }
}
