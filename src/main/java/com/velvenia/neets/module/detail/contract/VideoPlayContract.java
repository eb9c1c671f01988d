/*
 * Declares the MVP pieces of the play screen: reading and changing a link's score, reporting,
 * playback feedback, loading the links of a stream and marking the item watched. Each Model call
 * returns an rx Observable, and each void Presenter method forwards to one of them. The View gets
 * one return method per call plus returnFail for errors.
 */
package com.velvenia.neets.module.detail.contract;

import com.velvenia.neets.module.detail.bean.LinkBean;
import com.velvenia.neets.module.detail.bean.TotalBean;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.mvp.base.BaseModel;
import com.velvenia.neets.module.mvp.base.BasePresenter;
import com.velvenia.neets.module.mvp.base.BaseView;

import java.util.List;

import rx.Observable;

public interface VideoPlayContract {

    interface View extends BaseView {
        void returnGetTotal(TotalBean result);
        void returnPlusScore(Result result);
        void returnUnLike(Result result);
        void returnReduceScore(Result result);
        void returnFootUrlReduce(Result result);
        void returnLinkList(List<LinkBean> result);
        void returnFeedback(Result result);
        void returnWatched(Result result);
        void returnFail(String message);
    }

    interface Model extends BaseModel {
        Observable<TotalBean> getTotal(String params);
        Observable<Result> plusScore(String params);
        Observable<Result> unLike(String params);
        Observable<Result> reduceScore(String params);
        Observable<Result> footUrlReduce(String params);
        /**
         * The only call keyed by two ids instead of one params string, and it answers with the
         * whole link list at once.
         */
        Observable<List<LinkBean>> getLinkList(String itemId, String streamId);
        Observable<Result> playFeedback(String params);
        Observable<Result> setWatched(String itemId, String params);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getTotal(String params);
        public abstract void plusScore(String params);
        public abstract void unLike(String params);
        public abstract void reduceScore(String params);
        public abstract void footUrlReduce(String params);
        public abstract void getLinkList(String itemId, String streamId);
        /**
         * Named body here but params in the Model's playFeedback; both are one String passed
         * through unchanged.
         */
        public abstract void playFeedback(String body);
        public abstract void setWatched(String itemId, String params);
    }
}
