/*
 * Requests one page of a user's fans through mModel and keeps the subscription in mRxManage. The
 * JsonObject result goes to mView.onFansListSuccess, and any error text goes to mView.returnFail.
 */
package com.velvenia.neets.module.personal.presenter;

import com.google.gson.JsonObject;
import com.velvenia.neets.module.mvp.rx.RxSubscriber;
import com.velvenia.neets.module.personal.contract.MyFansContract;

public class MyFansPresenter extends MyFansContract.Presenter {
    @Override
    public void getFansList(String userId, int pageNo, int pageSize) {
        mRxManage.add(mModel.getFansList(userId, pageNo, pageSize).subscribe(new RxSubscriber(mContext) {

            @Override
            protected void _onNext(Object o) {
                // The emitted item must be a JsonObject; any other type makes this cast throw.
                handleFansList((JsonObject) o);
            }

            protected void handleFansList(JsonObject jsonObject) {
                mView.onFansListSuccess(jsonObject);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }
}
