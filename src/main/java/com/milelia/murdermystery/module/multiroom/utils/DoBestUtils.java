/*
 * Builds and sends analytics events through AnalyticsSdk and AnalyticsEvents, with one static
 * method for each tracked screen, click or tutorial step. Most tracking methods follow the same
 * path. They create a fresh HashMap, fill it with shared user and device fields from
 * addCommonUserProperty, and add an event_name plus any event-specific values. They then hand the
 * map to event(), which wraps it in CustomEventData and calls reportEvent. The shared inputs are
 * all static: YokaApplication.appContext, CommonUtil.getUserId(), the UMENG_CHANNEL metadata and
 * DeviceInfo. Every public static method except initSDK first checks isDebug(), which returns
 * false, so each guard falls through and the work goes ahead.
 */
package com.milelia.murdermystery.module.multiroom.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syritec.common.utils.DeviceInfo;
import com.milelia.murdermystery.YokaApplication;
import com.milelia.murdermystery.utils.CommonUtil;

import analytics.events.AnalyticsEvents;
import analytics.events.AnalyticsSdk;
import analytics.events.ReceiveCallback;

import java.text.SimpleDateFormat;
import java.util.HashMap;

/**
 * All members are static, so callers use the class directly. The nested interfaces are either
 * callbacks or holders of string constants.
 */
public class DoBestUtils {
    /**
     * Single-method callback that takes an app id string.
     */
    public interface InitCallback {
        void init(String appid);
    }

    /**
     * Caller-supplied receiver for the device id that initSDK forwards from the SDK's own
     * ReceiveCallback.
     */
    public interface DeviceIdObtainCallback {
        void onReceived(String deviceId);
    }

    /**
     * Initialises the SDK with the activity, then registers a listener on the application context.
     * The anonymous ReceiveCallback captures only the callback parameter and not the activity, so
     * the listener keeps no reference to the activity. Unlike every other public method here, it
     * has no isDebug guard. A null callback does not fail at registration; it throws
     * NullPointerException only when the SDK calls onReceived.
     */
    public static void initSDK(Activity activity, DeviceIdObtainCallback callback) {
        AnalyticsSdk.init(activity);
        AnalyticsSdk.registerCallback(activity.getApplicationContext(), new ReceiveCallback() {
            @Override
            public void onReceived(String deviceId) {
                // 自定义的接口，用于接收deviceId
                callback.onReceived(deviceId);
            }
        });
    }

    /**
     * Passes the activity to AnalyticsSdk.onActivityPause. onResume below is its counterpart, and
     * both sit behind the same isDebug gate.
     */
    public static void onPause(Activity activity) {
        if (isDebug()) {
            return;
        }
        AnalyticsSdk.onActivityPause(activity);
    }

    public static void onResume(Activity activity) {
        if (isDebug()) {
            return;
        }
        AnalyticsSdk.onActivityResume(activity);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode) {
        if (isDebug()) {
            return;
        }
    }

    /**
     * Central sender that all tracking methods below funnel into. appid, eventId and label pass
     * straight to reportEvent. In this class, eventId usually carries a Chinese description of the
     * event, while the machine-readable name travels in the event_name extra. Every call in this
     * class passes null for label.
     */
    public static void event(Context context, String appid, String eventId, HashMap<String, Object> maps, String label) {
        if (isDebug()) {
            return;
        }
        // A new CustomEventData is built on each call, so separate events never share one extras
        // holder.
        AnalyticsEvents.CustomEventData eventData = new AnalyticsEvents.CustomEventData();
        // When maps is null, extras keeps whatever default CustomEventData gives it. Otherwise the
        // caller's map itself is assigned without a copy, so later changes to that map are visible
        // through eventData.
        if (maps != null) {
            eventData.extras = maps;
        }
        AnalyticsEvents.reportEvent(context, appid, eventId, eventData, label);
    }

