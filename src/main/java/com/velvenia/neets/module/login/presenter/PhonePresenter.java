/*
 * Drives the phone-change screen: requesting a verification code, checking an account, and two
 * reset steps. Each is an independent request through mModel wrapped in an anonymous RxSubscriber
 * registered with mRxManage. The presenter stores nothing between calls, so the order of steps is
 * left to the caller. Every failure goes to the shared returnFail with only a message string.
 */
package com.velvenia.neets.module.login.presenter;

import com.velvenia.neets.module.login.contract.PhoneContract;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.login.model.VerificationResult;
import com.velvenia.neets.module.mvp.rx.RxSubscriber;

public class PhonePresenter extends PhoneContract.Presenter {
    @Override
    public void getCode(String phone) {
        // The phone string goes to the model unvalidated. The reply is a VerificationResult
        // delivered to returnCode.
        mRxManage.add(mModel.getCode(phone).subscribe(new RxSubscriber<VerificationResult>(mContext) {
            @Override
            protected void _onNext(VerificationResult result) {
                handleResult(result);
            }

            protected void handleResult(VerificationResult result) {
                mView.returnCode(result);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    /**
     * resetPhoneStep1 and step 2 each take a json. The two results reach the
     * view through separate callbacks, returnStep1 and returnStep2.
     */
    @Override
    public void resetPhoneStep1(String json) {
        // Step 1 yields a plain Result, while step 2 yields a VerificationResult. The two reply
        // types are not interchangeable in the view.
        mRxManage.add(mModel.resetPhoneStep1(json).subscribe(new RxSubscriber<Result>(mContext) {
            @Override
            protected void _onNext(Result result) {
                handleResult(result);
            }

            protected void handleResult(Result result) {
                mView.returnStep1(result);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    @Override
    public void resetPhoneStep2(String json) {
        // Step 2 is the same model call and view callback as resetPhoneStep2 in PwdLoginPresenter,
        // against a different contract.
        mRxManage.add(mModel.resetPhoneStep2(json).subscribe(new RxSubscriber<VerificationResult>(mContext) {
            @Override
            protected void _onNext(VerificationResult result) {
                handleResult(result);
            }

            protected void handleResult(VerificationResult result) {
                mView.returnStep2(result);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    @Override
    public void checkAccount(String json) {
        // checkAccount takes a json string and reports a Result to returnCheckResult. It uses the
        // one-argument subscriber constructor like the other requests in this class.
        mRxManage.add(mModel.checkAccount(json).subscribe(new RxSubscriber<Result>(mContext) {
            @Override
            protected void _onNext(Result result) {
                handleResult(result);
            }

            protected void handleResult(Result result) {
                mView.returnCheckResult(result);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }
}
