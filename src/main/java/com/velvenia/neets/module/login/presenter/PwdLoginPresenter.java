/*
 * Backs the password-login screen, which also covers registration, SMS and phone login, password
 * reset, phone reset steps 2 and 3, phone binding, account checks, push binding and user info.
 * Each method sends its argument, mostly a json string, to the matching mModel call. It subscribes
 * an anonymous RxSubscriber and hands the subscription to mRxManage. Successes reach a view
 * callback named for the request through a local handleResult, and every error reaches returnFail.
 * The class keeps no state, so any sequence, such as getting a code before registering, is left to
 * the caller.
 */
package com.velvenia.neets.module.login.presenter;

import com.velvenia.neets.model.result.BaseResult;
import com.velvenia.neets.module.login.contract.PwdLoginContract;
import com.velvenia.neets.module.login.model.RegistBean;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.module.login.model.VerificationResult;
import com.velvenia.neets.module.mvp.rx.RxSubscriber;

public class PwdLoginPresenter extends PwdLoginContract.Presenter {
    @Override
    public void registGetCode(String json) {
        // Requests the registration verification code. The VerificationResult goes to
        // returnRegistResult, not returnCode, which is used by getCode.
        mRxManage.add(mModel.registGetCode(json).subscribe(new RxSubscriber<VerificationResult>(mContext) {
            @Override
            protected void _onNext(VerificationResult result) {
                handleResult(result);
            }

            protected void handleResult(VerificationResult result) {
                mView.returnRegistResult(result);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    @Override
    public void regist(String json) {
        // Registration passes true to the subscriber, as do smsLogin, resetPassword,
        // resetPhoneStep3 and bindPhone. phoneLogin and the code requests use the one-argument
        // constructor.
        mRxManage.add(mModel.regist(json).subscribe(new RxSubscriber<RegistBean>(mContext, true) {
            @Override
            protected void _onNext(RegistBean result) {
                handleResult(result);
            }

            protected void handleResult(RegistBean result) {
                mView.returnResult(result);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    @Override
    public void getUserInfo() {
        // Loads the current user with the one-argument constructor. The User goes unchanged to
        // returnUserInfo.
        mRxManage.add(mModel.getUserInfo().subscribe(new RxSubscriber<User>(mContext) {
            @Override
            protected void _onNext(User user) {
                handleResult(user);
            }

            protected void handleResult(User user) {
                mView.returnUserInfo(user);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    @Override
    public void bandJPush(String registrationId) {
        // This is the only subscriber in the class built with false. Success is reported through
        // returnJush.
        mRxManage.add(mModel.bandJPush(registrationId).subscribe(new RxSubscriber<BaseResult<String>>(mContext,false) {
            @Override
            protected void _onNext(BaseResult<String> baseResult) {
                handleResult(baseResult);
            }

            protected void handleResult( BaseResult<String> baseResult) {
                mView.returnJush(baseResult);
            }

            @Override
            protected void _onError(String message) {
                // Errors from all requests share returnFail, so a failed push binding looks to
                // the view exactly like a failed login.
                mView.returnFail(message);
            }
        }));
    }

    @Override
    public void phoneLogin(String json) {
        // phoneLogin yields a RegistBean like regist and smsLogin, but uses the one-argument
        // subscriber and its own callback, returnPhoneLogin.
        mRxManage.add(mModel.phoneLogin(json).subscribe(new RxSubscriber<RegistBean>(mContext) {
            @Override
            protected void _onNext(RegistBean result) {
                handleResult(result);
            }

            protected void handleResult(RegistBean result) {
                mView.returnPhoneLogin(result);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    @Override
    public void getCode(String phone) {
        // Takes a bare phone string rather than json, unlike the other code requests here.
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

    @Override
    public void smsLogin(String json) {
        // SMS login sends its json to smsLogin and reports the RegistBean through returnSmsLogin.
        mRxManage.add(mModel.smsLogin(json).subscribe(new RxSubscriber<RegistBean>(mContext,true) {
            @Override
            protected void _onNext(RegistBean result) {
                handleResult(result);
            }

            protected void handleResult(RegistBean result) {
                mView.returnSmsLogin(result);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    @Override
    public void resetPasswordCode(String json) {
        // Fetches the password-reset code. Its VerificationResult goes to returnPasswordCode,
        // separate from the other two code callbacks.
        mRxManage.add(mModel.resetPasswordCode(json).subscribe(new RxSubscriber<VerificationResult>(mContext) {
            @Override
            protected void _onNext(VerificationResult result) {
                handleResult(result);
            }

            protected void handleResult(VerificationResult result) {
                mView.returnPasswordCode(result);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    @Override
    public void resetPassword(String json) {
        // The password reset itself returns a RegistBean rather than a Result, delivered to
        // returnResetResult.
        mRxManage.add(mModel.resetPassword(json).subscribe(new RxSubscriber<RegistBean>(mContext,true) {
            @Override
            protected void _onNext(RegistBean result) {
                handleResult(result);
            }

            protected void handleResult(RegistBean result) {
                mView.returnResetResult(result);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }


    @Override
    public void resetPhoneStep2(String json) {
        // Phone reset step 2 yields a VerificationResult for returnStep2. No step 1 call exists in
        // this presenter.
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
    public void resetPhoneStep3(String json) {
        // Step 3 returns a Result through returnStep3 and passes true, unlike step 2.
        mRxManage.add(mModel.resetPhoneStep3(json).subscribe(new RxSubscriber<Result>(mContext,true) {
            @Override
            protected void _onNext(Result result) {
                handleResult(result);
            }

            protected void handleResult(Result result) {
                mView.returnStep3(result);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    @Override
    public void bindPhone(String json) {
        // bindPhone takes json and reports a Result to returnBindPhone.
        mRxManage.add(mModel.bindPhone(json).subscribe(new RxSubscriber<Result>(mContext,true) {
            @Override
            protected void _onNext(Result result) {
                handleResult(result);
            }

            protected void handleResult(Result result) {
                mView.returnBindPhone(result);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    @Override
    public void checkAccount(String json) {
        // checkAccount reports a Result through returnCheckResult with the one-argument
        // constructor.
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
