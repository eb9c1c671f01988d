/*
 * Sends a json request to unite a phone number with the account and loads the current user. Each
 * goes through mModel into an anonymous RxSubscriber added to mRxManage. Replies go to
 * returnResult and returnUserInfo, and either failure goes to returnFail.
 */
package com.velvenia.neets.module.login.presenter;

import com.velvenia.neets.module.login.contract.UnitePhoneContract;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.module.mvp.rx.RxSubscriber;

public class UnitePhonePresenter extends UnitePhoneContract.Presenter {

    @Override
    public void unitePhone(String json) {
        // The json is passed through unchanged. Whatever Result the model emits reaches
        // returnResult with no success check here.
        mRxManage.add(mModel.unitePhone(json).subscribe(new RxSubscriber<Result>(mContext) {
            @Override
            protected void _onNext(Result result) {
                handleResult(result);
            }

            protected void handleResult(Result result) {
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
        // User info is fetched independently of unitePhone. Nothing here chains it after a
        // successful unite, so any refresh order is up to the caller.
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
