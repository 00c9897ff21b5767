/*
 * Loads a page of scripts awaiting audit through ScriptApi for a fragment or activity host. The
 * host must implement SuccessListener and ErrorListener, because each constructor casts it to both
 * types and passes them to SubscriptionBinder. loadAuditScriptList hands its request to
 * bindSubScribe, so the result comes back to the host only through those listeners.
 */
package com.milelia.murdermystery.script.presenter;

import android.content.Context;

import com.trello.rxlifecycle3.components.RxActivity;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle3.components.support.RxFragment;
import com.trello.rxlifecycle3.components.support.RxFragmentActivity;
import com.milelia.murdermystery.mvp.base.SubscriptionBinder;
import com.milelia.murdermystery.module.script.client.ScriptApi;
import com.milelia.murdermystery.module.script.client.ScriptApiManager;
import com.milelia.murdermystery.view.ErrorListener;
import com.milelia.murdermystery.view.SuccessListener;

import java.util.HashMap;

/**
 *
 * 剧本审核的presenter
 */

public class ScriptAuditPresenter extends SubscriptionBinder {

    private SuccessListener callback;
    private ScriptApi api;
    //请求错误回调
    private ErrorListener view;
    private Context context;

    public ScriptAuditPresenter(RxFragment rxFragment) {
        // The fragment's context comes from getContext, which is null while the fragment is not
        // attached.
        super(rxFragment, (SuccessListener) rxFragment, (ErrorListener) rxFragment);
        this.view = view;
        this.callback = callback;
        this.context = rxFragment.getContext();

        // Each constructor takes the ScriptApi from the ScriptApiManager singleton.
        api = ScriptApiManager.getInstance().getApi();
    }

    public ScriptAuditPresenter(RxActivity rxActivity) {
        super(rxActivity, (SuccessListener) rxActivity, (ErrorListener) rxActivity);
        this.callback = (SuccessListener) rxActivity;
        this.view = (ErrorListener) rxActivity;
        this.context = rxActivity;

        api = ScriptApiManager.getInstance().getApi();
    }

    public ScriptAuditPresenter(RxFragmentActivity rxFragmentActivity) {
        super(rxFragmentActivity, (SuccessListener) rxFragmentActivity, (ErrorListener) rxFragmentActivity);
        this.callback = (SuccessListener) rxFragmentActivity;
        this.view = (ErrorListener) rxFragmentActivity;
        this.context = rxFragmentActivity;

        api = ScriptApiManager.getInstance().getApi();
    }

    public ScriptAuditPresenter(RxAppCompatActivity rxActivity) {
        super(rxActivity, (SuccessListener) rxActivity, (ErrorListener) rxActivity);
        this.callback = (SuccessListener) rxActivity;
        this.view = (ErrorListener) rxActivity;
        this.context = rxActivity;

        api = ScriptApiManager.getInstance().getApi();
    }

    /**
     * 加载待审核剧本列表
     */
    public void loadAuditScriptList(int pageNum) {
        // Only pageNum goes into the query map, and no page size is sent.
        HashMap<String, Integer> param = new HashMap<>();
        param.put("pageNum", pageNum);
        bindSubScribe(api.getAuditScriptList(param));
    }
}
