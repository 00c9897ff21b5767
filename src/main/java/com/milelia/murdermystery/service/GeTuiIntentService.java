/*
 * Handles callbacks from the push SDK; almost all of the work is in onReceiveMessageData. That
 * method acknowledges each pass-through message, decodes its payload as JSON and branches on the
 * integer "type" field. Depending on the type, it shows a system notification through
 * NotificationHelper, posts an EventBus event (sticky ones stay available to subscribers that
 * register later), or starts a screen in a new task. Several branches read shared app state to
 * decide what to do: Constants.sInWaitRoom, the ActivityTracker background flag,
 * SystemMessageActivity.isForeground and a "teenager_status" preference. The other callbacks
 * either log their input or do nothing, except a notification click, which also calls
 * DoBestUtils.clickNotify().
 */
package com.milelia.murdermystery.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.syritec.common.model.GlobalMessage;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.activity.MainActivity;
import com.milelia.murdermystery.chat.activity.InteractActivity;
import com.milelia.murdermystery.chat.activity.InviteActivity;
import com.milelia.murdermystery.friend.activity.SystemMessageActivity;
import com.milelia.murdermystery.model.eventbus.chat.DelFriendNotify;
import com.milelia.murdermystery.model.eventbus.circle.RefreshCircleMessageUnreadNotify;
import com.milelia.murdermystery.model.eventbus.friend.NewFriendApplyNotify;
import com.milelia.murdermystery.model.eventbus.friend.RefreshInviteRoomUnreadNotify;
import com.milelia.murdermystery.model.eventbus.friend.RefreshSystemMessageNotify;
import com.milelia.murdermystery.model.eventbus.room.RefreshMarqueeMessageNotify;
import com.milelia.murdermystery.model.eventbus.user.PushAchievementModel;
import com.milelia.murdermystery.model.eventbus.user.RefreshSystemMessageUnreadNotify;
import com.milelia.murdermystery.model.eventbus.user.UserInfoUpdateNotify;
import com.milelia.murdermystery.module.multiroom.model.eventbus.RefreshWaitEvent;
import com.milelia.murdermystery.module.multiroom.model.eventbus.ShowInviteRoomDialogNewModeNotify;
import com.milelia.murdermystery.module.multiroom.utils.DoBestUtils;
import com.milelia.murdermystery.module.room.util.RoomUtils;
import com.milelia.murdermystery.module.user.activity.FlutterViewActivity;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.utils.ActivityTracker;
import com.milelia.murdermystery.utils.AgeLimitManager;
import com.milelia.murdermystery.utils.Constants;
import com.milelia.murdermystery.utils.NotificationHelper;
import com.milelia.murdermystery.utils.preferences.AppConfigPreferences;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ActivityUtils;

public class GeTuiIntentService extends GTIntentService {
    private static final String TAG = "GeTuiIntentService";


    @Override
    public void onReceiveServicePid(Context context, int pid) {
        LogUtil.d(TAG, "onReceiveServicePid -> " + pid);
    }

    /**
     * @param clientId 新cid
     */
    @Override
    public void onReceiveClientId(Context context, String clientId) {
        // The new client id is only logged; nothing in this class keeps it.
        LogUtil.i(TAG, "onReceiveClientId -> " + "clientid = " + clientId);
    }