    /**
     * Constant holder for the one-click login page. Interface fields are implicitly public static
     * final, so name and des are compile-time constants. In each holder from here to
     * register_show, name equals the interface's own name and des is a Chinese description of the
     * page.
     */
    public interface key_to_login {
        String des = "一键登录页面";
        String name = "key_to_login";
    }

    public interface WXQQphonenum_bind {
        String des = "三方登录绑定其他手机页面";
        String name = "WXQQphonenum_bind";
    }

    public interface account_login {
        String des = "账号密码登录页面";
        String name = "account_login";
    }

    public interface phonenum_binding {
        String des = "一键绑定页面";
        String name = "phonenum_binding";
    }

    public interface phonenum_login {
        String des = "更换其他手机号登录页";
        String name = "phonenum_login";
    }


    public interface register_show {
        String des = "注册选择页面";
        String name = "register_show";
    }

    /**
     * Sends only the common user and device fields, with an appid and eventId chosen by the caller
     * and no event_name. enterPage below builds exactly the same payload.
     */
    public static void newBieGuestRecord(String appid, String eventId) {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        event(YokaApplication.appContext, appid, eventId, params, null);
    }

    public static void enterPage(String appid, String eventId) {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        event(YokaApplication.appContext, appid, eventId, params, null);
    }

    /**
     * Script-level events: this method, script_details_page, create_room and fast_matching put
     * script_id in as a Long and dmflag as an Integer through autoboxing, after the common fields.
     */
    public static void start_script(long script_id, int dmflag) {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        // The event_name sent here is "start", not the method name, so searching reports for
        // start_script will not find it.
        params.put("event_name", "start");
        params.put("script_id", script_id);
        params.put("dmflag", dmflag);
        event(YokaApplication.appContext, "6509", "用户点击“立即开始”按钮", params, null);
    }

    public static void script_details_page(long script_id, int dmflag) {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        params.put("event_name", "script_details_page");
        params.put("script_id", script_id);
        params.put("dmflag", dmflag);
        event(YokaApplication.appContext, "6509", "剧本详情页页面曝光", params, null);
    }

    public static void create_room(long script_id, int dmflag) {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        params.put("event_name", "create_room");
        params.put("script_id", script_id);
        params.put("dmflag", dmflag);
        event(YokaApplication.appContext, "6509", "用户点击创建房间", params, null);
    }

    public static void fast_matching(long script_id, int dmflag) {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        params.put("event_name", "fast_matching");
        params.put("script_id", script_id);
        params.put("dmflag", dmflag);
        event(YokaApplication.appContext, "6509", "用户点击快速匹配", params, null);
    }

    /**
     * Flow-phase event that adds flow_id and flow_name on top of the script fields. This method,
     * search_for_evidence and vote_phase pass the same eventId text, so reports can tell them
     * apart only by event_name.
     */
    public static void read_srcipt(long script_id, int dmflag, long flow_id, String flowname) {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        params.put("event_name", "read_srcipt");
        params.put("script_id", script_id);
        params.put("dmflag", dmflag);
        params.put("flow_id", flow_id);
        params.put("flow_name", flowname);
        event(YokaApplication.appContext, "6509", "用户点击“下一阶段”按钮", params, null);
    }

    public static void search_for_evidence(long script_id, int dmflag, long flow_id, String flowname) {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        params.put("event_name", "search_for_evidence");
        params.put("script_id", script_id);
        params.put("dmflag", dmflag);
        params.put("flow_id", flow_id);
        params.put("flow_name", flowname);
        event(YokaApplication.appContext, "6509", "用户点击“下一阶段”按钮", params, null);
    }

    public static void vote_phase(long script_id, int dmflag, long flow_id, String flowname) {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        // Sends "vote" rather than the method name vote_phase.
        params.put("event_name", "vote");
        params.put("script_id", script_id);
        params.put("dmflag", dmflag);
        params.put("flow_id", flow_id);
        params.put("flow_name", flowname);
        event(YokaApplication.appContext, "6509", "用户点击“下一阶段”按钮", params, null);
    }

