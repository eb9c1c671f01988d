/*
 * Declares a one-call MVP contract: the presenter's reduceScore passes a String of parameters to
 * the Model's Observable, and the View gets the Result through returnReduceScore or a message
 * through returnFail.
 */
package com.velvenia.neets.module.detail.contract;

import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.mvp.base.BaseModel;
import com.velvenia.neets.module.mvp.base.BasePresenter;
import com.velvenia.neets.module.mvp.base.BaseView;

import rx.Observable;

public interface ReportContract {

    interface View extends BaseView {
        void returnReduceScore(Result model);
        void returnFail(String msg);
    }

    interface Model extends BaseModel {
        Observable<Result> reduceScore(String params);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void reduceScore(String params);
    }
}
