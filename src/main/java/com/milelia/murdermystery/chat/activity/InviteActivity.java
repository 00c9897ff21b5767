/*
 * Shows the user's incoming invitations and applications in a pull-to-refresh list and lets them
 * answer each one through a dialog chosen by the row's kind: friend requests, room invitations,
 * graduation, CP-style up-friend applications and removals, discipleship applications and relation
 * removals. Some answers go through MultiRoomPresenter, ChatPresenter or MentorshipPresenter, and
 * RequestSuccess receives results by the BaseModel subclass. Others subscribe directly to
 * RelationshipClient or MultiRoomClient calls. Each adapter callback stores the tapped row in
 * selectedPosition before opening its dialog, and the response later rewrites that row's status
 * and refreshes it. pendingStatus and dealAction carry the user's choice across a presenter
 * round-trip. The presenters are created at the end of onCreate, before onResume loads page 1.
 */
package com.milelia.murdermystery.chat.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.syritec.common.http.HttpResult;
import com.syritec.common.model.BaseModel;
import com.syritec.common.utils.RelativeDateFormat;
import com.syritec.common.widgets.CustomEmptyView;
import com.syritec.common.widgets.dialog.CommonAlertDialog;
import com.syritec.common.widgets.dialog.CommonDialog;
import com.syritec.general.utils.GlideImageLoader;
import com.syritec.general.utils.ToastUtils;
import com.syritec.voice.support.VoiceRoomManager;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseAppCompatActivity;
import com.milelia.murdermystery.chat.adapter.InviteAdapter;
import com.milelia.murdermystery.chat.http.ChatPresenter;
import com.milelia.murdermystery.chat.model.HandleFriendInviteModel;
import com.milelia.murdermystery.dialog.BuyScriptShareDialog;
import com.milelia.murdermystery.dialog.CpCertificateDialog;
import com.milelia.murdermystery.dialog.DiamondChargeDialog;
import com.milelia.murdermystery.dialog.MCoinChargeDialog;
import com.milelia.murdermystery.popup.CheckInAwardPopup;
import com.milelia.murdermystery.mentorship.dialog.MentorApplyInfoDialog;
import com.milelia.murdermystery.mentorship.dialog.RemoveRelationDialog;
import com.milelia.murdermystery.mentorship.presenter.MentorshipPresenter;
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
import com.milelia.murdermystery.module.relationship.client.RelationshipClient;
import com.milelia.murdermystery.module.relationship.model.AcceptDiscipleModel;
import com.milelia.murdermystery.module.relationship.model.AcceptRelieveMentorModel;
import com.milelia.murdermystery.module.relationship.model.DealMentorshipApplyModel;
import com.milelia.murdermystery.module.relationship.model.DisciplePopupModel;
import com.milelia.murdermystery.module.relationship.model.RefuseDiscipleModel;
import com.milelia.murdermystery.module.relationship.model.RefuseRelieveMentorModel;
import com.milelia.murdermystery.module.relationship.model.TaskRewardsBean;
import com.milelia.murdermystery.module.room.model.UserRoomModel;
import com.milelia.murdermystery.module.room.util.RoomUtils;
import com.milelia.murdermystery.module.room.view.CommonRoomDialog;
import com.milelia.murdermystery.module.script.model.ReportPreScriptModel;
import com.milelia.murdermystery.module.user.model.CheckInAwardModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.AgeLimitManager;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.SafeObserver;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.TitleBar;
import com.milelia.murdermystery.view.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.jetbrains.annotations.NotNull;

import org.greenrobot.eventbus.EventBus;

/**
 * RequestSuccess is the single callback for every presenter built with this activity; it branches
 * on the concrete model type and then on its code.
 */
public class InviteActivity extends BaseAppCompatActivity implements SuccessListener {
    private LinearLayout rootLayout;
    private TitleBar titleBar;
    private SmartRefreshLayout refreshLayout;
    private ClassicsHeader header;
    private RecyclerView recyclerView;
    private InviteAdapter adapter;
    private CustomEmptyView emptyView;
    /**
     * InviteAdapter is given this same list object in onCreate. The list is changed only in place
     * (clear, addAll, per-row status), always followed by a notify call, so the adapter and the
     * activity see the same rows.
     */
    private List<NewInviteRecordListModel.DataBean.ListBean> inviteList = new ArrayList<>();;
    /**
     * Reset to 1 by refreshData and then overwritten with the server's pageNum. While it equals 1,
     * a list response replaces the rows instead of appending.
     */
    private int pageIndex = 1;
    private MultiRoomPresenter presenter;
    private ChatPresenter friendInviteApi;
    /**
     * Set by the InvitePopModel branch of RequestSuccess. Read later by the invitation dialog's
     * buttons and by the BuyScriptModel branch.
     */
    private InvitePopModel invitePop;                   // 弹框实体信息
    private NewReceiveInvitationDialog receiveInvitationDialog; // 接受邀请弹框
    private BuyScriptShareDialog buyScriptDialog;       // 提前购买剧本弹框
    private CommonDialog confirmDialog;
    /**
     * The status the friend-request answer will write into the row: 1 after agree, 2 after refuse.
     * It is applied only when a HandleFriendInviteModel success arrives.
     */
    private int pendingStatus;
    /**
     * Copied from the tapped room-invite row so that showPwdDialog can retry the join by room
     * number.
     */
    private int roomNumber;
    /**
     * Every handleType callback writes this before opening its dialog. All response handlers
     * bounds-check it against inviteList before indexing, so a list that shrank in the meantime
     * causes no exception.
     */
    private int selectedPosition; // 选中的数据位置
    private MentorApplyInfoDialog disciplineDialog;
    private MentorshipPresenter relationPresenter;
    /**
     * Set to 1 or 2 only by the type-0 discipline dialog buttons. The DealMentorshipApplyModel
     * branch maps it to the row status; any other value leaves the status untouched.
     */
    private int dealAction = 1;
    private RemoveRelationDialog operationDialog;

