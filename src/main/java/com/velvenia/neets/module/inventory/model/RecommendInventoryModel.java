/*
 * Backs RecommendInventoryContract.Model with two paged reads from RetrofitHelper. One is filtered
 * by a scene string, and the other calls getHotInventoryList. Each result is passed through
 * RxHelper.handleResult() and then RxSchedulers.io_main().
 */
package com.velvenia.neets.module.inventory.model;

import com.velvenia.neets.module.inventory.contract.RecommendInventoryContract;
import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.rx.RxHelper;
import com.velvenia.neets.module.mvp.rx.RxSchedulers;

import javax.inject.Inject;

import rx.Observable;

public class RecommendInventoryModel implements RecommendInventoryContract.Model {
    private RetrofitHelper mRetrofitHelper;

    @Inject
    public RecommendInventoryModel(RetrofitHelper mRetrofitHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
    }

    @Override
    public Observable<RecommendInventoryBean> getRecommendInventoryList(String scene, int page, int pageSize) {
        return mRetrofitHelper.getRecommendInventoryList(scene, page, pageSize).compose(RxHelper.handleResult()).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<HotInventoryBean> getHotInventory(int page, int pageSize) {
        return mRetrofitHelper.getHotInventoryList(page,pageSize).compose(RxHelper.handleResult()).compose(RxSchedulers.io_main());
    }

}
