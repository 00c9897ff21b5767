/*
 * Runs the script-game waiting room screen. initData opens a socket handler for the room, then
 * loadRoomInfo fetches room data over HTTP. That leads to loadScriptDetail, which fills the script
 * header and role list and, for zip scripts, downloads or unpacks the content before
 * onScriptReady. Role choices, kicks and exits are encoded by protoSendUtil and sent through
 * socketSender, so these actions depend on initData having run first. Chat, game-mode and member
 * state live in shared presenter singletons that quitRoom clears, while Constants.sInWaitRoom
 * marks presence in the room until clearVoiceSettings resets it.
 */
package com.milelia.murdermystery.activity.vm;

import android.annotation.SuppressLint;
import android.app.Service;
import android.graphics.Rect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.syritec.common.download.DownloadManager;
import com.syritec.common.utils.FileUtils2;
import com.syritec.common.utils.StringUtil;
import com.syritec.common.widgets.dialog.CommonDialog;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.utils.DimensionUtils;
import com.syritec.general.utils.ToastUtils;
import com.syritec.general.base.BaseAppCompatActivity;
import com.syritec.general.base.BaseViewModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.activity.adapter.RoomMemberListAdapter;
import com.milelia.murdermystery.chat.http.ChatApiManager;
import com.milelia.murdermystery.databinding.ActivityScriptGameWaitRoomBinding;
import com.milelia.murdermystery.dialog.DissolveRoomDialog;
import com.milelia.murdermystery.dialog.ExitRoomDialog;
import com.milelia.murdermystery.dialog.NoticeDialog;
import com.milelia.murdermystery.module.multiroom.activity.ReportActivity;
import com.milelia.murdermystery.module.multiroom.adapter.NewRoleInfoAdapter;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.module.multiroom.model.NewMMessage;
import com.milelia.murdermystery.module.multiroom.model.NewRoleInfoModel;
import com.milelia.murdermystery.module.multiroom.model.NewScriptDetailModel;
import com.milelia.murdermystery.module.multiroom.model.RoomInfoModel;
import com.milelia.murdermystery.module.multiroom.presenter.INewBaseWaitProtoInterface;
import com.milelia.murdermystery.module.multiroom.presenter.NewChatRoomPresenter;
import com.milelia.murdermystery.module.multiroom.presenter.NewGamePlayModePresenter;
import com.milelia.murdermystery.module.multiroom.presenter.NewMemberPresenter;
import com.milelia.murdermystery.module.multiroom.utils.NewProtoSendUtil;
import com.milelia.murdermystery.module.multiroom.view.CommonUserInfoDialog;
import com.milelia.murdermystery.module.multiroom.view.NewWaitGroupChatView;
import com.milelia.murdermystery.module.room.im.rtcengine.RtcEngineManager;
import com.milelia.murdermystery.module.room.util.HeartTimerUtils;
import com.milelia.murdermystery.module.room.util.RoomUtils;
import com.milelia.murdermystery.scene.CachePaths;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.Constants;
import com.milelia.murdermystery.utils.GlobeFlagUtils;
import com.milelia.murdermystery.utils.WaitRoomSocketHandler;
import com.milelia.murdermystery.utils.ZipUtils;
import com.milelia.murdermystery.utils.preferences.GamePreferences;
import com.milelia.murdermystery.utils.preferences.UserInfoPreferences;
import com.milelia.murdermystery.view.OnItemClickListener;
import com.milelia.murdermystery.view.ToastUtil;
import com.milelia.murdermystery.view.WrapContentLinearLayoutManager;

import gen.proto.room.message.model.AgreeSwapNtf;
import gen.proto.room.message.model.ApplySwapResp;
import gen.proto.room.message.model.CancelRoleSelect;
import gen.proto.room.message.model.DisagreeSwapNtf;
import gen.proto.room.message.model.AgreeSwapRep;
import gen.proto.room.message.model.ExitRoomNtf;
import gen.proto.room.message.model.ExpelUserResultVoteNtf;
import gen.proto.room.message.model.ExpelUserVoteNtf;
import gen.proto.room.message.model.JoinRoomNtf;
import gen.proto.room.message.model.KickMemberRoom;
import gen.proto.room.message.model.KickUserMsgNtf;
import gen.proto.room.message.model.ChatMsgNtf;
import gen.proto.room.message.model.RandomRoleCountDownNtf;
import gen.proto.room.message.model.RoleSelectNtf;
import game.room.net.proto.message.RoleSelectData;
import gen.proto.room.message.model.SwapNtf;
import gen.proto.room.message.model.UserOfflineNtf;
import gen.proto.room.message.model.UserOnlineNtf;
import gen.proto.room.message.model.ReadyStatusNtf;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * View model for the waiting room; it holds the binding's views, the room and script data from the
 * two HTTP calls, and the socket helpers for one roomId given at construction.
 */
