/*
 * Supplies a transformer that logs each result as JSON and re-emits it unchanged, each item
 * wrapped in its own single-item observable that flatMap merges back into the stream.
 */
package com.velvenia.neets.module.mvp.rx;

import com.google.gson.Gson;
import com.velvenia.neets.util.GsonUtil;
import com.velvenia.neets.util.Logger;

import rx.Observable;

public class RxHelper {
    private static Gson gson = new Gson();

    /**
     * 统一处理请求结果
     */
    public static <T> Observable.Transformer<T, T> handleResult() {
        return observable -> observable.flatMap(result -> {
            Logger.format("result", GsonUtil.getInstance().toJson(result));
            return createObservable(result);
        });
    }

    private static <T> Observable<T> createObservable(T result) {
        // Emits the value once, then completes; if a downstream onNext throws, the exception is
        // routed to onError.
        return Observable.create(subscriber -> {
            try {
                subscriber.onNext(result);
                subscriber.onCompleted();
            } catch (Exception e) {
                subscriber.onError(e);
            }
        });
    }
}
