/*
 * Backs the video release screen with two calls through the injected RetrofitHelper: one posts the
 * release request and one fetches an upload token. Each reply passes through RxHelper.handleResult
 * and then RxSchedulers.io_main.
 */
package com.velvenia.neets.module.community.model;

import com.google.gson.JsonObject;
import com.velvenia.neets.module.community.contract.ReleaseVideoContract;
import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.rx.RxHelper;
import com.velvenia.neets.module.mvp.rx.RxSchedulers;

import javax.inject.Inject;

import okhttp3.RequestBody;

import rx.Observable;

public class ReleaseVideoModel implements ReleaseVideoContract.Model {

    private RetrofitHelper retrofitHelper;

    @Inject
    public ReleaseVideoModel(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public Observable<JsonObject> releaseVideo(RequestBody requestBody) {
        return retrofitHelper
                .releaseVideo(requestBody)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }


    @Override
    public Observable<QiniuToken> getQiniuToken() {
        return retrofitHelper
                .getQiniuToken()
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }
}
