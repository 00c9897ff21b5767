/*
 * Runs a voice room screen: it enters a room through a password-aware server request, joins the
 * matching chat room and voice channel, and tears them down on exit, mode change or minimising.
 * VoiceRoomManager holds the shared room state (roomInfo, roomMode, pendingOpenRoom), and every
 * path reads or resets it. A successful requestJoinRoom releases the old room, re-registers bus
 * listeners, stores the new room info and then calls joinChatRoom2. Each close path ends in
 * releaseRoom, which also unregisters the bus listeners that initData sets up.
 */
package com.syritec.voice.vm;

import android.content.DialogInterface;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.transition.TransitionInflater;
import androidx.transition.TransitionManager;

import com.blankj.utilcode.util.StringUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.trello.rxlifecycle3.components.support.RxFragment;
import com.syritec.api.ProviderRouter;
import com.syritec.common.event.ExitRoomEvent;
import com.syritec.common.http.ResultSubscriber;
import com.syritec.common.providers.AppProviderIml;
import com.syritec.common.utils.ApiUrls;
import com.syritec.common.utils.PermissionUtils;
import com.syritec.common.widgets.dialog.CommonAlertDialog;
import com.syritec.general.base.BaseViewModel;
import com.syritec.general.click.RxBus;
import com.syritec.general.utils.DimensionUtils;
import com.syritec.general.utils.ScreenUtils;
import com.syritec.general.utils.ToastUtils;
import com.syritec.general.widgets.PasswordEditText;
import com.syritec.voice.R;
import com.syritec.voice.callback.VoiceEventListener;
import com.syritec.voice.event.ScriptStateHolder;
import com.syritec.voice.databinding.ActivityVoiceRoomBinding;
import com.syritec.voice.http.request.EnterVoiceRoom;
import com.syritec.voice.model.VoiceRoomInfoModel;
import com.syritec.voice.scenes.VoiceRoomMainScene;
import com.syritec.voice.support.RtcVoiceManager;
import com.syritec.voice.support.VoiceRoomManager;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.support.log.LogUtil;

/**
 * 聊天室控制类
 */
public class VoiceRoomVM extends BaseViewModel<ActivityVoiceRoomBinding> implements VoiceEventListener {

    /**
     * Main room scene; it is assigned on the UI thread by attachRoomScene and may still be null
     * when chat room callbacks arrive, hence the null checks before use.
     */
    private VoiceRoomMainScene roomScene;
    /**
     * Counts chat room errors with code 201 that led to a re-login; it is reset to 0 on a
     * successful login and checked against 5 after a failed one.
     */
    int joinRetryCount;
    // 密码输入对话框
    private CommonAlertDialog passwordDialog;
    // 密码对话框提交的房间ID
    private int passwordRoomId;

    public VoiceRoomVM(AppCompatActivity activity, ActivityVoiceRoomBinding binding) {
        super(activity, binding);
    }

    /**
     * 显示输入密码对话框
     */
    private void showPasswordDialog(final int roomId) {
        // The dialog is built only on the first call. Its positive button uses the roomId
        // of the latest call.
        passwordRoomId = roomId;
        // Built once and reused, so the PasswordEditText keeps any text typed before the dialog
        // was last dismissed.
        if (passwordDialog == null) {
            final PasswordEditText passwordEditText = new PasswordEditText(mActivity);
            // The length cap, together with the length check in the positive listener, means only
            // exactly four characters are submitted.
            passwordEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
            passwordEditText.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.color_E6E6E6));
            passwordEditText.setBorderColor(ContextCompat.getColor(mActivity, R.color.color_E6E6E6));
            passwordEditText.setBorderRadius(DimensionUtils.dpToPxInt(4));
            passwordEditText.setItemMargin(DimensionUtils.dpToPxInt(20));
            passwordEditText.setTextColor(ContextCompat.getColor(mActivity, R.color.color_23272C));
            passwordEditText.setEditTextStyle(2);
            passwordEditText.setInputMode(4);
            passwordEditText.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
            // Example: a 1080 px wide screen at density 3 gives 1080 - 240 - 180 = 660 px, and
            // pieceWidth = (660 - 3 * 60) / 4 = 120 px, so four cells with three 20 dp gaps fill
            // the width.
            int totalWidth = ScreenUtils.getScreenWidth(mActivity) - DimensionUtils.dpToPxInt(80) - DimensionUtils.dpToPxInt(60);
            int pieceWidth = (totalWidth - DimensionUtils.dpToPxInt(20) * 3) / 4;

