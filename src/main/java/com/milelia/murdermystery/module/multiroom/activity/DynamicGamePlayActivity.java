/*
 * Runs the voice side of a multi-player room. It asks for microphone permission, joins the RTC
 * channel for the room or the player's group, and keeps each member's mute and speaking state in
 * roleGroupPresenter in step with engine callbacks. When room data is ready, initRoomAllDataReady
 * either starts the engine at once or goes through grantVoice. Both paths join a channel, register
 * this activity for RTC events and mute the local stream unless permission is held and
 * Constants.sFlagThree is true. Constants.sFlagTwo keeps the last known audio-permission result,
 * and onResume compares it with the current permission to rebuild the engine.
 */
package com.milelia.murdermystery.module.multiroom.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.hjq.permissions.OnPermissionCallback;
import com.syritec.common.utils.PermissionHelper;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.base.DynamicBaseNewGamePlayActivity;
import com.milelia.murdermystery.module.multiroom.fragment.NewGameResultFragment;
import com.milelia.murdermystery.module.multiroom.fragment.NewVoiceDeskPhaseFragment;
import com.milelia.murdermystery.module.multiroom.model.NewRoleGroupModel;
import com.milelia.murdermystery.module.room.fragment.BasePhaseFragment;
import com.milelia.murdermystery.module.room.im.rtcengine.RtcEngineEventHandler;
import com.milelia.murdermystery.module.room.im.rtcengine.RtcEngineManager;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.Constants;
import com.milelia.murdermystery.utils.preferences.GamePreferences;
import com.milelia.murdermystery.utils.preferences.UserInfoPreferences;
import com.milelia.murdermystery.view.ToastUtil;

import java.util.List;
import java.util.Map;

/**
 * 多语音房
 */
public class DynamicGamePlayActivity extends DynamicBaseNewGamePlayActivity implements RtcEngineEventHandler.IRtcEventInterface {


