/*
 * Fetches an item's playback sources and series: aggregated sources by type, web sources, and the
 * series list in a given order. It also marks a series watched or not watched. Each method
 * forwards its arguments unchanged to the injected RetrofitHelper and composes
 * RxHelper.handleResult() then RxSchedulers.io_main() onto the result; no argument is wrapped in a
 * request body here.
 */
package com.velvenia.neets.module.detail.model;

import com.velvenia.neets.module.detail.bean.AggregationBean;
import com.velvenia.neets.module.detail.bean.ItemSeriesBean;
import com.velvenia.neets.module.detail.bean.WebSourceBean;
import com.velvenia.neets.module.detail.contract.SourceContract;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.rx.RxHelper;
import com.velvenia.neets.module.mvp.rx.RxSchedulers;

import javax.inject.Inject;

import rx.Observable;

public class SourceModel implements SourceContract.Model {

    /**
     * Set by the injected constructor and shared by all methods.
     */
    public RetrofitHelper retrofitHelper;

    @Inject
    public SourceModel(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * type and the paging values are forwarded without checks, in the order itemId, type, page,
     * pageSize.
     */
    @Override
    public Observable<AggregationBean> getAggregationList(String itemId, String type, int page, int pageSize) {
        return retrofitHelper.getAggregationList(itemId, type, page,  pageSize)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    /**
     * Takes the same paging pair as getAggregationList but has no type argument.
     */
    @Override
    public Observable<WebSourceBean> getWebSource(String itemId, int page, int pageSize) {
        return retrofitHelper.getWebSource(itemId, page, pageSize)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    /**
     * itemId and order are both Strings, so swapping them compiles but requests a different series
     * list.
     */
    @Override
    public Observable<ItemSeriesBean> getItemSeriesList(String itemId, String order) {
        return retrofitHelper.getItemSeriesList(itemId, order)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    /**
     * Takes a seriesId, not an itemId. Setting and cancelling are separate calls, not one toggle.
     */
    @Override
    public Observable<Result> setSeriesWatched(String seriesId) {
        return retrofitHelper.setSeriesWatched(seriesId)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    /**
     * Mirrors setSeriesWatched and takes the same seriesId.
     */
    @Override
    public Observable<Result> cancleSeriesWatched(String seriesId) {
        return retrofitHelper.cancleSeriesWatched(seriesId)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }
}
