/*
 * Gives the discovery screen its network calls as Observables: recently watched, subscriptions,
 * paged recommendations, a paged drama list, adding and deleting list entries, and articles. Every
 * method forwards its arguments unchanged to the matching RetrofitHelper request, then composes
 * RxHelper.handleResult and then RxSchedulers.io_main, so each Observable emits the unwrapped
 * bean. The injected helper is the only state.
 */
package com.velvenia.neets.module.Discovery.model;

import com.velvenia.neets.model.DiscoveryDramaBean;
import com.velvenia.neets.module.Discovery.contract.DiscoveryContract;
import com.velvenia.neets.module.detail.bean.RecommendItem;
import com.velvenia.neets.module.inventory.model.ResultBean;
import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.rx.RxHelper;
import com.velvenia.neets.module.mvp.rx.RxSchedulers;

import javax.inject.Inject;

import rx.Observable;

public class DiscoveryModel implements DiscoveryContract.Model {


    private RetrofitHelper mRetrofitHelper;

    @Inject
    public DiscoveryModel(RetrofitHelper retrofitHelper) {
        this.mRetrofitHelper = retrofitHelper;
    }

    /**
     * Has the same SubScribeBean result type as getSubscribe but calls a different RetrofitHelper
     * request.
     */
    @Override
    public Observable<SubScribeBean> getRecentlyWatched() {
        return mRetrofitHelper.getRecentlyWatched()
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<SubScribeBean> getSubscribe() {
        return mRetrofitHelper.getSubscribe()
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<RecommendItem> getRecommendVideo(int page, int pageSize) {
        return mRetrofitHelper.getRecommendVideo(page, pageSize)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    /**
     * Backed by RetrofitHelper.getDiscoveryInvertory, and the result is a DiscoveryDramaBean.
     */
    @Override
    public Observable<DiscoveryDramaBean> getInventoryList(int page, int pageSize) {
        return mRetrofitHelper.getDiscoveryInvertory(page, pageSize)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    /**
     * Adding and deleting both take the entry id as a string and return a ResultBean.
     */
    @Override
    public Observable<ResultBean> addInventory(String id) {
        return mRetrofitHelper.addInventory(id)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ResultBean> deleteInventory(String id) {
        return mRetrofitHelper.deleteInventory(id)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ArticleBean> getArticle() {
        return mRetrofitHelper.getArticle()
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

}
