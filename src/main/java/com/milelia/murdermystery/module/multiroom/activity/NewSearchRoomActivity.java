/*
 * Searches game rooms by a typed keyword, shows the paged results, and lets the user join a room
 * or buy its script first. Search and load-more requests go through MultiRoomPresenter, and every
 * reply comes back to RequestSuccess, which branches on the reply's model type and code. Tapping a
 * room stores its scriptId, roomId and position in fields. The password dialog, the purchase
 * dialog and the purchase-success branch read those fields later, so they act on whichever room
 * was tapped last. The page counter comes from the base activity: refresh resets it, load-more
 * raises it, and a failed list request rolls it back.
 */
package com.milelia.murdermystery.module.multiroom.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseCustomHeaderRefreshActivity;
import com.milelia.murdermystery.dialog.BuyScriptShareDialog;
import com.milelia.murdermystery.dialog.DiamondChargeDialog;
import com.milelia.murdermystery.dialog.MCoinChargeDialog;
import com.milelia.murdermystery.popup.CheckInAwardPopup;
import com.milelia.murdermystery.model.eventbus.user.UserInfoUpdateNotify;
import com.milelia.murdermystery.module.multiroom.adapter.NewGameCenterRoomListAdapter;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.model.BuyScriptModel;
import com.milelia.murdermystery.module.multiroom.model.NewGameCenterRoomModel;
import com.milelia.murdermystery.module.multiroom.model.NewJoinResultModel;
import com.milelia.murdermystery.module.multiroom.model.eventbus.NewScriptListNotify;
import com.milelia.murdermystery.module.room.util.RoomUtils;
import com.milelia.murdermystery.module.room.view.CommonRoomDialog;
import com.milelia.murdermystery.module.room.view.CommonScriptDialog;
import com.milelia.murdermystery.module.script.model.ReportPreScriptModel;
import com.milelia.murdermystery.module.user.model.CheckInAwardModel;
import com.milelia.murdermystery.utils.AgeLimitManager;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NewSearchRoomActivity extends BaseCustomHeaderRefreshActivity implements SuccessListener, View.OnKeyListener {

    private RecyclerView mRecyclerView;
    private MultiRoomPresenter mPresenter;
    /**
     * Result rows. The list is replaced on a first-page reply and appended to on later pages. Item
     * taps and the purchase-success branch look rows up by position in whatever list is current.
     */
    private List<NewGameCenterRoomModel.DataBean.ListBean> mList = new ArrayList<>();
    private NewGameCenterRoomListAdapter gameCenterRoomListAdapter;
    private EditText et_inputSearch;

    private ImageView iv_back;
    private TextView tv_search;
    private String keyWord;
    /**
     * scriptId, roomId and clickScriptPos are written on each item tap and read by later
     * asynchronous callbacks. A second tap before a reply arrives redirects those callbacks to the
     * new item.
     */
    private long scriptId;
    private long roomId;
    private int clickScriptPos;
    /**
     * Kept so an open purchase dialog can be dismissed before another is shown and when the
     * activity is destroyed.
     */
    private BuyScriptShareDialog buyScriptShareDialog;

    @Override
    public int getLayoutId() {
        return R.layout.recyclerview_layout;
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.header_search_script;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initCtrl must run first because initData uses the views it looks up.
        initCtrl();
        initData();
    }

    private void initCtrl() {
        mRecyclerView = findViewById(R.id.recycle_view);
        iv_back = findViewById(R.id.iv_back);
        tv_search = findViewById(R.id.tv_search);
        et_inputSearch = findViewById(R.id.et_inputSearch);
        et_inputSearch.setHint(R.string.can_search_room_number_and_script_name);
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
    }

    private void initData() {
        // The presenter gets this activity as its SuccessListener, so every request it makes
        // answers through RequestSuccess.
        mPresenter = new MultiRoomPresenter(this);
        //初始化列表
        initRecycleView();
        et_inputSearch.setOnKeyListener(this);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchScript();
            }
        });
        // Must come after initRecycleView, which creates the adapter this listener is set on.
        gameCenterRoomListAdapter.setListener(new NewGameCenterRoomListAdapter.GameCenterRoomItemListener() {
            @Override
            public void itemClick(int position) {
                // isFastClick drops rapid repeat taps so one room is not joined twice.
                if (!CommonUtil.isFastClick()) {
                    // The tap's real work runs in the callback passed to the real-name/age check,
                    // together with the item's minAgeLimit.
                    AgeLimitManager.INSTANCE.checkRealNameBeforeJoin(
                            NewSearchRoomActivity.this,
                            mList.get(position).minAgeLimit,
                            getSupportFragmentManager(),
                            result -> {
                                clickScriptPos = position;
                                scriptId = mList.get(position).scriptId;
                                roomId = mList.get(position).roomId;
                                //用户之前没有拥有该剧本
                                if (!mList.get(position).scriptHave && !mList.get(position).shareType()) {
                                    showScriptStatusDialog(mList.get(position).getCondition, mList.get(position).getConditionValue);
                                } else {
                                    showProgress();
                                    mPresenter.joinRoom(roomId);
                                }
                                return null;
                            }
                    );
                }
            }
        });
    }

    /**
     * 初始化添加列表
     */
    private void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //设置布局管理器
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        gameCenterRoomListAdapter = new NewGameCenterRoomListAdapter(mList);
        mRecyclerView.setAdapter(gameCenterRoomListAdapter);
    }

    private void loadMore() {
        if (!TextUtils.isEmpty(keyWord)) {
            // page is raised before the request. If the request fails, RequestSuccess lowers it
            // again, so the same page is asked for on the next load-more.
            page++;
            mPresenter.roomSearch(keyWord, page);
        } else {
            // With no keyword there is nothing to page, so only the refresh/load animation is
            // stopped.
            finishLayout();
        }
    }


    private void searchScript() {
        // The field text is stored even when empty. Clearing the field and searching therefore
        // makes later refresh and load-more calls only stop the animation.
        keyWord = et_inputSearch.getText().toString();
        if (TextUtils.isEmpty(keyWord)) {
            return;
        }
        refreshData();
    }

    @Override
    public void RequestSuccess(BaseModel baseModel) {
        // Code 1000 is treated as success. Both the success path and the failure path then branch
        // on which request the model answers.
        if (baseModel.code == 1000) {
            if (baseModel instanceof NewGameCenterRoomModel) {
                NewGameCenterRoomModel gameCenterRoomModel = (NewGameCenterRoomModel) baseModel;
                if (gameCenterRoomModel.data != null && gameCenterRoomModel.data.list.size() > 0) {
                    // Page 1 replaces the list and records the total page count. Later pages
                    // append. Example: page 1 returns 10 rows, page 2 returns 10 more, and the
                    // adapter then shows 20.
                    if (page == 1) {
                        total_page = gameCenterRoomModel.data.pages;
                        hideNoContentView();
                        mList = gameCenterRoomModel.data.list;
                        gameCenterRoomListAdapter.updateData(mList);
                    } else {
                        mList.addAll(gameCenterRoomModel.data.list);
                        gameCenterRoomListAdapter.updateData(mList);
                    }
                } else {
                    // An empty first page clears old results and shows the empty view. An empty
                    // later page leaves the list as it is.
                    if (page == 1) {
                        mList.clear();
                        gameCenterRoomListAdapter.updateData(mList);
                        showNoContentView(getString(R.string.search_no_script_new), 1, 4);
                    } else {
                        gameCenterRoomListAdapter.notifyDataSetChanged();
                    }
                }
            } else if (baseModel instanceof NewJoinResultModel) {
                HideProgress();
                NewJoinResultModel joinResultModel = (NewJoinResultModel) baseModel;
                startWaitRoomActivity(joinResultModel.data.roomId, joinResultModel.data.roomType, joinResultModel);
            } else if (baseModel instanceof BuyScriptModel) {
                //购买剧本成功
                mList.get(clickScriptPos).scriptHave = true;
                gameCenterRoomListAdapter.notifyItemChanged(clickScriptPos, mList.get(clickScriptPos));

                CheckInAwardModel awardModel = new CheckInAwardModel();
                awardModel.text = mList.get(clickScriptPos).scriptName;
                awardModel.url = mList.get(clickScriptPos).scriptCover;
                List<CheckInAwardModel> awardModelList = new ArrayList<>();
                awardModelList.add(awardModel);
                CheckInAwardPopup popup = new CheckInAwardPopup(this);
                popup.showAwardList(awardModelList);
                popup.showAtLocation(rl_layout, Gravity.CENTER_VERTICAL, 0, 0);

                // Broadcasts that the script list and user info changed, so subscribers elsewhere
                // can reload them.
                EventBus.getDefault().post(new NewScriptListNotify());
                UserInfoUpdateNotify notify = new UserInfoUpdateNotify("", 5);
                EventBus.getDefault().post(notify);
            }

        } else {
            if (baseModel instanceof NewJoinResultModel) {
                HideProgress();
                final NewJoinResultModel joinResultModel = (NewJoinResultModel) baseModel;
                // Join failures are handled by code. 10001 shows the room-missing dialog. 10002
                // and 10006 open the password prompt. 10005 fetches the user's room info and shows
                // the server message. 20001 shows nothing. Any other code shows the server message
                // if there is one.
                if (baseModel.code == 10001) {
                    showRoomNotExsitDialog();
                } else if (baseModel.code == 10002) {
                    //密码错误
                    ToastUtil.showToast(R.string.room_password_error);
                    showPwdDialog();
                } else if (baseModel.code == 10005) {
                    int roomId = joinResultModel.data.roomId;
                    mPresenter.getUserRoomInfo();
                    ToastUtil.showMessageToast(baseModel.msg);
                } else if (baseModel.code == 10006) {
                    //需要密码
                    showPwdDialog();
                } else if (baseModel.code == 20001) {
                    //不提示
                } else {
                    if (!TextUtils.isEmpty(baseModel.msg) && baseModel.code != 10002) {
                        ToastUtil.showMessageToast(baseModel.msg);
                    }
                }
            } else if (baseModel instanceof BuyScriptModel) {
                //余额不足
                if (baseModel.code == 100000) {//剧本币
                    showRechargeDialog(2);
                } else if (baseModel.code == 100001) {//钻石
                    showRechargeDialog(1);
                }
            } else {
                // Only a failed list request on a later page rolls back. Example: loading page 3
                // fails, page returns to 2, and the next load-more asks for page 3 again.
                if (baseModel instanceof NewGameCenterRoomModel && page > 1) {
                    page--;
                }
                if (!TextUtils.isEmpty(baseModel.msg)) {
                    ToastUtil.showMessageToast(baseModel.msg);
                }
            }
            HideProgress();
        }

        // Runs for every reply, success or failure, so the refresh/load indicator always stops.
        finishRefreshLayout();
    }

    /**
     * 获取脚本状态
     */
    private void showScriptStatusDialog(int type, String conditionValue) {
        // Fetches the script's purchase details first. A reply with code 1000 and data opens the
        // purchase dialog with the stored scriptId. Any other reply, or an error, only shows a
        // toast.
        mPresenter.getPreScript(scriptId)
                .subscribe(
                        result -> {
                            if (result != null && result.code == 1000 && result.data != null) {
                                showPreBuyScriptDialog(result.data, type, scriptId);
                            } else {
                                ToastUtil.showMessageToast(result.msg);
                            }

                        },
                        error -> {
                            ToastUtil.showMessageToast(error.getMessage());
                            error.printStackTrace();
                        });
    }

    /**
     * 关闭剧本购买状态弹窗
     */
    private void closeScriptStatuDialog() {
        if (buyScriptShareDialog != null) {
            buyScriptShareDialog.dismiss();
        }
        // Cleared even if it was already null, so a repeated call, such as the one in onDestroy,
        // does nothing.
        buyScriptShareDialog = null;
    }

    /**
     * 弹出密码弹框
     */
    private void showPwdDialog() {
        final CommonRoomDialog dialog = CommonRoomDialog.getInstance(this);
        dialog.create(getString(R.string.dialog_input_password));
        dialog.show();
        dialog.setClickListener(new CommonRoomDialog.OnDialogClickListener() {
            @Override
            public void onClickClose() {
                dialog.close();
            }

            @Override
            public void onClickConfirm(String pwd) {
                // An empty password keeps the dialog open with a toast. A non-empty one retries
                // the join with the stored roomId and closes the dialog.
                if (!TextUtils.isEmpty(pwd)) {
                    mPresenter.joinRoom(roomId, pwd, null);
                    dialog.close();
                } else {
                    ToastUtil.showToast(R.string.room_password_is_null);
                }
            }
        });
    }

    /**
     * 弹出剧本购买弹框
     */
    private void showPreBuyScriptDialog(ReportPreScriptModel preScript, int type, long scriptId) {
        // Any earlier purchase dialog is closed first, so at most one is open at a time.
        closeScriptStatuDialog();
        //防止报错
        if (preScript != null) {
            // The dialog appears if the script is not owned, or if shareBuyType is 1 and
            // scriptHaveShareBuyType is 0. In all other cases nothing is shown.
            if (!preScript.scriptHave || (preScript.shareBuyType == 1 && preScript.scriptHaveShareBuyType == 0)) {
                buyScriptShareDialog = new BuyScriptShareDialog(preScript);
                Bundle bundle = new Bundle();
                buyScriptShareDialog.setArguments(bundle);
                buyScriptShareDialog.show(getSupportFragmentManager());
                buyScriptShareDialog.setBuyListener(new BuyScriptShareDialog.BuyListener() {
                    @Override
                    public void buy(int currencyType, int discount) {
                        // The purchase result comes back as a BuyScriptModel in RequestSuccess,
                        // which uses clickScriptPos to update the row.
                        mPresenter.buyScript(scriptId, currencyType, discount);
                    }
                });
            }
        }
    }

    private void showRoomNotExsitDialog() {
        final CommonScriptDialog commonScriptDialog = CommonScriptDialog.getInstance(this);
        commonScriptDialog.createSingleDialog(getResources().getString(R.string.room_is_not_exsit), R.string.dialog_ok);
        commonScriptDialog.show();
        commonScriptDialog.setClickListener(new CommonScriptDialog.OnDialogClickListener() {
            @Override
            public void onClickClose() {
                commonScriptDialog.close();
            }

            @Override
            public void onClickConfirm() {
                commonScriptDialog.close();
            }
        });

    }

    /**
     * 显示充值
     *
     * @param type 1 钻石 2 剧本币
     */
    private void showRechargeDialog(int type) {
        // Only 1 selects the diamond dialog. Any other value opens the MCoin dialog.
        if (type == 1) {
            DiamondChargeDialog dialog = new DiamondChargeDialog();
            dialog.show(getSupportFragmentManager());
        } else {
            MCoinChargeDialog dialog = new MCoinChargeDialog();
            dialog.show(getSupportFragmentManager());
        }
    }

    private void startWaitRoomActivity(int roomId, int roomType, NewJoinResultModel joinResultModel) {
        RoomUtils.gotoDynamicWaitRoomActivity(this, roomId, roomType, joinResultModel);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        //关闭支付dialog
        closeScriptStatuDialog();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Both key-down and key-up reach this listener. Acting only on key-up means one Enter
        // press triggers one search.
        if (event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
                searchScript();
                return true;
            default:
                break;
        }
        // Keys other than Enter are passed to the activity's onKeyUp.
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void refreshData() {
        // A refresh always starts again from page 1 with the stored keyword.
        if (!TextUtils.isEmpty(keyWord)) {
            page = 1;
            mPresenter.roomSearch(keyWord, page);
        } else {
            finishLayout();
        }
    }
}
