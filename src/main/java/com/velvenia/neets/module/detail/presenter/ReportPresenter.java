/*
 * Sends a score-reduction request through the contract's model, keeps the subscription in
 * mRxManage, and reports the Result or the error message to the view.
 */
package com.velvenia.neets.module.detail.presenter;

import com.velvenia.neets.module.detail.contract.ReportContract;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.mvp.rx.RxSubscriber;

public class ReportPresenter extends ReportContract.Presenter {
    @Override
    public void reduceScore(String params) {
        mRxManage.add(mModel.reduceScore(params).subscribe(new RxSubscriber(mContext) {
            @Override
            protected void _onNext(Object o) {
                // Each emission is cast to Result, so the model must emit only Result objects.
                handleResult((Result)o);
            }

            protected void handleResult(Result result){
                ReportPresenter.this.mView.returnReduceScore(result);
            }

            @Override
            protected void _onError(String message) {
                ReportPresenter.this.mView.returnFail(message);
            }
        }));
    }
}
