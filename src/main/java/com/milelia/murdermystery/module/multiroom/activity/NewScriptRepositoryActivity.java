/*
 * Shows a script catalogue as two vertical lists: filter groups on top and a paged list of
 * matching scripts below. initData reads the launch extras and calls refreshData. If no filter
 * config is cached, refreshData asks the presenter for it, and the reply arrives in RequestSuccess
 * as a NewScriptPositionModel. That reply is stored in NewScriptConfig, copied into
 * tempConfig/mConfigData, and turned into a page-1 query. Filter clicks, pull-to-refresh and
 * NewScriptListNotify rebuild the query from the checked options; load-more reuses it with the
 * next page. RequestSuccess also dispatches buy, room-creation and user-room replies by their
 * model type.
 */
package com.milelia.murdermystery.module.multiroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseRefreshActivity;
import com.milelia.murdermystery.dialog.BuyScriptShareDialog;
import com.milelia.murdermystery.dialog.DiamondChargeDialog;
import com.milelia.murdermystery.dialog.MCoinChargeDialog;
import com.milelia.murdermystery.popup.CheckInAwardPopup;
import com.milelia.murdermystery.model.eventbus.user.UserInfoUpdateNotify;
import com.milelia.murdermystery.module.multiroom.adapter.NewScriptConfigAdapter;
import com.milelia.murdermystery.module.multiroom.adapter.NewScriptListAdapter;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.model.BuyScriptModel;
import com.milelia.murdermystery.module.multiroom.model.NewRoomCreateResultModel;
import com.milelia.murdermystery.module.multiroom.model.NewScriptConfigData;
import com.milelia.murdermystery.module.multiroom.model.NewScriptModel;
import com.milelia.murdermystery.module.multiroom.model.NewScriptPositionModel;
import com.milelia.murdermystery.module.multiroom.model.NewScriptRepositoryModel;
import com.milelia.murdermystery.module.multiroom.model.NewUserRoomModel;
import com.milelia.murdermystery.module.multiroom.model.eventbus.NewScriptListNotify;
import com.milelia.murdermystery.module.multiroom.presenter.NewScriptConfig;
import com.milelia.murdermystery.module.room.model.GameFinishNotify;
import com.milelia.murdermystery.module.room.util.RoomUtils;
import com.milelia.murdermystery.module.script.model.ReportPreScriptModel;
import com.milelia.murdermystery.module.user.model.CheckInAwardModel;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.NoContentView;
import com.milelia.murdermystery.view.ToastUtil;
import com.milelia.murdermystery.view.SuccessListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements SuccessListener so that every presenter reply, whatever its type, comes back through
 * RequestSuccess.
 */
public class NewScriptRepositoryActivity extends BaseRefreshActivity implements SuccessListener {
    private NoContentView view_no_data;
    /**
     * Set from the "singleGame" extra. It swaps the title, drops the "roleNum" filter group, and
     * adds riddle=1 to every list query.
     */
    private boolean singleGame;

    private RecyclerView recyclerView;
    private RecyclerView mRecycleView;
    private LinearLayout ll_layout;
    private NewScriptListAdapter mAdapter;
    private int role_num;
    private int room_id;
    /**
     * Replaced by the server's list on page 1 and appended to on later pages; clickScriptPos
     * indexes into it.
     */
    private List<NewScriptModel> mScriptList = new ArrayList<>();
    /**
     * Query filters keyed by config group name, each value being the comma-joined ids of that
     * group's checked options. It is rebuilt on refresh and reused by load-more, so later pages
     * keep the same filters.
     */
    private HashMap<String, Object> mPositionMap = new HashMap<>();
    private MultiRoomPresenter multiRoomPresenter;
    /**
     * Index of the script last opened from the list. It is an index rather than an id, so the
     * buy-success popup and the pre-buy check read whatever script sits at that position in the
     * current list.
     */
    private int clickScriptPos;
    private BuyScriptShareDialog buyScriptShareDialog;

    private NewScriptConfigAdapter scriptConfigAdapter;

