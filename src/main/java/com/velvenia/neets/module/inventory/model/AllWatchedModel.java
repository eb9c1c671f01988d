/*
 * Wraps RetrofitHelper requests for AllWatchedContract.Model. These are the paged getWatchedList
 * and getItemByWatched reads, the itemToTop and cancleToTop calls, setWatched and cancleSubscribe.
 * Apart from getWatchedList, the methods match AllSubscribeModel call for call. Each result goes
 * through RxHelper.handleResult() and then RxSchedulers.io_main().
 */
package com.velvenia.neets.module.inventory.model;

import com.velvenia.neets.module.inventory.contract.AllWatchedContract;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.rx.RxHelper;
import com.velvenia.neets.module.mvp.rx.RxSchedulers;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

public class AllWatchedModel implements AllWatchedContract.Model {

    private RetrofitHelper mRetrofitHelper;

    @Inject
    public AllWatchedModel(RetrofitHelper mRetrofitHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
    }


    @Override
    public Observable<SubscribeItemBean> getWatchedList(int page, int pageSize) {
        return mRetrofitHelper.getWatchedList(page, pageSize).compose(RxHelper.handleResult()).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<SubscribeItemBean> getItemByWatched(int page, int pageSize) {
        return mRetrofitHelper.getItemByWatched(page, pageSize).compose(RxHelper.handleResult()).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<Result> itemToTop(String id) {
        return mRetrofitHelper.itemToTop(id).compose(RxHelper.handleResult()).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<Result> cancleToTop(String id) {
        return mRetrofitHelper.cancleToTop(id).compose(RxHelper.handleResult()).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<Result> setWatched(String id, String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitHelper.setWatched(id, body).compose(RxHelper.handleResult()).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<Result> cancleSubscribe(String id) {
        return mRetrofitHelper.cancleSubscribe(id).compose(RxHelper.handleResult()).compose(RxSchedulers.io_main());
    }
}
