/*
 * Runs WeChat login, push registration binding and user-info loading as three separate requests
 * through mModel. Each request is wrapped in an anonymous RxSubscriber, and its subscription is
 * added to mRxManage. The presenter keeps no state between calls, so any order between them, such
 * as logging in before binding push, is left to the caller. Results pass from _onNext through a
 * local handleResult to a view callback named for the request.
 */
package com.velvenia.neets.module.login.presenter;

import com.velvenia.neets.model.result.BaseResult;
import com.velvenia.neets.module.login.contract.NewLoginContract;
import com.velvenia.neets.module.login.model.RegistBean;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.module.mvp.rx.RxSubscriber;

/**
 * Presenter covering WeChat login, push binding and user info. Each reports success to mView
 * and any error to returnFail.
 */
public class NewLoginPresenter extends NewLoginContract.Presenter {
    @Override
    public void wxLogin(String openId, String unionId) {
        // The login reply is a RegistBean handed straight to returnWxLogin. This subscriber passes
        // true to its constructor, while the push subscriber passes false and the user-info one
        // passes nothing.
        mRxManage.add(mModel.wxLogin(openId, unionId).subscribe(new RxSubscriber<RegistBean>(mContext, true) {
            @Override
            protected void _onNext(RegistBean registBean) {
                handleResult(registBean);
            }

            protected void handleResult(RegistBean registBean) {
                mView.returnWxLogin(registBean);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }
    @Override
    public void bandJPush(String registrationId) {
        // registrationId is passed to the model unchanged. Success here calls returnBandJPush,
        // while the merge and password-login presenters route the same model call to returnJush.
        mRxManage.add(mModel.bandJPush(registrationId).subscribe(new RxSubscriber<BaseResult<String>>(mContext,false) {
            @Override
            protected void _onNext(BaseResult<String> baseResult) {
                handleResult(baseResult);
            }

            protected void handleResult( BaseResult<String> baseResult) {
                mView.returnBandJPush(baseResult);
            }

            @Override
            protected void _onError(String message) {
                // A failed push binding reaches the same returnFail as a failed login, so the
                // view gets no sign of which request failed.
                mView.returnFail(message);
            }
        }));
    }


    @Override
    public void getUserInfo() {
        // The one-argument RxSubscriber constructor is used here. The User is forwarded unchanged
        // to returnUserInfo.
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
}
