/*
 * Forwards each emitted BaseModel to a SuccessListener and each failure to an ErrorListener,
 * logging errors under the tag "ttt". An override error set through setError replaces the stream's
 * own Throwable when onError fires, and release drops both listeners.
 */
package com.milelia.murdermystery.mvp;

import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.view.ErrorListener;
import com.milelia.murdermystery.view.SuccessListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class BaseObserver<T extends BaseModel> implements Observer<T> {
    private SuccessListener successView;
    private ErrorListener errorView;
    /**
     * When non-null, this override is reported instead of the actual error; SubscriptionBinder
     * resets it before each subscription.
     */
    private Throwable error;

    public BaseObserver(SuccessListener successView, ErrorListener errorView) {
        this.successView = successView;
        this.errorView = errorView;
    }

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onNext(T model) {
        try {
            // After release successView is null, so this call throws and the catch only prints the
            // trace.
            successView.RequestSuccess(model);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        try {
            if (error != null) {
                errorView.RequestError(error);
                LogUtil.e("ttt", error.toString());
            } else {
                errorView.RequestError(e);
                LogUtil.e("ttt", e.toString());
            }
        } catch (Exception ex) {
            LogUtil.e("ttt", ex.toString());
        }
    }

    @Override
    public void onComplete() {
    }

    public void release(){
        this.errorView = null;
        this.successView = null;
    }

    public void setError(Throwable error) {
        this.error = error;
    }
}
