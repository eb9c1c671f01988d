/*
 * Adds an item to an inventory through the inherited mModel and reports the outcome to the
 * inherited mView: the model's observable is subscribed with an RxSubscriber and registered with
 * mRxManage, its value is cast to Result and passed to returnResult, and errors go to returnFail
 * as a message.
 */
package com.velvenia.neets.module.detail.presenter;

import com.velvenia.neets.module.detail.contract.ShareInventoryContract;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.mvp.rx.RxSubscriber;

public class ShareInventoryPresenter extends ShareInventoryContract.Presenter{
    @Override
    public void addItemToInventory(String params) {
        mRxManage.add(mModel.addItemToInventory(params).subscribe(new RxSubscriber(mContext) {
            @Override
            protected void _onNext(Object result) {
                onAddResult((Result) result);
            }

            protected void onAddResult(Result result) {
                mView.returnResult(result);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }
}
