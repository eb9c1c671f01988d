/*
 * Supplies the home page's requests as Observables: banner and list content, recently watched,
 * subscriptions, and feedback on a home page item. Each method hands its arguments to
 * RetrofitHelper, then composes RxHelper.handleResult and then RxSchedulers.io_main, so callers
 * receive unwrapped beans.
 */
package com.velvenia.neets.module.Discovery.model;

import com.velvenia.neets.model.BaseMsgBean;
import com.velvenia.neets.module.Discovery.contract.HomePageContract2;
import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.rx.RxHelper;
import com.velvenia.neets.module.mvp.rx.RxSchedulers;

import javax.inject.Inject;

import rx.Observable;

public class HomePageModel2 implements HomePageContract2.Model {

    private RetrofitHelper mRetrofitHelper;

    @Inject
    public HomePageModel2(RetrofitHelper retrofitHelper) {
        this.mRetrofitHelper = retrofitHelper;
    }

    /**
     * bannerKey, listKey, page, pageSize, bucketSortRule and indexStartRule are passed through
     * unchanged.
     */
    @Override
    public Observable<BannerAndListBean> getBannerAndList(String bannerKey, String listKey, int page, int pageSize, int total, String bucketSortRule, String indexStartRule) {

        // The fifth request argument is always 6, and callers cannot change it. total comes after
        // that constant, so the request's argument order differs from this method's order.
        return mRetrofitHelper.getBannerAndList(bannerKey, listKey, page, pageSize, 6, total, bucketSortRule, indexStartRule)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    /**
     * Uses the same RetrofitHelper.getRecentlryWatched request as NewDiscoveryModel, but returns
     * the RecentlyWatchedBean as is instead of wrapping it in a list row.
     */
    @Override
    public Observable<RecentlyWatchedBean> getRecentlyWatched() {
        return mRetrofitHelper.getRecentlryWatched()
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    /**
     * Uses getDiscoverySubscribe, the same request NewDiscoveryModel.getSubscribe uses, not the
     * getSubscribe request DiscoveryModel calls.
     */
    @Override
    public Observable<SubScribeBean> getSubscribe() {
        return mRetrofitHelper.getDiscoverySubscribe()
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    /**
     * Feedback here is three separate string arguments, unlike NewDiscoveryModel.feedBack, which
     * sends a JSON body built by the caller.
     */
    @Override
    public Observable<BaseMsgBean> homepageFeedBack(String deviceId, String colItemId, String content) {
        return mRetrofitHelper.homepageFeedBack(deviceId, colItemId, content)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }
}
