/*
 * Sends a json-encoded password-setting request through mModel. The Result goes to
 * mView.returnResult, and any error message goes to returnFail. The subscription is kept by
 * mRxManage.
 */
package com.velvenia.neets.module.login.presenter;

import com.velvenia.neets.module.login.contract.PasswordContract;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.mvp.rx.RxSubscriber;

public class PasswordPresenter extends PasswordContract.Presenter {
    @Override
    public void setPassword(String json) {
        // No success check happens here. Whatever Result the model emits is passed on as is.
        mRxManage.add(mModel.setPassword(json).subscribe(new RxSubscriber<Result>(mContext) {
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
}
