/*
 * Hosts the voice room screen, whose room state lives in static fields of VoiceRoomManager rather
 * than in the activity. enterRoom writes that state before starting the activity, onResume joins
 * RTC from it, and onSaveInstanceState and restoreRoomState copy it into and out of the bundle.
 * initView registers a connectivity receiver and, on API 26 and up, starts the notification
 * service. onDestroy undoes both and clears the RTC singleton's listeners.
 */
package com.syritec.voice.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hyphenate.chat.EMClient;
import com.syritec.common.utils.ScriptLog;
import com.syritec.common.http.ResultSubscriber;
import com.syritec.general.base.BaseAppCompatActivity;
import com.syritec.general.utils.NetWorkChangeReceiver;
import com.syritec.general.utils.statusbar.StatusBarUtil;
import com.syritec.general.utils.ToastUtils;
import com.syritec.voice.R;
import com.syritec.voice.databinding.ActivityVoiceRoomBinding;
import com.syritec.voice.http.request.VoiceRoomHeartRequest;
import com.syritec.voice.model.VoiceRoomInfoModel;
import com.syritec.voice.service.NotificationService;
import com.syritec.voice.support.RtcVoiceManager;
import com.syritec.voice.support.VoiceRoomManager;
import com.syritec.voice.vm.VoiceRoomVM;

public class VoiceRoomActivity extends BaseAppCompatActivity<ActivityVoiceRoomBinding, VoiceRoomVM> {
    public static final int REQUEST_CODE = 100;
    /**
     * Set by enterRoom only when switching away from a different room; onNewIntent reads it and
     * recreates the activity.
     */
    public static final String ROOM_CHANGED_EXTRA = "ROOM_CHANGED";
    private ServiceConnection serviceConnection;
    private NetWorkChangeReceiver networkReceiver;
    private IntentFilter connectivityFilter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_voice_room;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarMode(mActivity, false);

        // Wi-Fi or mobile data becoming enabled triggers a heartbeat request through
        // refreshNetFlow; a lost network is ignored.
        connectivityFilter = new IntentFilter();
        connectivityFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetWorkChangeReceiver(new NetWorkChangeReceiver.Listener() {
            @Override
            public void onWifiStateChanged(boolean wifiEnabled) {
                if (wifiEnabled) {
                    refreshNetFlow();
                }
            }

            @Override
            public void onMobileStateChanged(boolean networkEnabled) {
                if (networkEnabled) {
                    refreshNetFlow();
                }
            }

            @Override
            public void onNetworkLost() {

            }
        });
        // Paired with unregisterReceiver in onDestroy, which throws IllegalArgumentException for a
        // receiver that is not registered, so both calls must stay together.
        registerReceiver(networkReceiver, connectivityFilter);

