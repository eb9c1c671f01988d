/*
 * Groups the View, Model and Presenter for the wxLogin, bandJPush and getUserInfo calls; each
 * Model call returns an RxJava Observable whose value the Presenter's void methods must pass to
 * the matching View callback.
 */
package com.velvenia.neets.module.login.contract;

import com.velvenia.neets.model.result.BaseResult;
import com.velvenia.neets.module.login.model.RegistBean;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.module.mvp.base.BaseModel;
import com.velvenia.neets.module.mvp.base.BasePresenter;
import com.velvenia.neets.module.mvp.base.BaseView;

import rx.Observable;

public interface NewLoginContract {

    interface View extends BaseView {
        void returnWxLogin(RegistBean registBean);
        void returnBandJPush(BaseResult<String> baseResult);
        void returnUserInfo(User user);
        void returnFail(String message);
    }

    interface Model extends BaseModel {
        /**
         * wxLogin takes openId and unionId as separate strings and yields a RegistBean rather than
         * a User, so user details come from the separate getUserInfo call.
         */
        Observable<RegistBean> wxLogin(String openId, String unionId);
        Observable<BaseResult<String>> bandJPush(String registrationId);
        Observable<User> getUserInfo();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void wxLogin(String openId, String unionId);
        public abstract void bandJPush(String registrationId);
        public abstract void getUserInfo();
    }
}