    /**
     * Same payload shape as the phase events above, but with its own eventId text, which describes
     * the view-the-truth button.
     */
    public static void settle_accounts(long script_id, int dmflag, long flow_id, String flowname) {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        params.put("event_name", "settle_accounts");
        params.put("script_id", script_id);
        params.put("dmflag", dmflag);
        params.put("flow_id", flow_id);
        params.put("flow_name", flowname);
        event(YokaApplication.appContext, "6509", "用户点击“查看真相”按钮", params, null);
    }

    /**
     * Plain click event: common fields plus a fixed event_name, with nothing taken from the
     * caller. Most of the no-argument click methods down to clickAdVideo follow this pattern.
     */
    public static void clickFindGame() {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        params.put("event_name", "find_room_click");
        event(YokaApplication.appContext, "6509", "点击找房间", params, null);
    }

    public static void clickRoom() {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        params.put("event_name", "match_room_click");
        event(YokaApplication.appContext, "6509", "点击房间大厅", params, null);
    }

    public static void clickFindBtn() {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        // The event_name for the discover tab is hd_click. clickInteractBtn sends fx_click for the
        // interaction tab.
        params.put("event_name", "hd_click");
        event(YokaApplication.appContext, "6509", "”发现“标签活跃", params, null);
    }

    /**
     * Puts banner_id in before addCommonUserProperty runs. No common field uses that key, so the
     * order makes no difference here. A common field with the same name would overwrite it.
     * banner_click(int) further down sends the same event_name, banner_click, but puts its number
     * under referral_banner_page, so reports keyed only on event_name mix the two.
     */
    public static void clickBanner(int bannerId) {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("banner_id", bannerId);
        DoBestUtils.addCommonUserProperty(params);
        params.put("event_name", "banner_click");
        event(YokaApplication.appContext, "6509", "点击首页banner", params, null);
    }

    public static void clickNewMode() {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        params.put("event_name", "newmodel_click");
        event(YokaApplication.appContext, "6509", "点击新模式", params, null);
    }

    public static void clickScriptList() {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        params.put("event_name", "script_library_click");
        event(YokaApplication.appContext, "6509", "点击剧本库", params, null);
    }

    /**
     * Plot id and name go under the keys PlOT_ID and PlOT_NAME, spelled exactly as scriptEvent
     * spells them, so the two events line up on those keys.
     */
    public static void clickRecommendScript(long plotId, String plotName) {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        params.put("PlOT_ID", plotId);
        params.put("PlOT_NAME", plotName);
        params.put("event_name", "recommend_click");
        event(YokaApplication.appContext, "6509", "点击剧本推荐位置的点击次数", params, null);
    }

    public static void clickSingle() {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        params.put("event_name", "single_click");
        event(YokaApplication.appContext, "6509", "点击单人模式", params, null);
    }

    public static void clickSendGift() {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        params.put("event_name", "gift_click");
        event(YokaApplication.appContext, "6509", "礼物按钮点击量", params, null);
    }

    /**
     * Sends the channel a second time under the lowercase key channel, alongside CHANNEL from the
     * common fields.
     */
    public static void clickNotify() {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        params.put("channel", CommonUtil.getMetaData(YokaApplication.appContext, "UMENG_CHANNEL"));
        // The pattern yyyy-MM-dd:HH:mm:ss differs from the TIME pattern in addCommonUserProperty.
        // The two stamps also read the clock separately, so they can differ slightly. A new
        // formatter is created per call, so no SimpleDateFormat instance is shared between
        // threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd:HH:mm:ss");
        // DateFormat.format(Object) accepts the long as a Number and treats it as epoch
        // milliseconds in the default time zone.
        params.put("push_click_time", sdf.format(System.currentTimeMillis()));
        params.put("event_name", "push");
        event(YokaApplication.appContext, "6509", "推送", params, null);
    }