            // The view's height is set to one cell's width, so each of the four cells comes out
            // square.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(totalWidth, pieceWidth);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            passwordDialog = new CommonAlertDialog.AlertBuilder(mActivity)
                    .setTitleVisible(true)
                    .setMessageVisible(true)
                    .setMessage(StringUtils.getString(R.string.voice_room_master_has_setted_pwd))
                    .setTitle(StringUtils.getString(R.string.please_input_pwd))
                    .setCustomView(passwordEditText, layoutParams)
                    .setButtonMode(CommonAlertDialog.DOUBLE_BTN)
                    .setNegativeText2(StringUtils.getString(R.string.cancel))
                    .setNegativeClickListener((dialog, which) -> dialog.dismiss())
                    .setPositiveText2(StringUtils.getString(R.string.sure))
                    .setPositiveClickListener((dialog, which) -> {
                        // An empty or short entry only shows a toast and returns, so the dialog
                        // stays open for another try.
                        if (TextUtils.isEmpty(passwordEditText.getText()) || passwordEditText.getText().length() < 4) {
                            ToastUtils.showToast(StringUtils.getString(R.string.please_input_password_first));
                            return;
                        }
                        // Reads the field rather than the captured roomId, because the listener
                        // was created on the first call and would otherwise keep the first room's
                        // id.
                        requestJoinRoom(passwordRoomId, passwordEditText.getText().toString());
                    })
                    .create();
        }


        // Avoids a second show() when the server rejects a password while the dialog is still
        // open.
        if (!passwordDialog.isShowing()) {
            passwordDialog.show();
        }


    }

    // 加载房间主场景
    private void attachRoomScene() {
        if (mActivity != null) {
            // When the caller is already on the UI thread, runOnUiThread runs the block at once,
            // so roomScene is set before joinChatRoom2 reaches bindRoom; from any other thread the
            // block is only posted.
            mActivity.runOnUiThread(() -> {
                roomScene = VoiceRoomMainScene.obtain(mBinding.flMainScene, R.layout.scene_voice_room_main, mActivity);
                // Swaps the scene into flMainScene with the fade transition inflated from
                // resources.
                TransitionManager.go(roomScene, TransitionInflater.from(mActivity).inflateTransition(R.transition.scene_fade));
            });
        }
    }

    /**
     * 发送房间消息后关闭房间
     */
    @Override
    public void onStatusChanged(boolean finishActivity, String roomPassword) {
        // 房间数据丢失无操作
        if (VoiceRoomManager.roomInfo == null) {
            return;
        }
        // 非房主模式时发送空字符
        VoiceRoomManager.sendRoomEnterMessages(VoiceRoomManager.roomInfo.roomId, !VoiceRoomManager.isOwnerMode() ? "" : roomPassword, result -> {
            // The send callback may arrive off the main thread, so teardown and finish are posted
            // to the UI thread.
            mActivity.runOnUiThread(() -> {
                // closeRoom(true) leaves the chat room and schedules engine destruction; it runs
                // before resetState, and releaseRoom reads VoiceRoomManager.roomInfo to find the
                // chat room to leave.
                closeRoom(true);
                VoiceRoomManager.resetState();
                if (finishActivity) {
                    mActivity.finish();
                }
            });
        });
    }

    /**
     * 发送消息后关闭房间
     */
    @Override
    public void onModeChanged(boolean finishActivity) {
        // Same teardown sequence as onStatusChanged, but it sends the easy-mode messages and needs
        // no room id, so it has no roomInfo null check.
        VoiceRoomManager.sendEasyModeMessages(result -> {
            mActivity.runOnUiThread(() -> {
                closeRoom(true);
                VoiceRoomManager.resetState();
                if (finishActivity) {
                    mActivity.finish();
                }
            });
        });
    }

    @Override
    public void onReset() {
        // Requests room -1 with an empty password; if the server then asks for a password, the
        // dialog stores -1 as the room to submit.
        requestJoinRoom(-1, "");
    }

    @Override
    public void onDestroy() {
        // Without overlay permission nothing is closed: the dialog only offers to open the
        // permission request, and the user stays in the room.
        if (!PermissionUtils.hasFloatPermission(mActivity)) {
            new CommonAlertDialog.AlertBuilder(mActivity)
                    .setTitle(mActivity.getString(R.string.authoration_tip))
                    .setMessage(mActivity.getString(R.string.minimize_need_permission))
                    .setButtonMode(CommonAlertDialog.DOUBLE_BTN)
                    .setCustomView(new View(mActivity), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPxInt(28)))
                    .setNegativeText2(StringUtils.getString(R.string.cancel))
                    .setNegativeClickListener((dialog, which) -> dialog.dismiss())
                    .setPositiveText2(mActivity.getString(R.string.goto_authoration))
                    .setPositiveClickListener((dialog, which) -> {
                        dialog.dismiss();
                        PermissionUtils.requestFloatPermission(mActivity);
                    })
                    .show();
            return;
        }
        // With a room still loaded, the screen is minimised instead of closed.
        if (VoiceRoomManager.roomInfo != null) {
            // Passing false skips leaving the chat room and destroying the engine, so the floating
            // mode started below keeps the session alive.
            closeRoom(false);
            mActivity.finish();
            VoiceRoomManager.startFloatingMode();
        } else {
            closeRoom(true);
            mActivity.finish();
        }
    }

    @Override
    protected void initData() {
        // Registered again after each successful requestJoinRoom, because releaseRoom unregisters
        // every bus subscription held by this object.
        RxBus.getInstance().register(this, ScriptStateHolder.class, scriptStateHolder -> {
            if (scriptStateHolder != null) {
                // Only code 3 is handled; its message is used as the image source for the room
                // background.
                switch (scriptStateHolder.code) {
                    case 3:
                        // A selected state only previews the image and does not store it in
                        // roomInfo.
                        if (scriptStateHolder.selected) {
                            ImageLoader.load(mActivity, scriptStateHolder.message, mBinding.ivRoomBg, R.mipmap.ic_voice_room_default);
                        } else if (scriptStateHolder.enabled) {
                            // 同步保存房间背景
                            if (VoiceRoomManager.roomInfo != null) {
                                // Stored so that a later joinChatRoom2 reloads this background
                                // instead of the old one.
                                VoiceRoomManager.roomInfo.roomBackground = scriptStateHolder.message;
                            }
                            ImageLoader.load(mActivity, scriptStateHolder.message, mBinding.ivRoomBg, R.mipmap.ic_voice_room_default);
                        } else {
                            // 延迟3秒加载房间背景
                            mBinding.ivRoomBg.postDelayed(() -> {
                                // Checked again when the delay fires, because the room may have
                                // been closed within the 3000 ms.
                                if (VoiceRoomManager.roomInfo != null)
                                    ImageLoader.load(mActivity, scriptStateHolder.message, mBinding.ivRoomBg, R.mipmap.ic_voice_room_default);
                            }, 3000);
                        }
                        break;
                }

            }
        });

        // 收到退出房间事件时关闭房间
        RxBus.getInstance().register(this, ExitRoomEvent.class, exitRoomEvent -> {
            // roomMode is 1 when the loaded room reports host, so exit goes through the mode path;
            // all other values go through the status path with an empty password.
            if (VoiceRoomManager.roomMode == 1) {
                onModeChanged(true);
            } else {
                onStatusChanged(true, "");
            }
        });


    }

    @Override
    protected void initView() {
        AppProviderIml appProviderIml = ProviderRouter.findProvider(AppProviderIml.class);
        // A missing provider counts as not in teenager mode, so the join goes ahead.
        if (appProviderIml != null && appProviderIml.teenagerMode()) {
            ToastUtils.showToast(StringUtils.getString(R.string.teen_mode_cannot_join_voice_room));
            mActivity.finish();
        } else {
            joinChatRoom2();
        }

    }

    /**
     * 发起请求加入房间
     *
     * @param roomId 房间ID
     */
    public void requestJoinRoom(final int roomId, final String password) {
        // The request is tied to the fragment's lifecycle through bind on the cast RxFragment.
        new EnterVoiceRoom(roomId, password).bind((RxFragment) mFragment).getNetFlowable()
                .subscribe(new ResultSubscriber<VoiceRoomInfoModel>() {
                    @Override
                    public void onFailure(int code, Throwable msg) {
                        // 接口返回需要输入密码，190003 错误码
                        if (code == 190003) {
                            // Opens or keeps the password dialog for the same room id, so the user
                            // can retry.
                            showPasswordDialog(roomId);
                        } else if (code == 190004) {
                            // Shows the server's message and keeps the password dialog up for
                            // another entry.
                            ToastUtils.showToast(msg.getMessage());
                            showPasswordDialog(roomId);
                        } else {
                            ToastUtils.showToast(msg.getMessage());
                        }

                    }

                    @Override
                    public void onSuccess(VoiceRoomInfoModel model) {
                        if (model != null) {
                            // Runs before roomInfo is replaced, so the old room's chat room is
                            // left and bus listeners are dropped; initData then registers them
                            // again.
                            releaseRoom(true, false);
                            initData();
                            VoiceRoomManager.roomInfo = model;
                            //初始化房间模式
                            VoiceRoomManager.roomMode = model.host ? 1 : 0;
                            // Joins with the room info just stored above.
                            joinChatRoom2();
                        }
                    }
                });

    }

    /**
     * Does nothing until VoiceRoomManager.roomInfo is set. Otherwise it attaches the scene, starts
     * the asynchronous chat room join, resets the voice channel and binds the scene, without
     * waiting for the join result.
     */
    public void joinChatRoom2() {
        VoiceRoomInfoModel roomInfo = VoiceRoomManager.roomInfo;
        if (roomInfo == null) {
            return;
        }
        // Must run before bindRoom below so that roomScene exists when called on the UI thread.
        attachRoomScene();
        // The result arrives later through this callback, while the code after this call runs at
        // once.
        EMClient.getInstance().chatroomManager().joinChatRoom(roomInfo.chatRoomId, new EMValueCallBack<EMChatRoom>() {
            @Override
            public void onSuccess(EMChatRoom value) {
                if (roomScene != null) {
                    roomScene.registerMessageListener();
                }
            }

            @Override
            public void onError(int error, String errorMsg) {
                if (error == 705) { //聊天室不存在
					ToastUtils.showToast(mActivity.getString(R.string.chat_room_not_exist));
					mActivity.finish();
				} else if (error == 701) { //已在聊天室中
					if (roomScene != null) {
						roomScene.registerMessageListener();
					}
				} else if (error == 201) { //聊天室登出
                    // Each 201 error adds one; the re-login only happens when a provider and a
                    // non-empty user id exist, and otherwise the join simply stops.
                    joinRetryCount++;
                    AppProviderIml appProviderIml = ProviderRouter.findProvider(AppProviderIml.class);
                    if (appProviderIml != null) {
                        String userId = appProviderIml.getUserId();
                        if (!TextUtils.isEmpty(userId)) {
                            // In debug builds the account name gets a "test" prefix, so debug and
                            // release users use separate accounts.
                            EMClient.getInstance().login(ApiUrls.IS_DEBUG ? "test" + userId : userId, "YOUR_IM_PASSWORD", new EMCallBack() {
                                @Override
                                public void onSuccess() {
                                    // A fresh login clears the counter, so later 201 errors again
                                    // get up to five tries.
                                    joinRetryCount = 0;
                                    mActivity.runOnUiThread(() -> joinChatRoom2());
                                }

                                @Override
                                public void onError(int i, String s) {
                                    LogUtil.log("okHttp", "EMClient onError " + i + "---->" + s);
                                    // Example: after the fifth 201 error with a failed login,
                                    // joinRetryCount is 5, so the screen toasts and finishes
                                    // instead of trying again.
                                    if (joinRetryCount >= 5) {
                                        ToastUtils.showToast(mActivity.getString(R.string.join_room_exception_and_exit_to_retry));
                                        mActivity.finish();
                                    } else {
                                        mActivity.runOnUiThread(() -> joinChatRoom2());
                                    }
                                }

                                @Override
                                public void onProgress(int i, String s) {
                                }
                            });
                        }
                    }
                }
            }
        });

        // Recomputed from roomInfo so that paths reaching here without requestJoinRoom, such as
        // initView, still get the right mode.
        VoiceRoomManager.roomMode = roomInfo.host ? 1 : 0;
        VoiceRoomManager.exitRoom(false);
        // When pendingOpenRoom is set, the current voice channel is left as it is.
        if (!VoiceRoomManager.pendingOpenRoom) {
            // 重新加入语音频道
            RtcVoiceManager.getInstance().leaveChannel();
            RtcVoiceManager.getInstance().init();
            RtcVoiceManager.getInstance().joinRoom(VoiceRoomManager.roomMode, roomInfo.roomId);
        }

        // Falls back to the default image when the background is empty or fails to load.
        ImageLoader.load(mActivity, roomInfo.roomBackground, mBinding.ivRoomBg, R.mipmap.ic_voice_room_default);
        // 绑定房间
        if (roomScene != null) {
            // Skipped when the scene was only posted and has not been created yet.
            roomScene.bindRoom(this);
        }

    }

    /**
     * 主动关闭房间
     *
     * @param destroyEngine 是否离开聊天室并销毁语音引擎
     */
    public void closeRoom(boolean destroyEngine) {
        // Always passes true for moveable, so when destroyEngine is true the voice engine is torn
        // down as well.
        releaseRoom(destroyEngine, true);
    }

    /**
     * 释放房间占用的资源
     *
     * @param svga     是否离开聊天室
     * @param moveable 离开聊天室时是否销毁语音引擎
     */
    public void releaseRoom(boolean svga, boolean moveable) {
        // The scene is released in every case, even when svga is false and the chat room is kept.
        if (roomScene != null) {
            roomScene.release();
        }
        // With svga false, moveable is ignored: neither the chat room nor the engine is touched.
        if (svga) {
            if (null != VoiceRoomManager.roomInfo) {
                EMClient.getInstance().chatroomManager().leaveChatRoom(VoiceRoomManager.roomInfo.chatRoomId);
            }
            if (moveable) {
                // Stopping music and destroying the engine wait until the calling thread's message
                // queue is idle, which lets the pending UI work run first; a Looper is needed on
                // that thread.
                Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                    @Override
                    public boolean queueIdle() {
                        RtcVoiceManager.getInstance().stopMusic();
                        RtcVoiceManager.getInstance().leaveAndDestroy();
                        // Returning false removes the idle handler after it has run once.
                        return false;
                    }
                });
            }
        }
        // Drops every subscription from initData; only another initData call restores them.
        RxBus.getInstance().unregister(this);
    }


}