    /**
     * 透传消息
     *
     * @param message 透传消息
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage message) {
        String appid = message.getAppid();
        String taskid = message.getTaskId();
        String messageid = message.getMessageId();
        byte[] payload = message.getPayload();
        String pkgName = message.getPkgName();
        String cid = message.getClientId();

        // Feedback goes out before the payload is examined, so it is sent even when the payload is
        // null or fails to parse; the returned flag is only logged.
        boolean ret = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid,
                90001);
        LogUtil.d(TAG, "call sendFeedbackMessage = " + (ret ? "success" : "failed"));

        LogUtil.d(TAG, "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid
                + "\nmessageid = " + messageid + "\npkg = " + pkgName + "\ncid = " + cid);

        if (payload == null) {
            LogUtil.e(TAG, "receiver payload = null");
        } else {
            // The bytes are decoded with the platform default charset before being parsed as JSON.
            String data = new String(payload);
            LogUtil.d(TAG, "receiver payload = " + data);
            try {
                // The constructor and every getX call below throw JSONException on malformed text
                // or on a missing or mistyped key. The catch at the end swallows it, so such a
                // message is dropped, but any steps its case had already run still stand.
                JSONObject jsonObject = new JSONObject(data);
                Gson gson = new Gson();

                // A type with no matching case falls to default and is ignored.
                int type = jsonObject.getInt("type");
                LogUtil.d("jdoe", "Globe.isInGame = " + Constants.sInWaitRoom);
                switch (type) {
                    case 2:
                        JSONObject msgObject = jsonObject.getJSONObject("data");
                        String content = msgObject.getString("content");
                        NotificationHelper.sendNotice(context, content);
                        break;
                    case 3:
                        String userId = jsonObject.getJSONObject("data").getString("user_id");
                        DelFriendNotify delFriendNotify = new DelFriendNotify(userId);
                        // Posting it sticky keeps the last DelFriendNotify in the bus, so a
                        // subscriber that registers after this push still receives it.
                        EventBus.getDefault().postSticky(delFriendNotify);
                        break;
                    case 4:
                        JSONObject msgObject2 = jsonObject.getJSONObject("data");
                        String content2 = msgObject2.getString("content");
                        NotificationHelper.sendNoticeType3(context, content2);
                        // The notification is shown first; the friend-apply event is not sticky,
                        // so only subscribers registered at this moment receive it.
                        EventBus.getDefault().post(new NewFriendApplyNotify());
                        break;
                    case 11:
                    case 12:
                    case 13:
                        // Types 11, 12 and 13 all trigger the same sticky refresh of the circle
                        // unread count.
                        EventBus.getDefault().postSticky(new RefreshCircleMessageUnreadNotify());
                        break;
                    case 14:
                        JSONObject circle_newfans = jsonObject.getJSONObject("data");
                        String circleContent = circle_newfans.getString("dynamic_content");
                        // Content of 21 or more characters keeps only its first 20. For example,
                        // 25 characters become 20, while exactly 20 are kept whole.
                        if (circleContent.length() > 20) {
                            circleContent = circleContent.substring(0, 20);
                        }

                        // The format string receives the sender nickname and the possibly
                        // shortened content as its two arguments.
                        String result = StringUtils.getString(R.string.fromat_notify_circle_publish,
                                circle_newfans.getString("sender_user_nickname"),
                                circleContent);
                        NotificationHelper.sendNotice4(context, result);
                        EventBus.getDefault().postSticky(new RefreshCircleMessageUnreadNotify());
                        break;
                    case 20:
                        JSONObject msgObject3 = jsonObject.getJSONObject("data");
                        // Each branch reads different keys: in the background only nickName and
                        // scriptName are needed for a system notice, and in the foreground only
                        // roomId and userId are needed for the in-app invite dialog event. A
                        // payload therefore needs only the keys of the branch that runs.
                        if (ActivityTracker.isAppInBackground()) {
                            String nickname = msgObject3.getString("nickName");
                            String scriptName = msgObject3.getString("scriptName");
                            NotificationHelper.sendInviteNoticeWithNames(context, nickname, scriptName);
                        } else {
                            int roomId = msgObject3.getInt("roomId");
                            String inviteUserId = msgObject3.getString("userId");
                            ShowInviteRoomDialogNewModeNotify showInviteRoomDialogNotify = new ShowInviteRoomDialogNewModeNotify(roomId, inviteUserId);
                            EventBus.getDefault().post(showInviteRoomDialogNotify);
                        }
                        // The sticky unread refresh is posted in both the background and the
                        // foreground case.
                        EventBus.getDefault().postSticky(new RefreshInviteRoomUnreadNotify(true));
                        break;
                    case 98:
                    case 99:
                        // Gives an hour from 0 to 23 in the device's default time zone.
                        int hour = new GregorianCalendar().get(Calendar.HOUR_OF_DAY);
                        boolean isTeen = AppConfigPreferences.getInstance().getBoolean("teenager_status", false);
                        // 青少年模式下 21 点至次日 7 点不处理此类推送
                        if (isTeen && (hour <= 6 || hour >= 21)) {
                            return;
                        }
                        JSONObject msgObject4 = jsonObject.getJSONObject("data");
                        String systemContent = msgObject4.getString("content");
                        // For type 99, when the system message page is not in front, MainActivity
                        // is opened with jump_page_type 1000 and a sticky unread refresh is
                        // posted; otherwise the open page is told to refresh. The break keeps type
                        // 99 away from the marquee code below.
                        if (type == 99) {
                            if (!SystemMessageActivity.isForeground) {
                                Intent systemIntent = new Intent(context, MainActivity.class);
                                systemIntent.putExtra("jump_page_type", 1000);
                                systemIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(systemIntent);
                                EventBus.getDefault().postSticky(new RefreshSystemMessageUnreadNotify());
                            } else {
                                EventBus.getDefault().post(new RefreshSystemMessageNotify());
                            }
                            break;
                        }
                        // 跑马灯消息只在房间内展示
                        if (Constants.sInWaitRoom) {
                            JSONObject setting = msgObject4.getJSONObject("setting");
                            int interval = setting.getInt("interval");
                            int times = setting.getInt("times");
                            EventBus.getDefault().post(new RefreshMarqueeMessageNotify(systemContent, interval, times));
                        }
                        break;
                    case 100:
                        // Gson parses the whole payload, not just "data", into the model. Parsing
                        // happens even in the background, but the result is only posted in the
                        // foreground.
                        PushAchievementModel pushAchievementModel = gson.fromJson(data, PushAchievementModel.class);
                        if (!ActivityTracker.isAppInBackground()) {
                            LogUtil.d(TAG, "EventBus post  pushAchievementModel " + pushAchievementModel);
                            EventBus.getDefault().post(pushAchievementModel);
                            UserInfoUpdateNotify userInfoUpdateNotify = new UserInfoUpdateNotify("", 5);
                            EventBus.getDefault().post(userInfoUpdateNotify);
                        }
                        break;
                    case 101:
                        NotificationHelper.sendNotice101(context, jsonObject.getJSONObject("data").getString("content"));
                        break;
                    case 102:
                        NotificationHelper.sendNotice102(context, jsonObject.getJSONObject("data").getString("content"));
                        break;
                    case 103:
                        // Type 103 is ignored while in the wait room.
                        if (!Constants.sInWaitRoom) {
                            JSONObject jsonObject6 = jsonObject.getJSONObject("data");
                            int minAgeLimit = jsonObject6.getInt("minAgeLimit");
                            long roomId = jsonObject6.getLong("roomId");
                            // An age check needs a FragmentManager from the top activity. If that
                            // activity is not a FragmentActivity (instanceof is also false for
                            // null), the room is joined directly without the check.
                            Activity activity = ActivityUtils.getTopActivity();
                            if (activity instanceof FragmentActivity) {
                                FragmentActivity fragmentActivity = (FragmentActivity) activity;
                                AgeLimitManager.INSTANCE.checkRealNameBeforeJoin(context, minAgeLimit,
                                        fragmentActivity.getSupportFragmentManager(), checkResult -> {
                                            RoomUtils.joinRoom(context, roomId);
                                            return null;
                                        });
                            } else {
                                RoomUtils.joinRoom(context, roomId);
                            }
                        }
                        break;
                    case 104:
                        EventBus.getDefault().post(new RefreshWaitEvent());
                        break;
                    case 105:
                        if (!Constants.sInWaitRoom) {
                            // Here "data" is a bare number, not an object; intValue truncates it,
                            // so 12.7 would become 12.
                            Number number = (Number) jsonObject.get("data");
                            Intent intent = new Intent(context, MainActivity.class);
                            intent.putExtra("jump_page_type", 1001);
                            intent.putExtra("id", number.intValue());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                        break;
                    case 106: {
                        // Types 106 and 107 open FlutterViewActivity identically with no extras.
                        // NEW_TASK is needed because the start comes from a non-Activity context.
                        Intent intent = new Intent(context, FlutterViewActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        break;
                    }
                    case 107: {
                        Intent intent = new Intent(context, FlutterViewActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        break;
                    }
                    case 108:
                        // Type 108 opens InviteActivity; types 109 to 112 all open
                        // InteractActivity the same way.
                        startActivityInNewTask(context, new Intent(context, InviteActivity.class));
                        break;
                    case 109:
                        startActivityInNewTask(context, new Intent(context, InteractActivity.class));
                        break;
                    case 110:
                        startActivityInNewTask(context, new Intent(context, InteractActivity.class));
                        break;
                    case 111:
                        startActivityInNewTask(context, new Intent(context, InteractActivity.class));
                        break;
                    case 112:
                        startActivityInNewTask(context, new Intent(context, InteractActivity.class));
                        break;
                    case 113:
                        // As with type 100, Gson maps the entire payload, and the resulting object
                        // is posted to current subscribers only.
                        GlobalMessage globalMessage = gson.fromJson(data, GlobalMessage.class);
                        EventBus.getDefault().post(globalMessage);
                        break;

                    default:
                        break;

                }

            } catch (JSONException e) {
                // The error is printed and nothing is retried; the message is simply lost.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage message) {
        String appid = message.getAppid();
        String taskid = message.getTaskId();
        String messageid = message.getMessageId();
        String pkgName = message.getPkgName();
        String cid = message.getClientId();
        String title = message.getTitle();
        String content = message.getContent();
        LogUtil.d(TAG, "onNotificationMessageArrived -> "
                + "appid = " + appid + "\n"
                + "taskid = " + taskid + "\n"
                + "messageid = " + messageid + "\n"
                + "pkg = " + pkgName + "\n"
                + "cid = " + cid + "\n"
                + "title = " + title + "\n"
                + "content = " + content);
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage message) {
        String appid = message.getAppid();
        String taskid = message.getTaskId();
        String messageid = message.getMessageId();
        String pkgName = message.getPkgName();
        String cid = message.getClientId();
        String title = message.getTitle();
        String content = message.getContent();
        LogUtil.d(TAG, "onNotificationMessageClicked -> "
                + "appid = " + appid + "\n"
                + "taskid = " + taskid + "\n"
                + "messageid = " + messageid + "\n"
                + "pkg = " + pkgName + "\n"
                + "cid = " + cid + "\n"
                + "title = " + title + "\n"
                + "content = " + content);
        // After logging the click, the method calls clickNotify; this is the only callback besides
        // the pass-through one that does more than log.
        DoBestUtils.clickNotify();
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    /**
     * Adds NEW_TASK to the caller's intent so that the start works when the given context is not
     * an Activity.
     */
    private void startActivityInNewTask(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
