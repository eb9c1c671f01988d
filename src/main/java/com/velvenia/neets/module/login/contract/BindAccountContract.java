/*
 * Ties a screen, a data source and a presenter together for binding and unbinding, as View, Model
 * and Presenter nested in one interface. The Model returns RxJava Observables while the
 * Presenter's methods return nothing, so results must reach the screen through View callbacks.
 */
package com.velvenia.neets.module.login.contract;

import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.module.mvp.base.BaseModel;
import com.velvenia.neets.module.mvp.base.BasePresenter;
import com.velvenia.neets.module.mvp.base.BaseView;

import rx.Observable;

public interface BindAccountContract {

    interface View extends BaseView {
        void returnBindWeChatResult(Result result);
        void returnUnBindWeChatResult(Result result);
        void returnUserInfo(User user);
        void returnFail(String message);
    }

    interface Model extends BaseModel {
        /**
         * bindWeChat and unbindWeChat both yield a Result, so the type alone cannot tell them
         * apart; the presenter must route each one to its own View callback.
         */
        Observable<Result> bindWeChat(String openId, String unionId);
        Observable<Result> unbindWeChat(String openId, String unionId);
        Observable<User> getUserInfo();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void bindWeChat(String openId, String unionId);
        public abstract void unbindWeChat(String openId, String unionId);
        public abstract void getUserInfo();
    }
}
