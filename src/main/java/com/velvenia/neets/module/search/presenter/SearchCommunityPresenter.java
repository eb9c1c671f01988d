/*
 * Presenter for community search that asks the model for popular topics or keyword-matched topics
 * and passes the lists to the view. Each request is subscribed with an RxSubscriber whose success
 * callback calls the view's matching return method and whose error callback calls returnFail. The
 * subscription goes into mRxManage. mModel, mView and mContext come from the contract's presenter
 * base and must be set before either method is called.
 */
package com.velvenia.neets.module.search.presenter;

import com.velvenia.neets.model.communitybean.SearchHotTopicBean;
import com.velvenia.neets.module.mvp.rx.RxSubscriber;
import com.velvenia.neets.module.search.contract.SearchCommunityContract;

import java.util.List;

public class SearchCommunityPresenter extends SearchCommunityContract.Presenter {
    @Override
    public void getHotTopic() {
        // Only this request passes true as the second RxSubscriber argument; the keyword lookup
        // uses the one-argument constructor.
        mRxManage.add(mModel.getHotTopic().subscribe(new RxSubscriber<List<SearchHotTopicBean>>(mContext,true) {

            @Override
            protected void _onNext(List<SearchHotTopicBean> res) {
                handleHotTopics(res);
            }

            protected void handleHotTopics(List<SearchHotTopicBean> res){
                mView.returnHotTopic(res);
            }

            @Override
            protected void _onError(String message) {
                // Both requests report failures through the same returnFail, so the message alone
                // does not tell the view which request failed.
                mView.returnFail(message);
            }
        }));
    }

    @Override
    public void getTopicKeyWord(String search) {
        mRxManage.add(mModel.getTopicKeyWord(search).subscribe(new RxSubscriber<List<SearchHotTopicBean>>(mContext) {

            @Override
            protected void _onNext(List<SearchHotTopicBean> res) {
                handleTopicKeyWords(res);
            }

            protected void handleTopicKeyWords(List<SearchHotTopicBean> res){
                mView.returnTopicKeyWord(res);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }
}
