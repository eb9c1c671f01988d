/*
 * Requests one page of a user's personal list through mModel and keeps the subscription in
 * mRxManage. The JsonObject result goes to mView.onPersonalListSuccess, and any error text goes to
 * mView.returnFail.
 */
package com.velvenia.neets.module.personal.presenter;

import com.google.gson.JsonObject;
import com.velvenia.neets.module.mvp.rx.RxSubscriber;
import com.velvenia.neets.module.personal.contract.PersonalListContract;

public class PersonalListPresenter extends PersonalListContract.Presenter {
    @Override
    public void getPersonalList(String userId, int pageNo, int pageSize) {
        mRxManage.add(mModel.getPersonalList(userId, pageNo, pageSize).subscribe(new RxSubscriber(mContext) {
            @Override
            protected void _onNext(Object o) {
                // The emitted item must be a JsonObject; any other type makes this cast throw
                // before the view is notified.
                handlePersonalList((JsonObject) o);
            }

            protected void handlePersonalList(JsonObject jsonObject) {
                mView.onPersonalListSuccess(jsonObject);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }
}
