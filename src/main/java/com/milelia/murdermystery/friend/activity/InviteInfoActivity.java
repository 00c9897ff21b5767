/*
 * Shows a paged list of game invitations and lets the user accept, refuse or pay for the script an
 * invitation needs. The paging, join, popup, room and purchase responses all come back into
 * RequestSuccess, which picks a branch by model type and updates the list, opens a dialog or
 * starts a room screen. invitePopModel is shared state: the InvitePopModel response stores it, and
 * the invitation dialog callbacks and the purchase branch read it afterwards. page and total_page
 * live in the base class and are written here by refreshData, loadMore and the first-page
 * response. onCreate must build the presenter before its first refreshData, because every request
 * goes through that presenter.
 */
package com.milelia.murdermystery.friend.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseRefreshActivity;
import com.milelia.murdermystery.dialog.BuyScriptShareDialog;
import com.milelia.murdermystery.dialog.DiamondChargeDialog;
import com.milelia.murdermystery.dialog.MCoinChargeDialog;
import com.milelia.murdermystery.friend.adapter.InviteRecordListAdapter;
import com.milelia.murdermystery.model.eventbus.friend.RefreshInviteInfoNotify;
import com.milelia.murdermystery.model.eventbus.friend.RefreshInviteRoomUnreadNotify;
import com.milelia.murdermystery.model.eventbus.user.UserInfoUpdateNotify;
import com.milelia.murdermystery.module.multiroom.activity.HomePageActivity;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.dialog.NewReceiveInvitationDialog;
import com.milelia.murdermystery.module.multiroom.model.BuyScriptModel;
import com.milelia.murdermystery.module.multiroom.model.InvitePopModel;
import com.milelia.murdermystery.module.multiroom.model.NewInviteRecordListModel;
import com.milelia.murdermystery.module.multiroom.model.NewJoinResultModel;
import com.milelia.murdermystery.module.multiroom.model.NewUserRoomModel;
import com.milelia.murdermystery.module.multiroom.model.eventbus.NewScriptListNotify;
import com.milelia.murdermystery.module.room.util.RoomUtils;
import com.milelia.murdermystery.module.room.view.CommonScriptDialog;
import com.milelia.murdermystery.module.script.model.ReportPreScriptModel;
import com.milelia.murdermystery.module.user.model.CheckInAwardModel;
import com.milelia.murdermystery.popup.CheckInAwardPopup;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.AgeLimitManager;
import com.milelia.murdermystery.view.ToastUtil;
import com.milelia.murdermystery.view.SuccessListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 邀请相关信息
 */
public class InviteInfoActivity extends BaseRefreshActivity implements SuccessListener  {
    private RecyclerView recyclerView;
    private InviteRecordListAdapter inviteAdapter;
    /**
     * The adapter and the click listeners both read this list. A first-page response replaces it
     * with the response's list, and later pages append to it, so an item's position in the list
     * matches the adapter row.
     */
    private List<NewInviteRecordListModel.DataBean.ListBean> inviteRecords = new ArrayList<>();
    private MultiRoomPresenter presenter;
    private NewReceiveInvitationDialog receiveInvitationDialog;
    /**
     * Holds the last invitation popup response. showReceiveDialog, the agree and refuse callbacks
     * and the BuyScriptModel branch all dereference its data, so it must be set before any of them
     * runs.
     */
    private InvitePopModel invitePopModel;
    private BuyScriptShareDialog buyScriptShareDialog;
    private RelativeLayout rootLayout;
    private int currentRoomId;



    /**
     * Setting the field to null makes a second call do nothing, so onDestroy and showReceiveDialog
     * can both call this safely.
     */
    private void closeReceiveDialog() {
        if (receiveInvitationDialog != null) {
            receiveInvitationDialog.close();
            receiveInvitationDialog = null;
        }
    }

