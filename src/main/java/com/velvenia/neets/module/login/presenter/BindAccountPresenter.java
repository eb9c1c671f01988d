/*
 * Sends WeChat bind, WeChat unbind and user-info requests through mModel and routes each reply to
 * its own mView callback. Each request is subscribed with an anonymous RxSubscriber, and the
 * subscription is handed to mRxManage. A reply reaches _onNext, which forwards it to a local
 * handleResult. An error reaches _onError as a message string and goes to returnFail. The bind and
 * unbind subscribers are built with a second argument of true, while the user-info subscriber uses
 * the one-argument constructor.
 */
package com.velvenia.neets.module.login.presenter;

import com.velvenia.neets.module.login.contract.BindAccountContract;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.module.mvp.rx.RxSubscriber;

public class BindAccountPresenter extends BindAccountContract.Presenter {

    @Override
    public void bindWeChat(String openId, String unionId) {
        // openId and unionId go to the model unchanged. handleResult has no @Override and is only
        // called from _onNext, so it is a place to change how the reply reaches the view.
        mRxManage.add(mModel.bindWeChat(openId, unionId).subscribe(new RxSubscriber<Result>(mContext, true) {
            @Override
            protected void _onNext(Result result) {
                handleResult(result);
            }

            protected void handleResult(Result result) {
                mView.returnBindWeChatResult(result);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    @Override
    public void unbindWeChat(String openId, String unionId) {
        // Unbinding takes the same pair of ids as binding, and errors also reach returnFail, so
        // the view cannot tell an unbind failure from a bind failure by the callback alone.
        mRxManage.add(mModel.unbindWeChat(openId, unionId).subscribe(new RxSubscriber<Result>(mContext, true) {
            @Override
            protected void _onNext(Result result) {
                handleResult(result);
            }

            protected void handleResult(Result result) {
                mView.returnUnBindWeChatResult(result);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    @Override
    public void getUserInfo() {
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