    /**
     * Backs the filter adapter and holds the same instances as tempConfig, so option checks
     * toggled in the click handler are seen by refreshScriptList.
     */
    private List<NewScriptConfigData> mConfigData = new ArrayList<>();

    private List<NewScriptConfigData> resourceConfig = new ArrayList<>(); //需要过滤的数据，从服务器读取到的

    /**
     * Filter groups actually used to build the query; refilled by updateConfigData together with
     * mConfigData.
     */
    private List<NewScriptConfigData> tempConfig = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.layout_choose_script;
    }

    /**
     * Runs after initView, because it overrides the title initView set and may trigger a request
     * whose reply uses both adapters.
     */
    public void initData() {
        Intent intent = getIntent();
        singleGame = intent.getBooleanExtra("singleGame", false);
        role_num = intent.getIntExtra("wait_for_script_num", -1);
        room_id = intent.getIntExtra("room_id", -1);
        multiRoomPresenter = new MultiRoomPresenter(this);
        if (singleGame){
            titleBar.setTitle(R.string.single_play);
        }
        //获取原始数据
        refreshData();
    }


    public void initView() {
        titleBar.setTitle(getString(R.string.script_repository_fragment));
        titleBar.setRightImageView(R.drawable.ic_search);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startSearchScriptActivity();
            }
        });

        view_no_data = findViewById(R.id.view_no_data);
        recyclerView = findViewById(R.id.recycle_view);
        mRecycleView = findViewById(R.id.choose_script_rv);
        ll_layout = findViewById(R.id.ll_layout);

        // Each RecyclerView gets its own LinearLayoutManager, since one manager instance cannot be
        // attached to two RecyclerViews.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecycleView.setLayoutManager(manager);

        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager1);

        // Pull-down reloads page 1 with the current filters; pull-up asks for the next page.
        setOnRefreshLoadMoreListener(new RecycleLoadingListener());

        // The adapter starts on this list, but RequestSuccess may later point mScriptList at a new
        // list, which is why it always calls mAdapter.updateData afterwards.
        mScriptList = new ArrayList<>();
        mAdapter = new NewScriptListAdapter(mScriptList);
        mRecycleView.setAdapter(mAdapter);

        scriptConfigAdapter = new NewScriptConfigAdapter(mConfigData);
        recyclerView.setAdapter(scriptConfigAdapter);
        scriptConfigAdapter.setItemListener(new NewScriptConfigAdapter.ScriptConfigListener() {
            @Override
            public void onConfigItemClick(int position, int subPos) {
                LogUtil.log("devtag", "onConfigItemClick position = " + position + ",subPos = " + subPos);

                // position selects the filter group in mConfigData and subPos the option within
                // it.
                NewScriptConfigData configData = mConfigData.get(position);
                if (configData != null) {
                    NewScriptConfigData.OptionsBean bean = configData.options.get(subPos);
                    // Group 0 is single-choice: clicking its already-checked option is ignored,
                    // and checking another clears the rest. Example: A checked, B clicked gives B
                    // checked and A cleared; clicking B again changes nothing. Every other group
                    // toggles each option independently.
                    if (position == 0 && bean.isChecked) {
                        return;
                    }
                    bean.isChecked = !bean.isChecked;
                    if (position == 0) {
                        if (bean.isChecked) {
                            for (int i = 0; i < configData.options.size(); i++) {
                                if (i != subPos) {
                                    configData.options.get(i).isChecked = false;
                                }
                            }
                        }
                    }

                    // Redraws only this group, then requeries from page 1 with the new selection.
                    scriptConfigAdapter.updateSingleData(configData, position);
                    refreshScriptList();
                }
            }
        });

        mAdapter.setItemListener(new NewScriptListAdapter.ScriptItemClick() {
            @Override
            public void setOnItemClick(int position) {
                // Fast repeated taps are dropped, so only one detail screen opens.
                if (!CommonUtil.isFastClick()) {
                    clickScriptPos = position;
                    NewScriptInfoActivity.launch(NewScriptRepositoryActivity.this, mScriptList.get(position).scriptId);
                }
            }
        });
    }

    /**
     * Nulls the reference after dismissing so the next pre-buy prompt always builds a new dialog;
     * onDestroy uses this too.
     */
    private void closeScriptStatuDialog() {
        if (buyScriptShareDialog != null)
            buyScriptShareDialog.dismiss();
        buyScriptShareDialog = null;
    }

    private void showPreBuyScriptDialog(ReportPreScriptModel report, int currentMode, long pScriptId) {
        closeScriptStatuDialog();

        // Prompts only when the script is not owned, or when share-buying is offered (shareBuyType
        // 1) but not yet done (scriptHaveShareBuyType 0). Example: owned with shareBuyType 1 and
        // scriptHaveShareBuyType 0 still prompts. A null report shows nothing.
        if (report != null && (!report.scriptHave || (report.shareBuyType == 1
                && report.scriptHaveShareBuyType == 0))) {
            //未拥有剧本或者可以分享购买但是没有分享购买剧本,提示是否购买
            buyScriptShareDialog = new BuyScriptShareDialog(report);
            Bundle arguments = new Bundle();
            buyScriptShareDialog.setArguments(arguments);
            buyScriptShareDialog.show(getSupportFragmentManager());
            //dialog的点击事件监听
            buyScriptShareDialog.setBuyListener(new BuyScriptShareDialog.BuyListener() {
                @Override
                public void buy(int scene, int boughtPrice) {
                    // The purchase result comes back asynchronously as a BuyScriptModel in
                    // RequestSuccess.
                    multiRoomPresenter.buyScript(pScriptId, scene, boughtPrice);
                }
            });
        }

    }

    //showRechargeType = 1 钻石不足, 2 余额不足
    private void showRechargeDialog(int showRechargeType) {
        // Any value other than 1 falls through to the M-coin recharge dialog.
        if (showRechargeType == 1) {
            DiamondChargeDialog diamondChargeDialog = new DiamondChargeDialog();
            diamondChargeDialog.show(getSupportFragmentManager());
        } else {
            MCoinChargeDialog mCoinChargeDialog = new MCoinChargeDialog();
            mCoinChargeDialog.show(getSupportFragmentManager());
        }
    }

    private void showScriptStatusDialog(int currentMode, String msg) {
        // The script is taken from the remembered click position at call time, not from the
        // currently visible list.
        long pScriptId = mScriptList.get(clickScriptPos).scriptId;
        multiRoomPresenter.getPreScript(pScriptId)
                .subscribe(reportPreScriptModel -> {
                            // 1000 is the success code here, as in RequestSuccess; anything else
                            // shows the server's message.
                            if (reportPreScriptModel != null && reportPreScriptModel.code == 1000 && reportPreScriptModel.data != null) {
                                showPreBuyScriptDialog(reportPreScriptModel.data, currentMode, pScriptId);
                            } else {
                                ToastUtil.showMessageToast(reportPreScriptModel.msg);
                            }
                        },
                        throwable -> {
                            ToastUtil.showMessageToast(throwable.getMessage());
                            throwable.printStackTrace();
                        });
    }

    private void startDynamicWaitRoomActivity(
            int roomId,
            int roomType) {
        RoomUtils.gotoDynamicWaitRoomActivity(this, roomId, roomType,null);
    }

    private void startGamePlayingActivity(
            int roomId,
            int roomType) {
        RoomUtils.gotoDynamicGamePlayActivity(this, roomId, roomType);
    }

    /**
     * Bridges the refresh layout's pull gestures to the two list-loading methods.
     */
    private class RecycleLoadingListener implements OnRefreshLoadMoreListener {

        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            refreshScriptList();
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            loadMoreScriptList();
        }
    }

    /**
     * Rebuilds the filter map from tempConfig. Example: options 3 and 7 checked in group "type"
     * give "3," then "3,7,", trimmed to "3,7" and stored under "type". A group with nothing
     * checked is left out entirely.
     */
    public void refreshScriptList() {
        mPositionMap.clear();
        for (int i = 0; i < tempConfig.size(); i++) {
            NewScriptConfigData configData = tempConfig.get(i);
            if (configData.options != null && configData.options.size() > 0) {
                String selectId = "";
                for (int j = 0; j < configData.options.size(); j++) {
                    NewScriptConfigData.OptionsBean optionsBean = configData.options.get(j);
                    if (optionsBean.isChecked) {
                        selectId += optionsBean.id + ",";
                    }
                }

                if (!TextUtils.isEmpty(selectId)) {
                    selectId = selectId.substring(0, selectId.length() - 1);
                    mPositionMap.put(configData.name, selectId);
                }
            }
        }


        // Any filter change restarts paging from the first page.
        page = 1;
        if (singleGame) {
            // Added after the groups are collected, so it replaces any group value stored under
            // the same key.
            mPositionMap.put("riddle", "1"); //谜语人
        }

        multiRoomPresenter.getScriptList(page, mPositionMap);
    }

    public void loadMoreScriptList() {
        // Reuses the map from the last refresh, so the next page is fetched with the same filters.
        page++;
        multiRoomPresenter.getScriptList(page, mPositionMap);
    }

    @Override
    public void RequestSuccess(BaseModel baseModel) {
        // Stops the refresh/load animation for every reply, whether it succeeded or failed and
        // whatever its type.
        finishRefreshLayout();

        if (baseModel.code == 1000) {
            if (baseModel instanceof NewScriptRepositoryModel) {
                NewScriptRepositoryModel scriptRepositoryModel = (NewScriptRepositoryModel) baseModel;
                if (scriptRepositoryModel.data != null && scriptRepositoryModel.data.list.size() > 0) {

                    // Page 1 replaces the list and records total_page; later pages append. An
                    // empty later page leaves the shown list unchanged.
                    if (page == 1) {
                        view_no_data.setVisibility(View.GONE);
                        total_page = scriptRepositoryModel.data.pages;
                        mScriptList = scriptRepositoryModel.data.list;
                    } else {
                        mScriptList.addAll(scriptRepositoryModel.data.list);
                    }
                } else {
                    if (page == 1) {
                        mScriptList.clear();
                        view_no_data.setVisibility(View.VISIBLE);
                        view_no_data.setContent(getString(R.string.content_is_empty), 1, 3);
                    }
                }
                mAdapter.updateData(mScriptList);
            } else if (baseModel instanceof NewScriptPositionModel) {
                NewScriptPositionModel newScriptPositionModel = (NewScriptPositionModel) baseModel;
                // Caches the server config in the NewScriptConfig singleton, reads it back,
                // rebuilds the filter groups, then loads page 1.
                NewScriptConfig.getInstance().setScriptPosition(newScriptPositionModel);
                resourceConfig = NewScriptConfig.getInstance().getScriptConfig();
                updateScriptPosition();
                refreshScriptList();

            } else if (baseModel instanceof NewRoomCreateResultModel) {
                HideProgress();
                //创建房间
                NewRoomCreateResultModel newRoomCreateResultModel = (NewRoomCreateResultModel) baseModel;
                startDynamicWaitRoomActivity(newRoomCreateResultModel.data.roomId,
                        newRoomCreateResultModel.data.roomType);
            } else if (baseModel instanceof BuyScriptModel) {
                HideProgress();
                //购买剧本
                CheckInAwardModel checkInAward = new CheckInAwardModel();
                // Uses clickScriptPos to show the bought script's name and cover in the award
                // popup.
                checkInAward.text = mScriptList.get(clickScriptPos).scriptName;
                checkInAward.url = mScriptList.get(clickScriptPos).cover;
                List<CheckInAwardModel> checkInAwardModels = new ArrayList<>();
                checkInAwardModels.add(checkInAward);

                CheckInAwardPopup checkInAwardPopup = new CheckInAwardPopup(this);
                checkInAwardPopup.showAwardList(checkInAwardModels);
                checkInAwardPopup.showAtLocation(ll_layout, Gravity.CENTER_VERTICAL, 0, 0);

                // This activity also subscribes to NewScriptListNotify, so the post reloads its
                // own list as well as any other listener's.
                EventBus.getDefault().post(new NewScriptListNotify());
                UserInfoUpdateNotify userInfoUpdateNotify = new UserInfoUpdateNotify("", 5);
                EventBus.getDefault().post(userInfoUpdateNotify);

            } else if (baseModel instanceof NewUserRoomModel) { //我的房间信息
                NewUserRoomModel userRoomModel = (NewUserRoomModel) baseModel;
                // A roomId of 0 means the user has no room. flowType -1 opens the waiting room;
                // any other value opens the game screen.
                if (userRoomModel.data != null && userRoomModel.data.roomId != 0) {
                    if (userRoomModel.data.flowType == -1) {
                        startWaitRoomActivity(
                                userRoomModel.data.roomId, userRoomModel.data.roomType);
                    } else {
                        startGamePlayingActivity(
                                userRoomModel.data.roomId, userRoomModel.data.roomType);
                    }
                }
            }
        } else {
            if (baseModel instanceof BuyScriptModel) {
                // 100000 (balance too low) opens the M-coin dialog and 100001 (not enough
                // diamonds) opens the diamond dialog; other failed buy codes show nothing.
                if (baseModel.code == 100000) {
                    showRechargeDialog(2);
                } else if (baseModel.code == 100001) {
                    showRechargeDialog(1);
                }
            } else if (baseModel instanceof NewRoomCreateResultModel) {
                // For code 10005 the user's current room is fetched; its NewUserRoomModel reply
                // then routes to the waiting room or the game.
                if (baseModel.code == 10005) {
                    multiRoomPresenter.getUserRoomInfo();
                    ToastUtil.showMessageToastWithDuration(baseModel.msg, 0);
                }
            } else {
                ToastUtil.showMessageToast(baseModel.msg);
            }

            // Every failed reply clears the progress indicator; successful ones clear it per
            // branch above.
            HideProgress();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must come first so the adapters and the title exist before initData requests
        // data and overrides the title.
        initView();
        initData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any open pre-buy dialog along with the activity.
        closeScriptStatuDialog();
    }

    public void startWaitRoomActivity(int roomId, int roomType) {
        RoomUtils.gotoDynamicWaitRoomActivity(this, roomId, roomType, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameFinishNotify gameFinishNotify) {
        finish();
    }

    @Override
    public void refreshData() {
        // With no cached config, the list starts empty and the config is fetched; the list query
        // follows from its reply. Otherwise the cached config is reused directly.
        if (resourceConfig == null || resourceConfig.size() == 0) {
            mConfigData = new ArrayList<>();
            multiRoomPresenter.getScriptConfigList();
        } else {
            updateScriptPosition();
            refreshScriptList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewScriptListNotify newScriptListNotify) {
        refreshScriptList();
    }

    //通用的更新配置
    private void updateScriptPosition() {
        // Recomputes the groups, then hands the (possibly new) mConfigData list to the adapter so
        // both stay in sync.
        updateConfigData();
        scriptConfigAdapter.updateData(mConfigData);
    }

    private void updateConfigData() {
        // Both lists receive the same fresh objects filled by copy(data), so checks toggled in the
        // UI land in these instances rather than in resourceConfig. Example: [type, roleNum, tag]
        // becomes [type, tag] in singleGame mode, so group 0 is whichever group comes first after
        // this filtering.
        mConfigData.clear();
        tempConfig.clear();
        for (int i = 0; i < resourceConfig.size(); i++) {
            NewScriptConfigData tempData = null;
            NewScriptConfigData data = resourceConfig.get(i);
            if (singleGame) {
                if (!data.name.equals("roleNum")) {
                    tempData = new NewScriptConfigData();
                    tempData.copy(data);
                }
            } else {
                tempData = new NewScriptConfigData();
                tempData.copy(data);
            }
            if (tempData != null) {
                tempConfig.add(tempData);
                mConfigData.add(tempData);
            }
        }
    }

    private void startSearchScriptActivity() {

        // Opens the search screen for free-text lookup, separate from the filter lists.
        Intent intent = new Intent(this, NewSearchScriptActivity.class);
        startActivity(intent);
    }
}
