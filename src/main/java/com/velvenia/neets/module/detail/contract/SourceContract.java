/*
 * Declares the MVP pieces of the source screen: aggregated sources by type and page, paged web
 * sources, the episode list in a given order, and marking an episode watched or not. Each Model
 * call returns an rx Observable, and each void Presenter method answers through one View method.
 * Errors are sent to returnFail.
 */
package com.velvenia.neets.module.detail.contract;

import com.velvenia.neets.module.detail.bean.AggregationBean;
import com.velvenia.neets.module.detail.bean.ItemSeriesBean;
import com.velvenia.neets.module.detail.bean.WebSourceBean;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.mvp.base.BaseModel;
import com.velvenia.neets.module.mvp.base.BasePresenter;
import com.velvenia.neets.module.mvp.base.BaseView;

import rx.Observable;

public interface SourceContract {

    interface View extends BaseView {
        void returnAggregation(AggregationBean bean);
        void returnFail(String msg);
        void returnWebSource(WebSourceBean bean);
        void returnSeriesList(ItemSeriesBean bean);
        void returnSetSeriesWatched(Result baseMsgBean, int postion);
        void returnCancleSeriesWatched(Result baseMsgBean, int postion);
    }

    interface Model extends BaseModel {
        Observable<AggregationBean> getAggregationList(String itemId, String type, int page, int pageSize);
        Observable<WebSourceBean> getWebSource(String itemId, int page, int pageSize);
        /**
         * order is a String passed through unchanged; its accepted values are not defined here.
         */
        Observable<ItemSeriesBean> getItemSeriesList(String itemId, String order);
        Observable<Result> setSeriesWatched(String seriesId);
        Observable<Result> cancleSeriesWatched(String seriesId);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getAggregationList(String itemId, String type, int page, int pageSize);
        public abstract void getWebSource(String itemId, int page, int pageSize);
        public abstract void getItemSeriesList(String itemId, String order);
        /**
         * The Model calls take only seriesId, so the position given here has to be kept by the
         * presenter and handed back with the Result for the View to update that row.
         */
        public abstract void setSeriesWatched(String seriesId, int position);
        public abstract void cancleSeriesWatched(String seriesId, int position);
    }
}
