/*
 * Declares the MVP pieces of the item detail screen: loading the detail and the latest episodes,
 * subscribing and marking watched with their cancel calls, and a paged drama-list query. Each
 * Model call returns an rx Observable, and each matching void Presenter method feeds one return
 * method of the View. Any error goes to returnFail as a message.
 */
package com.velvenia.neets.module.detail.contract;

import com.velvenia.neets.module.detail.bean.InventoryListBean;
import com.velvenia.neets.module.detail.bean.ItemDetailBean;
import com.velvenia.neets.module.detail.bean.LatestSeriesBean;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.mvp.base.BaseModel;
import com.velvenia.neets.module.mvp.base.BasePresenter;
import com.velvenia.neets.module.mvp.base.BaseView;

import rx.Observable;

public interface ItemDetailContract {

    interface View extends BaseView {
        void returnDetail(ItemDetailBean itemDetailBean);
        void returnSubScribeResult(Result result);
        void returnCancleSubscribe(Result result);
        void returnWatchedResult(Result result);
        void returnCancleWatched(Result result);
        void returnGetItemDramaList(InventoryListBean inventoryListBean);
        void returnLatestSeries(LatestSeriesBean latestSeriesBean);
        void returnFail(String message);
    }

    interface Model extends BaseModel {
        Observable<ItemDetailBean> getItemDetail(String itemId);
        Observable<Result> subscribe(String itemId);
        Observable<Result> cancleSubscribe(String itemId);
        /**
         * params is a single String body; its layout is decided by the caller, not by this
         * contract.
         */
        Observable<Result> setWatched(String itemId, String params);
        Observable<Result> cancleWatched(String itemId);
        /**
         * Paged by page and pageSize in the same shape as the category contract's call, and
         * answered through returnGetItemDramaList.
         */
        Observable<InventoryListBean> getItemDramaList(int page, int pageSize);
        Observable<LatestSeriesBean> getLatestSeries(String itemId);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getItemDetail(String itemId);
        public abstract void subscribe(String itemId);
        public abstract void cancleSubscribe(String itemId);
        public abstract void setWatched(String itemId, String params);
        public abstract void cancleWatched(String itemId);
        public abstract void getItemDramaList(int page, int pageSize);
        public abstract void getLatestSeries(String itemId);
    }
}