    public static void clickInteractBtn() {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        params.put("event_name", "fx_click");
        event(YokaApplication.appContext, "6509", "”互动“标签活跃", params, null);
    }

    /**
     * Records that the room owner used the temporarily-leave feature. The event_name is
     * leave_click.
     */
    public static void clickLeaveForAWile() {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        params.put("event_name", "leave_click");
        event(YokaApplication.appContext, "6509", "房主暂时离开房间功能使用情况", params, null);

    }

    public static void clickActivity() {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        params.put("event_name", "activity_click");
        event(YokaApplication.appContext, "6509", "活动集按钮的点击量", params, null);
    }

    /**
     * The id is sent as tls_id exactly as given. HashMap allows null values, so a null id is still
     * put into the map.
     */
    public static void clickTsl(String id) {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        params.put("event_name", "tls_page_show");
        params.put("tls_id", id);
        event(YokaApplication.appContext, "6509", "推理社", params, null);
    }

    public static void clickZtds() {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        params.put("event_name", "ztds_page_show");
        event(YokaApplication.appContext, "6509", "侦探大师", params, null);
    }

    public static void clickAdVideo() {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        params.put("event_name", "coin_see_video");
        event(YokaApplication.appContext, "6509", "点击观看视频", params, null);
    }

    /**
     * Does not call addCommonUserProperty. Only ACCOUNT, VERSION and CHANNEL are set by hand, so
     * USER_ID, TIME, DEVICE_ID and DEVICE_NAME are absent. ACCOUNT holds the raw getUserId()
     * result, without the empty-string substitution the common helper applies.
     */
    public static void newScriptEvent(long idx, String num, String style, String difficulty, String he, String name) {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("ACCOUNT", CommonUtil.getUserId());
        params.put("VERSION", DeviceInfo.getAppVersion(YokaApplication.appContext));
        params.put("CHANNEL", CommonUtil.getMetaData(YokaApplication.appContext, "UMENG_CHANNEL"));
        params.put("PlOT_ID", idx);
        params.put("PlOT_NAME", name);
        params.put("roleNum", num);
        params.put("subjectName", style);
        params.put("playWay", difficulty);
        params.put("difficuty", he);
        params.put("event_name", "md2_script_click");
        event(YokaApplication.appContext, "6509", "点击心仪剧本", params, null);
    }

    /**
     * Same payload as newScriptEvent. The only difference is event_name script_click instead of
     * md2_script_click, and both send the same eventId text.
     */
    public static void scriptEvent(long idx, String num, String style, String difficulty, String he, String name) {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("ACCOUNT", CommonUtil.getUserId());
        params.put("VERSION", DeviceInfo.getAppVersion(YokaApplication.appContext));
        params.put("CHANNEL", CommonUtil.getMetaData(YokaApplication.appContext, "UMENG_CHANNEL"));
        params.put("PlOT_ID", idx);
        params.put("PlOT_NAME", name);
        params.put("roleNum", num);
        params.put("subjectName", style);
        params.put("playWay", difficulty);
        params.put("difficuty", he);
        params.put("event_name", "script_click");
        event(YokaApplication.appContext, "6509", "点击心仪剧本", params, null);
    }

    /**
     * label_click_type joins the two tags with one underscore: "A" and "B" give "A_B". Through
     * string concatenation, a null argument becomes the text "null", so "A" and null give
     * "A_null". Like scriptEvent, it sets the three base fields by hand rather than through the
     * common helper.
     */
    public static void scriptTagEvent(String tagEventType1, String tagEventType2) {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("ACCOUNT", CommonUtil.getUserId());
        params.put("VERSION", DeviceInfo.getAppVersion(YokaApplication.appContext));
        params.put("CHANNEL", CommonUtil.getMetaData(YokaApplication.appContext, "UMENG_CHANNEL"));
        params.put("label_click_type", tagEventType1 + "_" + tagEventType2);
        params.put("event_name", "label_click");
        event(YokaApplication.appContext, "6509", "点击剧本类型标签", params, null);
    }

