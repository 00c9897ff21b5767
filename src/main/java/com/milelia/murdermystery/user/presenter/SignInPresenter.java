/*
 * Requests the user's sign-in info through MineApi and passes the call to SubscriptionBinder. The
 * host screen's success and error listeners were handed to SubscriptionBinder when the presenter
 * was built. There are four constructors, one for each RxLifecycle host type; each casts the host
 * to SuccessListener and ErrorListener, so a host that doesn't implement both throws
 * ClassCastException when the presenter is constructed.
 */
package com.milelia.murdermystery.user.presenter;

import com.trello.rxlifecycle3.components.RxActivity;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle3.components.support.RxFragment;
import com.trello.rxlifecycle3.components.support.RxFragmentActivity;
import com.milelia.murdermystery.mvp.base.SubscriptionBinder;
import com.milelia.murdermystery.module.user.client.MineApi;
import com.milelia.murdermystery.module.user.client.UserApiClient;
import com.milelia.murdermystery.view.ErrorListener;
import com.milelia.murdermystery.view.SuccessListener;

public class SignInPresenter extends SubscriptionBinder {
    private ErrorListener errorListener;
    private SuccessListener successListener;
    private MineApi mineApi;

    public SignInPresenter(RxFragment f) {
        super(f, (SuccessListener) f, (ErrorListener) f);
        this.errorListener = (ErrorListener) f;
        // The API comes from the UserApiClient singleton, so every presenter shares the same
        // MineApi.
        mineApi = UserApiClient.getInstance().getMineApi();
    }

    public void querySignInfo() {
        // Handling of the response belongs to SubscriptionBinder.bindSubScribe, together with the
        // listeners passed to super.
        this.bindSubScribe(mineApi.querySignInfo());
    }

    /**
     * Same setup as the fragment constructor, for a plain RxActivity host.
     */
    public SignInPresenter(RxActivity a) {
        super(a, (SuccessListener) a, (ErrorListener) a);
        this.errorListener = (ErrorListener) a;
        mineApi = UserApiClient.getInstance().getMineApi();
    }

    public SignInPresenter(RxFragmentActivity a) {
        super(a, (SuccessListener) a, (ErrorListener) a);
        this.errorListener = (ErrorListener) a;
        mineApi = UserApiClient.getInstance().getMineApi();
    }

    public SignInPresenter(RxAppCompatActivity a) {
        super(a, (SuccessListener) a, (ErrorListener) a);
        this.errorListener = (ErrorListener) a;
        mineApi = UserApiClient.getInstance().getMineApi();
    }
}
