package com.milelia.murdermystery.utils;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.EndConsumerHelper;
import org.jetbrains.annotations.NotNull;

/**
 * Base RxJava observer that keeps the upstream Disposable so a subclass can cancel it, with empty
 * defaults for each event so subclasses override only what they need. onSubscribe is final: it
 * stores the Disposable only after the RxJava helper check passes, then calls onStart.
 */
public class SafeObserver<T> implements Observer<T> {
    /**
     * The active subscription.
     */
    private Disposable upstream;

    /**
     * Cancels the upstream's disposable.
     */
    protected final void cancel() {
        // The field is swapped to DISPOSED before disposing, so a repeated cancel reaches only the
        // marker.
        Disposable s = upstream;
        upstream = DisposableHelper.DISPOSED;
        s.dispose();
    }

    /**
     * Called once the single upstream Subscription is set via onSubscribe.
     */
    protected void onStart() {
    }

    @Override
    public final void onSubscribe(@NonNull Disposable d) {
        if (EndConsumerHelper.validate(this.upstream, d, getClass())) {
            this.upstream = d;

            onStart();
        }
    }

    @Override
    public void onNext(@NotNull T t) {

    }

    @Override
    public void onError(@NotNull Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
