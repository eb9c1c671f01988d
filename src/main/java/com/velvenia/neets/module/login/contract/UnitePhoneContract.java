/*
 * Defines the View, Model and Presenter for unitePhone, which takes one json string and yields a
 * Result, alongside getUserInfo, which yields a User; each Model call returns an RxJava Observable
 * whose value the void Presenter methods pass on to the View.
 */
package com.velvenia.neets.module.login.contract;

import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.module.mvp.base.BaseModel;
import com.velvenia.neets.module.mvp.base.BasePresenter;
import com.velvenia.neets.module.mvp.base.BaseView;

import rx.Observable;

public interface UnitePhoneContract {

    interface View extends BaseView {
        void returnResult(Result result);
        void returnUserInfo(User user);
        void returnFail(String message);
    }

    interface Model extends BaseModel {
        Observable<Result> unitePhone(String json);
        Observable<User> getUserInfo();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void unitePhone(String json);
        public abstract void getUserInfo();
    }
}