        // startForegroundService exists only from API 26, so older devices start no service here;
        // onDestroy stops it under the same guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mActivity.startForegroundService(new Intent(mActivity, NotificationService.class));
        }
    }

    /**
     * Sends a VoiceRoomHeartRequest tied to this activity; both the success and failure callbacks
     * are empty, so the result is discarded.
     */
    private void refreshNetFlow() {
        new VoiceRoomHeartRequest().bind(mActivity)
                .getNetFlowable()
                .subscribe(new ResultSubscriber<Void>() {
                    @Override
                    public void onFailure(int errCode, Throwable e) {

                    }

                    @Override
                    public void onSuccess(Void unused) {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (requestCode == 0) {
                Settings.canDrawOverlays(this);
            }
        }

    }

    @Override
    public void onBackPressed() {
        // While a soup round is running, the owner cannot leave: a toast is shown and nothing else
        // happens. Otherwise only the view model's onDestroy runs, because the default back
        // handling is never called.
        if (VoiceRoomManager.isSoupRoundActive() && VoiceRoomManager.isOwnerMode()) {
            ToastUtils.show(getString(R.string.soup_game_now_not_mini));
            return;
        }
        if (null != viewModel) viewModel.onDestroy();
    }

    @Override
    protected void onDestroy() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mActivity.stopService(new Intent(mActivity, NotificationService.class));
        }

        super.onDestroy();
        // The RTC manager is a process-wide singleton, so listeners registered by this screen are
        // cleared here rather than left attached to it.
        unregisterReceiver(networkReceiver);
        RtcVoiceManager.getInstance().clearListeners();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        super.finish();
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, VoiceRoomActivity.class);
        context.startActivity(intent);
    }

    /**
     * roomInfo must be non-null because its roomId and host are read. Example: no current room, or
     * current roomId 5 and new roomId 5, takes the first branch, which resets and reopens. Current
     * 5 and new 7 takes the else branch, which tears the old room down first. roomMode becomes 1
     * for a host and 0 otherwise.
     */
    public static void enterRoom(Context context, VoiceRoomInfoModel roomInfo) {
        Intent intent = new Intent(context, VoiceRoomActivity.class);
        if (VoiceRoomManager.roomInfo == null || VoiceRoomManager.roomInfo.roomId == roomInfo.roomId) {
            VoiceRoomManager.resetState();
            VoiceRoomManager.roomInfo = roomInfo;
            VoiceRoomManager.pendingOpenRoom = false;
            VoiceRoomManager.roomMode = roomInfo.host ? 1 : 0;
            context.startActivity(intent);
        } else {
            // 房间不一样，先退出旧房间
            // step1: 退出聊天室
            EMClient.getInstance().chatroomManager().leaveChatRoom(VoiceRoomManager.roomInfo.chatRoomId);
            // step2: 停止播放音乐
            RtcVoiceManager.getInstance().stopMusic();
            // step3: 退出并销毁RTC
            RtcVoiceManager.getInstance().leaveAndDestroy();
            // step4: 重置房间状态
            VoiceRoomManager.resetState();
            // step5: 设置新的房间数据
            VoiceRoomManager.roomInfo = roomInfo;
            // The old chat room id is read from VoiceRoomManager.roomInfo before step 5 overwrites
            // it, so the leave call must stay ahead of the reassignment.
            VoiceRoomManager.pendingOpenRoom = false;
            VoiceRoomManager.roomMode = roomInfo.host ? 1 : 0;
            // If this intent reaches an existing instance through onNewIntent, this flag makes it
            // recreate so the new room's state is loaded.
            intent.putExtra(ROOM_CHANGED_EXTRA, true);
            context.startActivity(intent);
        }
    }

    @Override
    public String setTitleName() {
        return getString(R.string.voice_room_talking);
    }

    @Override
    protected VoiceRoomVM createViewModel() {
        return new VoiceRoomVM(mActivity, cvb);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Joins only when RTC is not already joined and a room is set, so resuming from the
        // background does not join twice.
        if (!RtcVoiceManager.getInstance().isJoined() && VoiceRoomManager.roomInfo != null) {
            RtcVoiceManager.getInstance().joinRoom(VoiceRoomManager.roomMode, VoiceRoomManager.roomInfo.roomId);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        // Restores the static room state before super.onCreate, so anything run from the base
        // onCreate reads the restored values.
        restoreRoomState(bundle);
        super.onCreate(bundle);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    private void restoreRoomState(@Nullable Bundle bundle) {
        if (null != bundle) {
            // roomInfo is rebuilt from JSON only when the static is null, as after the process was
            // killed. Gson returns null for a null string, so a missing key leaves it null.
            if (VoiceRoomManager.roomInfo == null)
                VoiceRoomManager.roomInfo = new Gson().fromJson(bundle.getString("room_info", null), VoiceRoomInfoModel.class);
            // These fields are overwritten whenever a bundle exists. Keys absent from the bundle
            // give 0 or false, for example roomMode 0 when nothing was saved.
            VoiceRoomManager.hostUserId = bundle.getLong("manager_user_id");
            VoiceRoomManager.pendingOpenRoom = bundle.getBoolean("is_reenter");
            VoiceRoomManager.reconnecting = bundle.getBoolean("is_free_mike");
            VoiceRoomManager.currentUserId = bundle.getLong("room_owner_user_id");
            VoiceRoomManager.roomMode = bundle.getInt("room_user_role");
            ScriptLog.getInstance().info(VoiceRoomActivity.class, "onRestoreInstanceState");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        boolean roomChanged = intent.getBooleanExtra(ROOM_CHANGED_EXTRA, false);
        // Recreating reruns onCreate and initView against the room data that enterRoom just
        // stored.
        if (roomChanged) recreate();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // With no room, nothing is saved, so a later restore resets hostUserId, currentUserId and
        // roomMode to 0 and both flags to false.
        if (VoiceRoomManager.roomInfo == null)
            return;
        outState.putString("room_info", new Gson().toJson(VoiceRoomManager.roomInfo));
        // The bundle keys do not match the field names (for example, "manager_user_id" holds
        // hostUserId), so save and restore must use the same key for each field.
        outState.putLong("manager_user_id", VoiceRoomManager.hostUserId);
        outState.putBoolean("is_reenter", VoiceRoomManager.pendingOpenRoom);
        outState.putBoolean("is_free_mike", VoiceRoomManager.reconnecting);
        outState.putLong("room_owner_user_id", VoiceRoomManager.currentUserId);
        outState.putInt("room_user_role", VoiceRoomManager.roomMode);
        ScriptLog.getInstance().info(VoiceRoomActivity.class, "onSaveInstanceState");
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // restoreRoomState also runs from onCreate with the same bundle. On this second pass
        // roomInfo is already set, so only the scalar fields are reassigned, with identical
        // values.
        restoreRoomState(savedInstanceState);
    }
}
