/*
 * Backs video playback: counts, score changes, link lists, playback feedback and watched status.
 * Most methods take a ready JSON string, wrap it in a RequestBody typed application/json with
 * UTF-8, and pass it to the RetrofitHelper method of the same name. getLinkList instead passes
 * itemId and streamId as plain strings. Every result goes through RxHelper.handleResult() then
 * RxSchedulers.io_main().
 */
package com.velvenia.neets.module.detail.model;

import com.velvenia.neets.module.detail.bean.LinkBean;
import com.velvenia.neets.module.detail.bean.TotalBean;
import com.velvenia.neets.module.detail.contract.VideoPlayContract;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.rx.RxHelper;
import com.velvenia.neets.module.mvp.rx.RxSchedulers;

import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

public class VideoPlayModel implements VideoPlayContract.Model {

    /**
     * Set by the injected constructor and used by every method.
     */
    public RetrofitHelper retrofitHelper;

    @Inject
    public VideoPlayModel(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public Observable<TotalBean> getTotal(String params) {

        // The body carries params unchanged and nothing here parses it, so field names and values
        // must already match what the helper's getTotal expects.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), params);

        return retrofitHelper.getTotal(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    /**
     * plusScore, unLike, reduceScore and footUrlReduce are built the same way and differ only in
     * which helper method they call. Picking the wrong one still compiles but reaches a different
     * endpoint.
     */
    @Override
    public Observable<Result> plusScore(String params) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), params);

        return retrofitHelper.plusScore(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<Result> unLike(String params) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), params);

        return retrofitHelper.unLike(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    /**
     * Calls the helper's reduceScore, unlike ReportModel.reduceScore, which goes to itemFeedback.
     */
    @Override
    public Observable<Result> reduceScore(String params) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), params);

        return retrofitHelper.reduceScore(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<Result> footUrlReduce(String params) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), params);

        return retrofitHelper.footUrlReduce(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    /**
     * The only method here that builds no RequestBody. itemId and streamId are both Strings, so
     * their order matters.
     */
    @Override
    public Observable<List<LinkBean>> getLinkList(String itemId, String streamId) {
        return retrofitHelper.getLinkList(itemId,streamId)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    /**
     * Wraps the JSON the same way as the score methods and sends it to the helper's playFeedback.
     */
    @Override
    public Observable<Result> playFeedback(String params) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), params);

        return retrofitHelper.playFeedback(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    /**
     * itemId fills the first argument, as in ItemDetailModel.setWatched; the JSON body goes
     * second.
     */
    @Override
    public Observable<Result> setWatched(String itemId, String params) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), params);

        return retrofitHelper.setWatched(itemId,body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }
}
