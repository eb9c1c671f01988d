/*
 * Model for the community search screen that supplies popular topics and the topics matching a
 * typed keyword. Each method takes the matching RetrofitHelper request, runs it through
 * RxHelper.handleResult and then RxSchedulers.io_main, and returns the Observable for the
 * presenter to subscribe to.
 */
package com.velvenia.neets.module.search.model;

import com.velvenia.neets.model.communitybean.SearchHotTopicBean;
import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.rx.RxHelper;
import com.velvenia.neets.module.mvp.rx.RxSchedulers;
import com.velvenia.neets.module.search.contract.SearchCommunityContract;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class SearchCommunityModel implements SearchCommunityContract.Model {
    private RetrofitHelper retrofitHelper;

    @Inject
    public SearchCommunityModel(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public Observable<List<SearchHotTopicBean>> getHotTopic() {
        // The result handler is composed before the scheduling transformer, and both methods keep
        // this same order.
        return retrofitHelper.getHotTopic().compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<List<SearchHotTopicBean>> getTopicKeyWord(String search) {
        return retrofitHelper.getTopicKeyWord(search).compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }
}
