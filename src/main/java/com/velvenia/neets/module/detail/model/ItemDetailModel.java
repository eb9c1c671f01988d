/*
 * Backs the item detail screen: it loads the item, its latest series and the drama list, and
 * toggles subscription and watched status. Every method forwards to the injected RetrofitHelper
 * and composes RxHelper.handleResult() then RxSchedulers.io_main(); setWatched first wraps its
 * JSON string in a RequestBody. Setting and clearing are separate calls, so the caller decides
 * which one applies.
 */
package com.velvenia.neets.module.detail.model;

import com.velvenia.neets.module.detail.bean.InventoryListBean;
import com.velvenia.neets.module.detail.bean.ItemDetailBean;
import com.velvenia.neets.module.detail.bean.LatestSeriesBean;
import com.velvenia.neets.module.detail.contract.ItemDetailContract;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.rx.RxHelper;
import com.velvenia.neets.module.mvp.rx.RxSchedulers;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

public class ItemDetailModel implements ItemDetailContract.Model {

    /**
     * Set by the injected constructor and read by every method.
     */
    public RetrofitHelper retrofitHelper;

    @Inject
    public ItemDetailModel(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public Observable<ItemDetailBean> getItemDetail(String itemId) {
        return retrofitHelper.getItemDetail(itemId)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    /**
     * Goes through the same helper method as CategorySearchModel.subscribe, so both screens share
     * one subscription path.
     */
    @Override
    public Observable<Result> subscribe(String itemId) {
        return retrofitHelper.subscribe(itemId)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<Result> cancleSubscribe(String itemId) {
        return retrofitHelper.cancleSubscribe(itemId)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    /**
     * Unlike subscribe and cancleSubscribe, which pass itemId as a plain string, this wraps params
     * in a JSON body and sends the item id separately.
     */
    @Override
    public Observable<Result> setWatched(String itemId,String params) {

        // MediaType.parse labels the body as JSON in UTF-8. The text in params is sent with no
        // check that it is valid JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), params);

        return retrofitHelper.setWatched(itemId,body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    /**
     * Takes only itemId and no body, unlike setWatched, so clearing the watched state needs no
     * JSON payload.
     */
    @Override
    public Observable<Result> cancleWatched(String itemId) {
        return retrofitHelper.cancleWatched(itemId)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<InventoryListBean> getItemDramaList(int page, int pageSize) {
        return retrofitHelper.getItemDramaList(page,pageSize)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    /**
     * Looks up the latest series by itemId alone, with no paging values.
     */
    @Override
    public Observable<LatestSeriesBean> getLatestSeries(String itemId) {
        return retrofitHelper.getLatestSeries(itemId)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }
}
