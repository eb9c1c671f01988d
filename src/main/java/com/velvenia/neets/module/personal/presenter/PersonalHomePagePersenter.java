/*
 * Loads the profile of the user given by targetUserId through mModel and keeps the subscription in
 * mRxManage. The JsonObject result goes to mView.onUserInfoSuccess, and any error text goes to
 * mView.returnFail.
 */
package com.velvenia.neets.module.personal.presenter;

import com.google.gson.JsonObject;
import com.velvenia.neets.module.mvp.rx.RxSubscriber;
import com.velvenia.neets.module.personal.contract.PersonalHomePageContract;

public class PersonalHomePagePersenter extends PersonalHomePageContract.Presenter {
    @Override
    public void getUserInfo(String targetUserId) {
        mRxManage.add(mModel.getUserInfo(targetUserId).subscribe(new RxSubscriber(mContext) {
            @Override
            protected void _onNext(Object o) {
                // The emitted item must be a JsonObject; any other type makes this cast throw.
                handleUserInfo((JsonObject) o);
            }

            protected void handleUserInfo(JsonObject jsonObject) {
                mView.onUserInfoSuccess(jsonObject);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }
}
