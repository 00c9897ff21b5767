/*
 * Sends user-center requests: a script evaluation, pages of the fans list, an author's hot
 * contributions and hot record, and a password change. Each method builds a HashMap of string
 * parameters and passes the resulting UserApi call to bindSubScribe. There are four constructors,
 * one per host type; each casts the host to both listener interfaces and keeps a Context.
 * updatePassword is the only method that checks the network before sending, and it reports an
 * offline device through the ErrorListener.
 */
package com.milelia.murdermystery.user.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.trello.rxlifecycle3.components.RxActivity;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle3.components.support.RxFragment;
import com.trello.rxlifecycle3.components.support.RxFragmentActivity;
import com.syritec.common.utils.StringUtil;
import com.milelia.murdermystery.api.UserApiHolder;
import com.milelia.murdermystery.client.apis.UserApi;
import com.milelia.murdermystery.mvp.base.SubscriptionBinder;
import com.milelia.murdermystery.utils.NetworkUtil;
import com.milelia.murdermystery.view.ErrorListener;
import com.milelia.murdermystery.view.SuccessListener;

import java.util.HashMap;

public class UserCenterPresenter extends SubscriptionBinder {
    private Context context;
    private ErrorListener errorListener;
    private UserApi userApi;

    public UserCenterPresenter(RxFragment f) {
        super(f, (SuccessListener) f, (ErrorListener) f);
        this.errorListener = (ErrorListener) f;
        // Fragment.getContext() returns null when the fragment is not attached, and that null is
        // the context updatePassword later passes to the network check.
        this.context = f.getContext();
        userApi = UserApiHolder.getInstance().getUserApi();
    }

    /**
     * The arguments do not map to keys in signature order: evaluation goes to score, truth to
     * detail_score and role to person_score. For example, (12, 5, 4, 3, 2, null) sends script_id
     * "12", score "5", story_score "4", detail_score "3", person_score "2" and content "".
     */
    public void submitScriptEvaluation(int scriptId, int evaluation, int story, int truth, int role, String userContent) {
        HashMap<String, String> map = new HashMap<>();
        map.put("script_id", String.valueOf(scriptId));
        map.put("score", String.valueOf(evaluation));
        map.put("story_score", String.valueOf(story));
        map.put("person_score", String.valueOf(role));
        map.put("detail_score", String.valueOf(truth));
        // A null or empty userContent is sent as "", so the content key is always present.
        String content = "";
        if (!TextUtils.isEmpty(userContent)) {
            content = userContent;
        }
        map.put("content", content);
        this.bindSubScribe(userApi.testEvaluationScript(map));
    }

    /**
     * uid is sent as viewUserId and page as pageNum. The two author methods below use the same
     * keys.
     */
    public void loadFansList(String uid, int page) {
        HashMap<String, String> map = new HashMap<>();
        map.put("viewUserId", uid);
        map.put("pageNum", String.valueOf(page));
        this.bindSubScribe(userApi.fansList(map));
    }

    public void loadAuthorHotContribution(String uid, int page) {
        HashMap<String, String> map = new HashMap<>();
        map.put("viewUserId", uid);
        map.put("pageNum", String.valueOf(page));
        this.bindSubScribe(userApi.getAuthorHotContribution(map));
    }

    public void loadAuthorHotRecord(String uid, int page) {
        HashMap<String, String> map = new HashMap<>();
        map.put("viewUserId", uid);
        map.put("pageNum", String.valueOf(page));
        this.bindSubScribe(userApi.getAuthorHotRecord(map));
    }

    public void updatePassword(String oldPwd, String newPwd, String verifyCode) {
        // When offline, the error listener's NetWorkError is called and no request is built.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            errorListener.NetWorkError();
            return;
        }

        HashMap<String, String> parameters = new HashMap<>();
        // Both passwords go through StringUtil.encode before being put in the map, so the raw text
        // is not sent.
        String oldPasswordMd5 = StringUtil.encode(oldPwd);
        String passwordMd5 = StringUtil.encode(newPwd);
        parameters.put("oldPassword", oldPasswordMd5);
        parameters.put("newPassword", passwordMd5);
        this.bindSubScribe(userApi.updatePassword(parameters));
    }

    public UserCenterPresenter(RxActivity a) {
        super(a, (SuccessListener) a, (ErrorListener) a);
        this.errorListener = (ErrorListener) a;
        this.context = a;
        userApi = UserApiHolder.getInstance().getUserApi();
    }

    public UserCenterPresenter(RxFragmentActivity a) {
        super(a, (SuccessListener) a, (ErrorListener) a);
        this.errorListener = (ErrorListener) a;
        this.context = a;
        userApi = UserApiHolder.getInstance().getUserApi();
    }

    /**
     * The three activity constructors differ only in host type; each uses the activity itself as
     * the Context.
     */
    public UserCenterPresenter(RxAppCompatActivity a) {
        super(a, (SuccessListener) a, (ErrorListener) a);
        this.errorListener = (ErrorListener) a;
        this.context = a;
        userApi = UserApiHolder.getInstance().getUserApi();
    }
}