public class ScriptGameWaitRoomVM extends BaseViewModel<ActivityScriptGameWaitRoomBinding> implements INewBaseWaitProtoInterface {

    /**
     * Pull-to-refresh header taken from the layout in initView; its spinner is switched to the
     * scaling style.
     */
    private ClassicsHeader refreshHeader;

    /**
     * Builds the byte payloads for room requests (role select, swap, kick, exit) for this roomId;
     * they are only sent through socketSender.
     */
    public NewProtoSendUtil protoSendUtil;
    public WaitRoomSocketHandler socketSender;
    public NewMemberPresenter memberPresenter;
    /**
     * True when the current user's entry in the last room info was marked owner; kick actions are
     * gated on it both when the dialog opens and when it is confirmed.
     */
    private boolean owner;
    /**
     * Last room data from loadRoomInfo; loadScriptDetail reads noTimeLimit from it to decide
     * whether to show the time limit.
     */
    private RoomInfoModel.DataBean roomInfo;
    private int roomNo;
    private CommonDialog kickDialog;
    private DissolveRoomDialog confirmDialog;

    /**
     * Copied from room info; after the script detail loads, any value other than -1 sends the user
     * straight to the game screen.
     */
    private int flowType;

    /**
     * Keeps the NPC waiting message from being added to the chat again when pull-to-refresh
     * re-runs loadRoomInfo.
     */
    private boolean roomWaitMsgShown = false;
    /**
     * Passed to NewRoleInfoAdapter when the role list is built, so it must be set before
     * setupRoleList runs.
     */
    private boolean randomRole;
    private NewChatRoomPresenter chatPresenter;

    private int roomId;
    /**
     * 0 selects the video-room label in the title; any other value selects the text-room label.
     */
    private int roomType;

    public ScriptGameWaitRoomVM(AppCompatActivity activity, ActivityScriptGameWaitRoomBinding binding, int roomId, int roomType) {
        super(activity, binding);
        this.roomId = roomId;
        this.roomType = roomType;
    }


    @Override
    protected void initData() {
        // Marks the app as inside the waiting room; clearVoiceSettings resets this flag on quit or
        // game start.
        Constants.sInWaitRoom = true;
        NewGamePlayModePresenter.getInstance().setNewGameMode(true);
        memberPresenter = NewMemberPresenter.getInstance();
        protoSendUtil = new NewProtoSendUtil(roomId);
        // The handler receives this instance, so it can report back through the interface this
        // class implements; reconnect opens the connection for roomId.
        socketSender = new WaitRoomSocketHandler(roomId, this);
        socketSender.reconnect();
    }

    @Override
    public void initGroupData() {
        // Pull-to-refresh also lands here, so every refresh re-reads room info and, through it,
        // the script detail.
        loadRoomInfo();
    }

    @Override
    protected void initView() {
        // The layout's refresh header must be a ClassicsHeader for this cast to succeed.
        refreshHeader = (ClassicsHeader) mBinding.refreshLayout.getRefreshHeader();
        refreshHeader.setSpinnerStyle(com.scwang.smartrefresh.layout.constant.SpinnerStyle.Scale);
        mBinding.ivBack.setOnClickListener(v -> mActivity.onBackPressed());
        mBinding.refreshLayout.setEnableLoadMore(false);
        // The refresh spinner is stopped by loadRoomInfo or loadScriptDetail, whichever finishes
        // the chain, including their error paths.
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> initGroupData());
        // The adapter keeps a reference to this members list; loadRoomInfo clears and refills the
        // same list rather than replacing it, so notifyDataSetChanged is enough to show new data.
        memberListAdapter = new RoomMemberListAdapter(mActivity, members, roomType, roomId);
        final LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBinding.rvMember.setLayoutManager(layoutManager);
        mBinding.rvMember.setAdapter(memberListAdapter);
        memberListAdapter.setListener(member -> {
            // 弹窗
            showUserInfoDialog(member);
        });

