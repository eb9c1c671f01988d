/*
 * Defines the View, Model and Presenter for setPassword, which takes a single String argument
 * named json and yields a Result that the void Presenter must hand to the View, with returnFail as
 * the other outcome.
 */
package com.velvenia.neets.module.login.contract;

import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.mvp.base.BaseModel;
import com.velvenia.neets.module.mvp.base.BasePresenter;
import com.velvenia.neets.module.mvp.base.BaseView;

import rx.Observable;

public interface PasswordContract {

    interface View extends BaseView {
        void returnResult(Result result);
        void returnFail(String message);
    }

    interface Model extends BaseModel {
        Observable<Result> setPassword(String json);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void setPassword(String json);
    }
}
