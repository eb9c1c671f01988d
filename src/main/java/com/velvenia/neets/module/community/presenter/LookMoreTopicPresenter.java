/*
 * Requests the topic list for a module and hands it unchanged to onLookMoreTopicSuccess.
 */
package com.velvenia.neets.module.community.presenter;

import com.velvenia.neets.model.communitybean.SearchKeyWord;
import com.velvenia.neets.module.community.contract.LookMoreTopicContract;
import com.velvenia.neets.module.mvp.rx.RxSubscriber;

import java.util.List;

/**
 * Loads extra topics for the given moduleId. Failures go to returnFail.
 */
public class LookMoreTopicPresenter extends LookMoreTopicContract.Presenter {
    @Override
    public void lookMoreTopics(String moduleId) {
        // The subscription is kept in mRxManage. The emitted object is cast to List<SearchKeyWord>
        // with no check on its elements, so a wrongly typed element only fails later, when the
        // view reads it.
        mRxManage.add(mModel.lookMoreTopics(moduleId).subscribe(new RxSubscriber(mContext) {
            @Override
            protected void _onNext(Object o) {
                handleTopics((List<SearchKeyWord>) o);
            }

            protected void handleTopics(List<SearchKeyWord> list) {
                mView.onLookMoreTopicSuccess(list);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }
}
