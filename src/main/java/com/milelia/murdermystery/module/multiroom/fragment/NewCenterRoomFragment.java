/*
 * Shows a paged, refreshable list of game-center rooms and drives joining, password entry,
 * matching and script purchase from it. refreshData resets page to 1 and asks MultiRoomPresenter
 * for the rooms of targetScriptId when it is non-zero, or for the general list filtered by the
 * all/not-played toggle; loadMore requests the next page the same way. Most presenter replies come
 * back through RequestSuccess, which branches on the model class and its code. Clicking a room or
 * getting a match first stores scriptId, roomId and the clicked item in fields, because later
 * callbacks read those fields rather than their own arguments.
 */
package com.milelia.murdermystery.module.multiroom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.syritec.common.model.BaseModel;
import com.syritec.common.widgets.dialog.CommonDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.activity.MainActivity;
import com.milelia.murdermystery.base.activity.BaseRefreshFragment;
import com.milelia.murdermystery.dialog.BuyScriptShareDialog;
import com.milelia.murdermystery.dialog.DiamondChargeDialog;
import com.milelia.murdermystery.dialog.MCoinChargeDialog;
import com.milelia.murdermystery.popup.CheckInAwardPopup;
import com.milelia.murdermystery.model.eventbus.user.UserInfoUpdateNotify;
import com.milelia.murdermystery.module.multiroom.activity.NewGameCenterActivity;
import com.milelia.murdermystery.module.multiroom.activity.NewScriptRepositoryActivity;
import com.milelia.murdermystery.module.multiroom.adapter.NewGameCenterRoomListAdapter;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.model.BuyScriptModel;
import com.milelia.murdermystery.module.multiroom.model.MatchRoomModel;
import com.milelia.murdermystery.module.multiroom.model.NewGameCenterRoomModel;
import com.milelia.murdermystery.module.multiroom.model.NewJoinResultModel;
import com.milelia.murdermystery.module.multiroom.model.NewUserRoomModel;
import com.milelia.murdermystery.module.multiroom.model.eventbus.NewScriptListNotify;
import com.milelia.murdermystery.module.multiroom.view.NewQuickSelectRoomDialog;
import com.milelia.murdermystery.module.room.util.RoomUtils;
import com.milelia.murdermystery.module.room.view.CommonRoomDialog;
import com.milelia.murdermystery.module.room.view.CommonScriptDialog;
import com.milelia.murdermystery.module.script.model.ReportPreScriptModel;
import com.milelia.murdermystery.module.user.model.CheckInAwardModel;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.utils.AgeLimitManager;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.ToastUtil;
import com.milelia.murdermystery.view.SuccessListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements SuccessListener so the presenter, built with this fragment, can hand every reply to
 * RequestSuccess.
 */
public class NewCenterRoomFragment extends BaseRefreshFragment implements SuccessListener {
    private RecyclerView mRecycler;
    private MultiRoomPresenter mPresenter;
    private NewGameCenterRoomListAdapter mAdapter;
    /**
     * Backs the adapter: replaced by the server list on page 1 and appended to on later pages;
     * itemClick indexes it by adapter position, so it must hold what the adapter shows.
     */
    private List<NewGameCenterRoomModel.DataBean.ListBean> mList = new ArrayList<>();
    /**
     * Room chosen by the last click or match; showPwdDialog rejoins this id with the typed
     * password.
     */
    private long roomId;
    /**
     * Read from the "room_type" argument and passed unchanged to every list request.
     */
    private int mRoomType = 0;
    /**
     * Script of the last clicked or matched room; showScriptStatusDialog fetches pre-purchase info
     * for this field, so it must be set before that call.
     */
    private long scriptId;
    private CommonDialog createRoomGuideDialog;
    /**
     * Read from the "script_id" argument; getLong yields 0 when absent, and 0 means the general
     * list is used.
     */
    private long targetScriptId;//多人回查看关联剧本传递过来的配置
    private NewQuickSelectRoomDialog quickSelectRoomDialog;
    /**
     * Last successful match reply, kept so a later successful purchase can join the matched room.
     */
    private MatchRoomModel matchRoomModel;
    private BuyScriptShareDialog buyScriptShareDialog;
    private View rl_layout;
    private int clickScriptPos;
    /**
     * Set on each list click; its name and cover fill the popup shown after a purchase succeeds.
     */
    private NewGameCenterRoomModel.DataBean.ListBean clickScriptItem;
    /**
     * Tells a successful BuyScriptModel where the purchase started: true joins the matched room,
     * false shows the purchase popup for clickScriptItem.
     */
    private boolean matchRoomJoin = false;
    /**
     * True sends filter 0 to getGameCenterRoomList, false sends 1; it has no effect while
     * targetScriptId is non-zero.
     */
    private boolean isShowAll = true;
    private TextView tvAll, tvNotPlayed;