    /**
     * Refuses a graduation request by applyId. The toast is shown right away, before the server
     * answers. On a 1000 response the row is marked 2, and the dialog closes once the stream
     * completes.
     */
    private void refuseGraduation(DialogInterface dialogInterface, long id) {
        ToastUtils.showToast(getString(R.string.Has_refused_to));
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("applyId", id);
        RelationshipClient.getInstance().getRelationshipApi().refuseBorn(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SafeObserver<HttpResult<HttpResult.Placeholder>>() {
                    @Override
                    public void onNext(@NotNull HttpResult<HttpResult.Placeholder> modelHttpResult) {
                        super.onNext(modelHttpResult);
                        // Only a response whose code is 1000 changes the row. Any other code
                        // leaves the row as it was, but the dialog is still dismissed in
                        // onComplete.
                        if (modelHttpResult.code == 1000) {
                            if (inviteList != null && selectedPosition >= 0 && selectedPosition < inviteList.size()) {
                                inviteList.get(selectedPosition).status = 2;
                                adapter.notifyItemChanged(selectedPosition);
                            }
                            adapter.notifyItemChanged(selectedPosition);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The dialog stays open until the request stream completes. In RxJava, a
                        // stream that ends in onError does not call onComplete.
                        dialogInterface.dismiss();
                        adapter.notifyItemChanged(selectedPosition);
                    }
                });
    }

    /**
     * Both buttons act on the same applyId: the negative one calls refuseGraduation and the
     * positive one calls acceptMentorApply. The applicant's name is formatted into the message
     * string.
     */
    private void showGraduationDialog(String name, long id) {
        new CommonAlertDialog.AlertBuilder(this)
                .setTitle(getString(R.string.title_apply_graduation))
                .setMessage(String.format(getString(R.string.format_string_apply_graduation), name))
                .setMessageGravity(Gravity.START)
                .setButtonMode(CommonAlertDialog.DOUBLE_BTN)
                .setNegativeText2(getString(R.string.refused_graduation))
                .setNegativeClickListener((dialog, which) -> refuseGraduation(dialog, id))
                .setPositiveText2(getString(R.string.agree_graduation))
                .setPositiveClickListener((dialog, which) -> acceptMentorApply(dialog, id))
                .create().show();
    }

    /**
     * Accepts a graduation request by applyId. The response data is a list of TaskRewardsBean,
     * shown in the reward dialog, and a 1000 response marks the row 1.
     */
    private void acceptMentorApply(DialogInterface dialogInterface, long id) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("applyId", id);
        RelationshipClient.getInstance().getRelationshipApi().mentorBorn(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SafeObserver<HttpResult<List<TaskRewardsBean>>>() {
                    @Override
                    public void onNext(@NotNull HttpResult<List<TaskRewardsBean>> modelHttpResult) {
                        super.onNext(modelHttpResult);
                        // Runs before the code check. showMasterRewardDialog returns early for
                        // null or empty data, so a response with no rewards opens no dialog.
                        showMasterRewardDialog(modelHttpResult.data);
                        if (modelHttpResult.code == 1000) {
                            if (inviteList != null && selectedPosition >= 0 && selectedPosition < inviteList.size()) {
                                inviteList.get(selectedPosition).status = 1;
                                adapter.notifyItemChanged(selectedPosition);
                            }
                            adapter.notifyItemChanged(selectedPosition);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        dialogInterface.dismiss();
                        adapter.notifyItemChanged(selectedPosition);
                    }
                });
    }

    /**
     * Builds a custom view with the applicant's avatar, message and nickname. Both buttons call
     * handleCpApply with the row's id, passing refuse=true for the negative button and false for
     * the positive one. The whole bean is passed along so that an accept can open the certificate
     * dialog.
     */
    private void showCpApplyDialog(NewInviteRecordListModel.DataBean.ListBean bean) {
        String title;
        // The title comes from the row type alone. Type 13 uses apply_bf_up_friend, 12 uses
        // apply_gf_up_friend, and any other value (for example 11) falls back to
        // apply_cp_up_friend.
        if (bean.type == 13) {
            title = getString(R.string.apply_bf_up_friend);
        } else if (bean.type == 12) {
            title = getString(R.string.apply_gf_up_friend);
        } else {
            title = getString(R.string.apply_cp_up_friend);
        }

        View view = getLayoutInflater().inflate(R.layout.dialog_cp_apply_create, null);
        ImageView ivHeader = view.findViewById(R.id.iv_cp_apply_header);
        TextView tvContent = view.findViewById(R.id.tv_cp_apply_content);
        TextView tvNick = view.findViewById(R.id.tv_cp_apply_nick);

        GlideImageLoader.loadImageWithPlaceholder(this, ivHeader, bean.avatar, R.drawable.ic_default_head, R.drawable.ic_default_head);
        tvContent.setText(bean.msg);
        tvNick.setText(bean.nickName);

        new CommonAlertDialog.AlertBuilder(this)
                .setTitle(title)
                .setMessageVisible(false)
                .setCanceledOnTouchOutside(true)
                .setCustomView(view)
                .setButtonMode(CommonAlertDialog.DOUBLE_BTN)
                .setNegativeText2(getString(R.string.dialog_force_refuesd))
                .setNegativeClickListener((dialog, which) -> handleCpApply(dialog, bean.id, true, bean))
                .setPositiveText2(getString(R.string.dialog_agree))
                .setPositiveClickListener((dialog, which) -> handleCpApply(dialog, bean.id, false, bean))
                .create().show();
    }

    /**
     * Any earlier friend dialog is closed first, so only one CommonDialog is held in
     * confirmDialog. Each button records pendingStatus and then calls
     * ChatPresenter.handleFriendInvite. The dialog is closed later, by the HandleFriendInviteModel
     * success branch, not by the click.
     */
    private void showFriendApplyDialog(NewInviteRecordListModel.DataBean.ListBean bean) {
        dismissFriendApplyDialog();
        confirmDialog = new CommonDialog(mActivity);
        confirmDialog.setListener(new CommonDialog.OnButtonClickListener() {

            @Override
            public void onClickNegative() {
                // The ChatPresenter is created on the first click and reused for every later
                // friend answer.
                if (friendInviteApi == null) {
                    friendInviteApi = new ChatPresenter(InviteActivity.this);
                }
                if (bean != null) {
                    // Stored before the request so that RequestSuccess can copy it into the row
                    // when the answer succeeds.
                    pendingStatus = 2;
                    friendInviteApi.handleFriendInvite(bean.id, false);
                }
            }

            @Override
            public void onClickPositive() {
                if (friendInviteApi == null) {
                    friendInviteApi = new ChatPresenter(InviteActivity.this);
                }
                if (bean != null) {
                    pendingStatus = 1;
                    friendInviteApi.handleFriendInvite(bean.id, true);
                }
            }
        });

        confirmDialog.setCancelable(true, true);
        // Avatar and texts are filled only for a non-null bean. The extra show() call runs only if
        // showWithAvatar did not already display the dialog.
        if (bean != null) {
            confirmDialog.showWithAvatar(getString(R.string.title_apply_friend), bean.nickName,bean.avatar, getString(R.string.dialog_refuse),
                    getString(R.string.dialog_agree));
        }
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
    }

    /**
     * 接受邀请弹框
     */
    private void showReceiveInvitationDialog() {
        // Built from invitePop, which must already hold the InvitePopModel that triggered this
        // call. The agree button joins the room if the script is owned or shareType() is true;
        // otherwise it starts the script pre-purchase flow.
        dismissReceiveInvitationDialog();
        receiveInvitationDialog = new NewReceiveInvitationDialog(this);
        receiveInvitationDialog.createDialog(invitePop.data);
        receiveInvitationDialog.show();

        receiveInvitationDialog.setClickListener(new NewReceiveInvitationDialog.OnDialogClickListener() {

            @Override
            public void onClickAgree() {
                if (invitePop.data.haveScript || invitePop.data.shareType()) {
                    // The join runs only inside the real-name and age callback, with minAgeLimit
                    // as the bar. Inside it, the room is joined with the stored password and
                    // inviter id, a sticky RefreshInviteRoomUnreadNotify(false) is posted, and the
                    // dialog is closed.
                    AgeLimitManager.INSTANCE.checkRealNameBeforeJoin(InviteActivity.this, invitePop.data.minAgeLimit, getSupportFragmentManager(), aVoid -> {
                        // userId is a String here and is parsed with Long.parseLong, which throws
                        // NumberFormatException for anything that is not a decimal number.
                        presenter.joinRoom(invitePop.data.roomId, invitePop.data.password, Long.parseLong(invitePop.data.userId));
                        EventBus.getDefault().postSticky(new RefreshInviteRoomUnreadNotify(false));
                        dismissReceiveInvitationDialog();
                        return null;
                    });
                } else {
                    // Maps the purchase channel to a type. buyChannel 1 gives 2, and any other
                    // value (for example 0) gives 4.
                    int type = invitePop.data.buyChannel == 1 ? 2 : 4;
                    requestPreBuyScript(type, invitePop.data.cost, invitePop.data.scriptId);
                }
            }

            @Override
            @SuppressLint("CheckResult")
            public void onClickRefuse() {
                // Refusing sends the inviter's id and the roomId. Success marks the row 2, and an
                // error shows the throwable's message.
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("inviteUserId", invitePop.data.userId);
                jsonObject.addProperty("roomId", invitePop.data.roomId);
                MultiRoomClient.getInstance().getMultiRoomApi().refuseInvite(jsonObject)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<BaseModel>() {
                            @Override
                            public void accept(BaseModel baseModel) throws Exception {
                                // The success consumer does not inspect baseModel.code: any
                                // emitted response marks the row refused.
                                if (inviteList != null && selectedPosition >= 0 && selectedPosition < inviteList.size()) {
                                    inviteList.get(selectedPosition).status = 2;
                                    adapter.notifyItemChanged(selectedPosition);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                ToastUtil.showMessageToast(throwable.getMessage());
                            }
                        });
                // Dismissed right after subscribing, so the dialog is gone before the refusal
                // response arrives.
                dismissReceiveInvitationDialog();
            }
        });
    }

    /**
     * handleType5 passes type 1 and handleType6 passes type 0, which only affects the description
     * text. Either button closes the dialog first and then sends the applyId. RequestSuccess has
     * matching AcceptRelieveMentorModel and RefuseRelieveMentorModel branches that set the row to
     * 1 or 2 and show a toast.
     */
    private void showOperationDialog(long applyId, String nick, final int type) {
        dismissOperationDialog();
        operationDialog = new RemoveRelationDialog(this);
        operationDialog.setCallback(new RemoveRelationDialog.RemoveRelationCallback() {
            @Override
            public void onClickNegative() {
                dismissOperationDialog();
                relationPresenter.refuseRelieveMentor(applyId);
            }

            @Override
            public void onClickPositive() {
                dismissOperationDialog();
                relationPresenter.acceptRelieve(applyId);
            }
        });
        operationDialog.show();
        operationDialog.setDescription(nick, type);
    }

    /**
     * The title depends on the row type: 16 uses remove_bf_up_friend, 15 uses remove_gf_up_friend,
     * and anything else uses remove_cp_up_friend. Each button calls handleRemoveFriend with the
     * row id, and that method updates the row itself on success.
     */
    private void showRemoveFriendDialog(NewInviteRecordListModel.DataBean.ListBean bean) {
        String title;
        if (bean.type == 16) {
            title = getString(R.string.remove_bf_up_friend);
        } else if (bean.type == 15) {
            title = getString(R.string.remove_gf_up_friend);
        } else {
            title = getString(R.string.remove_cp_up_friend);
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_agree_remove_up_friend, null);
        ImageView ivHeader = view.findViewById(R.id.iv_cp_apply_header);
        // The header image is the signed-in user's own avatar from CommonUtil, not the requester's
        // avatar.
        ImageLoader.loadImage(this, CommonUtil.getUserAvatar(), ivHeader);
        TextView tvContent = view.findViewById(R.id.tv_cp_apply_content);
        // When the request carries no message, both the nickname view and the content view are
        // hidden rather than left blank.
        if (TextUtils.isEmpty(bean.msg)) {
            View tvNick = view.findViewById(R.id.tv_cp_apply_nick);
            tvNick.setVisibility(View.GONE);
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setText(bean.msg);
        }
        new CommonAlertDialog.AlertBuilder(this)
                .setCancelable(true)
                .setMessageVisible(false)
                .setCanceledOnTouchOutside(true)
                .setTitle(title)
                .setCustomView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                .setButtonMode(CommonAlertDialog.DOUBLE_BTN)
                .setNegativeText2(getString(R.string.agree))
                .setNegativeClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int ii) {
                        handleRemoveFriend(bean.id, false);
                        dialogInterface.dismiss();
                    }
                })
                .setPositiveText2(getString(R.string.refused_remove_up_friend))
                .setPositiveClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int ii) {
                        dialogInterface.dismiss();
                        handleRemoveFriend(bean.id, true);
                    }
                }).create().show();

    }

    /**
     * Builds one horizontal row with a cell per reward, each showing the reward label and icon,
     * inside a single-button dialog. Null or empty input returns before any view is built.
     */
    private void showMasterRewardDialog(List<TaskRewardsBean> rewards) {
        if (rewards == null || rewards.isEmpty()) {
            return;
        }
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        for (TaskRewardsBean rewardsBean : rewards) {
            View view = LayoutInflater.from(this).inflate(R.layout.adapter_task_award_start, linearLayout, false);
            // Zero width with weight 1 splits the row evenly. For example, three rewards each get
            // one third of the width.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1;
            view.setLayoutParams(layoutParams);
            TextView tvDesc = view.findViewById(R.id.tv_award_desc);
            tvDesc.setText(rewardsBean.showLabel);
            ImageView ivAward = view.findViewById(R.id.iv_award);
            GlideImageLoader.loadImageWithPlaceholder(this, ivAward, rewardsBean.rewardIcon, R.drawable.ic_default_head, R.drawable.ic_default_head);
            linearLayout.addView(view);
        }
        // The custom view is a fixed 140dp tall, whatever the number of rewards.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dp2px(140));
        new CommonAlertDialog.AlertBuilder(this)
                .setTitle(getString(R.string.title_master_reward))
                .setCustomView(linearLayout, layoutParams)
                .setMessageGravity(Gravity.START)
                .setButtonMode(CommonAlertDialog.SINGLE_BTN)
                .setPositiveText2(getString(R.string.str_I_did))
                .setPositiveClickListener((dialog, which) -> dialog.dismiss())
                .create().show();
    }

    /**
     * 提前购买剧本
     */
    private void requestPreBuyScript(int type, String cost, long id) {
        // Fetches pre-purchase info for the script id. A result with code 1000 and non-null data
        // opens the purchase dialog; any other result shows result.msg, and an error shows the
        // throwable's message.
        presenter.getPreScript(id)
                .subscribe(result -> {
                    if (result != null && result.code == 1000 && result.data != null) {
                        showPreBuyScriptDialog(result.data, type, id);
                        return;
                    }
                    ToastUtil.showMessageToast(result.msg);
                }, throwable -> {
                    ToastUtil.showMessageToast(throwable.getMessage());
                    throwable.printStackTrace();
                });
    }

    /**
     * Wires the title bar, refresh header, list and adapter callbacks, then creates the presenters
     * in initData. No data is requested here; the first load comes from onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_message);
        rootLayout = (LinearLayout) findViewById(R.id.root);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(getString(R.string.title_invite));
        titleBar.setLeftLayoutClickListener(view -> finish());
        titleBar.setTitleBackgroudColor(0xFF171824);

        //刷新
        refreshLayout = (SmartRefreshLayout)findViewById(R.id.refreshLayout);
        int random = new Random().nextInt(604800000);
        header = (ClassicsHeader) refreshLayout.getRefreshHeader();
        //设置 Header 上次更新时间
        header.setLastUpdateTime(new Date(System.currentTimeMillis() - random));
        header.setTimeFormat(new SimpleDateFormat(mActivity.getString(R.string.update_in_time_date_format), Locale.getDefault()));
        header.setTimeFormat(new RelativeDateFormat(mActivity.getString(R.string.update_in_time_string_format)));
        header.setSpinnerStyle(com.scwang.smartrefresh.layout.constant.SpinnerStyle.Scale);

        recyclerView = (RecyclerView)findViewById(R.id.rv_interact);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Gives every row a 20dp left inset and a 15dp right inset, with no vertical spacing.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left =  CommonUtil.dp2px(20);
                outRect.right =  CommonUtil.dp2px(15);
            }
        });

        // Pull-to-refresh always reloads from page 1, through refreshData.
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });

        adapter = new InviteAdapter(this, inviteList);
        // Each handleType callback stores position in selectedPosition before acting, because the
        // asynchronous answer finds its row only through that field.
        adapter.setActionListener(new InviteAdapter.OnInviteActionListener() {
            @Override
            public void onRoomInviteClick(int position, NewInviteRecordListModel.DataBean.ListBean data) {
                if(data!=null) {
                    // Tapping the room invite joins the room directly through VoiceRoomManager
                    // with an empty string argument. It does not set selectedPosition or change
                    // the row.
                    VoiceRoomManager.joinRoom(mActivity, data.roomId, "");
                }

            }

            @Override
            public void handleType1(int position, NewInviteRecordListModel.DataBean.ListBean data) {
                selectedPosition = position;
                showFriendApplyDialog(data);
            }

            @Override
            public void handleType2(int position, NewInviteRecordListModel.DataBean.ListBean data) {
                if(data!=null) {
                    selectedPosition = position;
                    roomNumber = data.roomNo;
                    // Fetches the invitation popup data. Its InvitePopModel result opens
                    // showReceiveInvitationDialog, and roomNo is kept for a later password retry.
                    presenter.invitePopInfo(data.userId, data.roomId);
                }
            }

            @Override
            public void handleType8(int position, NewInviteRecordListModel.DataBean.ListBean data) {
                selectedPosition = position;
                // Opens the graduation dialog with the requester's nickname and the row id as the
                // applyId.
                showGraduationDialog(data.nickName, data.id);
            }

            @Override
            public void handleType11To13(int position, NewInviteRecordListModel.DataBean.ListBean data) {
                selectedPosition = position;
                showCpApplyDialog(data);
            }

            @Override
            public void handleType14To16(int position, NewInviteRecordListModel.DataBean.ListBean data) {
                selectedPosition = position;
                showRemoveFriendDialog(data);
            }

            @Override
            public void handleType3(int position, NewInviteRecordListModel.DataBean.ListBean data) {
                selectedPosition = position;
                // Type-3 rows open the discipline dialog in mode 0, which answers through
                // dealMentorshipApply. Type-4 rows (next callback) use mode 1, which answers
                // through acceptDisciple or refuseDisciple.
                showDisciplineDialog(data.id, 0);
            }

            @Override
            public void handleType4(int position, NewInviteRecordListModel.DataBean.ListBean data) {
                selectedPosition = position;
                showDisciplineDialog(data.id, 1);
            }

            @Override
            public void onAvatarClick(int position, NewInviteRecordListModel.DataBean.ListBean data) {
                if(data!=null) {
                    // Opens the profile page of the row's user, whatever the row's type.
                    HomePageActivity.launch(InviteActivity.this, data.userId);
                }
            }

            @Override
            public void handleType5(int position, NewInviteRecordListModel.DataBean.ListBean data) {
                selectedPosition = position;
                // Type-5 rows open the relation-removal dialog with description type 1, and type-6
                // rows (next callback) with type 0.
                showOperationDialog(data.id, data.nickName, 1);
            }

            @Override
            public void handleType6(int position, NewInviteRecordListModel.DataBean.ListBean data) {
                selectedPosition = position;
                showOperationDialog(data.id, data.nickName, 0);
            }
        });
        recyclerView.setAdapter(adapter);
        emptyView = (CustomEmptyView) findViewById(R.id.view_empty);

        // Must run before anything uses presenter or relationPresenter. onResume comes after
        // onCreate, so its refreshData call finds them ready.
        initData();
    }

    private void initData() {
        presenter = new MultiRoomPresenter(this);
        relationPresenter = new MentorshipPresenter(this);
    }

    /**
     * Always requests page 1 and resets pageIndex, so the response clears the old rows.
     */
    private void refreshData() {
        pageIndex = 1;
        presenter.inviteRecordList(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume. Rows come back as the server sends them, replacing any status
        // changes made in this session.
        refreshData();
    }

    @Override
    protected void onDestroy() {
        // Closes every dialog held in a field before the activity goes away. The dismiss helpers
        // do nothing when a field is already null.
        dismissReceiveInvitationDialog();
        closeScriptStatuDialog();
        dismissFriendApplyDialog();
        dismissOperationDialog();
        dismissDisciplineDialog();
        super.onDestroy();
    }

    /**
     * Stops both the refresh and the load-more indicators. RequestSuccess calls this at its end
     * for every model type, whether the request succeeded or failed.
     */
    private void finishRefresh(){
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void RequestSuccess(BaseModel model) {
        if (model.code == 1000) {
            if (model instanceof NewInviteRecordListModel) {
                NewInviteRecordListModel resultModel = (NewInviteRecordListModel) model;
                if (resultModel.data != null) {
                    // Load-more stays on while pageNum is below pages. For example, pageNum 1 of 3
                    // enables it, and pageNum 3 of 3 disables it.
                    pageIndex = resultModel.data.pageNum;
                    refreshLayout.setEnableLoadMore(resultModel.data.pageNum < resultModel.data.pages);
                    // Clearing on page 1 makes a refresh replace the list, while later pages are
                    // appended to it.
                    if (pageIndex == 1) {
                        inviteList.clear();
                    }
                    // A null or empty page shows the empty view. The adapter is notified in both
                    // cases.
                    if (resultModel.data.list != null && !resultModel.data.list.isEmpty()) {
                        emptyView.setVisibility(View.GONE);
                        inviteList.addAll(resultModel.data.list);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        emptyView.setDescText(getString(R.string.invite_empty));
                        emptyView.setEmptyImageRescource(R.drawable.ic_data_focus_empty);
                    }
                    adapter.notifyDataSetChanged();
                }
            } else if (model instanceof InvitePopModel) {
                // Stored first, because showReceiveInvitationDialog and its buttons read this
                // field rather than taking a parameter.
                invitePop = (InvitePopModel) model;
                showReceiveInvitationDialog();
            } else if (model instanceof BuyScriptModel) {
                // Setting haveScript makes the next agree in the invitation dialog take the join
                // path instead of the purchase path. The popup then shows the bought script's name
                // and cover in the center of rootLayout, and two EventBus notifications are
                // posted.
                invitePop.data.haveScript = true;
                CheckInAwardModel checkInAwardModel = new CheckInAwardModel();
                checkInAwardModel.text = invitePop.data.scriptName;
                checkInAwardModel.url = invitePop.data.scriptCover;
                List<CheckInAwardModel> awardModels = new ArrayList<>();
                awardModels.add(checkInAwardModel);
                CheckInAwardPopup popup = new CheckInAwardPopup(this);
                popup.showAwardList(awardModels);
                popup.showAtLocation(rootLayout, Gravity.CENTER_VERTICAL, 0, 0);
                EventBus.getDefault().post(new NewScriptListNotify());
                EventBus.getDefault().post(new UserInfoUpdateNotify("", 5));
            } else if (model instanceof HandleFriendInviteModel) {
                // The friend dialog stays open until this success arrives, and the choice recorded
                // in pendingStatus is then written into the row.
                if (confirmDialog != null && confirmDialog.isShowing()) {
                    confirmDialog.dismiss();
                }
                if (inviteList != null && !inviteList.isEmpty() && selectedPosition >= 0 && selectedPosition < inviteList.size()) {
                    inviteList.get(selectedPosition).status = pendingStatus;
                    adapter.notifyItemChanged(selectedPosition);
                }
            } else if (model instanceof NewJoinResultModel) {
                NewJoinResultModel resultModel = (NewJoinResultModel) model;
                // A successful join marks the row 1 before moving to the waiting room, which
                // receives the full join result.
                if (inviteList != null && selectedPosition >= 0 && selectedPosition < inviteList.size()) {
                    inviteList.get(selectedPosition).status = 1;
                    adapter.notifyItemChanged(selectedPosition);
                }
                if (resultModel.data != null) {
                    startDynamicWaitRoomActivity(resultModel.data.roomId, resultModel.data.roomType, resultModel);
                }
            } else if (model instanceof NewUserRoomModel) {
                NewUserRoomModel resultModel = (NewUserRoomModel) model;
                // A roomId of 0 starts nothing. A flowType of -1 opens the waiting room with no
                // join result; any other flowType opens the game-play screen.
                if (resultModel.data != null && resultModel.data.roomId != 0) {
                    if (resultModel.data.flowType == -1) {
                        startDynamicWaitRoomActivity(resultModel.data.roomId, resultModel.data.roomType, null);
                    } else {
                        startDynamicGamePlayActivity(resultModel.data.roomId, resultModel.data.roomType);
                    }
                }
            }  else if (model instanceof AcceptDiscipleModel) {
                if (inviteList != null && selectedPosition >= 0 && selectedPosition < inviteList.size()) {
                    inviteList.get(selectedPosition).status = 1;
                    adapter.notifyItemChanged(selectedPosition);
                }
            } else if (model instanceof RefuseDiscipleModel) {
                if (inviteList != null && selectedPosition >= 0 && selectedPosition < inviteList.size()) {
                    inviteList.get(selectedPosition).status = 2;
                    adapter.notifyItemChanged(selectedPosition);
                }
            } else if (model instanceof DisciplePopupModel) {
                DisciplePopupModel info = (DisciplePopupModel) model;
                // Popup info is bound only if the discipline dialog is still open; if the user
                // already closed it, the info is dropped.
                if (disciplineDialog != null && disciplineDialog.isShowing()) {
                    disciplineDialog.bindUser(info.data);
                }
            } else if (model instanceof DealMentorshipApplyModel) {
                if (inviteList != null && selectedPosition >= 0 && selectedPosition < inviteList.size()) {
                    // dealAction 1 gives status 1 and dealAction 2 gives status 2. Any other value
                    // keeps the status but still refreshes the row.
                    if (dealAction == 1) {
                        inviteList.get(selectedPosition).status = 1;
                    } else if (dealAction == 2) {
                        inviteList.get(selectedPosition).status = 2;
                    }
                    adapter.notifyItemChanged(selectedPosition);
                }
            } else if (model instanceof AcceptRelieveMentorModel) {
                if (inviteList != null && selectedPosition >= 0 && selectedPosition < inviteList.size()) {
                    inviteList.get(selectedPosition).status = 1;
                    adapter.notifyItemChanged(selectedPosition);
                }
                ToastUtil.showMessageToast(getString(R.string.remove_up_friend_sucess));
            } else if (model instanceof RefuseRelieveMentorModel) {
                if (inviteList != null && selectedPosition >= 0 && selectedPosition < inviteList.size()) {
                    inviteList.get(selectedPosition).status = 2;
                    adapter.notifyItemChanged(selectedPosition);
                }
                ToastUtil.showMessageToast(getString(R.string.refused_remove_up_friend_sucess));
            }
        } else {
            // A failed list request on page 1 clears the rows. The empty view is then shown or
            // hidden according to what remains in inviteList.
            if (model instanceof NewInviteRecordListModel) {
                if (pageIndex == 1) {
                    inviteList.clear();
                    adapter.notifyDataSetChanged();
                }
                if (inviteList != null && !inviteList.isEmpty()) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setDescText(getString(R.string.invite_empty));
                    emptyView.setEmptyImageRescource(R.drawable.ic_data_focus_empty);
                    emptyView.setVisibility(View.VISIBLE);
                }
            } else if (model instanceof BuyScriptModel) {
                // Code 100000 opens the MCoin recharge dialog and 100001 opens the diamond one.
                // Any other failure code of a purchase shows nothing.
                if (model.code == 100000) {
                    showRechargeDialog(2);
                } else if (model.code == 100001) {
                    showRechargeDialog(1);
                }
            } else if (model instanceof HandleFriendInviteModel) {
                ToastUtil.showMessageToast(model.msg);
            } else if (model instanceof NewJoinResultModel) {
                // 10002 shows the wrong-password toast and then the password dialog, and 10006
                // opens the password dialog without a toast. Both retry through roomNumber; other
                // codes show the server message.
                if (model.code == 10002) {
                    ToastUtil.showToastWithDuration(R.string.pwd_is_error_to_add_room, Toast.LENGTH_SHORT); //密码错误添加房间
                    showPwdDialog();
                } else if (model.code == 10006) {
                    showPwdDialog();
                } else {
                    ToastUtil.showMessageToast(model.msg);
                }
            } else if (model instanceof UserRoomModel) {
                // This failure answer triggers a room-info request. The NewUserRoomModel branches
                // handle the room it returns.
                presenter.getUserRoomInfo();
            } else if (model instanceof NewUserRoomModel) {
                ToastUtil.showMessageToastWithDuration(model.msg, Toast.LENGTH_SHORT);
            } else if (model instanceof AcceptDiscipleModel) {
                ToastUtil.showMessageToastWithDuration(model.msg, Toast.LENGTH_SHORT);
            } else {
                ToastUtil.showMessageToastWithDuration(model.msg, Toast.LENGTH_SHORT);
            }
        }

        finishRefresh();
    }

    /**
     * 关闭提前购买剧本弹框
     */
    private void closeScriptStatuDialog() {
        // Unlike the other dismiss helpers, this one nulls the field even when nothing was open.
        if (buyScriptDialog != null) {
            buyScriptDialog.dismiss();
        }
        buyScriptDialog = null;
    }

    /**
     * Closing and nulling the field means the next show call always builds a fresh dialog. A call
     * made when nothing is open does nothing.
     */
    private void dismissReceiveInvitationDialog() {
        if (receiveInvitationDialog != null) {
            receiveInvitationDialog.close();
            receiveInvitationDialog = null;
        }
    }

    private void dismissFriendApplyDialog() {
        if (confirmDialog != null) {
            confirmDialog.close();
            confirmDialog = null;
        }
    }

    private void dismissOperationDialog() {
        if (operationDialog != null) {
            operationDialog.close();
            operationDialog = null;
        }
    }

    private void dismissDisciplineDialog() {
        if (disciplineDialog != null) {
            disciplineDialog.close();
            disciplineDialog = null;
        }
    }

    /**
     * Sends the row id with status 1 for accept or 2 for refuse. A code other than 1000 shows the
     * server message and returns early, but onComplete still dismisses the dialog.
     */
    private void handleCpApply(DialogInterface dialogInterface, long id, boolean refuse, NewInviteRecordListModel.DataBean.ListBean item) {
        JsonObject jsonObject = new JsonObject();
        // 1同意 2拒绝
        jsonObject.addProperty("status", refuse?2:1);
        jsonObject.addProperty("id", id);
        RelationshipClient.getInstance().getRelationshipApi().handleApplyUpFriend(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SafeObserver<HttpResult<HttpResult.Placeholder>>() {
                    @Override
                    public void onNext(@NotNull HttpResult<HttpResult.Placeholder> modelHttpResult) {
                        super.onNext(modelHttpResult);
                        if (modelHttpResult.code != 1000) {
                            ToastUtil.showMessageToast(modelHttpResult.msg);
                            return;
                        }
                        if (inviteList != null && selectedPosition >= 0 && selectedPosition < inviteList.size()) {
                            inviteList.get(selectedPosition).status = refuse?2:1;
                            adapter.notifyItemChanged(selectedPosition);
                        }
                        adapter.notifyItemChanged(selectedPosition);
                        if (!refuse) {
                            // Only an accepted application opens the certificate, built from the
                            // row's user id, nickname, avatar, message and sex.
                            new CpCertificateDialog(mActivity, item.userId, item.nickName, item.avatar, item.msg, item.sex, true).show();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        dialogInterface.dismiss();
                    }
                });
    }

    /**
     * Sends status 1 or 2 for the removal request. The server message is shown for every response,
     * and the row changes only on 1000.
     */
    private void handleRemoveFriend(long id, boolean refuse) {
        JsonObject jsonObject = new JsonObject();
        // 1同意 2拒绝
        jsonObject.addProperty("status", refuse?2:1);
        jsonObject.addProperty("id", id);
        RelationshipClient.getInstance().getRelationshipApi().handleRemoveUpFriend(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SafeObserver<HttpResult<HttpResult.Placeholder>>() {
                    @Override
                    public void onNext(@NotNull HttpResult<HttpResult.Placeholder> modelHttpResult) {
                        super.onNext(modelHttpResult);
                        ToastUtil.showMessageToast(modelHttpResult.msg);
                        if (modelHttpResult.code == 1000) {
                            if (inviteList != null && selectedPosition >= 0 && selectedPosition < inviteList.size()) {
                                inviteList.get(selectedPosition).status = refuse?2:1;
                                adapter.notifyItemChanged(selectedPosition);
                            }
                            adapter.notifyItemChanged(selectedPosition);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * 提前购买剧本弹框
     */
    private void showPreBuyScriptDialog(ReportPreScriptModel preScriptModel, int type, long id) {
        // Any earlier purchase dialog is closed first. Null returns, and an owned script returns
        // unless shareBuyType is 1 and scriptHaveShareBuyType is 0. For example, scriptHave false
        // shows the dialog, scriptHave true with shareBuyType 1 and scriptHaveShareBuyType 0 shows
        // it, and scriptHave true with shareBuyType 0 returns.
        closeScriptStatuDialog();
        if (preScriptModel == null
                || (preScriptModel.scriptHave
                && !(preScriptModel.shareBuyType == 1 && preScriptModel.scriptHaveShareBuyType == 0))) {
            return;
        }
        // The model goes in through the constructor, so the attached arguments Bundle carries no
        // entries.
        buyScriptDialog = new BuyScriptShareDialog(preScriptModel);
        Bundle bundle = new Bundle();
        buyScriptDialog.setArguments(bundle);
        buyScriptDialog.show(getSupportFragmentManager());
        buyScriptDialog.setBuyListener(new BuyScriptShareDialog.BuyListener() {
            @Override
            public void buy(int buyType, int discountId) {
                // Buys the script by id with the chosen buy type and discount. RequestSuccess then
                // handles the BuyScriptModel result with the award popup on success or a recharge
                // dialog on the two balance codes.
                presenter.buyScript(id, buyType, discountId);
            }
        });
    }

    /**
     * 初始化邀请进入密码的弹窗
     */
    private void showPwdDialog() {
        // An empty password keeps the dialog open and shows a toast. A non-empty one retries the
        // join by room number and closes the dialog; a wrong password comes back through the
        // NewJoinResultModel failure branch and opens this dialog again.
        CommonRoomDialog dialog = CommonRoomDialog.getInstance(this);
        dialog.create(getString(R.string.dialog_input_password));
        dialog.show();
        dialog.setClickListener(new CommonRoomDialog.OnDialogClickListener() {
            @Override
            public void onClickClose() {
                dialog.close();
            }

            @Override
            public void onClickConfirm(String pwd) {
                if (!TextUtils.isEmpty(pwd)) {
                    presenter.joinRoomNum(roomNumber, pwd, null);
                    dialog.close();
                } else {
                    ToastUtil.showToastWithDuration(R.string.room_password_is_null, Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * 由于星币不足弹出的充值星币或者钻石的弹框
     */
    private void showRechargeDialog(int type) {
        // Type 1 opens the diamond recharge dialog, and every other value opens the MCoin one.
        if (type == 1) {
            DiamondChargeDialog dialog = new DiamondChargeDialog();
            dialog.show(getSupportFragmentManager());
        } else {
            MCoinChargeDialog dialog = new MCoinChargeDialog();
            dialog.show(getSupportFragmentManager());
        }
    }

    private void startDynamicGamePlayActivity(int roomId, int roomType) {
        RoomUtils.gotoDynamicGamePlayActivity(this, roomId, roomType);
    }

    /**
     * resultModel is the join result when coming from a join, and null when coming from the
     * room-info lookup.
     */
    private void startDynamicWaitRoomActivity(int roomId, int roomType, NewJoinResultModel resultModel) {
        RoomUtils.gotoDynamicWaitRoomActivity(this, roomId, roomType, resultModel);
    }

    /**
     * Any earlier discipline dialog is closed first. Mode 1 answers with acceptDisciple or
     * refuseDisciple, and mode 0 answers with dealMentorshipApply, sending 1 or 2. Every button
     * closes the dialog before sending its request.
     */
    private void showDisciplineDialog(long userId, int type) {
        dismissDisciplineDialog();
        disciplineDialog = MentorApplyInfoDialog.obtain(this);
        disciplineDialog.setListener(new MentorApplyInfoDialog.OnApplyDialogListener() {
            @Override
            public void onClickNegative() {
                dismissDisciplineDialog();
                if (type == 1) {
                    relationPresenter.refuseDisciple(userId);
                } else if (type == 0) {
                    // Recorded before the request so that the DealMentorshipApplyModel branch
                    // knows which status to write.
                    dealAction = 2;
                    relationPresenter.dealMentorshipApply(userId, 2);
                }
            }

            @Override
            public void onClickPositive() {
                dismissDisciplineDialog();
                if (type == 1) {
                    relationPresenter.acceptDisciple(userId);
                } else if (type == 0) {
                    dealAction = 1;
                    relationPresenter.dealMentorshipApply(userId, 1);
                }
            }
        });
        // show3 receives the mode, and the plain show() call runs only if the dialog is not
        // visible afterwards.
        disciplineDialog.show3(type);

        if (!disciplineDialog.isShowing()) {
            disciplineDialog.show();
        }
        // The applicant info is requested after the dialog is visible. The DisciplePopupModel
        // branch binds it only while the dialog is still showing.
        relationPresenter.loadDisciplePopup(userId);
    }
}
