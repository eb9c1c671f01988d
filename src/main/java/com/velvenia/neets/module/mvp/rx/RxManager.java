/*
 * Tracks the bus subscriptions of one owner so they can be dropped together. on() registers a new
 * subject for an event name, subscribes the action to it on the main thread and records the
 * subject by name, while add() collects other subscriptions. clear() unsubscribes everything and
 * unregisters from the shared RxBus every subject this manager created.
 */
package com.velvenia.neets.module.mvp.rx;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Description：管理rxbus和rxjava生命周期类
 */
public class RxManager {

    public RxBus mRxBus = RxBus.getInstance();

    private Map<String, Observable<?>> observablesByEvent = new HashMap<>();
    /**
     * Entries replaced in observablesByEvent, kept so clear() can still unregister them.
     */
    private Map<Observable<?>, String> replacedObservables = new HashMap<>();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public <T> void on(String eventName, Action1<T> action) {
        Observable<T> mObservable = mRxBus.register(eventName);
        // If on() is called again for the same name, the old subject is moved to
        // replacedObservables so clear() still unregisters it.
        Observable<?> previous = observablesByEvent.put(eventName, mObservable);
        if (previous != null) {
            replacedObservables.put(previous, eventName);
        }
        subscriptions.add(mObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action, throwable -> throwable.printStackTrace()));
    }

    public void add(Subscription s) {
        subscriptions.add(s);
    }

    public void clear() {
        // After unsubscribe the composite stays closed, so in RxJava 1 any subscription added
        // later via on() or add() is unsubscribed at once.
        subscriptions.unsubscribe();
        for (Map.Entry<String, Observable<?>> entry : observablesByEvent.entrySet()) {
            mRxBus.unregister(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<Observable<?>, String> entry : replacedObservables.entrySet()) {
            mRxBus.unregister(entry.getValue(), entry.getKey());
        }
    }

    public void post(Object tag, Object content) {
        mRxBus.post(tag, content);
    }

}
