/*
 * Runs a paged topic search by keyword through the injected RetrofitHelper and returns the matches
 * as an Observable SearchTopicBean.
 */
package com.velvenia.neets.module.community.model;

import com.velvenia.neets.model.communitybean.SearchTopicBean;
import com.velvenia.neets.module.community.contract.MoreTopicContract;
import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.rx.RxHelper;
import com.velvenia.neets.module.mvp.rx.RxSchedulers;

import javax.inject.Inject;

import rx.Observable;

public class MoreTopicModel implements MoreTopicContract.Model {
    private RetrofitHelper retrofitHelper;
    /**
     * Injected by Dagger through MoreTopicModel_Factory.
     */
    @Inject
    public MoreTopicModel(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public Observable<SearchTopicBean> searchTopic(String keyword, int page, int pageSize) {
        // The keyword, page and pageSize are forwarded unchanged; the reply then goes through
        // RxHelper.handleResult and RxSchedulers.io_main, in that order.
        return retrofitHelper
                .searchTopic(keyword, page, pageSize)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

}
