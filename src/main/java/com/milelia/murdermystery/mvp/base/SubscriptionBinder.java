/*
 * Runs observables on the io scheduler, delivers results on the main thread, and ties them to an
 * RxLifecycle provider so they end with it. The constructor creates one BaseObserver that every
 * bindSubScribe call reuses. Its override error is therefore shared state: each call sets or
 * clears it, and release detaches the listeners.
 */
package com.milelia.murdermystery.mvp.base;

import android.annotation.SuppressLint;

import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.mvp.BaseObserver;
import com.milelia.murdermystery.view.ErrorListener;
import com.milelia.murdermystery.view.SuccessListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SubscriptionBinder<T> {
    private com.trello.rxlifecycle3.LifecycleProvider<T> provider;
    private BaseObserver baseObserver;

    public SubscriptionBinder(com.trello.rxlifecycle3.LifecycleProvider<T> provider, final SuccessListener successView, final ErrorListener errorView) {
        this.provider = provider;
        this.baseObserver = new BaseObserver(successView, errorView);
    }

    /**
     * bindToLifecycle disposes the subscription at the provider's matching lifecycle end event, so
     * no result is delivered after that point.
     */
    public void bindSubScribe(Observable<? extends BaseModel> observable) {
        baseObserver.setError(null);
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindToLifecycle())
                .subscribe( baseObserver);
    }

    public com.trello.rxlifecycle3.LifecycleProvider<T> getProvider() {
        return provider;
    }

    /**
     * Returns the prepared stream for the caller to subscribe; the shared observer is not
     * attached.
     */
    public Observable<? extends BaseModel> getSubScribe(Observable<? extends BaseModel> observable) {
        baseObserver.setError(null);
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindToLifecycle());
    }

    public void release() {
        if (baseObserver != null) {
            baseObserver.release();
        }
    }

    @SuppressLint("CheckResult")
    public void bindSubScribe(Observable<? extends BaseModel> observable, Throwable e) {
        baseObserver.setError(e);
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindToLifecycle())
                .subscribe( baseObserver);
    }
}
