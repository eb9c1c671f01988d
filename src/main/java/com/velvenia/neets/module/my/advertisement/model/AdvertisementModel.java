/*
 * Supplies ad data for the advertisement MVP contract. The injected RetrofitHelper makes the
 * request, RxHelper.handleResult is applied to the response, and then RxSchedulers.io_main is
 * applied, so the presenter subscribes to an already processed AdResult stream.
 */
package com.velvenia.neets.module.my.advertisement.model;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.rx.RxHelper;
import com.velvenia.neets.module.mvp.rx.RxSchedulers;
import com.velvenia.neets.module.my.advertisement.contract.AdvertisementContract;
import com.velvenia.neets.module.my.advertisement.result.AdResult;

import javax.inject.Inject;

import rx.Observable;

public class AdvertisementModel implements AdvertisementContract.Model {

    /**
     * Set once by the injected constructor, and getAdInfo depends on it being present.
     */
    private RetrofitHelper mRetrofitHelper;

    @Inject
    public AdvertisementModel(RetrofitHelper retrofitHelper) {
        this.mRetrofitHelper = retrofitHelper;
    }
    @Override
    public Observable<AdResult> getAdInfo(String channelCode,String versionName,String adLocation) {
        return mRetrofitHelper.getAdInfo(channelCode,versionName,adLocation)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }




}