    /**
     * Identical to scriptTagEvent apart from event_name md2_label_click.
     */
    public static void newScriptTagEvent(String tagEventType1, String tagEventType2) {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("ACCOUNT", CommonUtil.getUserId());
        params.put("VERSION", DeviceInfo.getAppVersion(YokaApplication.appContext));
        params.put("CHANNEL", CommonUtil.getMetaData(YokaApplication.appContext, "UMENG_CHANNEL"));
        params.put("label_click_type", tagEventType1 + "_" + tagEventType2);
        params.put("event_name", "md2_label_click");
        event(YokaApplication.appContext, "6509", "点击剧本类型标签", params, null);
    }

    /**
     * mark + "" stores the int as a String, so 2 becomes "2", whereas dmflag elsewhere stays an
     * Integer. value is not a common key, so addCommonUserProperty leaves it intact.
     */
    public static void coinLack(int mark) {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap();
        params.put("value", mark + "");
        DoBestUtils.addCommonUserProperty(params);
        params.put("event_name", "coin_lack");
        event(YokaApplication.appContext, "6509", "余额不足时的弹窗", params, null);
    }

    /**
     * Shares the eventId text and the value key with coinLack, so reports separate the two balance
     * popups only by event_name.
     */
    public static void diamondLack(int page) {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap();
        params.put("value", page + "");
        DoBestUtils.addCommonUserProperty(params);
        params.put("event_name", "diamond_lack");
        event(YokaApplication.appContext, "6509", "余额不足时的弹窗", params, null);
    }

    /**
     * Same string-valued value pattern as coinLack, here for the follow-room feature.
     */
    public static void followRoomClick(int page) {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap();
        params.put("value", page + "");
        DoBestUtils.addCommonUserProperty(params);
        params.put("event_name", "genfang_click");
        event(YokaApplication.appContext, "6509", "跟房功能", params, null);
    }

    /**
     * Same pattern again, recording the credit-score choice made when a room is created.
     */
    public static void creditScoreClick(int page) {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap();
        params.put("value", page + "");
        DoBestUtils.addCommonUserProperty(params);
        params.put("event_name", "creditscore_click");
        event(YokaApplication.appContext, "6509", "房间创建时对信用分的选择", params, null);
    }

    /**
     * Uses the key value1 instead of value, so reports read this number from a different column
     * than the similar methods above.
     */
    public static void doubleUserClick(int page) {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap();
        params.put("value1", page + "");
        DoBestUtils.addCommonUserProperty(params);
        params.put("event_name", "doubleuser_click");
        event(YokaApplication.appContext, "6509", "房间创建时对二刷的选择", params, null);
    }

    /**
     * Etiquette tutorial: steps 1 to 5 each have a base event plus _A and _B choice events. Every
     * one sends only the common fields and an event_name equal to its own method name.
     */
    public static void Etiquett_1() {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        params.put("event_name", "Etiquett_1");
        event(YokaApplication.appContext, "6509", "礼仪教学第一步", params, null);
    }

    public static void Etiquett_1_A() {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        params.put("event_name", "Etiquett_1_A");
        event(YokaApplication.appContext, "6509", "礼仪教学第一步时选择A", params, null);
    }

    public static void Etiquett_1_B() {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        params.put("event_name", "Etiquett_1_B");
        event(YokaApplication.appContext, "6509", "礼仪教学第一步时选择B", params, null);
    }

    public static void Etiquett_2() {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        params.put("event_name", "Etiquett_2");
        event(YokaApplication.appContext, "6509", "礼仪教学第二步", params, null);
    }

    public static void Etiquett_2_A() {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        params.put("event_name", "Etiquett_2_A");
        event(YokaApplication.appContext, "6509", "礼仪教学第二步时选择A", params, null);
    }

