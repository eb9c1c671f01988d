/*
 * Gathers thirteen Model calls, each returning an RxJava Observable and mirrored by a void
 * Presenter method of the same name and arguments, alongside fourteen View methods: thirteen
 * result callbacks plus returnFail. Because the Presenter returns nothing, each result has to
 * reach the View through the callback for its own call.
 */
package com.velvenia.neets.module.login.contract;

import com.velvenia.neets.model.result.BaseResult;
import com.velvenia.neets.module.login.model.RegistBean;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.module.login.model.VerificationResult;
import com.velvenia.neets.module.mvp.base.BaseModel;
import com.velvenia.neets.module.mvp.base.BasePresenter;
import com.velvenia.neets.module.mvp.base.BaseView;

import rx.Observable;

public interface PwdLoginContract {

    interface View extends BaseView {
        /**
         * Four callbacks take a VerificationResult (returnRegistResult, returnCode,
         * returnPasswordCode, returnStep2), matching the four Model calls that yield one, so
         * routing must follow the call that was made, not the type.
         */
        void returnRegistResult(VerificationResult result);
        /**
         * Likewise, regist, phoneLogin, smsLogin and resetPassword all yield a RegistBean, and
         * returnResult, returnPhoneLogin, returnSmsLogin and returnResetResult each take one.
         */
        void returnResult(RegistBean result);
        void returnUserInfo(User user);
        void returnJush(BaseResult<String> baseResult);
        void returnPhoneLogin(RegistBean result);
        void returnCode(VerificationResult result);
        void returnSmsLogin(RegistBean result);
        void returnPasswordCode(VerificationResult result);
        void returnResetResult(RegistBean result);
        void returnStep2(VerificationResult result);
        void returnStep3(Result result);
        void returnBindPhone(Result result);
        void returnCheckResult(Result result);
        void returnFail(String message);
    }

    interface Model extends BaseModel {
        Observable<VerificationResult> registGetCode(String json);
        Observable<RegistBean> regist(String json);
        Observable<User> getUserInfo();
        Observable<BaseResult<String>> bandJPush(String registrationId);
        Observable<RegistBean> phoneLogin(String json);
        Observable<VerificationResult> getCode(String phone);
        Observable<RegistBean> smsLogin(String json);
        Observable<VerificationResult> resetPasswordCode(String json);
        Observable<RegistBean> resetPassword(String json);
        /**
         * resetPhoneStep2 has the same name, argument and VerificationResult type as in
         * PhoneContract, while the step typed as Result is resetPhoneStep3 here.
         */
        Observable<VerificationResult> resetPhoneStep2(String json);
        Observable<Result> resetPhoneStep3(String json);
        Observable<Result> bindPhone(String json);
        Observable<Result> checkAccount(String json);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void registGetCode(String json);
        public abstract void regist(String json);
        public abstract void getUserInfo();
        public abstract void bandJPush(String registrationId);
        public abstract void phoneLogin(String json);
        public abstract void getCode(String phone);
        public abstract void smsLogin(String json);
        public abstract void resetPasswordCode(String json);
        public abstract void resetPassword(String json);
        public abstract void resetPhoneStep2(String json);
        public abstract void resetPhoneStep3(String json);
        public abstract void bindPhone(String json);
        public abstract void checkAccount(String json);
    }
}
