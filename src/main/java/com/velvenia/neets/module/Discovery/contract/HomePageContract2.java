/*
 * Contract for a home page with banners, a list, recently watched items and subscriptions, plus
 * feedback on a single item. getBannerAndList takes banner and list keys, page, page size, a total
 * and two rule strings in one call, and the Presenter repeats that exact signature.
 */
package com.velvenia.neets.module.Discovery.contract;

import com.velvenia.neets.model.BaseMsgBean;
import com.velvenia.neets.module.Discovery.model.BannerAndListBean;
import com.velvenia.neets.module.Discovery.model.RecentlyWatchedBean;
import com.velvenia.neets.module.Discovery.model.SubScribeBean;
import com.velvenia.neets.module.mvp.base.BaseModel;
import com.velvenia.neets.module.mvp.base.BasePresenter;
import com.velvenia.neets.module.mvp.base.BaseView;

import rx.Observable;

public interface HomePageContract2 {

    interface View extends BaseView {
        void returnFail(String msg);
        void onGetSubscribe(SubScribeBean subScribeBean);
        void onFeedBack(String id, int position);
        void onGetRecentlyWatched(RecentlyWatchedBean recentlyWatchedBean);
        void onGetBannerAndList(BannerAndListBean bannerAndListBean);
    }

    interface Model extends BaseModel {
        Observable<BannerAndListBean> getBannerAndList(String bannerKey, String listKey, int page, int pageSize, int total, String bucketSortRule, String indexStartRule);
        Observable<RecentlyWatchedBean> getRecentlyWatched();
        Observable<SubScribeBean> getSubscribe();
        /**
         * The Model's feedback call takes a device id, while the Presenter's homepageFeedBack
         * takes a list position in its place. The View's onFeedBack receives both an id and a
         * position.
         */
        Observable<BaseMsgBean> homepageFeedBack(String deviceId, String colItemId, String content);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getBannerAndList(String bannerKey, String listKey, int page, int pageSize, int total, String bucketSortRule, String indexStartRule);
        public abstract void getRecentlyWatched();
        public abstract void getSubscribe();
        public abstract void homepageFeedBack(int position, String colItemId, String content);
    }
}
