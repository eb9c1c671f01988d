/*
 * Feeds a topic home screen from three separate requests: a paged topic list, hot topics and an
 * article list. Each request has its own subscriber, kept in mRxManage, and reports to its own
 * view callback. Only hot topics has its own failure callback; the other two share returnFail.
 */
package com.velvenia.neets.module.community.presenter;

import com.velvenia.neets.model.communitybean.CommunityArticleBean;
import com.velvenia.neets.model.communitybean.SearchKeyWord;
import com.velvenia.neets.model.communitybean.TopicHomeBean;
import com.velvenia.neets.module.community.contract.TopicHomeContract;
import com.velvenia.neets.module.mvp.rx.RxSubscriber;

import java.util.List;

public class TopicHomePresenter extends TopicHomeContract.Presenter {
    @Override
    public void getTopicHomeList(int page,int pageSize,String timeCursor) {
        // page, pageSize and timeCursor go to the model as given; no cursor or page number is
        // stored here, so the caller must pass the next values.
        mRxManage.add(mModel.getTopicHomeList(page,pageSize,timeCursor).subscribe(new RxSubscriber(mContext) {
            @Override
            protected void _onNext(Object o) {
                handleTopicHome((TopicHomeBean) o);
            }

            protected void handleTopicHome(TopicHomeBean topicHomeBean) {
                mView.returnTopicHome(topicHomeBean);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }

    @Override
    public void getHotTopics() {
        mRxManage.add(mModel.getHotTopics().subscribe(new RxSubscriber(mContext) {
            @Override
            protected void _onNext(Object o) {
                // This unchecked cast only checks that the object is a List; element types are not
                // verified at this point.
                handleHotTopics((List<SearchKeyWord>) o);
            }

            @SuppressWarnings("unchecked")
            protected void handleHotTopics(List<SearchKeyWord> list) {
                mView.onGetHotTopicSuccess(list);
            }

            @Override
            protected void _onError(String message) {
                // Failure here goes to onGetHotTopicFailure, so the view can handle a hot-topics
                // error apart from list and article errors.
                mView.onGetHotTopicFailure(message);
            }
        }));
    }

    @Override
    public void getArticleList() {
        mRxManage.add(mModel.getArticleList().subscribe(new RxSubscriber(mContext) {
            @Override
            protected void _onNext(Object o) {
                handleArticleList((CommunityArticleBean) o);
            }

            protected void handleArticleList(CommunityArticleBean communityArticleBean) {
                mView.getArticleResult(communityArticleBean);
            }

            @Override
            protected void _onError(String message) {
                mView.returnFail(message);
            }
        }));
    }
}