    /**
     * Clears the field after closing so a second call, from the other button or from
     * onDestroyView, does nothing.
     */
    private void closeCreateRoomGuideDialog() {
        if (createRoomGuideDialog != null) {
            createRoomGuideDialog.close();
            createRoomGuideDialog = null;
        }
    }

    /**
     * Closes but keeps the reference; showQuickSelectRoomDialog calls this before replacing the
     * dialog.
     */
    private void closeQuickSelectRoomDialog() {
        if (quickSelectRoomDialog != null) {
            quickSelectRoomDialog.close();
        }
    }

    /**
     * Dismisses and drops the purchase dialog so at most one is kept; showPreBuyScriptDialog and
     * onDestroy both call it.
     */
    private void closeScriptStatuDialog() {
        if (buyScriptShareDialog != null) {
            buyScriptShareDialog.dismiss();
        }
        buyScriptShareDialog = null;
    }

    /**
     * Owned scripts and shared scripts join the room at once; otherwise the purchase flow starts.
     * Example: scriptHave false and shareType false shows the dialog; scriptHave false with
     * shareType true joins.
     */
    private void joinRoomOrShowScript(int position, NewGameCenterRoomModel.DataBean.ListBean item) {
        // Reset so that a purchase started from this click shows the popup instead of joining an
        // earlier matched room.
        matchRoomJoin = false;
        clickScriptPos = position;
        clickScriptItem = item;
        scriptId = item.scriptId;
        roomId = item.roomId;
        if (!item.scriptHave && !item.shareType()) {//如果不是公开的直接显示
            showScriptStatusDialog(item.getCondition, item.getConditionValue);
        } else {
            mPresenter.joinRoom(item.roomId);
        }
    }

    /**
     * Increments page before requesting; if the reply fails, RequestSuccess moves page back so the
     * same page is requested again.
     */
    private void loadMore() {
        page += 1;
        if (targetScriptId != 0) {//指定了目标剧本时只加载该剧本的房间
            mPresenter.getTargetScriptRoomList(targetScriptId, page, mRoomType);
        } else {
            mPresenter.getGameCenterRoomList(mRoomType, page, isShowAll ? 0 : 1);
        }
    }

