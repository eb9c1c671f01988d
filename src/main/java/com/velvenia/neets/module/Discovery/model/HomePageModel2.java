package com.velvenia.neets.module.Discovery.model;

import com.velvenia.neets.model.BaseMsgBean;
import com.velvenia.neets.module.Discovery.contract.HomePageContract2;
import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.rx.RxHelper;
import com.velvenia.neets.module.mvp.rx.RxSchedulers;

import javax.inject.Inject;

import rx.Observable;

/**
 * Home page model; each call unwraps with handleResult and composes io_main last.
 */
public class HomePageModel2 implements HomePageContract2.Model {

    private RetrofitHelper mRetrofitHelper;

    @Inject
    public HomePageModel2(RetrofitHelper retrofitHelper) {
        this.mRetrofitHelper = retrofitHelper;
    }

    @Override
    public Observable<BannerAndListBean> getBannerAndList(String area, String lang, int page, int pageSize, int sort, String categoryIds, String ageLevel) {

        // The fifth request argument is always 6, and callers cannot change it. sort comes after
        // that constant, so the request's argument order differs from this method's order.
        return mRetrofitHelper.getBannerAndList(area, lang, page, pageSize, 6, sort, categoryIds, ageLevel)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<RecentlyWatchedBean> getRecentlyWatched() {
        // Uses getRecentlryWatched and returns RecentlyWatchedBean, unlike DiscoveryModel's
        // SubScribeBean version.
        return mRetrofitHelper.getRecentlryWatched()
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<SubScribeBean> getSubscribe() {
        return mRetrofitHelper.getDiscoverySubscribe()
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<BaseMsgBean> homepageFeedBack(String seriesId, String episodesId, String feedbackCode) {
        return mRetrofitHelper.homepageFeedBack(seriesId, episodesId, feedbackCode)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }
}
