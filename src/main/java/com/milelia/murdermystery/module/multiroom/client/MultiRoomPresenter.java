/*
 * Turns UI actions for the multi-room game client (login, rooms, scripts, rankings, messages,
 * social feeds, payments and dress-up items) into requests on a MultiRoomApi obtained from the
 * MultiRoomClient singleton. Most methods build either a Gson JsonObject body or a HashMap of
 * query values and hand the API's observable to bindSubScribe, which is inherited from
 * SubscriptionBinder. A few methods return the observable so the caller can subscribe to it. The
 * host component is cast to SuccessListener and ErrorListener in every constructor, and each of
 * these casts is handed to the superclass. Every login method writes last_login_type before it
 * sends its request. refreshGroupList and isSelf make no network call.
 */
package com.milelia.murdermystery.module.multiroom.client;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.trello.rxlifecycle3.components.RxActivity;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;
import com.trello.rxlifecycle3.components.support.RxFragment;
import com.trello.rxlifecycle3.components.support.RxFragmentActivity;
import com.syritec.common.utils.StringUtil;
import com.syritec.common.http.HttpResult;
import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.mvp.base.SubscriptionBinder;
import com.milelia.murdermystery.friend.model.IndexTaskModel;
import com.milelia.murdermystery.model.LatestVersionModel;
import com.milelia.murdermystery.module.multiroom.model.LoginModel;
import com.milelia.murdermystery.module.multiroom.model.NewGroupMemberModel;
import com.milelia.murdermystery.module.multiroom.model.RoomInfoModel;
import com.milelia.murdermystery.module.multiroom.model.TimeLineLikeModel;
import com.milelia.murdermystery.module.script.model.ReportPreScriptModel;
import com.milelia.murdermystery.module.user.model.IndexWorldGameModel;
import com.milelia.murdermystery.module.user.model.SubscribeModel;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.Constants;
import com.milelia.murdermystery.utils.preferences.AppConfigPreferences;
import com.milelia.murdermystery.view.ErrorListener;
import com.milelia.murdermystery.view.SuccessListener;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MultiRoomPresenter extends SubscriptionBinder {

    /**
     * Set only by the RxActivity, RxFragment and RxFragmentActivity constructors, where it holds
     * the same host object that was passed to super; under the other two constructors it keeps its
     * default null.
     */
    private SuccessListener iBaseView;
    /**
     * Assigned under the same three constructors as iBaseView and from the same host object;
     * otherwise it stays null.
     */
    private ErrorListener iBaseControl;
    /**
     * Every constructor fetches this from MultiRoomClient.getInstance(), and every request method
     * below calls through it, so each method relies on construction having completed.
     */
    private MultiRoomApi mMultiRoomApi;

    /**
     * The host must implement both SuccessListener and ErrorListener. Otherwise the cast in the
     * super call throws ClassCastException before any field is set.
     */
    public MultiRoomPresenter(RxActivity activity) {
        super(activity, (SuccessListener) activity, (ErrorListener) activity);

        iBaseView = (SuccessListener) activity;
        iBaseControl = (ErrorListener) activity;

        mMultiRoomApi = MultiRoomClient.getInstance().getMultiRoomApi();
    }

    /**
     * The five constructors differ only in the host type passed to super and in whether the two
     * listener fields are assigned; the API handle is fetched the same way in each.
     */
    public MultiRoomPresenter(RxDialogFragment fragment) {
        super(fragment, (SuccessListener) fragment, (ErrorListener) fragment);
        mMultiRoomApi = MultiRoomClient.getInstance().getMultiRoomApi();
    }

    public MultiRoomPresenter(RxFragment fragment) {
        super(fragment, (SuccessListener) fragment, (ErrorListener) fragment);
        iBaseView = (SuccessListener) fragment;
        iBaseControl = (ErrorListener) fragment;
        mMultiRoomApi = MultiRoomClient.getInstance().getMultiRoomApi();
    }

    public MultiRoomPresenter(RxAppCompatActivity activity) {
        super(activity, (SuccessListener) activity, (ErrorListener) activity);
        mMultiRoomApi = MultiRoomClient.getInstance().getMultiRoomApi();
    }

    public MultiRoomPresenter(RxFragmentActivity activity) {
        super(activity, (SuccessListener) activity, (ErrorListener) activity);
        iBaseView = (SuccessListener) activity;
        iBaseControl = (ErrorListener) activity;
        mMultiRoomApi = MultiRoomClient.getInstance().getMultiRoomApi();
    }

    /**
     * The blocked user's id goes into the body as a JSON string; moveBlackList sends the same key
     * as a JSON number built from a long.
     */
    public void addBlackList(String userId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("blackUserId", userId);
        bindSubScribe(mMultiRoomApi.addBlackList(jsonObject));
    }

    public void addTag(String name) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("tagName", name);
        bindSubScribe(mMultiRoomApi.addTag(jsonObject));
    }

    /**
     * Builds the same payId body as wechatPayGift; the two differ only in which API endpoint
     * receives it.
     */
    public void aliPayGift(long payId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("payId", payId);
        bindSubScribe(mMultiRoomApi.aliPayGift(jsonObject));
    }

    /**
     * Gson's addProperty stores a null String as JSON null rather than dropping the key, so all
     * four keys are always present in the body.
     */
    public void applyAuthor(String scriptName, String mobilePhone, String fullName, String idCard) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("scriptName", scriptName);
        jsonObject.addProperty("mobilePhone", mobilePhone);
        jsonObject.addProperty("fullName", fullName);
        jsonObject.addProperty("idCard", idCard);

        bindSubScribe(mMultiRoomApi.applyAuthor(jsonObject));
    }

    public void applyAuthorStatus() {
        bindSubScribe(mMultiRoomApi.applyAuthorStatus());
    }

    /**
     * Any tag other than 1 keeps the "no_limit" window. For example, authorRank(1) requests
     * "seven_days", while authorRank(0) and authorRank(2) both request "no_limit".
     */
    public void authorRank(int tag) {
        String method = "no_limit";
        if (tag == 1) {
            method = "seven_days";
        }
        bindSubScribe(mMultiRoomApi.authorRank(method));
    }

    /**
     * The location is fixed to "0,1". The type argument is sent as pageNum and number as status,
     * so bannerActivityList(1, 2) sends status 1 and pageNum 2.
     */
    public void bannerActivityList(int number, int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("location", "0,1");
        map.put("pageNum", type);
        map.put("status", number);
        bindSubScribe(mMultiRoomApi.bannerList(map));
    }

    /**
     * Asks for the first page of status-1 banners across locations "0,1,2". It shares the
     * bannerList endpoint with bannerActivityList, which has a narrower location list.
     */
    public void bannerList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("location", "0,1,2");
        map.put("pageNum", 1);
        map.put("status", 1);
        bindSubScribe(mMultiRoomApi.bannerList(map));
    }

    /**
     * Uses operate 1 on the bindThird endpoint, and iconUrl travels under the thirdInfo key.
     * unBindThirdAccount sends operate 0 with only a type, and changePhoneNum reuses operate 1
     * with type "phone".
     */
    public void bindThirdAccount(String type, String openId, String unionId, String iconUrl) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("operate", 1);
        jsonObject.addProperty("type", type);
        jsonObject.addProperty("openId", openId);
        jsonObject.addProperty("unionId", unionId);
        jsonObject.addProperty("thirdInfo", iconUrl);
        bindSubScribe(mMultiRoomApi.bindThird(jsonObject));
    }

    /**
     * Goes through the login endpoint (loginByPwd) rather than bindThird, and unlike the loginBy
     * methods it does not write last_login_type. regionId is added only for a positive
     * countryCode, so 0 or a negative value leaves the key out.
     */
    public void bindThirdPhone(String phone, String code, String type, String unionId, String openId, String thirdInfo, int countryCode) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("phone", phone);
        jsonObject.addProperty("code", code);
        jsonObject.addProperty("type", type);
        jsonObject.addProperty("unionId", unionId);
        jsonObject.addProperty("openId", openId);
        jsonObject.addProperty("thirdInfo", thirdInfo);
        if (countryCode > 0) {
            jsonObject.addProperty("regionId", countryCode);
        }
        bindSubScribe(mMultiRoomApi.loginByPwd(jsonObject));
    }

    /**
     * Delegates down the chain: buyScript(id) becomes buyScript(id, 0), which becomes
     * buyScript(id, 0, 0).
     */
    public void buyScript(long scriptId) {
        buyScript(scriptId, 0);
    }

    /**
     * The value passed here becomes the second argument of the three-argument overload, which is
     * sent as shareBuyType. So buyScript(5, 3) sends scriptId 5, shareBuyType 3 and no myPropId.
     */
    public void buyScript(long scriptId, int brightInfo) {
        buyScript(scriptId, brightInfo, 0);
    }

    /**
     * myPropId is added for any nonzero brightInfo, including negative values, and is left out
     * only for 0. shareBuyType is always sent.
     */
    public void buyScript(long scriptId, int id, int brightInfo) {
        JsonObject jsonObject = new JsonObject();
        if (brightInfo != 0) {
            jsonObject.addProperty("myPropId", brightInfo);
        }
        jsonObject.addProperty("scriptId", scriptId);
        jsonObject.addProperty("shareBuyType", id);
        bindSubScribe(mMultiRoomApi.buyScript(jsonObject));
    }

    /**
     * Sends the same authorUserId body as followAuthor; only the endpoint differs.
     */
    public void cancelFollowAuthor(String userId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("authorUserId", userId);
        bindSubScribe(mMultiRoomApi.cancelFollowAuthor(jsonObject));
    }

    /**
     * Reuses the bindThird endpoint with type "phone" and operate 1. Unlike bindThirdPhone,
     * regionId is always sent, even when countryCode is 0.
     */
    public void changePhoneNum(String phone, String code, int countryCode) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", "phone");
        jsonObject.addProperty("phone", phone);
        jsonObject.addProperty("code", code);
        jsonObject.addProperty("operate", 1);
        jsonObject.addProperty("regionId", countryCode);
        bindSubScribe(mMultiRoomApi.bindThird(jsonObject));
    }

    /**
     * Shares the checkPhone endpoint with verifyResetPwdCode, which builds a body with phone,
     * code, type "reset" and regionId.
     */
    public void checkPhone(String phone, String type) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("code", phone);
        jsonObject.addProperty("type", type);
        bindSubScribe(mMultiRoomApi.checkPhone(jsonObject));
    }

    /**
     * Booleans are sent as JSON booleans and ints as numbers. The throwable is forwarded to the
     * two-argument bindSubScribe overload, as are the other methods that accept one.
     */
    public void createRoom(long scriptId, String roomName, boolean movieMode, int id, String phone, boolean order, int extensionType, int blindCall, Throwable throwable) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("scriptId", scriptId);
        jsonObject.addProperty("roomName", roomName);
        jsonObject.addProperty("roomType", id);
        jsonObject.addProperty("noTimeLimit", movieMode);
        // TextUtils.isEmpty treats both null and "" as empty, so a room without a password has no
        // roomPassword key at all.
        if (!TextUtils.isEmpty(phone)) {
            jsonObject.addProperty("roomPassword", phone);
        }
        jsonObject.addProperty("randomRole", order);
        jsonObject.addProperty("creditScore", extensionType);
        jsonObject.addProperty("played", blindCall);
        bindSubScribe(mMultiRoomApi.createRoom(jsonObject), throwable);
    }

    /**
     * The id goes straight to the API call; no body or map is built.
     */
    public void delTag(long id) {
        bindSubScribe(mMultiRoomApi.delTag(id));
    }

    /**
     * Both record queries put every value in as a String: the page is converted with
     * String.valueOf, and the type is "0" here and "1" in diamondRecord.
     */
    public void diamondCostRecord(int page) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("type", "0");
        bindSubScribe(mMultiRoomApi.billList(map));
    }

    public void diamondRecord(int page) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("type", "1");
        bindSubScribe(mMultiRoomApi.billList(map));
    }

    /**
     * The boolean score argument is what travels as the spoiler flag, and star is sent as
     * scriptScore.
     */
    public void evaluate(String content, long scriptId, int star, boolean score) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("spoiler", score);
        jsonObject.addProperty("scriptEvaluation", content);
        jsonObject.addProperty("scriptScore", star);
        jsonObject.addProperty("scriptId", scriptId);
        bindSubScribe(mMultiRoomApi.evaluate(jsonObject));
    }

    public void exchangeCoin(int id) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", id);
        bindSubScribe(mMultiRoomApi.exchangeCoin(jsonObject));
    }

    /**
     * The ticket count is a long, so it is stored as a JSON number without narrowing.
     */
    public void feedTicket(String userId, long ticketNum) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("authorUserId", userId);
        jsonObject.addProperty("num", ticketNum);
        bindSubScribe(mMultiRoomApi.feedTicket(jsonObject));
    }

    /**
     * All four values go into a query map as boxed numbers. flowIntro sends only flowId and roomId
     * to its own endpoint.
     */
    public void flowDeskTalk(long flowId, int id, int scriptId, long roleId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("flowId", flowId);
        map.put("roomId", id);
        map.put("scriptId", scriptId);
        map.put("roleId", roleId);
        bindSubScribe(mMultiRoomApi.flowDeskTalk(map));
    }

    public void flowIntro(long flowId, int roomId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("flowId", flowId);
        map.put("roomId", roomId);
        bindSubScribe(mMultiRoomApi.flowIntro(map));
    }

    public void followAuthor(String userId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("authorUserId", userId);
        bindSubScribe(mMultiRoomApi.followAuthor(jsonObject));
    }

    public void getAchievements() {
        bindSubScribe(mMultiRoomApi.getAchievements());
    }

    public void getAddressList(int scriptId) {
        bindSubScribe(mMultiRoomApi.getAddressList(scriptId));
    }

    /**
     * pageNum is converted to a String here, while most other query maps in this class store the
     * page as an Integer.
     */
    public void getAuthorScriptList(int num, String authorUserId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", String.valueOf(num));
        map.put("authorUserId", authorUserId);
        bindSubScribe(mMultiRoomApi.getAuthorScriptList(map));
    }

    /**
     * Fixes the page size at 10. queryBlackUser calls the same endpoint with a keyword, page 1 and
     * no pageSize.
     */
    public void getBlackList(int page) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pageNum", page);
        jsonObject.addProperty("pageSize", 10);
        bindSubScribe(mMultiRoomApi.getBlackList(jsonObject));
    }

    /**
     * The extensionType argument is sent as pageNum, and content is sent as viewUserId, with 20
     * entries per page.
     */
    public void getCallRankList(String content, int extensionType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", extensionType);
        map.put("viewUserId", content);
        map.put("pageSize", 20);
        bindSubScribe(mMultiRoomApi.getCallList(map));
    }

    /**
     * The six values are packed into a query map for the clue list. The throwable is passed
     * through to bindSubScribe unchanged.
     */
    public void getClueList(int roomId, int pageNum, long roleId, long phone, long tabId, long phaseId, Throwable throwable) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", roomId);
        map.put("pageSize", pageNum);
        map.put("roleId", roleId);
        map.put("roomId", phone);
        map.put("scriptId", tabId);
        map.put("tabId", phaseId);
        bindSubScribe(mMultiRoomApi.getClueList(map), throwable);
    }

    /**
     * The page size is fixed at 20, which matches the other comment and timeline lists.
     */
    public void getCommentDetailList(long id, int pageNum, Throwable throwable) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageSize", 20);
        map.put("id", id);
        map.put("pageNum", pageNum);
        bindSubScribe(mMultiRoomApi.getCommentDetailList(map), throwable);
    }

    public void getDiamondList() {
        bindSubScribe(mMultiRoomApi.getDiamondList());
    }

    /**
     * Fills in num as 1 and forwards to the four-argument getDress, which builds the body.
     */
    public void getDress(int tag, int blindCall, int type) {
        getDress(tag, blindCall, 1, type);
    }

    /**
     * Uses the same page size of 20 and the same viewUserId key as getTimeLineList.
     */
    public void getEvaluateList(String userId, int count) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", count);
        map.put("pageSize", 20);
        map.put("viewUserId", userId);
        bindSubScribe(mMultiRoomApi.getEvaluateList(map));
    }

    /**
     * id is passed to the API call separately from the map, which carries only pageNum and
     * playType.
     */
    public void getGameCenterRoomList(int id, int count, int roomId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", count);
        map.put("playType", roomId);
        bindSubScribe(mMultiRoomApi.getGameCenterRoomList(id, map));
    }

    public void getGameFLowList(long scriptId) {
        bindSubScribe(mMultiRoomApi.getGameFlowList(scriptId));
    }

    public void getGameProperty(long roomId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("roomId", roomId);
        bindSubScribe(mMultiRoomApi.getGameProperty(jsonObject));
    }

    public void getGiftCoinConfig() {
        bindSubScribe(mMultiRoomApi.getGiftCoinConfig());
    }

    public void getHomeFileInfo(String userId) {
        bindSubScribe(mMultiRoomApi.homeFileInfo(userId));
    }

    public void getHomePageBaseInfo(String userId) {
        bindSubScribe(mMultiRoomApi.homepageInfo(userId));
    }

    public void getIndexActivity() {
        bindSubScribe(mMultiRoomApi.getIndexActivity());
    }

    public void getIndexRank() {
        bindSubScribe(mMultiRoomApi.getIndexRank());
    }

    /**
     * Unlike most methods, this returns the observable. It is wrapped by getSubScribe from the
     * superclass, and the request body is an empty JSON object.
     */
    public Observable<IndexTaskModel> getIndexTask() {
        return getSubScribe(mMultiRoomApi.getIndexTask(new JsonObject()));
    }

    /**
     * Returns the API observable as it is. No scheduler or lifecycle binding is applied here, so
     * the subscriber decides the threads.
     */
    public Observable<IndexWorldGameModel> getIndexWorldList() {
        return mMultiRoomApi.getIndexWorldList();
    }

    /**
     * Uses a page size of 500 so that a whole friend list usually arrives in one page.
     * queryNearlyPlayUser builds the same four keys for a different endpoint.
     */
    public void getInviteFriendList(int id, int count, int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("roomId", id);
        map.put("pageNum", count);
        map.put("type", type);
        map.put("pageSize", 500);
        bindSubScribe(mMultiRoomApi.getInviteFriendList(map));
    }

    /**
     * Like getIndexWorldList, this returns the raw API observable without thread or lifecycle
     * handling.
     */
    public Observable<LatestVersionModel> getLatestVersion() {
        return mMultiRoomApi.getLatestVersion();
    }

    public void getMineInfo() {
        bindSubScribe(mMultiRoomApi.getMineInfo());
    }

    public void getMyGiftList() {
        bindSubScribe(mMultiRoomApi.getMyGiftList());
    }

    /**
     * The played and unplayed lists both send only a pageNum body, so the server's page size
     * applies.
     */
    public void getMyPlayedScriptList(int page) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pageNum", page);
        bindSubScribe(mMultiRoomApi.getMyPlayedList(jsonObject));
    }

    public void getMyUnPlayScriptList(int page) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pageNum", page);
        bindSubScribe(mMultiRoomApi.getMyUnPlayList(jsonObject));
    }

    /**
     * Requests page 1 with a page size of 999 so that the whole recommendation list comes back in
     * a single response.
     */
    public void getNewRecommendScriptList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", 1);
        map.put("pageSize", 999);
        bindSubScribe(mMultiRoomApi.getRecommendScriptList(map));
    }

    /**
     * evaluateType 0 is added only when country is false. When country is true the key is left
     * out.
     */
    public void getNewScriptCommentList(boolean country, int page, long scriptId) {
        HashMap<String, Object> map = new HashMap<>();
        if (!country){
            map.put("evaluateType",0);
        }
        map.put("pageNum", page);
        map.put("pageSize", 20);
        map.put("scriptId", scriptId);
        bindSubScribe(mMultiRoomApi.getScriptCommentList(map));
    }

    public void getPayChannel() {
        bindSubScribe(mMultiRoomApi.getPayChannel());
    }

    /**
     * Each call creates a new PreScriptClient for the script. It subscribes on the io scheduler
     * and delivers on the Android main thread, and lifecycle handling is left to whoever
     * subscribes.
     */
    public Flowable<HttpResult<ReportPreScriptModel>> getPreScript(long scriptId) {
        return new PreScriptClient(scriptId).getNetFlowable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * roomId goes directly to getRoomInfo, and the throwable is passed through to bindSubScribe.
     */
    public void getRoomInfo(int roomId, Throwable throwable) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        bindSubScribe(mMultiRoomApi.getRoomInfo(roomId), throwable);
    }

    public void getScriptConfigList() {
        bindSubScribe(mMultiRoomApi.getScriptConfigList());
    }

    /**
     * getScriptDetail and getScriptDetailPage take the same arguments and differ only in endpoint.
     */
    public void getScriptDetail(long scriptId, Throwable throwable) {
        bindSubScribe(mMultiRoomApi.getScriptDetail(scriptId), throwable);
    }

    public void getScriptDetailPage(long scriptId, Throwable throwable) {
        bindSubScribe(mMultiRoomApi.getScriptDetailPage(scriptId), throwable);
    }

    /**
     * A null map is replaced with a new one. A non-null map belongs to the caller and is changed
     * in place. pageNum 0 leaves any existing pageNum entry untouched, and any other value
     * overwrites it with a String; for example, getScriptList(3, filters) adds "3" to filters.
     */
    public void getScriptList(int pageNum, HashMap<String, Object> map) {
        if (map == null){
            map = new HashMap<>();
        }
        if (pageNum != 0){
            map.put("pageNum", String.valueOf(pageNum));
        }
        bindSubScribe(mMultiRoomApi.getScriptList(map));
    }

    public void getScriptPlayDetail(long scriptId) {
        bindSubScribe(mMultiRoomApi.getScriptPlayDetail(scriptId));
    }

    /**
     * The id argument is the page number here, and type is sent as roomType.
     */
    public void getTargetScriptRoomList(long scriptId, int id, int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", id);
        map.put("scriptId", scriptId);
        map.put("roomType", type);
        bindSubScribe(mMultiRoomApi.getTargetScriptRoomList(map));
    }

    /**
     * Pages the user's timeline 20 entries at a time, keyed by viewUserId.
     */
    public void getTimeLineList(String userId, int count) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", count);
        map.put("pageSize", 20);
        map.put("viewUserId", userId);
        bindSubScribe(mMultiRoomApi.getTimeLineList(map));
    }

    public void getUserBalance() {
        bindSubScribe(mMultiRoomApi.getUserBalance());
    }

    public void getUserHelp() {
        bindSubScribe(mMultiRoomApi.getUserHelp());
    }

    public void getUserRoomInfo() {
        bindSubScribe(mMultiRoomApi.getUserRoomInfo());
    }

    /**
     * The same request as the no-argument overload, except that the throwable goes to
     * bindSubScribe.
     */
    public void getUserRoomInfo(Throwable throwable) {
        bindSubScribe(mMultiRoomApi.getUserRoomInfo(), throwable);
    }

    /**
     * Always asks for page 1.
     */
    public void getWorldGameList() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pageNum", 1);
        bindSubScribe(mMultiRoomApi.getWorldGameList(jsonObject));
    }

    /**
     * Posts to the same getDress endpoint as getDress, with an extra targetUserId key holding
     * codeTime as a number.
     */
    public void giveAwayDress(int dressSkuId, int scriptId, int applyStatus, int pageSize, long codeTime) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("dressSkuId", dressSkuId);
        jsonObject.addProperty("getType", scriptId);
        jsonObject.addProperty("num", applyStatus);
        jsonObject.addProperty("type", pageSize);
        jsonObject.addProperty("targetUserId", codeTime);
        bindSubScribe(mMultiRoomApi.getDress(jsonObject));
    }

    public void intoHome(int roomId) {
        bindSubScribe(mMultiRoomApi.intoHomePage(roomId));
    }

    /**
     * Sends the invited user, the room and the invite type as query values.
     */
    public void inviteFriendJoinRoom(int invitedUserId, int roomId, int inviteType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("invitedUserId", invitedUserId);
        map.put("roomId", roomId);
        map.put("type", inviteType);
        bindSubScribe(mMultiRoomApi.inviteFriendJoinRoom(map));
    }

    /**
     * The inviting user's id stays a String, and roomId is boxed as an Integer.
     */
    public void invitePopInfo(String userId, int roomId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("inviteUserId", userId);
        map.put("roomId", roomId);
        bindSubScribe(mMultiRoomApi.invitePopInfo(map));
    }

    /**
     * The type argument is the only value sent, and it goes out as pageNum.
     */
    public void inviteRecordList(int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", type);
        bindSubScribe(mMultiRoomApi.inviteRecordList(map));
    }

    /**
     * The result is true only when the current user id from CommonUtil equals the argument. A null
     * argument gives false, because equals is called on selfId.
     */
    public boolean isSelf(String userid) {
        String selfId = CommonUtil.getUserId();
        if (selfId.equals(userid)) {
            return true;
        }
        return false;
    }

    /**
     * The three joinRoom overloads add keys one at a time: roomId alone, then roomPassword, then
     * inviteUserId. A null password or a null Long is stored by Gson as JSON null.
     */
    public void joinRoom(long roomId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("roomId", roomId);
        bindSubScribe(mMultiRoomApi.joinRoom(jsonObject));
    }

    public void joinRoom(long roomId, String password) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("roomId", roomId);
        jsonObject.addProperty("roomPassword", password);
        bindSubScribe(mMultiRoomApi.joinRoom(jsonObject));
    }

    public void joinRoom(long roomId, String password, Long userId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("roomId", roomId);
        jsonObject.addProperty("roomPassword", password);
        jsonObject.addProperty("inviteUserId", userId);
        bindSubScribe(mMultiRoomApi.joinRoom(jsonObject));
    }

    /**
     * Sends roomNo instead of roomId to the same joinRoom endpoint, so a room can be joined by its
     * number.
     */
    public void joinRoomNum(long roomId, String password, Long userId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("roomNo", roomId);
        jsonObject.addProperty("roomPassword", password);
        jsonObject.addProperty("inviteUserId", userId);
        bindSubScribe(mMultiRoomApi.joinRoom(jsonObject));
    }

    /**
     * Returns the API observable without subscribing, so nothing is sent until the caller
     * subscribes.
     */
    public Observable<BaseModel> likeComment(long id) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", id);
        return mMultiRoomApi.likeComment(jsonObject);
    }

    /**
     * The timeline entry id travels as dynamicId, and, as with likeComment, the caller must
     * subscribe.
     */
    public Observable<TimeLineLikeModel> likeTimeLine(long id) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("dynamicId", id);
        return mMultiRoomApi.timeLineLike(jsonObject);
    }

    public void logAdd(String type) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", type);
        bindSubScribe(mMultiRoomApi.logAdd(jsonObject));
    }

    /**
     * Subscribes on io and observes on the main thread. The compose with
     * getProvider().bindToLifecycle() ends the stream when the bound lifecycle ends, so the raw
     * observer can receive a completion it did not ask for.
     */
    public void logStartUp(Observer observer) {
        mMultiRoomApi.startUp()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindToLifecycle())
                .subscribe(observer);
    }

    /**
     * last_login_type is written before the request is sent, so it is stored even if the login
     * fails. The fast, code and pwd logins store 1, the telriLin login stores 100, and loginByThird
     * stores whatever the caller passes.
     */
    public void loginByFast(String code) {
        // The fast login body carries only type "fast" and code, with no phone or regionId.
        AppConfigPreferences.getInstance().putInt("last_login_type", 1);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", "fast");
        jsonObject.addProperty("code", code);
        bindSubScribe(mMultiRoomApi.loginByPwd(jsonObject));
    }

    /**
     * type "code" marks a verification-code login. The phone number and the region travel
     * alongside the code.
     */
    public void loginByPhone(String phone, String code, int countryCode) {
        AppConfigPreferences.getInstance().putInt("last_login_type", 1);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", "code");
        jsonObject.addProperty("phone", phone);
        jsonObject.addProperty("code", code);
        jsonObject.addProperty("regionId",countryCode);
        bindSubScribe(mMultiRoomApi.loginByPwd(jsonObject));
    }

    /**
     * The password is passed through StringUtil.encode and then sent under the "code" key.
     * resetPwd encodes its password the same way.
     */
    public void loginByPwd(String phone, String pwd, int countryCode) {
        AppConfigPreferences.getInstance().putInt("last_login_type", 1);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", "pwd");
        jsonObject.addProperty("phone", phone);
        jsonObject.addProperty("code", StringUtil.encode(pwd));
        jsonObject.addProperty("regionId", countryCode);
        bindSubScribe(mMultiRoomApi.loginByPwd(jsonObject));
    }

    /**
     * Stores 100, not 1, so a later screen can tell this path from the phone-based logins.
     */
    public void loginBySGSSdk(String unionId, String sdklog) {
        AppConfigPreferences.getInstance().putInt("last_login_type", 100);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", "telriLin");
        jsonObject.addProperty("unionId", unionId);
        jsonObject.addProperty("thirdInfo", sdklog);
        bindSubScribe(mMultiRoomApi.loginByPwd(jsonObject));
    }

    /**
     * The login type string and the stored last_login_type are independent arguments, so the
     * caller must keep them consistent.
     */
    public void loginByThird(String type, int lastType, String id, String openId, String info) {
        AppConfigPreferences.getInstance().putInt("last_login_type", lastType);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", type);
        jsonObject.addProperty("unionId", id);
        jsonObject.addProperty("openId", openId);
        jsonObject.addProperty("thirdInfo", info);
        bindSubScribe(mMultiRoomApi.loginByPwd(jsonObject));
    }

    public void logout() {
        bindSubScribe(mMultiRoomApi.logout());
    }

    public void lookBack(long scriptId) {
        bindSubScribe(mMultiRoomApi.lookBack(scriptId));
    }

    /**
     * Sends the script id under flowId together with roleId as query values to the detail-page
     * endpoint.
     */
    public void lookBackPage(long scriptId, long roleId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("flowId", scriptId);
        map.put("roleId", roleId);
        bindSubScribe(mMultiRoomApi.lookBackDetailPage(map));
    }

    /**
     * The msgType argument is sent as msgId.
     */
    public void messageGetItem(int msgType) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("msgId", msgType);
        bindSubScribe(mMultiRoomApi.messageGetItem(jsonObject));
    }

    /**
     * Pages messages 20 at a time.
     */
    public void messageList(int pageNum) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", 20);
        bindSubScribe(mMultiRoomApi.messageList(map));
    }

    /**
     * status is sent as sex. myPropId is added only when brightPropId is positive, so 0 or a
     * negative value leaves the profile's prop key out.
     */
    public void modify(String birthDay, String city, String introduction, String nick, int status, long brightPropId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("birthDay", birthDay);
        jsonObject.addProperty("city", city);
        jsonObject.addProperty("introduction", introduction);
        jsonObject.addProperty("nick", nick);
        jsonObject.addProperty("sex", status);
        if (brightPropId > 0) {
            jsonObject.addProperty("myPropId", brightPropId);
        }
        bindSubScribe(mMultiRoomApi.modify(jsonObject));
    }

    /**
     * roomId is sent as ope and specialJurisdiction as switchType.
     */
    public void modifySwitch(int roomId, int specialJurisdiction) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ope", roomId);
        jsonObject.addProperty("switchType", specialJurisdiction);
        bindSubScribe(mMultiRoomApi.modifySwitch(jsonObject));
    }

    /**
     * The id is stored as a JSON number, whereas addBlackList sends the same key as a string.
     */
    public void moveBlackList(long value) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("blackUserId", value);
        bindSubScribe(mMultiRoomApi.moveBlackList(jsonObject));
    }

    public void propUse(long brightPropId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("myPropId", brightPropId);
        bindSubScribe(mMultiRoomApi.propUse(jsonObject));
    }

    /**
     * Searches the black list by keyword on the same endpoint as getBlackList. It always asks for
     * page 1 and sends no pageSize.
     */
    public void queryBlackUser(String userNick) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pageNum", 1);
        jsonObject.addProperty("keyWords", userNick);
        bindSubScribe(mMultiRoomApi.getBlackList(jsonObject));
    }

    /**
     * Same shape as getInviteFriendList: a page size of 500 with room, page and type.
     */
    public void queryNearlyPlayUser(int roomId, int pageNum, int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        map.put("pageNum", pageNum);
        map.put("type", type);
        map.put("pageSize", 500);
        bindSubScribe(mMultiRoomApi.queryNearlyPlayUser(map));
    }

    /**
     * rankCP, rankFamousMaster and rankIntimate share the pair "no_limit" by default and
     * "thirty_days" when tag is 1.
     */
    public void rankCP(int tag) {
        String method = "no_limit";
        if (tag == 1) {
            method = "thirty_days";
        }
        bindSubScribe(mMultiRoomApi.rankCP(method));
    }

    /**
     * rankCharm and rankRich use "thirty_days" by default and "seven_days" only when tag is 1, so
     * they never request "no_limit".
     */
    public void rankCharm(int tag) {
        String method = "thirty_days";
        if (tag == 1) {
            method = "seven_days";
        }
        bindSubScribe(mMultiRoomApi.rankCharm(method));
    }

    public void rankFamousMaster(int tag) {
        String method = "no_limit";
        if (tag == 1) {
            method = "thirty_days";
        }
        bindSubScribe(mMultiRoomApi.rankFamousMaster(method));
    }

    public void rankIntimate(int tag) {
        String method = "no_limit";
        if (tag == 1) {
            method = "thirty_days";
        }
        bindSubScribe(mMultiRoomApi.rankIntimate(method));
    }

    public void rankRich(int tag) {
        String method = "thirty_days";
        if (tag == 1) {
            method = "seven_days";
        }
        bindSubScribe(mMultiRoomApi.rankRich(method));
    }

    /**
     * Sends an empty JSON object; no message ids are listed.
     */
    public void readAllMsg() {
        JsonObject jsonObject = new JsonObject();
        bindSubScribe(mMultiRoomApi.batchReadMsg(jsonObject));
    }

    public void readMsg(long longMsgId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("msgId", longMsgId);
        bindSubScribe(mMultiRoomApi.readMsg(jsonObject));
    }

    /**
     * Synchronized on the presenter, so concurrent calls on the same instance run one at a time.
     * members must be non-null, and each userId must be non-null because equals is called on it.
     */
    public synchronized List<NewGroupMemberModel> refreshGroupList(List<RoomInfoModel.DataBean.MemberBean> members) {

        List<NewGroupMemberModel> change = new ArrayList<NewGroupMemberModel>();
        for (int i = 0; i < members.size(); i++) {
            RoomInfoModel.DataBean.MemberBean member = members.get(i);
            NewGroupMemberModel ngm = new NewGroupMemberModel();
            ngm.userid = member.userId;
            ngm.isOwner = member.owner;
            ngm.name = member.userNick;
            ngm.headurl = member.userAvatar;
            ngm.dmFlag = member.dmFlag;
            ngm.phaseReady = member.ready;
            ngm.blackUser = member.blackUser;
            LogUtil.debug("ttt", "refreshGroupList model.is_ready = " + member.ready);

            // Only the current user's own entry is affected, and only while Constants.sFlagTwo is
            // false; every other entry keeps NewGroupMemberModel's default micStatus.
            if (ngm.userid.equals(CommonUtil.getUserId()) && !Constants.sFlagTwo) {
                ngm.micStatus = 0;
            }
            ngm.isPlayed = member.played;
            ngm.status = member.status;
            // A roleId of 0 is not copied, so such an entry keeps whatever default
            // NewGroupMemberModel gives roleid.
            if (member.roleId != 0) {
                ngm.roleid = member.roleId;
            }
            change.add(ngm);
            // the owner is moved to the front of the list
            if (ngm.isOwner && i != 0) {
                // The owner has just been appended at index i, so swapping it with index 0 keeps
                // every entry. For example, members [A, B, O] give [O, B, A] after the third pass.
                NewGroupMemberModel master = change.get(0);
                change.set(0, ngm);
                change.set(i, master);
            }
        }

        return change;

    }

    /**
     * Returns the raw observable for the caller to subscribe to; no token is stored here.
     */
    public Observable<LoginModel> refreshToken() {
        return mMultiRoomApi.refreshToken();
    }

    /**
     * Sends the reply text with the id of the comment it answers.
     */
    public void replyComment(String content, long id) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("content", content);
        jsonObject.addProperty("id", id);
        bindSubScribe(mMultiRoomApi.replyComment(jsonObject));
    }

    public void reportStatus(int status) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("status", status);
        bindSubScribe(mMultiRoomApi.reportStatus(jsonObject));
    }

    /**
     * The phone argument is sent as token, and the password is passed through StringUtil.encode as
     * in loginByPwd.
     */
    public void resetPwd(String phone, String pwd) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", phone);
        jsonObject.addProperty("password", StringUtil.encode(pwd));
        bindSubScribe(mMultiRoomApi.resetPwd(jsonObject));
    }

    /**
     * -1 means no filter, so roomMatch(1, 10, -1) sends an empty map. Any other roomType is sent
     * as is.
     */
    public void roomMatch(int pageNum, int pageSize, int roomType) {
        HashMap<String, Object> map = new HashMap<>();
        if (roomType != -1) {
            map.put("roomType", roomType);
        }
        bindSubScribe(mMultiRoomApi.roomMatch(map));
    }

    /**
     * Each of noTimeLimit, randomRole and roomType is left out when it is -1, and scriptId is
     * always sent. For example, roomMatch(7, -1, 1, -1) sends randomRole 1 and scriptId 7.
     */
    public void roomMatch(long scriptId, int noTimeLimit, int randomRole, int roomType) {
        HashMap<String, Object> map = new HashMap<>();
        if (noTimeLimit != -1) {
            map.put("noTimeLimit", noTimeLimit);
        }
        if (randomRole != -1) {
            map.put("randomRole", randomRole);
        }
        if (roomType != -1) {
            map.put("roomType", roomType);
        }
        map.put("scriptId", scriptId);
        bindSubScribe(mMultiRoomApi.roomMatch(map));
    }

    /**
     * roomSearch and scriptSearch both send the keyword as kw with the page, but to different
     * endpoints.
     */
    public void roomSearch(String content, int count) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("kw", content);
        map.put("pageNum", count);
        bindSubScribe(mMultiRoomApi.roomSearch(map));
    }

    /**
     * The scanned string is sent under code.
     */
    public void scan(String numbers) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("code", numbers);
        bindSubScribe(mMultiRoomApi.scan(jsonObject));
    }

    public void scriptHot(int id) {
        bindSubScribe(mMultiRoomApi.scriptHot(id));
    }

    public void scriptSearch(String content, int count) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("kw", content);
        map.put("pageNum", count);
        bindSubScribe(mMultiRoomApi.scriptSearch(map));
    }

    /**
     * The SMS-code methods share sendSmsCode and differ in the type string: "cBind", "bind",
     * "reset", "login" and "cCheck".
     */
    public void sendBindNewPhoneCode(String phone, int countryCode) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", "cBind");
        jsonObject.addProperty("phone", phone);
        jsonObject.addProperty("regionId", countryCode);
        bindSubScribe(mMultiRoomApi.sendSmsCode(jsonObject));
    }

    public void sendBindSmsCode(String phone, int countryCode) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("phone", phone);
        jsonObject.addProperty("type","bind");
        jsonObject.addProperty("regionId", countryCode);
        bindSubScribe(mMultiRoomApi.sendSmsCode(jsonObject));
    }

    /**
     * fileType 1 with fileUrl and fileSize. The text variant uses 0, and the video variant uses 2
     * with minFileUrl.
     */
    public void sendCirclePicTopic(String content, String path, String size, boolean tag) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("content", content);
        jsonObject.addProperty("fileType", 1);
        jsonObject.addProperty("fileUrl", path);
        jsonObject.addProperty("fileSize", size);
        jsonObject.addProperty("authorDy", tag);

        bindSubScribe(mMultiRoomApi.dynamicSend(jsonObject));
    }

    /**
     * No file keys are added, only the content, the fileType and the authorDy flag.
     */
    public void sendCircleTextTopic(String content, boolean tag) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("authorDy", tag);
        jsonObject.addProperty("content", content);
        jsonObject.addProperty("fileType", 0);

        bindSubScribe(mMultiRoomApi.dynamicSend(jsonObject));
    }

    /**
     * imagePath travels as minFileUrl next to the video's fileUrl.
     */
    public void sendCircleVideoTopic(String content, String path, String imagePath, boolean tag) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("content", content);
        jsonObject.addProperty("fileType", 2);
        jsonObject.addProperty("fileUrl", path);
        jsonObject.addProperty("minFileUrl", imagePath);
        jsonObject.addProperty("authorDy", tag);

        bindSubScribe(mMultiRoomApi.dynamicSend(jsonObject));
    }

    /**
     * Uses the same dynamicSend endpoint as the circle posts. themePart is added as a string only
     * when applyStatus is positive.
     */
    public void sendReasoningReply(String content, String id, int applyStatus) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("content", content);
        jsonObject.addProperty("fileType", 0);
        jsonObject.addProperty("themId", id);

        if (applyStatus > 0) {
            jsonObject.addProperty("themePart", String.valueOf(applyStatus));
        }
        bindSubScribe(mMultiRoomApi.dynamicSend(jsonObject));
    }

    public void sendResetPwdCode(String code, int countryCode) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("phone", code);
        jsonObject.addProperty("type", "reset");
        jsonObject.addProperty("regionId", countryCode);
        bindSubScribe(mMultiRoomApi.sendSmsCode(jsonObject));
    }

    public void sendSmsCode(String code, int countryCode) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("phone", code);
        jsonObject.addProperty("regionId", countryCode);
        jsonObject.addProperty("type", "login");
        bindSubScribe(mMultiRoomApi.sendSmsCode(jsonObject));
    }

    /**
     * The body carries only the type "cCheck", with no phone or region.
     */
    public void sendUnBindPhoneCode() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", "cCheck");
        bindSubScribe(mMultiRoomApi.sendSmsCode(jsonObject));
    }

    /**
     * The count argument is sent as roomId.
     */
    public void sendWorldGame(long count) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("roomId", count);
        bindSubScribe(mMultiRoomApi.sendWorldGame(jsonObject));
    }

    /**
     * The phone argument is what travels as the vote reason.
     */
    public void startVote(int tag, String phone) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("voteType", tag);
        jsonObject.addProperty("reason", phone);

        bindSubScribe(mMultiRoomApi.startVote(jsonObject));
    }

    /**
     * The userId boolean is sent as the subscribe flag. The observable is returned so the caller
     * can subscribe and read the SubscribeModel.
     */
    public Observable<SubscribeModel> subscribeScript(long scriptId, boolean userId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("scriptId", scriptId);
        jsonObject.addProperty("subscribe", userId);
        return mMultiRoomApi.subscribeScript(jsonObject);
    }

    /**
     * operate 0 with only the third-party type undoes bindThirdAccount's operate 1 on the same
     * endpoint.
     */
    public void unBindThirdAccount(String thirdType) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("operate", 0);
        jsonObject.addProperty("type", thirdType);
        bindSubScribe(mMultiRoomApi.bindThird(jsonObject));
    }

    /**
     * wear is a JSON boolean and is sent with the dress id and type.
     */
    public void updateDress(boolean wear, int dressId, int type) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("dressId", dressId);
        jsonObject.addProperty("wear", wear);
        jsonObject.addProperty("type", type);
        bindSubScribe(mMultiRoomApi.updateDress(jsonObject));
    }

    /**
     * updateUserCover and updateUserInfoAvatar post to the same endpoint, using resourceType 1 for
     * a cover and 0 for an avatar.
     */
    public void updateUserCover(String path) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("avatar", path);
        jsonObject.addProperty("resourceType", 1);
        bindSubScribe(mMultiRoomApi.updateUserInfoAvatar(jsonObject));
    }

    public void updateUserInfoAvatar(String headUrl) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("avatar", headUrl);
        jsonObject.addProperty("resourceType", 0);
        bindSubScribe(mMultiRoomApi.updateUserInfoAvatar(jsonObject));
    }

    /**
     * Same mapping as authorRank: tag 1 gives "seven_days", and any other value gives "no_limit".
     */
    public void userRank(int tag) {
        String method = "no_limit";
        if (tag == 1) {
            method = "seven_days";
        }
        bindSubScribe(mMultiRoomApi.userRank(method));
    }

    /**
     * The second argument is sent as the verification code and the first as the phone number. This
     * goes to the checkPhone endpoint with type "reset".
     */
    public void verifyResetPwdCode(String code, String countryCode, int regionId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("phone", code);
        jsonObject.addProperty("code", countryCode);
        jsonObject.addProperty("type", "reset");
        jsonObject.addProperty("regionId", regionId);
        bindSubScribe(mMultiRoomApi.checkPhone(jsonObject));
    }

    /**
     * Both values are sent as JSON numbers.
     */
    public void vote(int voteRes, int voteType) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("voteRes", voteRes);
        jsonObject.addProperty("voteType", voteType);

        bindSubScribe(mMultiRoomApi.vote(jsonObject));
    }

    /**
     * Same payId body as aliPayGift, sent to the WeChat pay endpoint.
     */
    public void wechatPayGift(long payId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("payId", payId);
        bindSubScribe(mMultiRoomApi.wechatPayGift(jsonObject));
    }

    /**
     * Builds the body used by the three-argument getDress, which passes 1 as extensionType, so
     * that path always sends num 1.
     */
    public void getDress(int tag, int blindCall, int extensionType, int type) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("dressSkuId", tag);
        jsonObject.addProperty("getType", blindCall);
        jsonObject.addProperty("num", extensionType);
        jsonObject.addProperty("type", type);
        bindSubScribe(mMultiRoomApi.getDress(jsonObject));
    }
}
