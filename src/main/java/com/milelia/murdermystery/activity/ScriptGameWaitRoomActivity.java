/*
 * Hosts the waiting room of a script game; start passes a room id and room type, which
 * createViewModel hands to ScriptGameWaitRoomVM. While the screen exists it listens for
 * connectivity changes, and when Wi-Fi or mobile data comes back it asks the view model's socket
 * sender to reconnect if it is not connected. The back key is routed to the view model's quit
 * handling, and the view model's inRoom flag is true only between onStart and onStop.
 */
package com.milelia.murdermystery.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.syritec.general.base.BaseAppCompatActivity;
import com.syritec.general.utils.NetWorkChangeReceiver;
import com.syritec.general.utils.statusbar.StatusBarUtil;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.activity.vm.ScriptGameWaitRoomVM;
import com.milelia.murdermystery.databinding.ActivityScriptGameWaitRoomBinding;

/**
 * Description:剧本房间等待界面
 */
public class ScriptGameWaitRoomActivity extends BaseAppCompatActivity<ActivityScriptGameWaitRoomBinding,
        ScriptGameWaitRoomVM> {

    private NetWorkChangeReceiver netWorkReceiver;
    private IntentFilter intentFilter;

    public static void start(Context context, int roomId, int roomType) {
        Intent intent = new Intent(context, ScriptGameWaitRoomActivity.class);
        intent.putExtra("room_id", roomId);
        intent.putExtra("room_type", roomType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_script_game_wait_room;
    }

    @Override
    protected ScriptGameWaitRoomVM createViewModel() {
        // An absent extra gives 0 for both the room id and the room type.
        int roomId = getIntent().getIntExtra("room_id", 0);
        int roomType = getIntent().getIntExtra("room_type", 0);
        return new ScriptGameWaitRoomVM(this, cvb, roomId, roomType);
    }

    @Override
    public String setTitleName() {
        return null;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setTranslucent(mActivity, false);
        StatusBarUtil.setLightMode(mActivity, false);
        intentFilter = new IntentFilter();
        // This is the system broadcast action for network connectivity changes, registered at
        // runtime below.
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        netWorkReceiver = new NetWorkChangeReceiver(new NetWorkChangeReceiver.OnNetworkChangeListener() {
            @Override
            public void onDisconnected() {

            }

            @Override
            public void onWifiStateChanged(boolean connected) {
                // Reconnects only when the network came up, the sender exists and its socket is
                // down, so a change while the socket is live does nothing.
                if (connected && viewModel != null && viewModel.socketSender != null
                        && !viewModel.socketSender.isConnected()) {
                    viewModel.socketSender.reconnect();
                }
            }

            @Override
            public void onMobileStateChanged(boolean connected) {
                if (connected && viewModel != null && viewModel.socketSender != null
                        && !viewModel.socketSender.isConnected()) {
                    viewModel.socketSender.reconnect();
                }
            }
        });
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        registerReceiver(netWorkReceiver, intentFilter);
    }

    //禁用返回按钮
    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes the activity directly; leaving is up to
        // onQuitClicked.
        if (viewModel != null) {
            viewModel.onQuitClicked();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(netWorkReceiver);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (viewModel != null) {
            viewModel.inRoom = true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (viewModel != null) {
            viewModel.inRoom = false;
        }
    }
}
