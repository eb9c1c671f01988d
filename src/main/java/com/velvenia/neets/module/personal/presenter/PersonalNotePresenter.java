/*
 * Requests one page of notes for targetUserId through mModel and keeps the subscription in
 * mRxManage. The JsonObject result goes to mView.onPersonalNoteSuccess, and any error text goes to
 * mView.returnFail.
 */
package com.velvenia.neets.module.personal.presenter;

import com.google.gson.JsonObject;
import com.velvenia.neets.module.mvp.rx.RxSubscriber;
import com.velvenia.neets.module.personal.contract.PersonalNoteContract;

public class PersonalNotePresenter extends PersonalNoteContract.Presenter {
    @Override
    public void getPersonalNoteList(String targetUserId, int pageNo, int pageSize) {
        mRxManage.add(mModel.getPersonalNoteList(targetUserId, pageNo, pageSize).subscribe(new RxSubscriber(mContext) {
            @Override
            protected void _onNext(Object o) {
                // The emitted item must be a JsonObject; any other type makes this cast throw
                // before the view is notified.
                handleNoteList((JsonObject) o);
            }

            protected void handleNoteList(JsonObject jsonObject) {
                mView.onPersonalNoteSuccess(jsonObject);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }
}
