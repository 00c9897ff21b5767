/*
 * Issues the stage-flow requests for a screen and routes their responses through
 * SubscriptionBinder. Each constructor accepts one kind of RxLifecycle host and casts it to
 * SuccessListener and ErrorListener, so the host must implement both or a ClassCastException is
 * thrown. Each constructor also takes the shared GetStageInfoApi from GetStageInfoClient. Query
 * methods build a parameter map and hand the resulting Observable to bindSubScribe in the base
 * class. voteGame instead returns its Observable for the caller to subscribe.
 */
package com.milelia.murdermystery.module.multiroom.client;

import com.trello.rxlifecycle3.components.RxActivity;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;
import com.trello.rxlifecycle3.components.support.RxFragment;
import com.trello.rxlifecycle3.components.support.RxFragmentActivity;
import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.mvp.base.SubscriptionBinder;
import com.milelia.murdermystery.module.multiroom.model.VoteRequestBody;
import com.milelia.murdermystery.view.ErrorListener;
import com.milelia.murdermystery.view.SuccessListener;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;

public class GetStageInfoPresenter extends SubscriptionBinder {

    private SuccessListener iBaseView;
    private ErrorListener iBaseControl;
    /**
     * Shared API proxy from the GetStageInfoClient singleton; every constructor assigns it.
     */
    private GetStageInfoApi getStageInfoApi;

    public GetStageInfoPresenter(RxAppCompatActivity rxAppCompatActivity) {
        super(rxAppCompatActivity, (SuccessListener) rxAppCompatActivity, (ErrorListener) rxAppCompatActivity);
        getStageInfoApi = GetStageInfoClient.getInstance().getApi();
    }

    public GetStageInfoPresenter(RxFragmentActivity rxFragmentActivity) {
        super(rxFragmentActivity, (SuccessListener) rxFragmentActivity, (ErrorListener) rxFragmentActivity);
        iBaseView = (SuccessListener) rxFragmentActivity;
        iBaseControl = (ErrorListener) rxFragmentActivity;
        getStageInfoApi = GetStageInfoClient.getInstance().getApi();

    }

    public GetStageInfoPresenter(RxFragment rxFragment) {
        super(rxFragment, (SuccessListener) rxFragment, (ErrorListener) rxFragment);
        iBaseView = (SuccessListener) rxFragment;
        iBaseControl = (ErrorListener) rxFragment;
        getStageInfoApi = GetStageInfoClient.getInstance().getApi();
    }

    public GetStageInfoPresenter(RxDialogFragment rxFragment) {
        super(rxFragment, (SuccessListener) rxFragment, (ErrorListener) rxFragment);
        getStageInfoApi = GetStageInfoClient.getInstance().getApi();
    }

    public GetStageInfoPresenter(RxActivity rxActivity) {
        super(rxActivity, (SuccessListener) rxActivity, (ErrorListener) rxActivity);
        iBaseView = (SuccessListener) rxActivity;
        iBaseControl = (ErrorListener) rxActivity;
        getStageInfoApi = GetStageInfoClient.getInstance().getApi();
    }

    /**
     * All four ids are turned into strings before they go into the map, whereas the later
     * map-based methods store the raw numbers. The error argument is forwarded to bindSubScribe
     * together with the request.
     */
    public void getSearchClueList(long flowId, int roomId, long scriptId, long roleId, Throwable error) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("flowId", String.valueOf(flowId));
        map.put("roomId", String.valueOf(roomId));
        map.put("scriptId", String.valueOf(scriptId));
        map.put("roleId", String.valueOf(roleId));
        bindSubScribe(getStageInfoApi.getAreaList(map), error);
    }

    /**
     * Uses the named-parameter endpoint, so no map is built, and no Throwable is passed to
     * bindSubScribe.
     */
    public void getReadScriptInfo(long flowId, int roomId) {
        bindSubScribe(getStageInfoApi.getReadScriptInfo(flowId, roomId));
    }

    /**
     * Sends the typed keyword with its keyword id and the room, script and role ids. Unlike the
     * neighbouring methods, no Throwable is passed to bindSubScribe.
     */
    public void findKeyWord(String keyWord, long keyWordId, int roomId, long scriptId, long roleId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("keyWord", keyWord);
        map.put("keyWordId", keyWordId);
        map.put("roomId", roomId);
        map.put("scriptId", scriptId);
        map.put("roleId", roleId);
        bindSubScribe(getStageInfoApi.findKeyWord(map));
    }

    /**
     * dmFlag is stored as a Boolean in the same query map as the numeric ids.
     */
    public void getKeyWordPageInfo(long flowId, int roomId, long scriptId, long roleId, boolean dmFlag, Throwable e) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("flowId", flowId);
        map.put("roomId", roomId);
        map.put("scriptId", scriptId);
        map.put("roleId", roleId);
        map.put("dmFlag", dmFlag);
        bindSubScribe(getStageInfoApi.getKeyWordPageInfo(map), e);
    }

    public void getVoteList(int roomId, long flowId, long roleId, Throwable error) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        map.put("flowId", flowId);
        map.put("roleId", roleId);
        bindSubScribe(getStageInfoApi.getVoteList(map), error);
    }

    /**
     * roomId is a long here, while the other methods take it as an int.
     */
    public void getSettlement(long flowId, long roomId, Throwable error) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("flowId", flowId);
        map.put("roomId", roomId);
        bindSubScribe(getStageInfoApi.getSettlement(map), error);
    }

    /**
     * This request is not bound to the host lifecycle. The caller receives the Observable and must
     * subscribe to it, because nothing is sent until then. The choose map is wrapped together with
     * roomId and flowId in a VoteRequestBody.
     */
    public Observable<BaseModel> voteGame(HashMap<Long, ArrayList<Long>> choose, int roomId, long flowId) {
        return getStageInfoApi.voteGame(new VoteRequestBody(choose, roomId, flowId));
    }
}
