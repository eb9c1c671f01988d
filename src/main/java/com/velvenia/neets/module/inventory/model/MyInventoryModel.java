/*
 * Feeds MyInventoryContract.Model with five RetrofitHelper reads. Recently watched and subscribed
 * entries come without paging, and paged lists come from getItemDramaList, getWatchedList and
 * getCollectInventory. Each goes through RxHelper.handleResult() and then RxSchedulers.io_main().
 * Nothing is cached, so every call builds a new Observable.
 */
package com.velvenia.neets.module.inventory.model;

import com.velvenia.neets.module.Discovery.model.SubScribeBean;
import com.velvenia.neets.module.detail.bean.InventoryListBean;
import com.velvenia.neets.module.inventory.contract.MyInventoryContract;
import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.rx.RxHelper;
import com.velvenia.neets.module.mvp.rx.RxSchedulers;

import javax.inject.Inject;

import rx.Observable;

public class MyInventoryModel implements MyInventoryContract.Model {

    private RetrofitHelper mRetrofitHelper;

    @Inject
    public MyInventoryModel(RetrofitHelper mRetrofitHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
    }

    @Override
    public Observable<SubScribeBean> getRecentlyWatched() {
        return mRetrofitHelper.getRecentlyWatched().compose(RxHelper.handleResult()).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<SubScribeBean> getSubscribe() {
        return mRetrofitHelper.getSubscribe().compose(RxHelper.handleResult()).compose(RxSchedulers.io_main());
    }

    @Override
    public  Observable<InventoryListBean> getItemDramaList(int page, int pageSize) {
        return mRetrofitHelper.getItemDramaList(page,pageSize).compose(RxHelper.handleResult()).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<SubscribeItemBean> getWatchedList(int page, int pageSize) {
        return mRetrofitHelper.getWatchedList(page,pageSize).compose(RxHelper.handleResult()).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<InventoryListBean> getCollectInventoryList(int page, int pageSize) {
        return mRetrofitHelper.getCollectInventory(page,pageSize).compose(RxHelper.handleResult()).compose(RxSchedulers.io_main());
    }
}
