/*
 * Requests ad details, a script setup object and a market state string through the injected
 * RetrofitHelper. Each method composes the raw observable with RxHelper.handleResult and then
 * RxSchedulers.io_main. The returned stream emits the declared result type. AdPresenter subscribes
 * to these streams.
 */
package com.velvenia.neets.module.my.model;

import com.google.gson.JsonObject;
import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.rx.RxHelper;
import com.velvenia.neets.module.mvp.rx.RxSchedulers;
import com.velvenia.neets.module.my.advertisement.result.AdResult;
import com.velvenia.neets.module.my.contract.AdContract;

import javax.inject.Inject;

import rx.Observable;

public class AdModel implements AdContract.Model {
    private RetrofitHelper mRetrofitHelper;

    /**
     * Dagger builds this through AdModel_Factory, which supplies the RetrofitHelper.
     */
    @Inject
    public AdModel(RetrofitHelper mRetrofitHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
    }

    @Override
    public Observable<AdResult> getAdInfo(String channelCode, String versionName, String adLocation) {
        return mRetrofitHelper.getAdInfo(channelCode, versionName, adLocation)
                .compose(RxHelper.<AdResult>handleResult())
                .compose(RxSchedulers.<AdResult>io_main());
    }

    @Override
    public Observable<JsonObject> initScript() {
        return mRetrofitHelper.initScript()
                .compose(RxHelper.<JsonObject>handleResult())
                .compose(RxSchedulers.<JsonObject>io_main());
    }

    @Override
    public Observable<String> getMarketState() {
        return mRetrofitHelper.getState()
                .compose(RxHelper.<String>handleResult())
                .compose(RxSchedulers.<String>io_main());
    }
}
