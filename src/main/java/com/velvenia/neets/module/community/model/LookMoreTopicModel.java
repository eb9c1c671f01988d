/*
 * Fetches the fuller topic list for one module as an Observable list of SearchKeyWord items,
 * through the injected RetrofitHelper.
 */
package com.velvenia.neets.module.community.model;

import com.velvenia.neets.model.communitybean.SearchKeyWord;
import com.velvenia.neets.module.community.contract.LookMoreTopicContract;
import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.rx.RxHelper;
import com.velvenia.neets.module.mvp.rx.RxSchedulers;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class LookMoreTopicModel implements LookMoreTopicContract.Model {
    private RetrofitHelper retrofitHelper;
    /**
     * Injected by Dagger through LookMoreTopicModel_Factory.
     */
    @Inject
    public LookMoreTopicModel(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public Observable<List<SearchKeyWord>> lookMoreTopics(String moduleId) {
        // Sends moduleId unchanged; the reply is passed through RxHelper.handleResult first and
        // then through RxSchedulers.io_main.
        return retrofitHelper
                .lookMoreTopics(moduleId)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }
}