    /**
     * Any open invitation dialog is closed first, so at most one is tracked at a time. The dialog
     * content comes from invitePopModel.data, which RequestSuccess assigns just before calling
     * this.
     */
    private void showReceiveDialog() {
        closeReceiveDialog();
        receiveInvitationDialog = new NewReceiveInvitationDialog(this);
        receiveInvitationDialog.createDialog(invitePopModel.data);
        receiveInvitationDialog.show();
        receiveInvitationDialog.setClickListener(new NewReceiveInvitationDialog.OnDialogClickListener() {
            @Override
            public void onClickAgree() {
                // If the user already owns the script, or shareType() is true, the join goes ahead
                // after the age and real-name check. Otherwise the user is sent to the script
                // purchase flow instead.
                if (invitePopModel.data.haveScript || invitePopModel.data.shareType()) {
                    AgeLimitManager.INSTANCE.checkRealNameBeforeJoin(InviteInfoActivity.this, invitePopModel.data.minAgeLimit, getSupportFragmentManager(), result -> {

                        // The inviter id is stored as a string and parsed here, so a non-numeric
                        // value would throw NumberFormatException inside the callback. The sticky
                        // post lets unread-count subscribers that register later still receive the
                        // cleared state.
                        presenter.joinRoom(invitePopModel.data.roomId, invitePopModel.data.password, Long.parseLong(invitePopModel.data.userId));
                        EventBus.getDefault().postSticky(new RefreshInviteRoomUnreadNotify(false));
                        closeReceiveDialog();
                        return null;
                    });

                } else {
                    // A buyChannel of 1 becomes 2, and any other value becomes 4; for example, 3
                    // gives 4.
                    loadPreScript(invitePopModel.data.buyChannel == 1 ? 2 : 4, invitePopModel.data.cost, invitePopModel.data.scriptId);
                }
            }

            @Override
            public void onClickRefuse() {

                // The refuse body carries the inviter id as a string and the room id boxed as a
                // Long.
                JsonObject object = new JsonObject();
                object.addProperty("inviteUserId", invitePopModel.data.userId);
                object.addProperty("roomId", Long.valueOf(invitePopModel.data.roomId));

                // The request runs on the io scheduler and is observed on the main thread. Both
                // result handlers are empty, and the dialog is closed right away without waiting
                // for the reply.
                MultiRoomClient.getInstance().getMultiRoomApi().refuseInvite(object)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<BaseModel>() {
                            @Override
                            public void accept(BaseModel newRefuseInviteModel) throws Exception {

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        });
                closeReceiveDialog();
            }
        });
    }

    /**
     * Unlike the presenter calls that report through RequestSuccess, this subscribes to
     * getPreScript directly. Only a result with code 1000 and non-null data opens the purchase
     * dialog. Any other code shows the result's msg, and a stream error shows its message.
     */
    private void loadPreScript(int buyChannel, String cost, long scriptId) {

        presenter.getPreScript(scriptId)
                .subscribe(reportPreScriptModelResult -> {
                    if (reportPreScriptModelResult != null && reportPreScriptModelResult.code == 1000 && reportPreScriptModelResult.data != null) {
                        showPreBuyScriptDialog(reportPreScriptModelResult.data, buyChannel, scriptId);
                    } else {
                        ToastUtil.showMessageToast(reportPreScriptModelResult.msg);
                    }

                }, error -> {
                    ToastUtil.showMessageToast(error.getMessage());
                    error.printStackTrace();

                });
    }
    /**
     * The reference is cleared even when no dialog exists, so later calls start from a clean
     * state.
     */
    private void closeScriptStatuDialog() {

        if (buyScriptShareDialog != null) {
            buyScriptShareDialog.dismiss();
        }
        buyScriptShareDialog = null;

    }

