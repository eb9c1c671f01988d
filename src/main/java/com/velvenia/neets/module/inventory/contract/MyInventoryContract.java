/*
 * Declares the MVP contract for a personal overview built from five separate feeds. Recently
 * watched and subscriptions take no paging and emit the Discovery module's SubScribeBean. Created
 * dramas, watched items and collected inventories are paged by page and size. Each Model query has
 * its own View callback, so each feed's result reaches the View through its own method, and
 * returnFail is the one error path.
 */
package com.velvenia.neets.module.inventory.contract;

import com.velvenia.neets.module.Discovery.model.SubScribeBean;
import com.velvenia.neets.module.detail.bean.InventoryListBean;
import com.velvenia.neets.module.inventory.model.SubscribeItemBean;
import com.velvenia.neets.module.mvp.base.BaseModel;
import com.velvenia.neets.module.mvp.base.BasePresenter;
import com.velvenia.neets.module.mvp.base.BaseView;

import rx.Observable;

public interface MyInventoryContract {

    interface View extends BaseView {
        void returnRecentlyWatched(SubScribeBean bean);
        void returnFail(String msg);
        void returnSubscribe(SubScribeBean bean);
        void returnItemDramaList(InventoryListBean bean);
        void returnWatchedList(SubscribeItemBean bean);
        void returnCollectInventory(InventoryListBean bean);
    }

    interface Model extends BaseModel {
        Observable<SubScribeBean> getRecentlyWatched();
        Observable<SubScribeBean> getSubscribe();
        Observable<InventoryListBean> getItemDramaList(int page, int pageSize);
        Observable<SubscribeItemBean> getWatchedList(int page, int pageSize);
        Observable<InventoryListBean> getCollectInventoryList(int page, int pageSize);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getRecentlyWatched();
        public abstract void getSubscribe();
        public abstract void getItemDramaList(int page, int limit);
        public abstract void getWatchedList(int page, int limit);
        public abstract void getCollectInventoryList(int page, int limit);
    }
}
