/*
 * Requests one page of the users a given user follows through mModel and keeps the subscription in
 * mRxManage. The JsonObject result goes to mView.onFollowListSuccess, and any error text goes to
 * mView.returnFail.
 */
package com.velvenia.neets.module.personal.presenter;

import com.google.gson.JsonObject;
import com.velvenia.neets.module.mvp.rx.RxSubscriber;
import com.velvenia.neets.module.personal.contract.MyFollowContract;

public class MyFollowPresenter extends MyFollowContract.Presenter {
    @Override
    public void getFollowList(String userId, int pageNo, int pageSize) {
        mRxManage.add(mModel.getFollowList(userId, pageNo, pageSize).subscribe(new RxSubscriber(mContext) {
            @Override
            protected void _onNext(Object o) {
                // The emitted item must be a JsonObject; any other type makes this cast throw.
                handleFollowList((JsonObject) o);
            }

            protected void handleFollowList(JsonObject jsonObject) {
                mView.onFollowListSuccess(jsonObject);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }
}
