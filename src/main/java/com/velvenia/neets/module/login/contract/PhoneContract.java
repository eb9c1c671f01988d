/*
 * Defines the View, Model and Presenter for phone calls made in steps: getCode takes the phone
 * itself, while resetPhoneStep1, resetPhoneStep2 and checkAccount each take a single json string.
 * The Model calls return RxJava Observables, and the void Presenter methods pass their values on
 * to the View.
 */
package com.velvenia.neets.module.login.contract;

import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.login.model.VerificationResult;
import com.velvenia.neets.module.mvp.base.BaseModel;
import com.velvenia.neets.module.mvp.base.BasePresenter;
import com.velvenia.neets.module.mvp.base.BaseView;

import rx.Observable;

public interface PhoneContract {

    interface View extends BaseView {
        void returnCode(VerificationResult result);
        void returnStep1(Result result);
        void returnStep2(VerificationResult result);
        void returnCheckResult(Result result);
        void returnFail(String message);
    }

    interface Model extends BaseModel {
        Observable<VerificationResult> getCode(String phone);
        /**
         * Step 1 yields a plain Result but step 2 yields a VerificationResult, so each goes to its
         * own View callback, returnStep1 or returnStep2.
         */
        Observable<Result> resetPhoneStep1(String json);
        Observable<VerificationResult> resetPhoneStep2(String json);
        Observable<Result> checkAccount(String json);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getCode(String phone);
        public abstract void resetPhoneStep1(String json);
        public abstract void resetPhoneStep2(String json);
        public abstract void checkAccount(String json);
    }
}
