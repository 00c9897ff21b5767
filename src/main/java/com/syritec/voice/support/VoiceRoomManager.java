/*
 * Holds the state of the one voice room the user is in as static fields and runs that room's
 * lifecycle. enterRoom either reopens the current room, refuses, or calls joinRoom; joinRoom asks
 * the server, shows a password dialog on two error codes, and on success resets state, stores the
 * room info and launches the room page. startFloatingMode marks the user as in a room, registers a
 * chat-room message listener and a token-invalid handler, and shows the floating window, which the
 * activity lifecycle callbacks then show or hide. Incoming room messages fill VoiceRoomMsgUtil's
 * cache or force an exit. exitRoom reverses all of this, optionally notifying the server and
 * releasing voice first.
 */
package com.syritec.voice.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.syritec.api.ProviderRouter;
import com.syritec.common.constants.CommonConstants;
import com.syritec.common.event.TokenInvalidEvent;
import com.syritec.common.http.ResultSubscriber;
import com.syritec.common.providers.AppProviderIml;
import com.syritec.common.utils.ScriptLog;
import com.syritec.common.widgets.dialog.CommonAlertDialog;
import com.syritec.general.click.RxBus;
import com.syritec.general.utils.AppContext;
import com.syritec.general.utils.DimensionUtils;
import com.syritec.general.utils.ScreenUtils;
import com.syritec.general.utils.ToastUtils;
import com.syritec.general.widgets.CircleImageView;
import com.syritec.general.widgets.PasswordEditText;
import com.syritec.voice.R;
import com.syritec.voice.http.request.CloseVoiceRoomRequest;
import com.syritec.voice.http.request.EnterVoiceRoom;
import com.syritec.voice.http.request.LeaveVoiceRoomRequest;
import com.syritec.voice.http.request.VoiceRoomHeartRequest;
import com.syritec.voice.model.SoupFlowModel;
import com.syritec.voice.model.VoiceRoomInfoModel;
import com.syritec.voice.model.VoiceRoomMsgModel;
import com.syritec.voice.model.VoiceTabItemModel;
import com.syritec.voice.service.FloatWindowService;
import com.syritec.voice.view.VoiceRoomActivity;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

public class VoiceRoomManager {

    // 房间信息
    public static VoiceRoomInfoModel roomInfo;
    /**
     * Only read by getCategoryName; when it is null or empty every lookup returns an empty string,
     * even for category 99.
     */
    public static List<VoiceTabItemModel> tabItems;
    /**
     * Compared as a decimal string with the provider's user id to grant host handling of seat
     * messages; cleared by resetState and by a type 18 message.
     */
    public static long hostUserId;
    /**
     * isNormalMode tests for 0 and isOwnerMode for 1; mode 1 stops enterRoom from joining another
     * room and makes exitRoom close the room instead of leaving it.
     */
    public static int roomMode;
    /**
     * In a type 18 message, a provider user id that differs from this value as a string switches
     * the RTC client role to 2.
     */
    public static long currentUserId;
    public static boolean reconnecting;

    public static long roomSessionId;
    // 龟汤对局
    public static long soupFlowStartTime;
    /**
     * isSoupRoundActive needs this to be non-null with splId above 0, and soupFlowStartTime above
     * 0.
     */
    public static SoupFlowModel soupFlow;
    /**
     * Set by startHeartbeat and disposed at the start of sendEasyModeMessages and
     * sendRoomEnterMessages, so no heartbeat goes out after the close or leave request.
     */
    public static Disposable heartbeatSubscription;

    // pendingOpenRoom：从悬浮状态回到房间时为 true，新进房时为 false
    public static boolean pendingOpenRoom;

    /**
     * Set to true only in startFloatingMode and to false only in exitRoom; it gates the float
     * window, the cache clearing in resetState, and whether exitRoom does anything.
     */
    private static boolean inRoom; //是否正在房间内
    /**
     * A weak reference, so the manager never keeps a finished Activity alive; startFloatingMode,
     * reopenRoom and exitRoom each check get() for null before use.
     */
    private static WeakReference<Activity> currentActivity; //最近一次 resumed 的 Activity
    /**
     * Count of activities resumed but not yet paused; onActivityStopped hides the float only when
     * it has dropped to 0.
     */
    private static int activityCount;
    /**
     * Built once on first registration and then reused, so removeMessageListener in
     * unregisterListeners removes the same instance that was added.
     */
    private static EMMessageListener messageListener;
    private static CommonAlertDialog passwordDialog;
    private static View floatView;
    private static CircleImageView avatarView;

