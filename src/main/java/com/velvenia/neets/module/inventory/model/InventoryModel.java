/*
 * Forwards inventory requests to RetrofitHelper for InventoryContract.Model. These cover reading
 * one inventory and pages of its items, adding and deleting, subscribing and cancelling, and
 * removing items by a parameter map. Every method returns the helper's Observable after
 * RxHelper.handleResult() and then RxSchedulers.io_main(), keeping no state between calls.
 */
package com.velvenia.neets.module.inventory.model;

import com.velvenia.neets.module.inventory.contract.InventoryContract;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.rx.RxHelper;
import com.velvenia.neets.module.mvp.rx.RxSchedulers;

import java.util.HashMap;

import javax.inject.Inject;

import rx.Observable;

public class InventoryModel implements InventoryContract.Model {

    private RetrofitHelper mRetrofitHelper;

    @Inject
    public InventoryModel(RetrofitHelper mRetrofitHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
    }


    @Override
    public Observable<InventoryBean> getInventoryDetail(String id) {
        return mRetrofitHelper.getIncentoryDetail(id).compose(RxHelper.handleResult()).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<InventoryList> getInventoryList(String id, int page, int pageSize) {
        // id, page and pageSize are all forwarded as given, and none of them is checked here.
        return mRetrofitHelper.getInventoryList(id, page, pageSize).compose(RxHelper.handleResult()).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ResultBean> addInventory(String itemId) {
        return mRetrofitHelper.addInventory(itemId).compose(RxHelper.handleResult()).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ResultBean> deleteInventory(String itemId) {
        return mRetrofitHelper.deleteInventory(itemId).compose(RxHelper.handleResult()).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<Result> subscribe(String id) {
        return mRetrofitHelper.subscribe(id).compose(RxHelper.handleResult()).compose(RxSchedulers.io_main());    }

    @Override
    public Observable<Result> cancleSubscribe(String id) {
        return mRetrofitHelper.cancleSubscribe(id).compose(RxHelper.handleResult()).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ResultBean> deleteMyInventory(String id) {
        return mRetrofitHelper.deleteMyInventory(id).compose(RxHelper.handleResult()).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ResultBean> deleteInventotyItem(HashMap<String, String> params) {
        return mRetrofitHelper.deleteInventoryItem(params).compose(RxHelper.handleResult()).compose(RxSchedulers.io_main());
    }
}