        // The arrow's selected state records whether the introduction is expanded: unselected
        // means expand to unlimited lines with an up arrow, selected means cap it at three lines
        // again.
        mBinding.ivExtend.setOnClickListener(v -> {
            if (!mBinding.ivExtend.isSelected()) {
                mBinding.tvIntroduce.setEllipsize(null);
                mBinding.tvIntroduce.setSingleLine(false);
                mBinding.ivExtend.setImageResource(R.drawable.ic_up_new);
                mBinding.ivExtend.setSelected(true);
            } else {
                mBinding.tvIntroduce.setMaxLines(3);
                mBinding.ivExtend.setImageResource(R.drawable.ic_down_new);
                mBinding.ivExtend.setSelected(false);
            }

        });
        final LinearLayoutManager layoutManager2 = new WrapContentLinearLayoutManager(mActivity);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.rvRole.setLayoutManager(layoutManager2);
        // Adds a 1dp top gap to every role row except the first; position 0 and the no-position
        // value -1 both get no offset.
        mBinding.rvRole.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int itemPosition = parent.getChildAdapterPosition(view);
                if (itemPosition > 0) {
                    outRect.top = DimensionUtils.dpToPxInt(1);
                }
            }
        });

        // The throttled chat button toggles the group chat panel: it hides the panel if visible,
        // otherwise opens it without scrolling.
        ClickThrottler.setClickListener(mBinding.soundBottom.btnChat, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBinding.viewGroupChat.getVisibility() == View.VISIBLE) {
                    mBinding.viewGroupChat.setVisibility(View.GONE);
                } else {
                    showGroupChat(false);
                }
            }
        });

    }

    /**
     * Makes the chat panel visible and reinstalls its callback object on every call; only close
     * has an effect, hiding the panel again. isSend true also scrolls the chat to its latest
     * message.
     */
    private void showGroupChat(boolean isSend){
        mBinding.viewGroupChat.setVisibility(View.VISIBLE);
        mBinding.viewGroupChat.setGroupChatInterface(new NewWaitGroupChatView.GroupChatInterface() {
            @Override
            public void close() {
                mBinding.viewGroupChat.setVisibility(View.GONE);
            }

            @Override
            public void sendMessage(NewMMessage msg) {

            }

            @Override
            public void keyBoardVisable(boolean isVisable) {

            }
        });
        if (isSend){
            mBinding.viewGroupChat.scrollToBottom();
        }
    }

    @SuppressLint("CheckResult")
    private void loadRoomInfo() {
        // Request runs on the IO scheduler, results arrive on the main thread, and the
        // subscription is bound to the activity lifecycle, which needs mActivity to be a
        // BaseAppCompatActivity.
        MultiRoomClient.getInstance()
                .getMultiRoomApi()
                .getRoomInfo(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((BaseAppCompatActivity) mActivity).bindToLifecycle())
                .subscribe(model -> {
                    // Only code 1000 is handled as success; any other code stops the refresh
                    // spinner and shows the server's msg as a toast.
                    if (model.code == 1000) {
                        if (model.data == null) {
                            // With no data, the notice dialog's only button finishes the activity.
                            showDialog(mActivity.getString(R.string.room_is_deleted));
                            return;
                        }
                        if (!roomWaitMsgShown) {
                            // Converts the room's waiting text, icon and title into an NPC chat
                            // message and pushes it through the shared chat presenter, then asks
                            // the chat view to show it.
                            RoomInfoModel.DataBean.RoomWaitMsg waitMsg = model.data.roomWaitMsg;
                            NewMMessage mMessage = new NewMMessage();
                            mMessage.message = waitMsg.content;
                            mMessage.npcAvatar = waitMsg.icon;
                            mMessage.npcNick = waitMsg.title;
                            mMessage.npc = true;
                            if (chatPresenter == null){
                                chatPresenter = NewChatRoomPresenter.getInstance();
                            }
                            chatPresenter.addMMessage(mMessage);
                            mBinding.viewGroupChat.updateAddChatMessage();
                            roomWaitMsgShown = true;
                        }
                        flowType = model.data.flowType;
                        scriptId = model.data.scriptId;
                        // A scriptId of 0 skips the script request and stops the refresh spinner
                        // here; otherwise loadScriptDetail stops it. roomInfo is assigned below,
                        // but the script response is delivered later on the main thread, so it
                        // already sees the new roomInfo.
                        if (scriptId != 0) {
                            loadScriptDetail();
                        } else if (mBinding.refreshLayout != null) {
                            mBinding.refreshLayout.finishRefresh();
                        }
                        roomInfo = model.data;
                        randomRole = model.data.randomRole;
                        roomNo = model.data.roomNo;
                        // The list is created once as a field, so the clear branch normally runs,
                        // keeping the instance shared with memberListAdapter.
                        if (members == null) {
                            members = new ArrayList<>();
                        } else {
                            members.clear();
                        }
                        members.addAll(roomInfo.member);
                        // Finds the current user's entry to set owner and stops at the first
                        // match; if no entry matches, owner keeps its previous value. When the
                        // global mic flag is off, that entry's micStatus is forced to 0 before the
                        // adapter redraws.
                        for (final RoomInfoModel.DataBean.MemberBean member : members) {
                            if (member.userId.equals(CommonUtil.getUserId())) {
                                owner = member.owner;
                                if (!GlobeFlagUtils.isMicOpen) {
                                    member.micStatus = 0;
                                }
                                break;
                            }
                        }

                        memberListAdapter.notifyDataSetChanged();
                        // Example: roomType 0 and roomNo 1234 give the video-room label, a space,
                        // the room-id label, a space and 1234.
                        mBinding.tvRoomName.setText(mActivity.getString(roomType==0 ? R.string.video_room_short : R.string.text_room)+" "+mActivity.getString(R.string.room_id)+" "+model.data.roomNo);
                    } else {
                        if (mBinding.refreshLayout != null) {
                            mBinding.refreshLayout.finishRefresh();
                        }
                        ToastUtils.show(model.msg);
                    }
                }, throwable -> {
                    // Network or parse failures stop the spinner and show a generic system-error
                    // toast; no retry is scheduled.
                    if (mBinding.refreshLayout != null) {
                        mBinding.refreshLayout.finishRefresh();
                    }
                    ToastUtil.showMessageToastWithDuration(mActivity.getString(R.string.system_error), Toast.LENGTH_SHORT);
                });
    }

    private List<RoomInfoModel.DataBean.MemberBean> members = new ArrayList<>();
    private NewRoleInfoAdapter roleInfoAdapter;
    private List<NewRoleInfoModel> roleInfos = new ArrayList<>();
    private RoomMemberListAdapter memberListAdapter;
    private NewScriptDetailModel.DataBean scriptDetail;
    private int scriptId;

    /**
     * Reached when script content is available: directly for non-zip scripts or scripts with no
     * zipUrl, or after an existing zip has been unpacked.
     */
    final void onScriptReady() {
        if (scriptDetail != null) {
            int roleNum = scriptDetail.roleNum;
        }
    }

    @SuppressLint("CheckResult")
    private void loadScriptDetail() {
        // Same threading and lifecycle binding as loadRoomInfo; here the refresh spinner is
        // stopped first, whatever the response code.
        MultiRoomClient.getInstance()
                .getMultiRoomApi()
                .getScriptDetail(scriptId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((BaseAppCompatActivity) mActivity).bindToLifecycle())
                .subscribe(model -> {
                    if (mBinding.refreshLayout != null) {
                        mBinding.refreshLayout.finishRefresh();
                    }
                    if (model.code == 1000) {
                        if (model.data == null) {
                            return;
                        }
                        scriptDetail = model.data;

                        // Only scriptType 1 with a non-empty zipUrl takes the download path; every
                        // other case calls onScriptReady at once.
                        if (model.data.scriptType == 1) {
                            if (!TextUtils.isEmpty(scriptDetail.zipUrl)) {
                                downloadScriptZip();
                            } else {
                                onScriptReady();
                            }
                        } else {
                            onScriptReady();
                        }
                        // Appends an image-processing query to the cover URL asking for a
                        // 300-pixel-wide version, shown with 5dp rounded corners and a default
                        // placeholder.
                        ImageLoader.loadRoundedImage(mActivity, scriptDetail.cover+"?x-oss-process=image/resize,w_300", mBinding.ivCover, CommonUtil.dpToPxWithContext(mActivity, 5.0f), R.drawable.ic_img_default);
                        mBinding.tvScriptName.setText(scriptDetail.scriptName);
                        mBinding.tvIntroduce.setText(mActivity.getString(R.string.story_info)+":"+ scriptDetail.background);
                        mBinding.tvRoleNum.setText(scriptDetail.roleNum+mActivity.getString(R.string.person));
                        // The expand arrow is hidden when the introduction spans at most two
                        // lines.
                        if (mBinding.tvIntroduce.getLineCount() <= 2) {
                            mBinding.ivExtend.setVisibility(View.GONE);
                        }
                        // The time limit appears only when room info is present and noTimeLimit is
                        // false; for example, expectedTime 120 shows as 120min.
                        if (roomInfo != null && !roomInfo.noTimeLimit) {
                            mBinding.tvLimitTime.setText(scriptDetail.expectedTime+"min");
                        } else {
                            mBinding.tvLimitTime.setVisibility(View.GONE);
                        }
                        setupRoleList();
                        chatPresenter = NewChatRoomPresenter.getInstance();
                        // Chat history for the room is requested only while the shared presenter
                        // holds no messages.
                        if (chatPresenter.getMessageList().size() == 0) {
                            chatPresenter.getMsgHistoryList(roomId);
                        }
                        // Starting the game finishes this activity, so nothing after this point
                        // should depend on the screen staying open.
                        if (flowType != -1){
                            startGamePlay();
                        }

                    } else {
                        ToastUtils.show(model.msg);
                    }
                }, throwable -> {
                    if (mBinding.refreshLayout != null) {
                        mBinding.refreshLayout.finishRefresh();
                    }
                });
    }
    /**
     * Checked at the start of downloadScriptZip; when true, the call returns before doing any
     * work.
     */
    boolean downloading;

    @SuppressLint("CheckResult")
    private void downloadScriptZip() {
        if (downloading) return;
        // The script folder name comes from the zip URL, and the archive sits beside it. For
        // example, a folder path ending in /scripts/abc gives a zip path ending in
        // /scripts/abc.zip.
        final String dir = FileUtils2.getScriptDir(mActivity) + File.separator + StringUtil.toFileName(scriptDetail.zipUrl);
        final String zipPath = dir + ".zip";
        // The try only covers building the Observable chain; errors raised inside the emitter go
        // to the empty error consumer instead.
        try {
        Observable.create((ObservableOnSubscribe<Boolean>) observableEmitter -> {
                    // Runs on the IO thread: it points CachePaths.basePath at the unpack folder,
                    // then reports true when the zip is missing or its local size differs from the
                    // remote size.
                    CachePaths.basePath = dir;
                    boolean needDownload = FileUtils2.getFileSize(zipPath, 1)
                            != FileUtils2.getRemoteFileSize(scriptDetail.zipUrl, 1);
                    observableEmitter.onNext(!FileUtils2.isFileExists(zipPath)
                            || needDownload);
                    observableEmitter.onComplete();
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        // The download callback receives the zip path and target folder so it can
                        // unpack the archive after the transfer.
                        DownloadManager.create().url(scriptDetail.zipUrl).filePath(zipPath).enqueue(
                                new WaitRoomDownloadCallback(this, zipPath, dir));

                    } else {
                        //文件存在 解压缩
                        try {
                            // An existing zip is unpacked again on every load; after an
                            // IOException it is printed and onScriptReady does not run.
                            ZipUtils.unzip(new File(zipPath), dir);
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }
                        onScriptReady();
                    }
                }, throwable -> { });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns without touching the current list when the script has no roles. Otherwise it
     * rebuilds roleInfos in place from non-NPC roles only and installs a new adapter each time.
     * For example, five roles with one NPC give four rows.
     */
    private void setupRoleList() {
        if (scriptDetail == null || scriptDetail.scriptRoles == null || scriptDetail.scriptRoles.isEmpty()) {
            return;
        }
        // roleInfos is the same list that selectRole reads positions from, so positions index into
        // this filtered list, not into scriptRoles.
        roleInfos.clear();
        int roleNum = scriptDetail.scriptRoles.size();
        for (int i = 0; i < roleNum; i++) {
            NewScriptDetailModel.DataBean.ScriptRolesBean scriptRolesBean = scriptDetail.scriptRoles.get(i);
            if (!scriptRolesBean.npc) {
                NewRoleInfoModel model = new NewRoleInfoModel();
                model.role_name = scriptRolesBean.roleName;
                model.intro = scriptRolesBean.roleIntro;
                model.role_avatar = scriptRolesBean.roleAvatar;
                model.roleId = scriptRolesBean.roleId;
                roleInfos.add(model);
            }
        }
        // The adapter receives randomRole from the last room info and whether the script is a DM
        // script.
        roleInfoAdapter = new NewRoleInfoAdapter(roleInfos, randomRole, scriptDetail.isDmScript());
        mBinding.rvRole.setAdapter(roleInfoAdapter);
        roleInfoAdapter.setClickCallBack(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //选择角色
                selectRole(position);
            }
        });
    }
    /**
     * Works out what tapping the role at a position means. If the role is held by someone else and
     * the user holds a role, it offers a swap. If the role is free, it claims it. Taps are ignored
     * or rejected when the list is empty, the position is out of range, the click is too fast, the
     * user id is missing, or the user has no role while tapping a held one.
     */
    public void selectRole(int position) {
        if (roleInfos == null || roleInfos.isEmpty()) {
            return;
        }
        // A missing user id shows the same too-fast toast as a rapid double tap.
        if (CommonUtil.isFastClick() || TextUtils.isEmpty(CommonUtil.getUserId())) {
            ToastUtil.showToast(R.string.please_not_click_too_fast);
            return;
        }
        if(position < 0 || position >= roleInfos.size()){
            ToastUtil.showMessageToastWithDuration(mActivity.getString(R.string.system_error), Toast.LENGTH_SHORT);
            return;
        }
        NewRoleInfoModel newRoleInfoModel = roleInfos.get(position);
        NewRoleInfoModel myselfRole = null;
        // Scans for the role whose userId equals the current user; at most the first match is
        // used.
        int size = roleInfos.size();
        for (int i = 0; i < size; i++) {
            NewRoleInfoModel role = roleInfos.get(i);
            if (role != null && TextUtils.equals(CommonUtil.getUserId(), role.userId)) {
                myselfRole = role;
                break;
            }
        }
        if (myselfRole == null && newRoleInfoModel!= null && !TextUtils.isEmpty(newRoleInfoModel.userId)){ // 选择到指定的角色,但是自己没有角色
            ToastUtil.showMessageToast(mActivity.getString(R.string.select_role_frist));
            return;
        }
        // A roleId of 0 is treated as no selectable role and ignored.
        if (newRoleInfoModel == null || newRoleInfoModel.roleId == 0) {
            return;
        }
        //被选择的这个角色需要有,且是不拥有这个角色，就可以发生角色交换
        String userId = newRoleInfoModel.userId;
        if (!TextUtils.isEmpty(userId) && userId.equals(CommonUtil.getUserId())) {
            //角色已经是我自己的了
            return;
        }
        // Example: the user holds role 3 and taps role 5 held by user 42. The swap request carries
        // 3, 42 and 5, and it is sent only if the user agrees in the confirm dialog. The other
        // holder's userId must parse as a long.
        if (!TextUtils.isEmpty(newRoleInfoModel.userId) && myselfRole != null) {
            String content = String.format(mActivity.getString(R.string.change_role_whit_other), newRoleInfoModel.role_name);
            byte[] sendBytes = protoSendUtil.getApplySwapRoleReq(myselfRole.roleId, Long.parseLong(newRoleInfoModel.userId), newRoleInfoModel.roleId);
            showConfirmDialog(content, mActivity.getString(R.string.dialog_ok), mActivity.getString(R.string.cancel), false, sendBytes, null);
            return;
        }
        if (socketSender != null){
            // A free role is claimed directly. The own user id must parse as a long, otherwise
            // NumberFormatException is thrown.
            byte[] bytes = protoSendUtil.getRoleSelectReq(newRoleInfoModel.roleId, Long.parseLong(CommonUtil.getUserId()), RoleSelectData.CHOSE);
            socketSender.sendBytes(bytes);
        }
    }

    /**
     * Resets the in-room flag and this room's stored mute list, and drops the self_played key;
     * both keys are scoped to the room by appending roomId.
     */
    public void clearVoiceSettings() {
        Constants.sInWaitRoom = false;
        GamePreferences.getInstance().setString("room_voice_turn_off_" + roomId,"");
        GamePreferences.getInstance().removeKeys("self_played" + roomId);
    }

    private ExitRoomDialog quitDialog;
    /**
     * Only ever set to false in this class; while false, the back action skips the exit dialog and
     * runs quitRoom.
     */
    public boolean inRoom = false;
    /**点击返回键回退*/
    public void onQuitClicked(){
        if (!inRoom) {
            ToastUtil.showToastWithDuration(R.string.is_already_quit, Toast.LENGTH_SHORT);
            quitRoom();
            return;
        }
        // The preference holds a timestamp. If it falls on today, the exit request is sent and the
        // screen closes without asking. The default 0L is the epoch, which is never today, so the
        // dialog shows.
        boolean lastTime = DateUtils.isToday(UserInfoPreferences.getInstance().getLong("EXIT_TIPS_TOGGLE",0L));
        if(lastTime){//今天之内有 并是选择跳过的 就跳过 点击返回键直接退出
            if (socketSender != null){
                socketSender.sendBytes(protoSendUtil.getExitRoom());
            }
            inRoom = false;
            mActivity.finish();
        }else{
            // Prevents a second exit dialog from stacking on top of one already showing.
            if (quitDialog != null && quitDialog.isShowing())
                return;
            quitDialog = new ExitRoomDialog(mActivity);
            quitDialog.setExitListener(new ExitRoomDialog.ExitListener() {
                @Override
                public void exit() {
                    quitDialog.dismiss();
                    if (socketSender != null){
                        socketSender.sendBytes(protoSendUtil.getExitRoom());
                    }
                    inRoom = false;
                    mActivity.finish();
                }

                @Override
                public void waitSecond() {
                    quitDialog.dismiss();
                }
            });
            quitDialog.show();
        }
    }

    /**
     * Tears down in order: shared chat and game-mode presenters, heartbeat timer, socket
     * connection, then per-room voice settings, and finally closes the screen.
     */
    public void quitRoom(){
        inRoom = false;
        NewChatRoomPresenter.getInstance().clearInstance();
        NewGamePlayModePresenter.getInstance().clear();
        HeartTimerUtils.getInstance().closeTimer();
        if(socketSender != null){
            socketSender.disconnect();
        }
        clearVoiceSettings();
        mActivity.finish();
    }

    /**
     * Each call creates a fresh dialog stored in kickDialog. The negative callback only dismisses
     * it; the positive one dismisses it and sends a kick for the member only if the user is still
     * owner.
     */
    public void showKickDialog(final RoomInfoModel.DataBean.MemberBean member) {
        kickDialog = new CommonDialog(mActivity);
        kickDialog.showTwoButtons(mActivity.getString(R.string.sure_to_kick_this_room),""
                , mActivity.getString(R.string.cancel),mActivity.getString(R.string.dialog_ok));
        kickDialog.setCancelable(true, true);
        kickDialog.show();
        kickDialog.setListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onClickNegative() {
                if (kickDialog != null && kickDialog.isShowing()) {
                    kickDialog.dismiss();
                }
            }

            @Override
            public void onClickPositive() {
                if (kickDialog != null && kickDialog.isShowing()) {
                    kickDialog.dismiss();
                }
                if (owner) {
                    if (socketSender != null){
                        socketSender.sendBytes(protoSendUtil.getKickRoom(member.userId));
                    }
                }
            }
        });
    }

    /**
     * Opens the profile dialog at most once per 1000 ms of clicks. Null members and members with
     * userId "-1" or "0" open nothing.
     */
    public void showUserInfoDialog(RoomInfoModel.DataBean.MemberBean member) {
        if (CommonUtil.isClickWithinInterval(1000))return;
        if (member == null) {
            return;
        }
        if (member.userId.equals("-1") || member.userId.equals("0")) {
            return;
        }
        CommonUserInfoDialog dialog = new CommonUserInfoDialog();
        dialog.setRoomType(roomType);
        // The dialog is told whether the member is the current user and whether the current user
        // owns the room, which decides what it offers.
        dialog.setSelf(member.userId.equals(CommonUtil.getUserId()));
        dialog.setOwner(owner);
        dialog.setUserId(member.userId);
        dialog.setMRoomId(roomId);
        if (scriptDetail != null) {
            dialog.setScriptBackground(scriptDetail.cover);
        }
        dialog.setClickListener(new CommonUserInfoDialog.OnDialogClickListener() {

            @Override
            public void onRefreshMemberHorListNotify(boolean isBlackUser) {
                // Stores the dialog's block result on the member as 1 or 0 and redraws the member
                // strip.
                member.blackUser = isBlackUser ? 1 : 0;
                memberListAdapter.notifyDataSetChanged();
            }

            @Override
            @SuppressLint("CheckResult")
            public void onClickAddFriend() {
                // A request is sent only when the dialog does not already report a pending or
                // existing friendship; the server's msg is shown either way, and failures are
                // ignored.
                if(dialog.getFriendStatus()){
                    ToastUtil.showMessageToast(mActivity.getString(R.string.already_appy_friend));
                }else{
                    JsonObject object = new JsonObject();
                    object.addProperty("fid", member.userId);
                    ChatApiManager.getInstance().getChatApi()
                            .applyAddFriend(object)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(((BaseAppCompatActivity)mActivity).bindToLifecycle())
                            .subscribe(baseModel -> {
                                ToastUtils.show(baseModel.msg);
                            }, throwable -> {});
                }
            }

            @Override
            public void onClickTick() {
                dialog.dismissDialog();
                // Only the owner reaches the kick confirmation; for others, the profile dialog
                // just closes.
                if (owner) {
                    showKickDialog(member);
                }
            }

            @Override
            public void onClickVoiceControlBtn(boolean ifOpen) {
                // The member's userId must parse as an int to mute or unmute their remote audio
                // stream when an engine exists.
                if (RtcEngineManager.getInstance().getRtcEngine()!=null){
                    RtcEngineManager.getInstance().getRtcEngine().muteRemoteAudioStream(Integer.parseInt(member.userId), !ifOpen);
                }
                memberListAdapter.turnVoiceStatus(mBinding.rvMember, member.userId, ifOpen);
                // Muted ids for the room are kept as one comma-separated preference value. Muting
                // 7 and then 9 stores "7,9"; unmuting delegates removal to CommonUtil.
                if (!ifOpen) {
                    String voiceTurnOff = GamePreferences.getInstance().getString("room_voice_turn_off_" + roomId, "");
                    if (TextUtils.isEmpty(voiceTurnOff)) {
                        GamePreferences.getInstance().setString("room_voice_turn_off_" + roomId, member.userId);
                    } else {
                        GamePreferences.getInstance().setString("room_voice_turn_off_" + roomId, voiceTurnOff+ "," + member.userId);
                    }

                } else {
                    CommonUtil.removeRoomVoiceTurnOff(member.userId,roomId);
                }
            }

            @Override
            public void onClickSendGift(long userId, String avatar, String userNick) {

            }
        });
        dialog.setClickReportListener(v -> {
            dialog.dismissDialog();
            // Opens the report screen for this member and room after closing the profile dialog.
            ReportActivity.launch(mActivity,1,member.userNick,member.userId,roomId);
        });
        dialog.show(mActivity.getSupportFragmentManager());
    }


    private NoticeDialog dialog;
    @Override
    public void showDialog(String tips) {
        dialog = new NoticeDialog(mActivity);
        dialog.showOneButton(tips, "", mActivity.getString(R.string.dialog_exit));
        dialog.setCancelable(false, false);
        dialog.show();
        dialog.setListener(new NoticeDialog.NoticeDialogListener() {
            @Override
            public void onClickPositive() {

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                mActivity.finish();
            }

            @Override
            public void onClickNegative() {
            }
        });
    }




    /**
     * Shows a two-button confirm dialog. Agreeing sends the send payload, and disagreeing sends
     * sendDis only when it is not null; both then dismiss it. The labels are passed to
     * showWithButtons with left before li.
     */
    public void showConfirmDialog(String des, String li, String left, boolean isCorner, byte[] send, byte[] sendDis) {
        confirmDialog = new DissolveRoomDialog(mActivity, R.style.baseDialog);
        confirmDialog.showWithButtons(des, left, li, isCorner);
        confirmDialog.show();
        confirmDialog.setVoteListener(new DissolveRoomDialog.DissolveVoteListener() {
            @Override
            public void onClickAgree(int type) {
                if (socketSender != null ){
                    socketSender.sendBytes(send);
                }
                confirmDialog.dismiss();
            }

            @Override
            public void onClickDisagree(int type) {
                if (sendDis != null && socketSender != null){
                    socketSender.sendBytes(sendDis);
                }

                confirmDialog.dismiss();
            }
        });
    }

    /**
     * Vibrates for 200 ms when a vibrator exists, lets the socket handler process the stage
     * change, and clears room voice settings, which also resets the in-room flag. It then opens
     * the game screen for the same room and type and finishes this one.
     */
    public void startGamePlay() {
        Vibrator vibrator = (Vibrator) mActivity.getSystemService(Service.VIBRATOR_SERVICE); //震动一下手机
        if (null != vibrator) {
            vibrator.vibrate(200);
        }
        if (socketSender != null){
            socketSender.handleRoomStageNtf();
        }
        clearVoiceSettings();
        RoomUtils.gotoDynamicGamePlayActivity(mActivity, roomId, roomType);
        mActivity.finish();
    }



    /**===============================协议接口======================*/
    @Override
    public void selfQuitRoom() {

    }

    /**
     * Like the methods above it, this override belongs to the interface this class implements;
     * initData passes this instance to the WaitRoomSocketHandler constructor.
     */
    @Override
    public void stageError() {

    }

    @Override
    public void joinRoomNtf(JoinRoomNtf joinRoomNtf) {

    }

    @Override
    public void userReadyNtf(ReadyStatusNtf userReadyReq) {

    }

    @Override
    public void userCancelReadyNtf(ReadyStatusNtf userCancelReadyReq) {

    }

    @Override
    public void receiveMsgNtf(ChatMsgNtf msgNtf) {

    }

    @Override
    public void kickMemberRoom(KickMemberRoom kickRoomReq) {

    }

    @Override
    public void receiveKickUserMsgNtf(KickUserMsgNtf kickUserMsgNtf) {

    }

    @Override
    public void finishActivity() {

    }

    @Override
    public void onLineNtf(UserOnlineNtf onlineNtf) {

    }

    @Override
    public void offLineNtf(UserOfflineNtf offlineNtf) {

    }

    /**
     * The roomId parameter hides the field of the same name inside this method, so the field must
     * be reached as this.roomId here.
     */
    @Override
    public void roomStageNtf(long roomId, int roomStageType) {

    }

    @Override
    public void roleSelectNtf(RoleSelectNtf roleSelectNtf) {

    }

    @Override
    public void receiveGiftMsgNtf(ChatMsgNtf msgNtf) {

    }

    @Override
    public void cancelRoleSelect(CancelRoleSelect cancelRoleReq) {

    }

    @Override
    public void applySwapResp(ApplySwapResp applyExchangeRoleReq) {

    }

    @Override
    public void receiveSwapNtf(SwapNtf swapRoleNtf) {

    }

    @Override
    public void exitRoomNtf(ExitRoomNtf exitRoomNtf) {

    }

    @Override
    public void receiveRandomRoleCountDownNotice(RandomRoleCountDownNtf randomRoleMsgNtf) {

    }

    @Override
    public void receiveExpelUserVoteNtf(ExpelUserVoteNtf expelUserVoteNtf) {

    }

    @Override
    public void receiveExpelUserResultVoteNtf(ExpelUserResultVoteNtf expelUserResultVoteNtf) {

    }

    @Override
    public void receiveDisagreeSwapNtf(DisagreeSwapNtf receiveSwapNtf) {

    }

    @Override
    public void agreeSwapRep(AgreeSwapRep exchangeRoleRepBody) {

    }

    @Override
    public void receiveAgreeSwapNtf(AgreeSwapNtf agreeSwapRoleNtf) {

    }

    @Override
    public void showDiedRoomDialog() {

    }

    @Override
    public void disbandRoom() {

    }

    @Override
    public void showRefreshDialog() {

    }

}