    /**
     * Code 1000 means success for every model type; other codes are handled per model type, and
     * finishRefreshLayout runs at the end for every reply.
     */
    @Override
    public void RequestSuccess(BaseModel model) {
        int code = model.code;
        if (code == 1000) {
            if (model instanceof NewGameCenterRoomModel) {
                NewGameCenterRoomModel bean = (NewGameCenterRoomModel) model;
                // An empty reply on page 1 clears the list, shows the empty view and hides the
                // host's quick-start view; on later pages the loaded rows stay as they are.
                if (bean.data != null && bean.data.list.size() > 0) {
                    // Only the first page records total_page from data.pages and replaces mList
                    // with the server's list.
                    if (page == 1) {
                        total_page = bean.data.pages;
                        hideNoContentView();
                        mList = bean.data.list;
                        mAdapter.updateData(mList);
                        NewGameCenterActivity activity = (NewGameCenterActivity) getHostActivity();
                        if (activity != null) {
                            activity.setQuickStartViewVisible(true);
                        }
                    } else {
                        mList.addAll(bean.data.list);
                        mAdapter.updateData(mList);
                    }
                } else {
                    if (page == 1) {
                        mList.clear();
                        mAdapter.updateData(mList);
                        showNoContentView(getString(R.string.no_room_to_create_new), 5, 4);
                        NewGameCenterActivity activity = (NewGameCenterActivity) getHostActivity();
                        if (activity != null) {
                            activity.setQuickStartViewVisible(false);
                        }
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            } else if (model instanceof NewUserRoomModel) {
                NewUserRoomModel bean = (NewUserRoomModel) model;
                // Arrives after getUserRoomInfo, which is requested for join code 10005; roomId 0
                // means the user has no current room and nothing opens.
                if (bean.data != null && bean.data.roomId != 0) {
                    int flowType = bean.data.flowType;//-1等待中
                    int roomId = bean.data.roomId;
                    int roomType = bean.data.roomType;

                    // Waiting rooms (-1) open the wait-room screen; any other flowType opens the
                    // game-play screen.
                    if (flowType == -1) {
                        startWaitRoomActivity(roomId, roomType);
                    } else {
                        startGamePlayingActivity(roomId, roomType);
                    }
                }

            } else if (model instanceof BuyScriptModel) {
                // Purchase succeeded: when it began from a match, the stored match reply supplies
                // the room to join; otherwise the popup and events below follow.
                if (matchRoomJoin) {
                    scriptId = matchRoomModel.data.scriptId;
                    roomId = matchRoomModel.data.roomId;
                    mPresenter.joinRoom(roomId);
                } else {
                    CheckInAwardModel checkInAwardModel = new CheckInAwardModel();
                    // clickScriptItem is the item clicked, so this popup shows that script even if
                    // the list changed since.
                    checkInAwardModel.text = clickScriptItem.scriptName;
                    checkInAwardModel.url = clickScriptItem.scriptCover;
                    List<CheckInAwardModel> list = new ArrayList<>();
                    list.add(checkInAwardModel);
                    CheckInAwardPopup myScriptPopup = new CheckInAwardPopup(getContext());
                    myScriptPopup.showAwardList(list);
                    myScriptPopup.showAtLocation(rl_layout, Gravity.CENTER_VERTICAL, 0, 0);

                    // This fragment also subscribes to NewScriptListNotify, so posting it reloads
                    // this list from page 1 as well.
                    EventBus.getDefault().post(new NewScriptListNotify());
                    EventBus.getDefault().post(new UserInfoUpdateNotify("", 5));
                }
            } else if (model instanceof MatchRoomModel) {
                // Stored before the age check so the lambda and a later purchase reply can both
                // read it.
                matchRoomModel = (MatchRoomModel) model;

                scriptId = matchRoomModel.data.scriptId;
                roomId = matchRoomModel.data.roomId;
                AgeLimitManager.INSTANCE.checkRealNameBeforeJoin(requireContext(), matchRoomModel.data.minAgeLimit, getParentFragmentManager(), value -> {
                    // Same ownership rule as joinRoomOrShowScript, but matchRoomJoin is set so the
                    // purchase reply joins this matched room.
                    if (!matchRoomModel.data.scriptHave && !matchRoomModel.data.shareType()) {
                        matchRoomJoin = true;
                        showScriptStatusDialog(matchRoomModel.data.getCondition, matchRoomModel.data.getConditionValue);
                    } else {
                        mPresenter.joinRoom(matchRoomModel.data.roomId);
                    }
                    return null;
                });
            } else if (model instanceof NewJoinResultModel) {
                // A successful join opens the wait room and passes the whole reply model along.
                NewJoinResultModel bean = (NewJoinResultModel) model;
                RoomUtils.gotoDynamicWaitRoomActivity(requireContext(), bean.data.roomId, bean.data.roomType, bean);
            }
        } else {
            // Join failures: 10001 shows the room-closed dialog, 10002 toasts and asks for the
            // password again, 10005 fetches the user's current room, 10006 asks for a password,
            // 20001 shows nothing, 1001 and 10016/10017 show a tip dialog, and any other code
            // toasts a non-empty server message.
            if (model instanceof NewJoinResultModel) {
                NewJoinResultModel bean = (NewJoinResultModel) model;
                if (code == 10001) {//房间是否已经被关闭
                    showRoomNotExsitDialog();
                } else if (code == 10002) {//房间密码错误
                    ToastUtil.showToastWithDuration(R.string.room_password_error, 0);
                    showPwdDialog();
                } else if (code == 10005) {//当前有正在等待ing的房间
                    // The reply comes back as NewUserRoomModel and opens the room the user is
                    // already in.
                    mPresenter.getUserRoomInfo();
                    ToastUtil.showMessageToastWithDuration(model.msg, 0);
                } else if (code == 10006) {//房间密码
                    showPwdDialog();
                } else if (code == 20001) {
                    // 此状态码不提示
                } else if (code == 1001) {
                    RoomUtils.showWarmTipDialog(getString(R.string.current_room_is_started_please_join_other_room), requireContext(), StringUtils.getString(R.string.i_know_it));
                } else if (code == 10016) {
                    RoomUtils.showWarmTipDialog(model.msg, requireContext(), getString(R.string.str_I_did));
                } else if (code == 10017) {
                    RoomUtils.showWarmTipDialog(model.msg, requireContext(), getString(R.string.str_I_did));
                } else if (!TextUtils.isEmpty(model.msg) && model.code != 10002) {
                    ToastUtil.showMessageToastWithDuration(model.msg, 0);
                }
            } else if (model instanceof BuyScriptModel) {//没有钻石或魔币，需要进入充值界面
                // Code 100000 maps to type 2, which opens MCoinChargeDialog, and 100001 to type 1,
                // which opens DiamondChargeDialog; other failure codes show nothing.
                if (code == 100000) {//咪币不足，需要充值
                    showRechargeDialog(2);
                } else if (code == 100001) {//奖券不足，需要充值
                    showRechargeDialog(1);
                }
            } else if (model instanceof MatchRoomModel) {
                // 110000 shows a single-button notice and 110002 a two-button dialog that can open
                // MainActivity; other match failure codes show nothing.
                if (code == 110000) {
                    showNoRoomDialog();
                } else if (code == 110002) {
                    showVoiceGuideDialog();
                }
            } else {
                // Failed list page beyond the first: page goes back by one. Example: loadMore
                // moved page from 2 to 3, the failure restores 2, and the next loadMore asks for 3
                // again.
                if (model instanceof NewGameCenterRoomModel && page > 1) {
                    // The load-more spinner is stopped while page still names the failed page.
                    finishLoadMore();
                    page -= 1;
                }
                if (!TextUtils.isEmpty(model.msg)) {
                    ToastUtil.showMessageToastWithDuration(model.msg, 0);
                }
            }
            // Progress is hidden here only on the failure path.
            HideProgress();
        }
        // Runs for success and failure alike so the refresh and load-more indicators stop.
        finishRefreshLayout();
    }

    /**
     * Replaces any guide dialog held in the field; both buttons close it and clear the field.
     */
    private void showNoRoomDialog() {
        createRoomGuideDialog = new CommonDialog(getHostActivity());
        createRoomGuideDialog.showSingleButton(StringUtils.getString(R.string.dialog_default_tip),
                StringUtils.getString(R.string.match_no_suitable_room_temprately), StringUtils.getString(R.string.i_know_it));
        createRoomGuideDialog.show();
        createRoomGuideDialog.setListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onClickNegative() {
                closeCreateRoomGuideDialog();
            }

            @Override
            public void onClickPositive() {
                closeCreateRoomGuideDialog();
            }
        });
    }

