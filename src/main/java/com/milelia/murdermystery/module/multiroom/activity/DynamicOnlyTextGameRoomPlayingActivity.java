/*
 * Runs the play screen for a text-only game room. It sets the room type to 1, builds the desk-talk
 * phase as a text desk fragment, and reacts to chat-room events, room disbanding and phase
 * animations. onCreate sets roomType before initView and initData. initData registers this
 * activity as the chat-room listener, so chat tips are handled only after setup. The chat tip view
 * is hidden when a desk-talk fragment is built or group chat opens. It is shown again on fragment
 * switches and when the clue manager opens.
 */
package com.milelia.murdermystery.module.multiroom.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.base.DynamicBaseNewGamePlayActivity;
import com.milelia.murdermystery.module.multiroom.fragment.NewGameResultFragment;
import com.milelia.murdermystery.module.multiroom.fragment.NewTextRoomDeskPhaseFragment;
import com.milelia.murdermystery.module.multiroom.model.NewMMessage;
import com.milelia.murdermystery.module.multiroom.presenter.NewChatRoomPresenter;
import com.milelia.murdermystery.module.room.fragment.BasePhaseFragment;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.ToastUtil;

import java.util.Map;

public class DynamicOnlyTextGameRoomPlayingActivity extends DynamicBaseNewGamePlayActivity implements NewChatRoomPresenter.ChatRoomListener {

    /**
     * Holds the latest chat message's target user. It is null until setChatTipView first runs, and
     * after that it is reused rather than replaced.
     */
    private NewMMessage lastMsg;

    /**
     * Looks up the role by id and puts its roleName into the %s slot of the chat_tip_head text.
     * When no role matches, the switcher is not updated.
     */
    private void setNpcTipData(long roleId, String mMsg) {
        String texts = getResources().getString(R.string.chat_tip_head);
        if (roleGroupPresenter.getRolesByRoleId(roleId) != null) {
            texts = texts.replace("%s",roleGroupPresenter.getRolesByRoleId(roleId).roleName);
            updateTextSwitcher();

        }
    }

    private void setlastMsgData(long targetUserId) {
        if (lastMsg != null) {
            lastMsg.targetUserId = targetUserId;
        } else {
            lastMsg = new NewMMessage();
            lastMsg.targetUserId = targetUserId;
        }
    }

    private void setlastTipData(String uuid, String msg) {
        updateTextSwitcher();
    }

    @Override
    protected void disbandRoom(int roomType) {
        LogUtil.log("yunli","disbandNtf isInPage = " + isInPage);
        ToastUtil.showToast(R.string.room_close);

        // The screens behind this one are closed and the room-deleted dialog is shown only when
        // this screen is showing and the user did not quit. In every other case this activity just
        // finishes.
        if (isInPage) {
            if (!isSelfQuit) {
                finishBeforeActivity();
                showDeleteRoomDialog();
            } else {
                finishActivity();
            }
        } else {
            finishActivity();
        }
    }

    @Override
    protected BasePhaseFragment getDeskTalkPhase(long phaseId) {

        NewTextRoomDeskPhaseFragment deskPhaseFragment = new NewTextRoomDeskPhaseFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("flow_id", phaseId);
        bundle.putInt("room_id", roomId);
        bundle.putInt("script_id", scriptId);
        // role_id is added only when the current user is a group member, so the fragment can
        // receive a bundle without it.
        if (roleGroupPresenter.getGroupMemberModel(CommonUtil.getUserId()) != null){
            bundle.putLong("role_id", roleGroupPresenter.getGroupMemberModel(CommonUtil.getUserId()).roleid);
        }
        deskPhaseFragment.setArguments(bundle);
        deskPhaseFragment.setCallback(this);
        //初始化线索tip状态
        setUnReadMessageTipVisable(false);
        setChatTipViewVisiable(false);
        return deskPhaseFragment;
    }

    @Override
    public void hideManagerClueView() {
        super.hideManagerClueView();
        boolean isChatBtnShow = false;
        // The chat tip is hidden only during the desk-talk phase. In other phases only the
        // superclass handling runs.
        if (isDeskTalkPhase()) {
            setChatTipViewVisiable(isChatBtnShow);
        }
    }

    @Override
    protected void initRoomAllDataReady() {

    }

    @Override
    public void initData() {
        super.initData();
        chatRoomPresenter.setChatRoomListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        mPlayRCB.setRoom_type(1);
        setChatTipViewVisiable(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.log("yunli","OnlyTextGameRoomPlayingActivity onCreate");
        // Setup runs in this order: room type, then views, then data (which registers the chat
        // listener), then the media player, which onDestroy closes.
        roomType = 1;
        initView();
        initData();
        initMediaPlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeMediaPlayerBgm();
    }

    @Override
    public void onPhaseAnimationFinished() {
        super.onPhaseAnimationFinished();
        if (isDeskTalkPhase()) {
            hideManagerClueView();
            hideNoteBookView();
        }

        // In the settle phase, the fragment at the current position is told its main animation is
        // done. This happens only when that fragment is a NewGameResultFragment; a missing map or
        // entry is skipped.
        if (isSettlePhase()) {
            Map<Integer, BasePhaseFragment> fragmentMap = mFragmentMap;
            if (fragmentMap != null
                    && fragmentMap.get(mCurPhasePosition) != null
                    && mFragmentMap.get(mCurPhasePosition) instanceof NewGameResultFragment) {
                ((NewGameResultFragment) mFragmentMap.get(mCurPhasePosition)).setMainAnimationFinish();
            }
        }
    }

    private void setChatTipViewVisiable(boolean isChatBtnShow) {
    }

    private void updateTextSwitcher() {
    }

    @Override
    public void showGroupChatView(boolean isFromManager) {
        // The tip is hidden before the superclass opens the group chat.
        setChatTipViewVisiable(false);
        super.showGroupChatView(isFromManager);
    }

    @Override
    public void switchFragment(int index) {
        super.switchFragment(index);
        setChatTipViewVisiable(true);
    }

    @Override
    public void showManagerClueView() {
        super.showManagerClueView();
        setChatTipViewVisiable(true);
    }

    @Override
    public void setChatTipView(NewMMessage chatModel) {
        // The target user is recorded for every message. A user's message shows the share-clue
        // text when it carries at least one clue id, and otherwise its own text. A message with no
        // userId but a non-zero roleId goes to the NPC tip. A message with neither only updates
        // the target.
        setlastMsgData(chatModel.targetUserId);
        if (chatModel.userId != null) {
            if (chatModel.clueId != null && chatModel.clueId.size() > 0) {
                setlastTipData(chatModel.userId,getResources().getString(R.string.share_clue));
            } else {
                setlastTipData(chatModel.userId,chatModel.message);
            }
        } else if (chatModel.roleId != 0){
            setNpcTipData(chatModel.roleId,chatModel.message);
        }
    }
}