    /**
     * This runs before onCreate assigns presenter. That works because the listeners only read
     * presenter when the user refreshes, scrolls or taps.
     */
    private void initRecycleView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }
        });

        inviteAdapter = new InviteRecordListAdapter(inviteRecords);
        recyclerView.setAdapter(inviteAdapter);
        inviteAdapter.setOnInviteItemClickListener(new InviteRecordListAdapter.OnInviteItemClickListener() {
            @Override
            public void onItemAddClick(int position) {
                // isFastClick filters out rapid repeat taps, so a double tap does not send two
                // popup requests.
                if (!CommonUtil.isFastClick()) {
                    NewInviteRecordListModel.DataBean.ListBean bean = inviteRecords.get(position);
                    if (bean != null) {
                        // The reply arrives in RequestSuccess as an InvitePopModel, which stores
                        // it and opens the invitation dialog.
                        presenter.invitePopInfo(bean.userId, bean.roomId);
                    }
                }
            }

            @Override
            public void onItemDetailClick(int position) {
                if (!CommonUtil.isFastClick()) {
                    NewInviteRecordListModel.DataBean.ListBean bean = inviteRecords.get(position);
                    if (bean != null) {
                        HomePageActivity.launch(InviteInfoActivity.this, bean.userId);
                    }
                }
            }
        });

    }


    /**
     * The page number is incremented before the request, and RequestSuccess treats any page other
     * than 1 as an append.
     */
    private void loadMore() {
        page++;
        presenter.inviteRecordList(page);
    }

    /**
     * The dialog opens only if the script is not owned, or if shareBuyType is 1 while
     * scriptHaveShareBuyType is 0. In any other case the earlier dialog is still closed, but no
     * new one appears.
     */
    private void showPreBuyScriptDialog(ReportPreScriptModel request, int channel, long scriptId) {
        closeScriptStatuDialog();
        if (request != null) {
            if (!request.scriptHave
                    || (request.shareBuyType == 1 && request.scriptHaveShareBuyType == 0)) {
                buyScriptShareDialog = new BuyScriptShareDialog(request);
                Bundle bundle = new Bundle();
                buyScriptShareDialog.setArguments(bundle);
                buyScriptShareDialog.show(getSupportFragmentManager());
                buyScriptShareDialog.setBuyListener(new BuyScriptShareDialog.BuyListener() {
                    @Override
                    public void buy(int payType, int buyType) {


                        // The purchase result returns through RequestSuccess as a BuyScriptModel.
                        presenter.buyScript(scriptId, payType, buyType);
                    }
                });

            }
        }
    }
    /**
     * A value of 1 opens the diamond recharge dialog, and any other value opens the M-coin one.
     * RequestSuccess passes 2 for code 100000 and 1 for code 100001.
     */
    private void showRechargeDialog(int from) {
        if (from == 1) {
            DiamondChargeDialog cz = new DiamondChargeDialog();
            cz.show(getSupportFragmentManager());
        } else {
            MCoinChargeDialog cz = new MCoinChargeDialog();
            cz.show(getSupportFragmentManager());
        }
    }
    /**
     * Both buttons of this single-action dialog only close it.
     */
    private void showRoomNotExsitDialog() {
        CommonScriptDialog dialog = CommonScriptDialog.getInstance(this);
        dialog.createSingleDialog(getResources().getString(R.string.room_is_not_exsit), R.string.dialog_ok);
        dialog.show();
        dialog.setClickListener(new CommonScriptDialog.OnDialogClickListener() {
            @Override
            public void onClickClose() {
                dialog.close();
            }

            @Override
            public void onClickConfirm() {
                dialog.close();
            }
        });
    }
    private void startDynamicGamePlayActivity(int roomId, int roomType) {
        RoomUtils.gotoDynamicGamePlayActivity(this, roomId, roomType);
    }
    private  void startDynamicWaitRoomActivity(int roomId, int roomType, NewJoinResultModel newJoinResultModel){
        RoomUtils.gotoDynamicWaitRoomActivity(this, roomId, roomType, newJoinResultModel);
    }


    /**
     * Setup runs in this order: views are found, the list is wired, the presenter is created, and
     * then the first page is loaded. refreshData uses presenter, so it must stay after the
     * presenter is assigned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_layout);
        titleBar.setTitle(getString(R.string.invite_info));
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        initRecycleView();

        presenter = new MultiRoomPresenter(this);

        refreshData();
    }

    /**
     * Both dialogs the activity tracks are closed so they are not left open after the activity
     * ends.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        closeReceiveDialog();
        closeScriptStatuDialog();
    }

    /**
     * An external RefreshInviteInfoNotify reloads the list from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshInviteInfoNotify notify) {
        refreshData();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Resetting page to 1 makes the next list response replace the records rather than append to
     * them.
     */
    @Override
    public void refreshData() {
        page = 1;
        presenter.inviteRecordList(page);
    }

    @Override
    public int getLayoutId() {
        return R.layout.recyclerview_layout;
    }

    /**
     * finishRefreshLayout at the end runs for every response, whatever its code or type, so the
     * refresh and load-more spinners stop.
     */
    @Override
    public void RequestSuccess(BaseModel model) {

        if (model.code == 1000) {
            if (model instanceof NewInviteRecordListModel) {
                NewInviteRecordListModel inviteRecordListModel = (NewInviteRecordListModel) model;
                // For a non-empty page 1, total_page is taken and the list replaced; later pages
                // append. For example, a second page of 10 after a first of 10 gives 20 rows.
                if (inviteRecordListModel.data != null && inviteRecordListModel.data.list.size() > 0) {
                    if (page == 1) {
                        total_page = inviteRecordListModel.data.pages;
                        hideNoContentView();
                        inviteRecords = inviteRecordListModel.data.list;
                    } else {
                        inviteRecords.addAll(inviteRecordListModel.data.list);
                    }
                    inviteAdapter.updateData(inviteRecords);
                } else {
                    // An empty first page clears the rows and shows the no-content view. An empty
                    // later page leaves the current rows as they are.
                    if (page == 1) {
                        inviteRecords.clear();
                        inviteAdapter.updateData(inviteRecords);
                        showNoContentView();
                    }
                }
            } else if (model instanceof NewJoinResultModel) {
                NewJoinResultModel joinResultModel = (NewJoinResultModel) model;
                // After a successful join, the join result is passed on to the waiting-room
                // screen.
                startDynamicWaitRoomActivity(joinResultModel.data.roomId, joinResultModel.data.roomType, joinResultModel);
            } else if (model instanceof InvitePopModel) {
                invitePopModel = (InvitePopModel) model;
                showReceiveDialog();
            } else if (model instanceof NewUserRoomModel) {
                NewUserRoomModel userRoomModel = (NewUserRoomModel) model;
                if (userRoomModel.data != null) {
                    currentRoomId = userRoomModel.data.roomId;

                    // A roomId of 0 launches nothing. A flowType of -1 opens the waiting room, and
                    // any other value opens the game-play screen.
                    if (currentRoomId != 0) {
                        long flowType = userRoomModel.data.flowType;
                        int roomType = userRoomModel.data.roomType;
                        //等待房间
                        if (flowType == -1) {
                            startDynamicWaitRoomActivity(currentRoomId, roomType, null);
                            LogUtil.e("Lei", "roomId == " + currentRoomId + "flowType == " + flowType);
                        } else {
                            startDynamicGamePlayActivity(currentRoomId, roomType);

                        }
                    }

                }
            } else if (model instanceof BuyScriptModel) {
                // The invitation is marked as owned, so pressing agree again in the same dialog
                // takes the join path. The popup then shows the script's name and cover as the
                // reward.
                invitePopModel.data.haveScript = true;
                CheckInAwardModel awardModel = new CheckInAwardModel();
                awardModel.text = invitePopModel.data.scriptName;
                awardModel.url = invitePopModel.data.scriptCover;
                List<CheckInAwardModel> awardList = new ArrayList<>();
                awardList.add(awardModel);
                CheckInAwardPopup checkInAwardPopup = new CheckInAwardPopup(this);
                checkInAwardPopup.showAwardList(awardList);
                checkInAwardPopup.showAtLocation(rootLayout, Gravity.CENTER_VERTICAL,0,0);
                // 通知本地剧本列表更新
                EventBus.getDefault().post(new NewScriptListNotify());
                // 通知个人信息界面更新
                UserInfoUpdateNotify mNotify = new UserInfoUpdateNotify("", 5);
                EventBus.getDefault().post(mNotify);
            }

        } else {
            // For purchases, code 100000 opens the M-coin recharge dialog and 100001 the diamond
            // one; other codes do nothing. For every other model type, a non-empty msg is shown as
            // a toast.
            if (model instanceof BuyScriptModel) {
                if (model.code == 100000) {
                    showRechargeDialog(2);
                } else if (model.code == 100001) {
                    showRechargeDialog(1);
                }
            } else {
                if (!TextUtils.isEmpty(model.msg)) {
                    ToastUtil.showMessageToastWithDuration(model.msg, 0);
                }
            }

        }
        finishRefreshLayout();
    }
}