    /**
     * Clears the per-room fields but leaves inRoom, tabItems, the heartbeat and the listeners
     * alone. The message cache is cleared only when not in a room: exitRoom(true) calls this while
     * inRoom is still true, so the cache survives the exit, while joinRoom from outside a room
     * empties it.
     */
    public static void resetState() {
        roomInfo = null;
        hostUserId = 0;
        pendingOpenRoom = false;
        roomMode = 0;
        reconnecting = false;
        roomSessionId = 0;
        currentUserId = 0;
        soupFlowStartTime = 0;
        soupFlow = null;
        if (VoiceRoomMsgUtil.messageCache != null && !inRoom) {
            VoiceRoomMsgUtil.messageCache.clear();
        }
        ScriptLog.getInstance().info(VoiceRoomManager.class, "voice room reset");
    }

    /**
     * 进房：调服务端接口，需要密码时弹出密码框，成功后重置状态并打开房间页。
     */
    public static void joinRoom(Context context, int roomId, String pwd) {
        // Error code 190003 opens the password dialog directly; 190004 first toasts the server
        // message and then opens it; any other code only toasts.
        new EnterVoiceRoom(roomId, pwd)
                .getNetFlowable()
                .subscribe(new ResultSubscriber<VoiceRoomInfoModel>() {
                    @Override
                    public void onFailure(int i, Throwable throwable) {
                        if (i == 190003) {
                            showPasswordDialog(context, roomId);
                        } else if (i == 190004) {
                            ToastUtils.show(throwable.getMessage());
                            showPasswordDialog(context, roomId);
                        } else {
                            ToastUtils.show(throwable.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(VoiceRoomInfoModel voiceRoomInfoModel) {
                        if (voiceRoomInfoModel != null) {
                            // The reset runs before roomInfo is set so fields from a previous room
                            // cannot leak into the new one; a null model does nothing and gives no
                            // feedback.
                            resetState();
                            roomInfo = voiceRoomInfoModel;
                            pendingOpenRoom = false;
                            VoiceRoomActivity.launch(context);
                        }
                    }
                });
    }

    /**
     * Sends with a callback that only logs errors; the returned message is the one handed to the
     * SDK, and its delivery result arrives later through that callback.
     */
    public static EMMessage sendTextMessage(String channelId, String content, HashMap<String, Object> attributes) {
        return sendChatRoomMessage(channelId, content, attributes, new EMCallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i, String s) {
                Log.d("APP_TAG", "onError() called with: code = [" + i + "], error = [" + s + "]");
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    /**
     * attributes must be non-null because it is iterated without a check. Entries whose value is
     * null or of an unlisted type are dropped without any error.
     */
    public static EMMessage sendChatRoomMessage(String channelId, String content, HashMap<String, Object> attributes, EMCallBack emCallBack) {
        // Empty or null text becomes a single space, so a message carrying only attributes still
        // has a body.
        content = TextUtils.isEmpty(content) ? " " : content;
        EMMessage createTxtSendMessage = EMMessage.createTxtSendMessage(content, channelId);
        createTxtSendMessage.setChatType(EMMessage.ChatType.ChatRoom);
        for (Map.Entry<String, Object> entry : attributes.entrySet()) {
            // Integer is tested before Number so int values keep their int type; every other
            // Number, such as a Double 2.7, goes through longValue() and arrives as 2.
            if (entry.getValue() instanceof Integer) {
                createTxtSendMessage.setAttribute(entry.getKey(), (Integer) entry.getValue());
            } else if (entry.getValue() instanceof Number) {
                createTxtSendMessage.setAttribute(entry.getKey(), ((Number) entry.getValue()).longValue());
            } else if (entry.getValue() instanceof JsonObject || entry.getValue() instanceof Map<?, ?>) {
                Gson gson = new Gson();
                String json = gson.toJson(entry.getValue());
                createTxtSendMessage.setAttribute(entry.getKey(), json);
            } else if (entry.getValue() instanceof String) {
                createTxtSendMessage.setAttribute(entry.getKey(), (String) entry.getValue());
            } else if (entry.getValue() instanceof Boolean) {
                createTxtSendMessage.setAttribute(entry.getKey(), (Boolean) entry.getValue());
            } else if (entry.getValue() instanceof JsonArray) {
                // Gson 的 JsonArray 需转换成 org.json 的 JSONArray
                try {
                    createTxtSendMessage.setAttribute(entry.getKey(), new JSONArray(entry.getValue().toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // The callback is attached before sendMessage so that no status update is missed.
        createTxtSendMessage.setMessageStatusCallback(emCallBack);
        EMClient.getInstance().chatManager().sendMessage(createTxtSendMessage);
        return createTxtSendMessage;
    }


    /**
     * inRoom is set before the float is requested so that later onActivityResumed calls also show
     * it. With no live resumed Activity, the float appears at the next resume instead.
     */
    public static void startFloatingMode() {
        // 标记进入房间
        inRoom = true;
        registerMessageListener();
        if (currentActivity != null) {
            Activity activity = currentActivity.get();
            if (activity != null) {
                // 有前台 Activity 时显示悬浮窗
                startFloatService(currentActivity.get());
            }
        }
    }

    /**
     * The initial delay of 0 sends the first heartbeat at once, then one every 10 seconds on
     * RxJava's computation scheduler; each tick sends its own request and ignores the result. The
     * ticks stop only when heartbeatSubscription is disposed.
     */
    public static void startHeartbeat() {
        heartbeatSubscription =
                Observable.interval(0, 10, TimeUnit.SECONDS)
                        .subscribe(aLong ->
                                new VoiceRoomHeartRequest()
                                        .getNetFlowable()
                                        .subscribe(new ResultSubscriber<Void>() {
                                            @Override
                                            public void onFailure(int i, Throwable throwable) {

                                            }

                                            @Override
                                            public void onSuccess(Void aVoid) {

                                            }
                                        }));
    }

    /**
     * Runs on every resume while in a room: it starts the service and then posts the "showFloat"
     * string event on the default EventBus.
     */
    private static void startFloatService(Activity activity) {
        Intent intent = new Intent(activity, FloatWindowService.class);
        activity.startService(intent);
        EventBus.getDefault().post("showFloat");
    }

    /**
     * Called once per sent message by sendEasyModeMessages and sendRoomEnterMessages, so it can
     * fire several times for one request.
     */
    public interface ResultCallback {
        void onResult(boolean success);
    }

    /**
     * Stops the heartbeat and sends CloseVoiceRoomRequest; the server reply lists messages that
     * are then sent to the chat room one by one. A failed request, a null reply or a null list
     * gives false once, and an empty list gives true once. Otherwise the callback fires per
     * message in completion order: three messages with the second failing can give true, false,
     * true.
     */
    public static void sendEasyModeMessages(ResultCallback callback) {
        if (heartbeatSubscription != null) {
            heartbeatSubscription.dispose();
        }
        // 调用 API 接口
        final String currentChatRoomId = roomInfo != null ? roomInfo.chatRoomId : null;
        new CloseVoiceRoomRequest()
                .getNetFlowable()
                .subscribe(new ResultSubscriber<VoiceRoomInfoModel>() {
                    @Override
                    public void onFailure(int i, Throwable throwable) {
                        if (callback != null) {
                            callback.onResult(false);
                        }
                    }

                    @Override
                    public void onSuccess(VoiceRoomInfoModel voiceRoomInfoModel) {
                        if (voiceRoomInfoModel == null || voiceRoomInfoModel.easeModMsgVoList == null) {
                            if (callback != null) {
                                callback.onResult(false);
                            }
                            return;
                        }

                        if (voiceRoomInfoModel.easeModMsgVoList.size() <= 0) {
                            if (callback != null) {
                                callback.onResult(true);
                            }
                            return;
                        }

                        for (int i = 0; i < voiceRoomInfoModel.easeModMsgVoList.size(); i++) {
                            // When the response has no chatRoomId, the id of roomInfo at request
                            // time is used. It stays null if roomInfo was also null then.
                            if (voiceRoomInfoModel.chatRoomId == null) {
                                voiceRoomInfoModel.chatRoomId = currentChatRoomId;
                            }

                            sendChatRoomMessage(voiceRoomInfoModel.chatRoomId,
                                    voiceRoomInfoModel.easeModMsgVoList.get(i).msg,
                                    voiceRoomInfoModel.easeModMsgVoList.get(i).ext,
                                    new EMCallBack() {
                                        @Override
                                        public void onError(int i, String s) {
                                            if (callback != null) {
                                                callback.onResult(false);
                                            }
                                        }

                                        @Override
                                        public void onSuccess() {
                                            if (callback != null) {
                                                callback.onResult(true);
                                            }
                                        }

                                        @Override
                                        public void onProgress(int i, String s) {

                                        }
                                    });
                        }
                    }
                });
    }


    /**
     * Only posts the "hideFloat" event on the default EventBus; the service itself is not stopped
     * here.
     */
    private static void stopFloatService(Activity activity) {
        EventBus.getDefault().post("hideFloat");
    }

    private static void showPasswordDialog(Context context, int roomId) {
        // The dialog is rebuilt on each call unless it is still showing, so it uses the context and
        // roomId of the call that built it.
        if (passwordDialog != null && !passwordDialog.isShowing()) {
            passwordDialog = null;
        }
        if (passwordDialog == null) {
            PasswordEditText passwordEditText = new PasswordEditText(context);
            // Input is capped at 4 characters, which the positive button also requires; input type
            // 2 is the numeric class of android.text.InputType.
            passwordEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
            passwordEditText.setBackgroundColor(ContextCompat.getColor(context, R.color.color_E6E6E6));
            passwordEditText.setBorderColor(ContextCompat.getColor(context, R.color.color_E6E6E6));
            passwordEditText.setBorderRadius(DimensionUtils.dpToPxInt(4));
            passwordEditText.setItemMargin(DimensionUtils.dpToPxInt(20));
            passwordEditText.setTextColor(ContextCompat.getColor(context, R.color.color_23272C));
            passwordEditText.setEditTextStyle(2);
            passwordEditText.setInputMode(4);
            passwordEditText.setInputType(2);
            int itemPadding = DimensionUtils.dpToPxInt(80);
            int passwordPadding = DimensionUtils.dpToPxInt(60);
            // Each of the 4 boxes is the container width minus three 20dp gaps, divided by 4. On a
            // 1080px screen at 3x density: (1080 − 240 − 180 − 180) / 4 = 120px. The container is
            // 660px wide and as tall as one box.
            int width = (ScreenUtils.getScreenWidth(AppContext.getContext()) - itemPadding - passwordPadding
                    - DimensionUtils.dpToPxInt(20) * 3) / 4;
            int containerWidth = ScreenUtils.getScreenWidth(AppContext.getContext()) - itemPadding - passwordPadding;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(containerWidth, width);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            passwordDialog = new CommonAlertDialog.AlertBuilder(context)
                    .setTitleVisible(true)
                    .setMessageVisible(true)
                    .setMessage(context.getString(R.string.voice_room_master_has_setted_pwd))
                    .setTitle(context.getString(R.string.please_input_pwd))
                    .setCustomView(passwordEditText, layoutParams)
                    .setButtonMode(CommonAlertDialog.DOUBLE_BTN)
                    .setNegativeText2(StringUtils.getString(R.string.cancel))
                    .setNegativeClickListener((dialog, which) -> {
                        dialog.dismiss();
                    })
                    .setPositiveText2(context.getString(R.string.sure))
                    .setPositiveClickListener((dialog, which) -> {
                        // Goes back through enterRoom rather than joinRoom, so the same-room and
                        // owner-mode checks apply again to the password attempt.
                        if (!TextUtils.isEmpty(passwordEditText.getText()) && passwordEditText.getText().length() >= 4) {
                            enterRoom(context, roomId, passwordEditText.getText().toString());
                        } else {
                            ToastUtils.show(StringUtils.getString(R.string.please_input_password_first));
                        }
                    })
                    .create();
            // Clears the typed digits whenever the dialog closes, whichever button closed it.
            passwordDialog.setOnDismissListener(dialog -> {
                passwordEditText.setText("");
            });
        }

        // Guards against showing the same dialog twice when a second failure arrives while it is
        // open.
        if (!passwordDialog.isShowing()) {
            passwordDialog.show();
        }
    }

    /**
     * 进入房间：已在同一房间则直接打开房间页，自己的房间正在开启时不能进入其他房间。
     */
    public static void enterRoom(Context context, int roomId, String pwd) {
        if (roomInfo != null) {
            if (roomInfo.roomId == roomId) {
                pendingOpenRoom = true;
                VoiceRoomActivity.launch(context);
            } else if (roomMode == 1) {
                ToastUtils.show(context.getString(R.string.your_voice_room_is_opening_you_cannot_join_others));
            } else {
                joinRoom(context, roomId, pwd);
            }
        } else {
            joinRoom(context, roomId, pwd);
        }
    }

    /**
     * Category 99 maps to a game name taken from roomInfo.gameType ("draw", "pia" or "sp"). Any
     * other game type, or a missing roomInfo, falls through to the tab search, which returns the
     * first matching tab's name, or "" if there is none.
     */
    public static String getCategoryName(int categoryId) {
        if (tabItems != null && !tabItems.isEmpty()) {
            if (categoryId == 99 && roomInfo != null) {
                if ("draw".equals(roomInfo.gameType)) {
                    return CommonConstants.DrawGame.NAME;
                }
                if ("pia".equals(roomInfo.gameType)) {
                    return CommonConstants.PiaGame.NAME;
                }
                if ("sp".equals(roomInfo.gameType)) {
                    return CommonConstants.SoupGame.NAME;
                }
            }
            for (VoiceTabItemModel tabItem : tabItems) {
                if (tabItem != null && tabItem.categoryId == categoryId) {
                    return tabItem.categoryName;
                }
            }
        }
        return "";
    }

    public static boolean isNormalMode() {
        return roomMode == 0;
    }

    /**
     * Any roomMode other than 0 or 1 counts as neither normal nor owner mode.
     */
    public static boolean isOwnerMode() {
        return roomMode == 1;
    }

    public static boolean isSoupRoundActive() {

        if (roomInfo==null){
            return false;
        }
        // All three must hold: a soup room, a recorded start time, and a flow with a positive
        // splId.
        return roomInfo.isSoupRoom() && soupFlowStartTime > 0 && soupFlow != null && soupFlow.splId > 0;
    }

    /**
     * 从悬浮状态点击后重新打开房间Activity。
     */
    public static void reopenRoom() {
        // Does nothing unless there is both room info and a live resumed Activity to launch from;
        // pendingOpenRoom = true marks the launch as a return rather than a new entry.
        if (roomInfo == null || currentActivity == null || currentActivity.get() == null) return;
        pendingOpenRoom = true;
        VoiceRoomActivity.launch(currentActivity.get());
    }

    /**
     * Stops the heartbeat and sends LeaveVoiceRoomRequest with the given id and user id, then
     * handles the reply exactly like sendEasyModeMessages: false once, true once for an empty
     * list, or one callback per sent message. exitRoom passes roomInfo.roomId, an empty user id
     * and a null callback.
     */
    public static void sendRoomEnterMessages(int chatroomId, String userId, ResultCallback callback) {
        if (heartbeatSubscription != null) {
            heartbeatSubscription.dispose();
        }
        new LeaveVoiceRoomRequest(chatroomId, userId)
                .getNetFlowable()
                .subscribe(new ResultSubscriber<VoiceRoomInfoModel>() {
                    @Override
                    public void onFailure(int i, Throwable throwable) {
                        if (callback != null) {
                            callback.onResult(false);
                        }
                    }

                    @Override
                    public void onSuccess(VoiceRoomInfoModel voiceRoomInfoModel) {

                        if (voiceRoomInfoModel == null || voiceRoomInfoModel.easeModMsgVoList == null) {
                            if (callback != null) {
                                callback.onResult(false);
                            }
                            return;
                        }

                        if (voiceRoomInfoModel.easeModMsgVoList.size() <= 0) {
                            if (callback != null) {
                                callback.onResult(true);
                            }
                            return;
                        }

                        for (int i = 0; i < voiceRoomInfoModel.easeModMsgVoList.size(); i++) {
                            // Unlike sendEasyModeMessages, the reply's chatRoomId is used as it
                            // is, with no fallback to the current room.
                            sendChatRoomMessage(voiceRoomInfoModel.chatRoomId, voiceRoomInfoModel.easeModMsgVoList.get(i).msg, voiceRoomInfoModel.easeModMsgVoList.get(i).ext, new EMCallBack() {
                                @Override
                                public void onSuccess() {
                                    LogUtils.i();
                                    if (callback != null) {
                                        callback.onResult(true);
                                    }
                                }

                                @Override
                                public void onError(int i, String s) {
                                    LogUtils.e(s + i);
                                    if (callback != null) {
                                        callback.onResult(false);
                                    }
                                }

                                @Override
                                public void onProgress(int i, String s) {
                                    LogUtils.i(s + i);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 生命周期回调（按 Activity 维度统计可见数）：
     * - activityCount 在 resumed +1、paused -1
     * - 在房间中时 resumed 显示悬浮窗，stopped 且没有可见 Activity 时隐藏悬浮窗
     */
    public static void registerActivityCallbacks(Application application) {
        // Must be registered on the Application before rooms are used; otherwise currentActivity
        // is never set, and startFloatingMode and reopenRoom find no Activity.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                // Moving from A to B runs A paused (count 0), B resumed (count 1), then A stopped.
                // The count is back to 1 by the time A stops, so the float stays up.
                ++activityCount;
                currentActivity = new WeakReference<>(activity);
                if (inRoom) {
                    startFloatService(activity);
                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                --activityCount;
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                // Going to the background gives paused (count 0) and then stopped, which hides the
                // float; a transition between in-app activities does not.
                if (inRoom && activityCount == 0) {
                    stopFloatService(activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
    }

    private static void registerMessageListener() {
        // The provider is looked up only once, when the listener is built, and captured for all
        // later messages.
        if (messageListener == null) {
            AppProviderIml appProviderIml = ProviderRouter.findProvider(AppProviderIml.class);
            messageListener = new EMMessageListener() {
                @Override
                public void onMessageReceived(List<EMMessage> list) {
                    // Only text messages from chat rooms whose conversation id matches the current
                    // roomInfo.chatRoomId get through; with no roomInfo every message is dropped.
                    if (list == null || list.isEmpty()) return;
                    for (EMMessage message : list) {
                        if (message.getChatType() != EMMessage.ChatType.ChatRoom) continue;
                        // 只处理当前房间消息，避免处理其他房间
                        if (roomInfo == null || !message.conversationId().equals(roomInfo.chatRoomId))
                            continue;
                        if (message.getType() != EMMessage.Type.TXT) continue;
                        VoiceRoomMsgModel msg = VoiceRoomMsgUtil.parseMessage(message);

                        // Types not listed below are ignored. Types 7, 14 and 15 force a full
                        // exit, which also resets state and unregisters this listener.
                        switch (msg.type) {
                            case 7:
                            case 14:
                            case 15:
                                exitRoom(true);
                                break;
                            case 4:
                                // The host test passes in owner mode or when the provider's user
                                // id equals hostUserId as a string; for example, 123 is compared
                                // with "123". Only the host caches type 4 messages.
                                if (roomMode == 1 || (appProviderIml != null && appProviderIml.getUserId().equals(hostUserId + ""))) {
                                    VoiceRoomMsgUtil.addToCache(msg);
                                }
                                break;
                            case 6:
                                if (roomMode == 1 || (appProviderIml != null && appProviderIml.getUserId().equals(hostUserId + ""))) {
                                    if (VoiceRoomMsgUtil.messageCache != null && !VoiceRoomMsgUtil.messageCache.isEmpty()) {
                                        // Every cached seat-apply entry with the same idx is
                                        // overwritten in place, not only the newest one; the list
                                        // size does not change, so the backwards scan stays valid.
                                        for (int i = VoiceRoomMsgUtil.messageCache.size() - 1; i >= 0; i--) {
                                            VoiceRoomMsgModel cached = VoiceRoomMsgUtil.messageCache.get(i);
                                            if (cached != null && cached.type == VoiceRoomMsgModel.SEAT_APPLY && cached.idx == msg.idx) {
                                                VoiceRoomMsgUtil.messageCache.set(i, msg);
                                            }
                                        }
                                    }
                                }
                                break;
                            case 1:
                                if (roomMode == 1 || (appProviderIml != null && appProviderIml.getUserId().equals(hostUserId + ""))) {
                                    if (VoiceRoomMsgUtil.messageCache != null && !VoiceRoomMsgUtil.messageCache.isEmpty()) {
                                        for (int i = VoiceRoomMsgUtil.messageCache.size() - 1; i >= 0; i--) {
                                            VoiceRoomMsgModel cached = VoiceRoomMsgUtil.messageCache.get(i);
                                            if (cached != null && cached.type == VoiceRoomMsgModel.SEAT_APPLY && cached.idx == msg.idx) {
                                                VoiceRoomMsgUtil.messageCache.set(i, msg);
                                            }
                                        }
                                    }
                                } else {
                                    VoiceRoomMsgUtil.addToCache(msg);
                                }
                                break;
                            case 12:
                                List<VoiceRoomMsgModel.TargetUserModel> targetUser = msg.target_users;
                                if (targetUser != null && !targetUser.isEmpty()) {
                                    int listTarget = targetUser.size();
                                    // One clone is cached per target user, each with its own
                                    // target_user_index; a clone failure skips only that user.
                                    for (int i = 0; i < listTarget; i++) {
                                        try {
                                            VoiceRoomMsgModel clonedMsg = msg.clone();
                                            clonedMsg.target_user_index = i;
                                            VoiceRoomMsgUtil.addToCache(clonedMsg);
                                        } catch (CloneNotSupportedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                break;
                            case 18:
                                VoiceTabItemModel renameEvent = new VoiceTabItemModel((int) msg.categoryId, msg.categoryName, msg.gameType);
                                RxBus.getInstance().post(renameEvent);
                                if (roomInfo != null) {
                                    roomInfo.categoryId = (int) msg.categoryId;
                                    roomInfo.gameType = msg.gameType;
                                }
                                // With hostUserId at 0, later host tests pass only in owner mode,
                                // unless the provider's user id is the string "0".
                                hostUserId = 0;
                                if (appProviderIml != null && roomInfo != null && !appProviderIml.getUserId().equals(currentUserId + "")) {
                                    RtcVoiceManager.getInstance().setClientRole(2);
                                }
                                break;
                            case 10:
                            case 0:
                            case 3:
                                VoiceRoomMsgUtil.addToCache(msg);
                                break;
                        }
                    }
                }

                @Override
                public void onCmdMessageReceived(List<EMMessage> list) {

                }

                @Override
                public void onMessageRead(List<EMMessage> list) {

                }

                @Override
                public void onMessageDelivered(List<EMMessage> list) {

                }

                @Override
                public void onMessageRecalled(List<EMMessage> list) {

                }

                @Override
                public void onMessageChanged(EMMessage emMessage, Object o) {

                }
            };
        }
        // Added again on every startFloatingMode call, so exitRoom must run (it removes the
        // listener) before the next room starts.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        // The RxBus registration is keyed on this class; unregisterListeners passes the same key.
        RxBus.getInstance().register(VoiceRoomManager.class, TokenInvalidEvent.class, tokenInvalidEvent -> {
            exitRoom(true);
        });
    }

    /**
     * Removes both registrations made in registerMessageListener; the listener instance is kept
     * for reuse.
     */
    private static void unregisterListeners() {
        if (null != messageListener) {
            EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        }
        RxBus.getInstance().unregister(VoiceRoomManager.class);
    }

    /**
     * 退出房间。
     * @param fromRemote 为 true 时还会通知服务端离房、离开聊天室、释放语音并重置状态
     */
    public static void exitRoom(boolean fromRemote) {
        if (inRoom) {
            if (fromRemote) {
                if (isOwnerMode()) {
                    // The id is captured before resetState clears roomInfo. The owner leaves the
                    // chat room from the callback whatever the success flag says, so it leaves
                    // even when closing fails.
                    final String ownerChatRoomId = roomInfo != null ? roomInfo.chatRoomId : null;
                    VoiceRoomManager.sendEasyModeMessages(success -> {
                        if (ownerChatRoomId != null) {
                            EMClient.getInstance().chatroomManager().leaveChatRoom(ownerChatRoomId);
                        }
                    });
                } else {
                    VoiceRoomInfoModel roomModel = VoiceRoomManager.roomInfo;
                    if (roomModel != null) {
                        VoiceRoomManager.sendRoomEnterMessages(roomModel.roomId, "", null);
                    }
                }
                // Non-owners leave at once, without waiting for the leave request; owners leave
                // only from the callback above, after the close reply arrives.
                if (roomInfo != null && !isOwnerMode()) {
                    EMClient.getInstance().chatroomManager().leaveChatRoom(roomInfo.chatRoomId);
                }
                RtcVoiceManager.getInstance().leaveAndDestroy();
                resetState();
            }
            // Cleared after resetState, so the message cache survives the exit; clearing it first
            // would let resetState empty the cache.
            inRoom = false;
            if (currentActivity != null && currentActivity.get() != null) {
                VoiceRoomManager.stopFloatService(currentActivity.get());
            }
            unregisterListeners();
        }
    }

}
