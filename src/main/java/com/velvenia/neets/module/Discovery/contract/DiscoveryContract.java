/*
 * Declares the discovery screen's MVP pieces. The Model exposes seven calls that return
 * Observables, and the Presenter has seven abstract methods with the same names. The View has
 * returnFail plus one callback per kind of result. Recently watched and subscriptions both return
 * SubScribeBean, so the View can tell them apart only by which callback runs.
 */
package com.velvenia.neets.module.Discovery.contract;

import com.velvenia.neets.model.DiscoveryDramaBean;
import com.velvenia.neets.module.Discovery.model.ArticleBean;
import com.velvenia.neets.module.Discovery.model.SubScribeBean;
import com.velvenia.neets.module.detail.bean.RecommendItem;
import com.velvenia.neets.module.inventory.model.ResultBean;
import com.velvenia.neets.module.mvp.base.BaseModel;
import com.velvenia.neets.module.mvp.base.BasePresenter;
import com.velvenia.neets.module.mvp.base.BaseView;

import rx.Observable;

public interface DiscoveryContract {

    interface View extends BaseView {
        void returnFail(String error);
        void returnGetArticle(ArticleBean articleBean);
        void returnDeleteResult(ResultBean resultBean);
        void returnAddResult(ResultBean resultBean);
        void returnInventoryList(DiscoveryDramaBean discoveryDramaBean);
        void returnRecommendVideo(RecommendItem recommendVideoBean);
        void returnSubscribe(SubScribeBean subScribeBean);
        void returnRecentlyWatched(SubScribeBean subScribeBean);
    }

    interface Model extends BaseModel {
        Observable<SubScribeBean> getRecentlyWatched();
        Observable<SubScribeBean> getSubscribe();
        /**
         * Paged calls take a page and a page size. The Presenter names the second parameter size
         * for recommendations and pageSize for drama lists.
         */
        Observable<RecommendItem> getRecommendVideo(int page, int pageSize);
        Observable<DiscoveryDramaBean> getInventoryList(int page, int pageSize);
        /**
         * addInventory and deleteInventory take the list id as a string and both answer with
         * ResultBean. The View reports these answers through separate callbacks, returnAddResult
         * and returnDeleteResult.
         */
        Observable<ResultBean> addInventory(String id);
        Observable<ResultBean> deleteInventory(String id);
        Observable<ArticleBean> getArticle();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getRecentlyWatched();
        public abstract void getSubscribe();
        public abstract void getRecommendVideo(int page, int size);
        public abstract void getInventoryList(int page, int pageSize);
        public abstract void addInventory(String id);
        public abstract void deleteInventory(String id);
        public abstract void getArticle();
    }
}
