/*
 * Groups the View, Model and Presenter for merging accounts; the Model returns RxJava Observables,
 * and the void Presenter methods must report back through the View's callbacks.
 */
package com.velvenia.neets.module.login.contract;

import com.velvenia.neets.model.result.BaseResult;
import com.velvenia.neets.module.login.model.MergeResultBean;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.module.mvp.base.BaseModel;
import com.velvenia.neets.module.mvp.base.BasePresenter;
import com.velvenia.neets.module.mvp.base.BaseView;

import rx.Observable;

public interface MergeAccountContract {

    interface View extends BaseView {
        /**
         * returnMergeResult is overloaded: a MergeResultBean argument selects this version and a
         * Result argument selects the next, chosen at compile time from the static type, matching
         * mergeAccount and mergeResult in the Model.
         */
        void returnMergeResult(MergeResultBean resultBean);
        void returnMergeResult(Result result);
        void returnFail(String message);
        void returnUserInfo(User user);
        void returnJush(BaseResult<String> baseResult);
    }

    interface Model extends BaseModel {
        Observable<MergeResultBean> mergeAccount(String json);
        Observable<User> getUserInfo();
        Observable<Result> mergeResult(String json);
        Observable<BaseResult<String>> bandJPush(String registrationId);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void mergeAccount(String json);
        public abstract void getUserInfo();
        public abstract void mergeResult(String json);
        public abstract void bandJPush(String registrationId);
    }
}