    /**
     * The positive button closes the dialog and opens MainActivity with "jump_page_type" set to 5.
     */
    private void showVoiceGuideDialog() {
        createRoomGuideDialog = new CommonDialog(getHostActivity());
        createRoomGuideDialog.showTwoButtons(StringUtils.getString(R.string.dialog_default_tip),
                StringUtils.getString(R.string.match_no_suitable_room_temprately), StringUtils.getString(R.string.cancel), "去声音酒馆");
        createRoomGuideDialog.show();
        createRoomGuideDialog.setListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onClickNegative() {
                closeCreateRoomGuideDialog();
            }

            @Override
            public void onClickPositive() {
                closeCreateRoomGuideDialog();
                Intent intent = new Intent(NewCenterRoomFragment.this.getHostActivity(), MainActivity.class);
                intent.putExtra("jump_page_type", 5);
                startActivity(intent);
            }
        });
    }

    /**
     * Opens NewScriptRepositoryActivity and marks the source with "resource_from" =
     * "MulRepository".
     */
    private void startScriptRepositoryActivity() {
        Intent intent = new Intent(getHostActivity(), NewScriptRepositoryActivity.class);
        intent.putExtra("resource_from", "MulRepository");
        startActivity(intent);
    }

    /**
     * Type 1 opens the diamond dialog; any other value opens the MCoin dialog.
     */
    private void showRechargeDialog(int type) {
        if (type == 1) {
            DiamondChargeDialog dialog = new DiamondChargeDialog();
            dialog.show(getParentFragmentManager());
        } else {
            MCoinChargeDialog mcoinDialog = new MCoinChargeDialog();
            mcoinDialog.show(getParentFragmentManager());
        }
    }

    /**
     * Uses the scriptId field, so callers set it first; this reply arrives through the returned
     * stream, not RequestSuccess. A failed result or error only shows a toast.
     */
    private void showScriptStatusDialog(int condition, String conditionValue) {
        mPresenter.getPreScript(scriptId)
                .subscribe(result -> {
                    if (result != null && result.code == 1000 && result.data != null) {
                        showPreBuyScriptDialog(result.data, condition, scriptId);
                    } else {
                        ToastUtil.showMessageToast(result.msg);
                    }
                }, e -> {
                    ToastUtil.showMessageToast(e.getMessage());
                    e.printStackTrace();
                });

    }

    /**
     * pScriptId is captured when the dialog is shown, so later changes to scriptId do not alter
     * which script the buy button purchases.
     */
    private void showPreBuyScriptDialog(ReportPreScriptModel bean, int condition, long pScriptId) {
        closeScriptStatuDialog();
        if (bean == null) return;
        // An owned script shows no dialog unless shareBuyType is 1 and scriptHaveShareBuyType is
        // 0. Example: scriptHave true, shareBuyType 1 and scriptHaveShareBuyType 0 still shows it;
        // shareBuyType 2 returns.
        if (bean.scriptHave && (bean.shareBuyType != 1 || bean.scriptHaveShareBuyType != 0)) {
            return;
        }

        buyScriptShareDialog = new BuyScriptShareDialog(bean);
        // The dialog gets an empty argument Bundle; its data comes only through the constructor.
        Bundle bundle = new Bundle();
        buyScriptShareDialog.setArguments(bundle);
        buyScriptShareDialog.show(getHostActivity().getSupportFragmentManager());
        buyScriptShareDialog.setBuyListener(new BuyScriptShareDialog.BuyListener() {
            @Override
            public void buy(int isBuy, int isShare) {
                // The purchase reply comes back to RequestSuccess as BuyScriptModel.
                mPresenter.buyScript(pScriptId, isBuy, isShare);
            }
        });
    }

    /**
     * Both the close and confirm buttons only close the notice.
     */
    private void showRoomNotExsitDialog() {
        CommonScriptDialog dialog = CommonScriptDialog.getInstance(getHostActivity());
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

    /**
     * Returns when the fragment is not attached, since this runs from an asynchronous join reply.
     */
    private void showPwdDialog() {
        if (!isAdded()) return;
        CommonRoomDialog dialog = CommonRoomDialog.getInstance(getHostActivity());
        dialog.create(getString(R.string.dialog_input_password));
        dialog.show();
        dialog.setClickListener(new CommonRoomDialog.OnDialogClickListener() {

            @Override
            public void onClickClose() {
                dialog.close();
            }

            @Override
            public void onClickConfirm(String password) {
                // An empty password keeps the dialog open with a toast; otherwise the join is
                // resent for roomId, and a wrong password (10002) opens this prompt again.
                if (!TextUtils.isEmpty(password)) {
                    mPresenter.joinRoom(roomId, password, null);
                    dialog.close();

                } else {
                    ToastUtil.showToastWithDuration(R.string.room_password_is_null, 0);
                }
            }

        });
    }

    /**
     * The presenter may already exist if refreshData ran first; the adapter is built on the
     * current mList, and later lists are passed in through updateData.
     */
    @Override
    protected void initData() {
        if (mPresenter == null) {
            mPresenter = new MultiRoomPresenter(this);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getHostActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecycler.setLayoutManager(layoutManager);
        mAdapter = new NewGameCenterRoomListAdapter(mList);
        mRecycler.setAdapter(mAdapter);

        mAdapter.setListener(new NewGameCenterRoomListAdapter.GameCenterRoomItemListener() {
            @Override
            public void itemClick(int position) {
                // Rapid repeat taps are ignored; the item is taken from mList before the age
                // check, and the join runs only from the check's callback.
                if (CommonUtil.isFastClick()) return;
                NewGameCenterRoomModel.DataBean.ListBean item = mList.get(position);

                AgeLimitManager.INSTANCE.checkRealNameBeforeJoin(requireContext(), item.minAgeLimit, getParentFragmentManager(), value -> {
                    joinRoomOrShowScript(position, item);
                    return null;
                });

            }
        });

        // Pull-to-refresh reloads from page 1; load-more asks for the next page.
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

        // A tap on the filter already selected does nothing; otherwise the highlight moves to
        // "all" and the list reloads from page 1 with filter 0.
        tvAll.setOnClickListener(v -> {
            if (CommonUtil.isFastClick()) return;
            if (isShowAll) return;
            isShowAll = true;
            tvAll.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FFE7B6));
            tvAll.setBackgroundResource(R.drawable.shape_c6bdb0_12_5dp);
            tvNotPlayed.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_969BA1));
            tvNotPlayed.setBackground(null);
            refreshData();
        });

        // Mirror of the "all" handler: selects the not-played filter and reloads with filter 1.
        tvNotPlayed.setOnClickListener(v -> {
            if (CommonUtil.isFastClick()) return;
            if (!isShowAll) return;
            isShowAll = false;
            tvNotPlayed.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FFE7B6));
            tvNotPlayed.setBackgroundResource(R.drawable.shape_c6bdb0_12_5dp);
            tvAll.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_969BA1));
            tvAll.setBackground(null);
            refreshData();
        });
    }

    @Override
    protected void initView(View view) {
        mRecycler = view.findViewById(R.id.recycle_view);
        rl_layout = view.findViewById(R.id.rl_layout);
        tvAll = view.findViewById(R.id.tvAll);
        tvNotPlayed = view.findViewById(R.id.tvNotPlayed);
        // Target-script requests take no filter argument, so the two filter buttons are hidden in
        // that mode.
        if (targetScriptId != 0) {
            tvAll.setVisibility(View.GONE);
            tvNotPlayed.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.recyclerview_layout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both values come from the arguments Bundle, so the fragment needs arguments set when it
        // is created.
        mRoomType = getArguments().getInt("room_type");//房间类型，对应不同的标签
        targetScriptId = getArguments().getLong("script_id");//用于查看配置多人回目标剧本，如果有，只返回目标剧本房间信息,无值则0
        mainView = inflater.inflate(R.layout.base_refresh_fragment_center_room, null);
        initBaseView();
        return mainView;
    }

    /**
     * First time the page becomes visible, the first page is loaded.
     */
    @Override
    public void onVisibleFirst() {
        refreshData();
    }

    /**
     * Always restarts at page 1 and creates the presenter if needed, so it can run before
     * initData.
     */
    @Override
    public void refreshData() {
        page = 1;
        if (mPresenter == null) {
            mPresenter = new MultiRoomPresenter(this);
        }
        if (targetScriptId != 0) {//指定了目标剧本时只加载该剧本的房间
            mPresenter.getTargetScriptRoomList(targetScriptId, page, mRoomType);
        } else {
            // The not-played filter sends 1 and "all" sends 0, the same mapping loadMore uses.
            boolean isPlayed = !isShowAll;
            mPresenter.getGameCenterRoomList(mRoomType, page, isPlayed ? 1 : 0);
        }
    }

    /**
     * Reloads whenever the page becomes visible again, but only once a presenter exists.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            LogUtil.log("curphase", "GameCenterRoomFragment onResume");
            if (mPresenter != null) {
                refreshData();
            }
        }
    }

    /**
     * The purchase and quick-select dialogs are closed here; the guide dialog is closed in
     * onDestroyView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        closeScriptStatuDialog();
        closeQuickSelectRoomDialog();
    }

    /**
     * Returns when there is no host; replaces any open quick-select dialog, and its confirm button
     * starts roomMatch, whose reply is handled as MatchRoomModel.
     */
    public void showQuickSelectRoomDialog() {
        if (getHostActivity() == null) return;
        closeQuickSelectRoomDialog();
        quickSelectRoomDialog = new NewQuickSelectRoomDialog(getHostActivity());
        quickSelectRoomDialog.create();
        quickSelectRoomDialog.show();
        quickSelectRoomDialog.setClickListener(new NewQuickSelectRoomDialog.OnDialogClickListener() {
            @Override
            public void onClickSure(int roomId, int selectedDifficulty, int selectedPlayerCount) {
                closeQuickSelectRoomDialog();
                mPresenter.roomMatch(selectedDifficulty, selectedPlayerCount, roomId);
            }
        });
    }

    /**
     * Takes the int room id and type from NewUserRoomModel, not the long roomId field.
     */
    private void startGamePlayingActivity(int roomId, int roomType) {
        RoomUtils.gotoDynamicGamePlayActivity(getHostActivity(), roomId, roomType);
    }

    public void startWaitRoomActivity(int roomId, int roomType) {
        RoomUtils.gotoDynamicWaitRoomActivity(getHostActivity(), roomId, roomType, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        closeCreateRoomGuideDialog();
    }

    /**
     * Reloads page 1 on the main thread whenever a NewScriptListNotify is posted, including the
     * one sent after a purchase here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewScriptListNotify notify) {
        refreshData();
    }
}
