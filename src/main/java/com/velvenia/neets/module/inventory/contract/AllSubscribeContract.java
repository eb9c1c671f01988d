/*
 * Declares the MVP contract for a subscription list that loads either by watch order or by time.
 * Each item in it can be pinned, unpinned, marked watched or unsubscribed. The two list queries
 * emit SubscribeItemBean and reach the View through returnByWatchedList or returnBytime. The four
 * per-item actions each emit a Result and have their own callback. The abstract Presenter repeats
 * the Model's six methods with the same parameters.
 */
package com.velvenia.neets.module.inventory.contract;

import com.velvenia.neets.module.inventory.model.SubscribeItemBean;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.mvp.base.BaseModel;
import com.velvenia.neets.module.mvp.base.BasePresenter;
import com.velvenia.neets.module.mvp.base.BaseView;

import rx.Observable;

public interface AllSubscribeContract {

    interface View extends BaseView {
        void returnByWatchedList(SubscribeItemBean recentWatched);
        void returnFail(String result);
        void returnBytime(SubscribeItemBean beanReuslt);
        void returnItemTop(Result result);
        void returnCancleToTop(Result result);
        void returnWatched(Result result);
        void returnCancleSubscribe(Result result);
    }

    interface Model extends BaseModel {
        Observable<SubscribeItemBean> getItemByWatched(int page, int pageSize);
        Observable<SubscribeItemBean> getItemByTime(int page, int pageSize);
        Observable<Result> itemToTop(String id);
        Observable<Result> cancleToTop(String id);
        /**
         * Of the per-item actions, only setWatched takes a json String besides the item id.
         */
        Observable<Result> setWatched(String id, String json);
        Observable<Result> cancleSubscribe(String id);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getItemByWatched(int page, int pageSize);
        public abstract void getItemByTime(int page, int pageSize);
        public abstract void itemToTop(String id);
        public abstract void cancleToTop(String id);
        public abstract void setWatched(String id, String json);
        public abstract void cancleSubscribe(String id);
    }
}
