/*
 * Sends an item report. reduceScore wraps the caller's JSON string in a UTF-8 JSON RequestBody and
 * passes it to RetrofitHelper.itemFeedback, then composes RxHelper.handleResult() and
 * RxSchedulers.io_main() in that order.
 */
package com.velvenia.neets.module.detail.model;

import com.velvenia.neets.module.detail.contract.ReportContract;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.rx.RxHelper;
import com.velvenia.neets.module.mvp.rx.RxSchedulers;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

public class ReportModel implements ReportContract.Model {

    public RetrofitHelper retrofitHelper;

    @Inject
    public ReportModel(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * Although it shares its name with VideoPlayModel.reduceScore, this calls itemFeedback rather
     * than the helper's reduceScore, so the two go to different helper methods.
     */
    @Override
    public Observable<Result> reduceScore(String params) {

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), params);

        return retrofitHelper.itemFeedback(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }
}