    public static void Etiquett_2_B() {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        params.put("event_name", "Etiquett_2_B");
        event(YokaApplication.appContext, "6509", "礼仪教学第二步时选择B", params, null);
    }

    public static void Etiquett_3() {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        params.put("event_name", "Etiquett_3");
        event(YokaApplication.appContext, "6509", "礼仪教学第三步", params, null);
    }

    public static void Etiquett_3_A() {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        params.put("event_name", "Etiquett_3_A");
        event(YokaApplication.appContext, "6509", "礼仪教学第三步时选择A", params, null);
    }

    public static void Etiquett_3_B() {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        params.put("event_name", "Etiquett_3_B");
        event(YokaApplication.appContext, "6509", "礼仪教学第三步时选择B", params, null);
    }

    public static void Etiquett_4() {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        params.put("event_name", "Etiquett_4");
        event(YokaApplication.appContext, "6509", "礼仪教学第四步", params, null);
    }

    public static void Etiquett_4_A() {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        params.put("event_name", "Etiquett_4_A");
        event(YokaApplication.appContext, "6509", "礼仪教学第四步时选择A", params, null);
    }

    public static void Etiquett_4_B() {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        params.put("event_name", "Etiquett_4_B");
        event(YokaApplication.appContext, "6509", "礼仪教学第四步时选择B", params, null);
    }

    public static void Etiquett_5() {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        params.put("event_name", "Etiquett_5");
        event(YokaApplication.appContext, "6509", "礼仪教学第五步", params, null);
    }

    public static void Etiquett_5_A() {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        params.put("event_name", "Etiquett_5_A");
        event(YokaApplication.appContext, "6509", "礼仪教学第五步时选择A", params, null);
    }

    public static void Etiquett_5_B() {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        params.put("event_name", "Etiquett_5_B");
        event(YokaApplication.appContext, "6509", "礼仪教学第五步时选择B", params, null);
    }

    /**
     * Skip presses at tutorial steps 1 to 5. As with the Etiquett methods, event_name equals the
     * method name.
     */
    public static void escape_1() {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        params.put("event_name", "escape_1");
        event(YokaApplication.appContext, "6509", "第一步礼仪教学时，点击跳过", params, null);
    }

    public static void escape_2() {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        params.put("event_name", "escape_2");
        event(YokaApplication.appContext, "6509", "第二步礼仪教学时，点击跳过", params, null);
    }

    public static void escape_3() {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        params.put("event_name", "escape_3");
        event(YokaApplication.appContext, "6509", "第三步礼仪教学时，点击跳过", params, null);
    }

    public static void escape_4() {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        params.put("event_name", "escape_4");
        event(YokaApplication.appContext, "6509", "第四步礼仪教学时，点击跳过", params, null);
    }

    public static void escape_5() {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        params.put("event_name", "escape_5");
        event(YokaApplication.appContext, "6509", "第五步礼仪教学时，点击跳过", params, null);
    }

    /**
     * escape and secondthink record the two answers in the confirmation dialog shown after a skip:
     * leaving for good, or thinking again.
     */
    public static void escape() {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        params.put("event_name", "escape");
        event(YokaApplication.appContext, "6509", "当用户点击跳过时出现确认弹窗，用户点击坚决离开", params, null);
    }

    public static void secondthink() {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        params.put("event_name", "secondthink");
        event(YokaApplication.appContext, "6509", "当用户点击跳过时出现确认弹窗，用户点击我再想想", params, null);
    }

    /**
     * Records use of the audio recording feature under event_name record_click.
     */
    public static void audioRecord() {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        params.put("event_name", "record_click");
        event(YokaApplication.appContext, "6509", "录音功能使用情况", params, null);
    }

    /**
     * The page number goes under referral_cp_page as an Integer, not as a String like the value
     * fields above.
     */
    public static void cp_rank(int page) {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        params.put("event_name", "cp_rank");
        params.put("referral_cp_page", page);
        event(YokaApplication.appContext, "6509", "CP榜页面曝光", params, null);
    }

