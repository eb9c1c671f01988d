/*
 * Provides one process-wide event bus that maps an event key to a list of PublishSubjects. Each
 * register call adds a fresh subject under its key and returns it as an Observable, and post
 * pushes the content into every subject stored under that key on the caller's thread. unregister
 * removes either a single subject, deleting the key once its list is empty, or the whole list at
 * once. OnEvent is a helper that subscribes an action on the Android main thread and prints any
 * error.
 */
package com.velvenia.neets.module.mvp.rx;

import android.support.annotation.NonNull;

import com.velvenia.neets.util.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class RxBus {
    /**
     * Created lazily by getInstance; the constructor is private, so this is the only instance.
     */
    private static RxBus instance;
    /**
     * key like event
     */
    private ConcurrentHashMap<Object, List<Subject>> subjectsByEvent =
            new ConcurrentHashMap<>();

    /**
     * Synchronized so two threads calling it first cannot each create an instance; every call
     * takes the class lock.
     */
    public synchronized static RxBus getInstance() {
        if (instance == null)
            instance = new RxBus();
        return instance;
    }

    private RxBus() {
    }

    public RxBus OnEvent(Observable<?> observable,
                         @NonNull final Action1<Object> onNext) {
        // observeOn moves both the action and the error handler onto the Android main thread.
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext,
                        new Action1() {

                            @Override
                            public void call(Object o) {
                                handleError((Throwable) o);
                            }

                            public void handleError(Throwable e) {
                                e.printStackTrace();
                            }
                        });
        // Returns the singleton so calls can be chained.
        return getInstance();
    }

    /**
     * register normal
     */
    @SuppressWarnings("unchecked")
    public <T> Observable<T> register(@NonNull Object eventName) {
        List<Subject> subjects = subjectsByEvent.get(eventName);
        // putIfAbsent settles a race: if another thread stored a list for the same key first, that
        // list is used and the new one is dropped, so both subjects end up in one list.
        if (subjects == null) {
            // CopyOnWriteArrayList lets post iterate a snapshot while other threads add or remove
            // subjects.
            subjects = new CopyOnWriteArrayList<>();
            List<Subject> existing = subjectsByEvent.putIfAbsent(eventName, subjects);
            if (existing != null)
                subjects = existing;
        }
        // Each call makes a new subject, so registering the same key twice yields two independent
        // streams that both receive every post.
        Subject<T, T> subject = PublishSubject.create();
        subjects.add(subject);
        Logger.d("RxBus", "register" + eventName + "  size:" + subjects.size());
        return subject;
    }

    /**
     * unregister interest all events
     */
    public void unregister(@NonNull Object eventName) {
        List<Subject> subjects = subjectsByEvent.get(eventName);
        if (subjects != null) {
            // Drops the whole list without completing its subjects; their subscribers simply stop
            // getting posts.
            subjectsByEvent.remove(eventName);
        }
    }

    /**
     * unregister certain subject
     */
    public RxBus unregister(@NonNull Object eventName, @NonNull Observable<?> observable) {
        if (observable == null)
            return getInstance();
        List<Subject> subjects = subjectsByEvent.get(eventName);
        if (subjects != null) {
            // Removal uses equals on the subject, so the observable passed must be the one
            // register returned, not a derived one such as the result of observeOn.
            subjects.remove(observable);
            if (isEmpty(subjects)) {
                subjectsByEvent.remove(eventName);
                Logger.d("RxBus", "unregister" + eventName + "  size:" + subjects.size());
            }
        }
        return getInstance();
    }

    public void post(@NonNull Object content) {
        // Uses the content's fully qualified class name as the key, e.g. posting a String reaches
        // subjects registered under "java.lang.String".
        post(content.getClass().getName(), content);
    }

    @SuppressWarnings("unchecked")
    public void post(@NonNull Object eventName, @NonNull Object content) {
        Logger.d("RxBus", "posteventName: " + eventName);
        List<Subject> subjects = subjectsByEvent.get(eventName);
        // An unknown key or an empty list means the post is dropped with no error.
        if (!isEmpty(subjects)) {
            for (Subject subject : subjects) {
                // onNext runs synchronously, so a subscriber without observeOn handles the event
                // on the posting thread.
                subject.onNext(content);
                Logger.d("RxBus", "onEventeventName: " + eventName);
            }
        }
    }

    @SuppressWarnings("rawtypes")
    public static boolean isEmpty(Collection<Subject> collection) {
        return collection == null || collection.isEmpty();
    }
}
