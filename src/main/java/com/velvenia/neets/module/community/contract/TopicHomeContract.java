/*
 * Declares the topic home screen with three loads: a TopicHomeBean page by page, size and a time
 * cursor string, the hot topics as SearchKeyWord items, and the CommunityArticleBean article list.
 * Each Model method returns an Observable and has a Presenter method of the same name and
 * arguments. Each result reaches the View through its own callback.
 */
package com.velvenia.neets.module.community.contract;

import com.velvenia.neets.model.communitybean.CommunityArticleBean;
import com.velvenia.neets.model.communitybean.SearchKeyWord;
import com.velvenia.neets.model.communitybean.TopicHomeBean;
import com.velvenia.neets.module.mvp.base.BaseModel;
import com.velvenia.neets.module.mvp.base.BasePresenter;
import com.velvenia.neets.module.mvp.base.BaseView;

import java.util.List;

import rx.Observable;

public interface TopicHomeContract {

    interface View extends BaseView {
        void returnTopicHome(TopicHomeBean topicHomeBean);
        /**
         * returnFail and onGetHotTopicFailure are separate failure callbacks, while
         * getArticleResult has no failure callback of its own.
         */
        void returnFail(String ex);
        void onGetHotTopicSuccess(List<SearchKeyWord> words);
        void onGetHotTopicFailure(String err);
        void getArticleResult(CommunityArticleBean bean);
    }

    interface Model extends BaseModel {
        Observable<TopicHomeBean> getTopicHomeList(int page, int pageSize, String timeCursor);
        Observable<List<SearchKeyWord>> getHotTopics();
        Observable<CommunityArticleBean> getArticleList();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getTopicHomeList(int page, int pageSize, String timeCursor);
        public abstract void getHotTopics();
        public abstract void getArticleList();
    }
}
