/*
 * Feeds the topic home page with three independent requests through the injected RetrofitHelper: a
 * paged topic list, the hot topics and an article list. Each returns its own Observable after
 * RxHelper.handleResult and RxSchedulers.io_main, so callers can subscribe to them in any order or
 * combine them.
 */
package com.velvenia.neets.module.community.model;

import com.velvenia.neets.model.communitybean.CommunityArticleBean;
import com.velvenia.neets.model.communitybean.SearchKeyWord;
import com.velvenia.neets.model.communitybean.TopicHomeBean;
import com.velvenia.neets.module.community.contract.TopicHomeContract;
import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.rx.RxHelper;
import com.velvenia.neets.module.mvp.rx.RxSchedulers;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class TopicHomeModel implements TopicHomeContract.Model {
    private RetrofitHelper retrofitHelper;

    @Inject
    public TopicHomeModel(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public Observable<TopicHomeBean> getTopicHomeList(int page, int pageSize, String timeCursor) {
        return retrofitHelper
                .getTopicHomeList(page, pageSize, timeCursor)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<List<SearchKeyWord>> getHotTopics() {
        return retrofitHelper
                .getHotTopics()
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<CommunityArticleBean> getArticleList() {
        return retrofitHelper
                .getArticleList()
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }
}