    @SuppressLint("CheckResult")
    private void grantVoice() {
        // On denial, RTC is still started, with the local stream muted. On grant, only a grant of
        // every requested permission (all true) starts RTC; a partial grant does nothing.
        PermissionHelper.requestGameAudio(this, new OnPermissionCallback() {
            @Override
            public void onDenied(List<String> permissions, boolean never) {
                Constants.sFlagTwo = false;
                initRtc(false);
                ToastUtil.showMessageToast("No permission for android.permission.RECORD_AUDIO");
            }

            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    Constants.sFlagTwo = true;
                    LogUtil.debug("VoiceRoom", "grantVoice isGrantedVoice = " + Constants.sFlagTwo);
                    initRtc(true);
                }
            }
        });
    }

    private void initRtc(Boolean isGrantedVoice) {
        // In phase type 4 the channel is the player's group_id, and the engine is only initialised
        // here when that differs from roomId. In any other phase the channel is roomId.
        if (getCurrentPhaseType() != 4) {
            RtcEngineManager.getInstance().initAgoraEngineAndJoinChannel(String.valueOf(roomId));
        } else {
            if (!mSelfModel.group_id.equals(String.valueOf(roomId))) {
                RtcEngineManager.getInstance().initAgoraEngineAndJoinChannel(String.valueOf(mSelfModel.group_id));
            }
        }
        RtcEngineManager.getInstance().registerRtcEvent(this);
        // Muted when permission is missing or sFlagThree is false. For example, granted with
        // sFlagThree false gives true (muted), and only granted with sFlagThree true gives false.
        updataMemberMicStatus(userId, !isGrantedVoice || !Constants.sFlagThree, false);
        if (RtcEngineManager.getInstance().getRtcEngine() != null) {
            //替换频道
            RtcEngineManager.getInstance().leaveChannel();
            // Leaving first and then rejoining replaces whatever channel the engine was on with
            // the one that fits the current phase.
            RtcEngineManager.getInstance().joinChannelWithRoomId(getCurrentPhaseType() == 4 ? String.valueOf(mSelfModel.group_id) : String.valueOf(roomId));

            //无权限或未开麦时静音
            RtcEngineManager.getInstance().getRtcEngine().muteLocalAudioStream(!isGrantedVoice || !Constants.sFlagThree);
        }

        // The mic button follows sFlagThree alone, not the permission result.
        mPlayRCB.changeMicStatus(!Constants.sFlagThree);
    }

    private void initRtcDelay(boolean isGrantedVoice) {
        // Engine setup runs on a new background thread, while the member state and mic button
        // below are updated at once on the calling thread. They can therefore change before the
        // channel is joined. Unlike initRtc, there is no leave-and-rejoin.
        new Thread(() -> {
            if (getCurrentPhaseType() != 4) {
                RtcEngineManager.getInstance().initAgoraEngineAndJoinChannel(String.valueOf(roomId));
            } else {
                if (!mSelfModel.group_id.equals(String.valueOf(roomId))) {
                    RtcEngineManager.getInstance().initAgoraEngineAndJoinChannel(String.valueOf(mSelfModel.group_id));
                }
            }

        RtcEngineManager.getInstance().registerRtcEvent(this);

        if (RtcEngineManager.getInstance().getRtcEngine() != null) {
            //无权限或未开麦时静音
            RtcEngineManager.getInstance().getRtcEngine().muteLocalAudioStream(!isGrantedVoice || !Constants.sFlagThree);
        }
      }).start();

        updataMemberMicStatus(userId, !isGrantedVoice || !Constants.sFlagThree, false);
       mPlayRCB.changeMicStatus(!Constants.sFlagThree);
    }

    private synchronized void notifyUserJoinedStatus(int uid) {
        // Only another user joining re-applies the local mute. The mute comes from the mic
        // button's current state, not from sFlagThree.
        if (!userId.equals(String.valueOf(uid))) {
            if (RtcEngineManager.getInstance().getRtcEngine() != null) {
                //按当前麦克风状态同步静音
                RtcEngineManager.getInstance().getRtcEngine().muteLocalAudioStream(mPlayRCB.getMicStatus());
            }
        }
    }

    private synchronized void updataMemberMicStatus(String userid, boolean isMute, boolean isForceUpdate) {
        LogUtil.info("VoiceRoom", "updataMemberMicStatus userid = " + userid + ", muted = " + isMute);
        // Users not found in the group (index -1) are ignored, so no member model is created for
        // unknown ids.
        if (roleGroupPresenter.getGroupMemberIndex(userid) == -1) {
            return;
        } else {
            NewRoleGroupModel memberModel = roleGroupPresenter.updateMicStatus(userid, isMute);
            updateMicStatus(userid, memberModel);
        }
    }


    @Override
    @SuppressLint("CheckResult")
    public void changeRoomForRtc(final String currentRoomId) {
        // Does nothing when playerNum is 1. Otherwise the channel switch happens whether
        // permission is granted or denied, but only the denied path forces the mic button, the
        // member state and the local stream to muted.
        if (playerNum != 1) {
            PermissionHelper.requestGameAudio(this, new OnPermissionCallback() {
                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    Constants.sFlagTwo = false;
                    RtcEngineManager.getInstance().leaveChannel();
                    RtcEngineManager.getInstance().joinChannelWithRoomId(currentRoomId);
                    mPlayRCB.changeMicStatus(true);
                    updataMemberMicStatus(userId, true, false);
                    if (RtcEngineManager.getInstance().getRtcEngine() != null) {
                        RtcEngineManager.getInstance().mRtcEngine.muteLocalAudioStream(true);
                    }
                    ToastUtil.showMessageToast("No permission for android.permission.RECORD_AUDIO");
                }

                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    if (all) {
                        Constants.sFlagTwo = true;
                        RtcEngineManager.getInstance().leaveChannel();
                        RtcEngineManager.getInstance().joinChannelWithRoomId(currentRoomId);
                        LogUtil.info("RoomSwitch", "granted");
                        // A room id of "0" only shows a toast; the join above has already been
                        // attempted.
                        if (currentRoomId.equals("0")) {
                            ToastUtil.showMessageToastWithDuration("roomid 0 error ", 0);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void clickDialogVoiceControl(NewRoleGroupModel model, boolean isClickVoiceControlBtn) {
        if (RtcEngineManager.getInstance().getRtcEngine() != null) {
            // Use muteRemoteAudioStream to mute remote user(s) in a specific channel
            if (!TextUtils.isEmpty(model.userid)) {
                // Passing true un-mutes the remote user, so the engine's mute flag is its
                // negation. An empty userid skips the engine call but still updates the presenter
                // and the UI below.
                RtcEngineManager.getInstance().getRtcEngine().muteRemoteAudioStream(Integer.parseInt(model.userid), !isClickVoiceControlBtn);
            }
        }
        // The index is read before the voice-turn update, then passed to turnVoiceStatus.
        int index = roleGroupPresenter.getGroupMemberIndex(model.userid);
        roleGroupPresenter.updateGroupMemberVoiceTurn(model.userid, isClickVoiceControlBtn);

        if (isDeskTalkPhase()) {
            if (mFragmentMap.get(mCurPhasePosition) != null) {
                // The cast relies on the desk-talk phase fragment being a
                // NewVoiceDeskPhaseFragment, which getDeskTalkPhase builds.
                NewVoiceDeskPhaseFragment phase = (NewVoiceDeskPhaseFragment) mFragmentMap.get(mCurPhasePosition);
                phase.voiceTurnMember(model.userid, isClickVoiceControlBtn);
            }
        }

        turnVoiceStatus(isClickVoiceControlBtn, index);
        if (!isClickVoiceControlBtn) {
            // Turned-off users are kept per room as a comma-separated string under
            // "room_voice_turn_off_" plus roomId. For example, empty then 12 gives "12", and
            // adding 34 gives "12,34". Turning a user back on removes them through CommonUtil.
            String dummyId = GamePreferences.getInstance().getString("room_voice_turn_off_" + roomId, "");
            if (TextUtils.isEmpty(dummyId)) {
                GamePreferences.getInstance().setString("room_voice_turn_off_" + roomId, model.userid);
            } else {
                GamePreferences.getInstance().setString("room_voice_turn_off_" + roomId, dummyId + "," + model.userid);
            }
        } else {
            CommonUtil.removeVoiceTurnOffUser(model.userid, roomId);
        }
    }


    /**
     * 销毁引擎
     */
    @Override
    public void destoryRtcEngine() {
        RtcEngineManager.getInstance().destory();
    }


    @Override
    protected void disbandRoom(int type) {
        // The engine is destroyed first on every path. After that, the activity either only
        // finishes, or it finishes earlier activities and shows a dialog.
        RtcEngineManager.getInstance().destory();
        //房间解散
        if (isInPage) {
            UserInfoPreferences.getInstance().putString("h5Value", "");
            ToastUtil.showToast(R.string.room_close);
            // The dialog path runs only when the page is showing and the user did not quit
            // themselves. A type of 2 picks the DM-exit dialog; any other type picks the
            // delete-room dialog.
            if (!isSelfQuit) {
                finishBeforeActivity();
                if (type == 2) {
                    showDmExitRoomDialog();
                } else {
                    showDeleteRoomDialog();
                }
            } else {
                finishActivity();
            }
        } else {
            finishActivity();
        }
    }

    @Override
    protected BasePhaseFragment getDeskTalkPhase(long flowId) {
        NewVoiceDeskPhaseFragment fragment = new NewVoiceDeskPhaseFragment();
        Bundle args = new Bundle();

        args.putLong("flow_id", flowId);
        args.putInt("room_id", roomId);
        args.putInt("script_id", scriptId);
        // role_id is added only when the local user's member model exists.
        if (roleGroupPresenter.getGroupMemberModel(CommonUtil.getUserId()) != null) {
            args.putLong("role_id", roleGroupPresenter.getGroupMemberModel(CommonUtil.getUserId()).roleid);
        }
        fragment.setArguments(args);
        fragment.setCallback(this);
        fragment.setChangeRoomInterface(this);
        // Building the fragment also switches RTC to the group channel when group_id differs from
        // roomId.
        if (!mSelfModel.group_id.equals(String.valueOf(roomId))) {
            changeRoomIdForRtc(mSelfModel.group_id);
        }
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void initRoomAllDataReady() {
        boolean isGrantedAudioVoice = ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        boolean isGrantedCoarseLocation = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean isGrantedFineLocation = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;

        // On API 23 and above, audio and both location permissions must all be held to skip the
        // prompt; below that, audio alone is enough. Any missing one sends the flow through
        // grantVoice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isGrantedAudioVoice && isGrantedCoarseLocation && isGrantedFineLocation) {
                initRtcDelay(true);
            } else {
                grantVoice();
            }
        } else {
            if (isGrantedAudioVoice) {
                initRtcDelay(true);
            } else {
                grantVoice();
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Room type 0, matching the roomType that onCreate sets.
        mPlayRCB.setRoom_type(0);
    }

    @Override
    public void onClickSoundBtn(boolean close) {
        boolean isGrantedVoice = ContextCompat.checkSelfPermission(DynamicGamePlayActivity.this,
                Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        // sFlagTwo is refreshed from the real permission on every tap. Without permission, the
        // member state and the engine are left unchanged.
        Constants.sFlagTwo = isGrantedVoice;
        if (isGrantedVoice) {
            updataMemberMicStatus(userId, close, true);
            if (RtcEngineManager.getInstance().getRtcEngine() != null) {
                RtcEngineManager.getInstance().getRtcEngine().muteLocalAudioStream(close);
            }
        } else {
            ToastUtil.showToastWithDuration(R.string.please_open_voice, 0);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // roomType is set after super.onCreate but before initView and initData, which run here
        // explicitly.
        roomType = 0;
        initView();
        initData();
    }


    @Override
    public void onPhaseAnimationFinished() {
        super.onPhaseAnimationFinished();
        if (isSettlePhase()) {
            // On the settle phase, only a NewGameResultFragment at the current position is told
            // that the main animation has finished.
            if (mFragmentMap != null && mFragmentMap.get(mCurPhasePosition) != null && mFragmentMap.get(mCurPhasePosition) instanceof NewGameResultFragment) {
                NewGameResultFragment fragment = (NewGameResultFragment) mFragmentMap.get(mCurPhasePosition);
                fragment.setMainAnimationFinish();
            }
        }
    }


    @Override
    public void onRemoteUserVoiceMuted(final int uid, final boolean muted) {
        LogUtil.info("VoiceRoom", "onRemoteUserVoiceMuted userid = " + uid + " ,muted = " + muted);
        // The member update is posted to the UI thread, where the presenter and views are changed.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updataMemberMicStatus(String.valueOf(uid), muted, false);
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        boolean isGrantedVoice = ContextCompat.checkSelfPermission(DynamicGamePlayActivity.this,
                Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        // Rebuilds the engine only when permission was missing last time and is held now, for
        // example after the user grants it in system settings. This path always joins the roomId
        // channel, even in phase type 4.
        if (!Constants.sFlagTwo && isGrantedVoice) {
            RtcEngineManager.getInstance().destory();
            RtcEngineManager.getInstance().initAgoraEngineAndJoinChannel(String.valueOf(roomId));
            RtcEngineManager.getInstance().registerRtcEvent(DynamicGamePlayActivity.this);
        }
        Constants.sFlagTwo = isGrantedVoice;
    }

    @Override
    public void onUserJoinedNotify(int uid) {
        LogUtil.debug("protocol", "onUserJoinedNotify uid = " + uid + ",mCurPhase = " + mCurPhasePosition);
        // Not posted to the UI thread; notifyUserJoinedStatus is synchronized instead.
        notifyUserJoinedStatus(uid);
    }

    @Override
    public void onUserOfflineNotify(int uid) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A user going offline is marked muted, and only their sound indicator is
                // refreshed.
                NewRoleGroupModel memberModel = roleGroupPresenter.updateMicStatus(String.valueOf(uid), true);
                updateMemberMicSoundStatus(String.valueOf(uid), memberModel);
            }
        });
    }

    @Override
    public void updataMemberMicSoundStatus(final String userid, final boolean isSounding) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updataMemberMicSoundingStatus(userid, isSounding);
            }
        });

    }

    public void updataMemberMicSoundingStatus(String userid, boolean isSounding) {
        // A userid of "0" is treated as the local user's id.
        if ("0".equals(userid)) {
            userid = this.userId;
        }
        if (roleGroupPresenter.getGroupMemberIndex(userid) == -1) {
            return;
        } else {
            // While the local user is speaking, the hang-up countdown is reset to 0 and the
            // hang-up dialog is closed.
            if (isSounding && CommonUtil.getUserId().equals(userid)) {
                hangup_wait_time = 0;
                closeHangUpDialog();
            }
            NewRoleGroupModel memberModel = roleGroupPresenter.updateMicSoundStatus(userid, isSounding);

            updateMemberMicSoundStatus(userid, memberModel);
        }
    }

    @Override
    public void updateTopMemberRtc(List<NewRoleGroupModel> topRoleGroupModels) {
        // For each top member with a non-empty userid, their remote audio is muted when voiceTurn
        // is false and un-muted when it is true. Nothing happens while the engine is null.
        for (int i = 0; i < topRoleGroupModels.size(); i++) {
            if (RtcEngineManager.getInstance().getRtcEngine() != null) {
                // Use muteRemoteAudioStream to mute remote user(s) in a specific channel
                if (!TextUtils.isEmpty(topRoleGroupModels.get(i).userid)) {
                    RtcEngineManager.getInstance().getRtcEngine().muteRemoteAudioStream(Integer.parseInt(topRoleGroupModels.get(i).userid), !topRoleGroupModels.get(i).voiceTurn);
                }
            }
        }
    }
}