    /**
     * Ranking-page exposure events without caller data. From here to treasure_rank, each sends
     * only the common fields and its event_name.
     */
    public static void intimatefriend_rank() {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        params.put("event_name", "intimatefriend_rank");
        event(YokaApplication.appContext, "6509", "亲密榜页面曝光", params, null);
    }

    public static void player_rank() {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        params.put("event_name", "player_rank");
        event(YokaApplication.appContext, "6509", "玩家榜页面曝光", params, null);
    }

    public static void charm_rank() {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        params.put("event_name", "charm_rank");
        event(YokaApplication.appContext, "6509", "魅力榜页面曝光", params, null);
    }

    public static void author_rank() {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        params.put("event_name", "author_rank");
        event(YokaApplication.appContext, "6509", "作者榜页面曝光", params, null);
    }

    public static void treasure_rank() {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        params.put("event_name", "treasure_rank");
        event(YokaApplication.appContext, "6509", "财富榜页面曝光", params, null);
    }

    /**
     * The page goes under referral_master_page.
     */
    public static void master_rank(int page) {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        params.put("event_name", "master_rank");
        params.put("referral_master_page", page);
        event(YokaApplication.appContext, "6509", "名师榜页面曝光", params, null);
    }

    /**
     * Stores its page under referral_master_page, the same key master_rank uses, so the two are
     * told apart only by event_name.
     */
    public static void script_rank(int page) {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        params.put("event_name", "script_rank");
        params.put("referral_master_page", page);
        event(YokaApplication.appContext, "6509", "剧本榜页面曝光", params, null);
    }

    /**
     * Shares event_name banner_click with clickBanner but sends its number as referral_banner_page
     * and uses its own eventId text.
     */
    public static void banner_click(int page) {
        if (isDebug()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        DoBestUtils.addCommonUserProperty(params);
        params.put("event_name", "banner_click");
        params.put("referral_banner_page", page);
        event(YokaApplication.appContext, "6509", "banner点击", params, null);
    }

    /**
     * Fixed to false, so every guard in this class falls through. Returning true would silence all
     * tracking methods and the lifecycle forwarders, but not initSDK, which has no guard.
     */
    private static boolean isDebug() {
        return false;
    }

    /**
     * Writes the shared fields into the caller's map in place, overwriting any existing value
     * under the same keys. Callers that need a caller-specific value under one of these keys must
     * put it after this call.
     */
    private static void addCommonUserProperty(HashMap<String, Object> params) {
        if (isDebug()) {
            return;
        }
        // USER_ID and ACCOUNT both hold the user id, or "" when TextUtils.isEmpty reports it null
        // or empty. The two conditionals are written in opposite order but yield the same value.
        params.put("USER_ID", TextUtils.isEmpty(CommonUtil.getUserId()) ? "" : CommonUtil.getUserId());
        params.put("ACCOUNT", !TextUtils.isEmpty(CommonUtil.getUserId()) ? CommonUtil.getUserId() : "");
        params.put("VERSION", DeviceInfo.getAppVersion(YokaApplication.appContext));
        params.put("CHANNEL", CommonUtil.getMetaData(YokaApplication.appContext, "UMENG_CHANNEL"));
        // No time zone is set, so the stamp uses the device default. The underscore and hyphens
        // keep colons out of the TIME value.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        params.put("TIME", df.format(System.currentTimeMillis()));
        // DeviceInfo.deviceId is a static field read at call time, so events sent before it is
        // filled carry whatever it held then.
        String deviceId = DeviceInfo.deviceId;
        params.put("DEVICE_ID", deviceId);
        // Brand and model joined by one space, so brand X and model Y give "X Y".
        String deviceName = DeviceInfo.getBrand() + " " + DeviceInfo.getModel();
        params.put("DEVICE_NAME", deviceName);
    }
}
