/*
 * Wraps the inventory list and delete requests of RetrofitHelper as Observables for
 * AllInventoryContract.Model. Every method forwards its arguments, then passes the result through
 * RxHelper.handleResult() and then RxSchedulers.io_main(), adding no checks or state of its own.
 */
package com.velvenia.neets.module.inventory.model;

import com.velvenia.neets.module.detail.bean.InventoryListBean;
import com.velvenia.neets.module.inventory.contract.AllInventoryContract;
import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.rx.RxHelper;
import com.velvenia.neets.module.mvp.rx.RxSchedulers;

import javax.inject.Inject;

import rx.Observable;

public class AllInventoryModel implements AllInventoryContract.Model {

    private RetrofitHelper mRetrofitHelper;

    @Inject
    public AllInventoryModel(RetrofitHelper mRetrofitHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
    }

    @Override
    public Observable<InventoryListBean> getCreateInventoryList(int page, int pageSize) {
        return mRetrofitHelper.getItemDramaList(page, pageSize).compose(RxHelper.handleResult()).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<InventoryListBean> getCollectInventoryList(int page, int pageSize) {
        return mRetrofitHelper.getCollectInventory(page, pageSize).compose(RxHelper.handleResult()).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ResultBean> deleteInventory(String id) {
        return mRetrofitHelper.deleteInventory(id).compose(RxHelper.handleResult()).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ResultBean> deleteMyInventory(String id) {
        return mRetrofitHelper.deleteMyInventory(id).compose(RxHelper.handleResult()).compose(RxSchedulers.io_main());
    }
}
