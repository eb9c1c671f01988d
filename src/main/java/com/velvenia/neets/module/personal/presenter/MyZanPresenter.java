/*
 * Requests one page of the notes a user has liked through mModel and keeps the subscription in
 * mRxManage. The JsonObject result goes to mView.onZanNoteListSuccess, and any error text goes to
 * mView.returnFail.
 */
package com.velvenia.neets.module.personal.presenter;

import com.google.gson.JsonObject;
import com.velvenia.neets.module.mvp.rx.RxSubscriber;
import com.velvenia.neets.module.personal.contract.MyZanNoteContract;

public class MyZanPresenter extends MyZanNoteContract.Presenter {
    @Override
    public void getZanNoteList(String userId, int pageNo, int pageSize) {
        mRxManage.add(mModel.getZanNoteList(userId, pageNo, pageSize).subscribe(new RxSubscriber(mContext) {
            @Override
            protected void _onNext(Object o) {
                // The emitted item must be a JsonObject; any other type makes this cast throw.
                handleZanNoteList((JsonObject) o);
            }

            protected void handleZanNoteList(JsonObject jsonObject) {
                mView.onZanNoteListSuccess(jsonObject);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }
}
