/*
 * Requests one page of the topics a user follows through mModel and keeps the subscription in
 * mRxManage. The JsonObject result goes to mView.onPersonalAttentionTopicSuccess, and any error
 * text goes to mView.returnFail.
 */
package com.velvenia.neets.module.personal.presenter;

import com.google.gson.JsonObject;
import com.velvenia.neets.module.mvp.rx.RxSubscriber;
import com.velvenia.neets.module.personal.contract.PersonalAttentionTopicContract;

public class PersonalAttentionTopicPresenter extends PersonalAttentionTopicContract.Presenter {
    @Override
    public void getPersonalAttentionTopicList(String userId, int pageNo, int pageSize) {
        mRxManage.add(mModel.getPersonalAttentionTopicList(userId, pageNo, pageSize).subscribe(new RxSubscriber(mContext) {
            @Override
            protected void _onNext(Object o) {
                // The emitted item must be a JsonObject; any other type makes this cast throw
                // before the view is notified.
                handleAttentionTopicList((JsonObject) o);
            }

            protected void handleAttentionTopicList(JsonObject jsonObject) {
                mView.onPersonalAttentionTopicSuccess(jsonObject);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }
}
