/*
 * post pushes any object into one serialized PublishSubject that all callers share through
 * getInstance. register subscribes a consumer to events of one class, delivered on the main
 * thread, and files the Disposable under its owner. unregister then disposes all of that owner's
 * subscriptions at once.
 */
package com.syritec.general.click;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/** Event bus over a PublishSubject: subscribers get events of their type on the main thread. */
public final class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    /**
     * toSerialized lets post be called from several threads without breaking the subject's
     * ordering rules.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();
    private final Map<Object, List<Disposable>> subscriptions = new HashMap<>();

    private RxBus() {
    }

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /** Posts an event that carries no data. */
    public void postEmpty(Object event) {
        post(event);
    }

    public <T> void register(Object owner, Class<T> type, Consumer<T> consumer) {
        Disposable d = bus.ofType(type).observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, Throwable::printStackTrace);
        synchronized (subscriptions) {
            List<Disposable> list = subscriptions.get(owner);
            if (list == null) {
                list = new ArrayList<>();
                subscriptions.put(owner, list);
            }
            list.add(d);
        }
    }

    public void unregister(Object owner) {
        List<Disposable> list;
        synchronized (subscriptions) {
            // The list is removed under the lock but disposed outside it, so dispose never runs
            // inside the synchronized block.
            list = subscriptions.remove(owner);
        }
        if (list != null) {
            for (Disposable d : list) {
                d.dispose();
            }
        }
    }
}
