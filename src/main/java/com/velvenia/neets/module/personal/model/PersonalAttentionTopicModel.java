/*
 * Serves the followed-topic pages that Personal_AttentionTopicFragment requests through its
 * presenter. Each call wraps RetrofitHelper.getPersonalAttentionTopicList with
 * RxHelper.handleResult and then RxSchedulers.io_main, and returns the resulting JsonObject
 * stream.
 */
package com.velvenia.neets.module.personal.model;

import com.google.gson.JsonObject;
import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.rx.RxHelper;
import com.velvenia.neets.module.mvp.rx.RxSchedulers;
import com.velvenia.neets.module.personal.contract.PersonalAttentionTopicContract;

import javax.inject.Inject;

import rx.Observable;

public class PersonalAttentionTopicModel implements PersonalAttentionTopicContract.Model {
    private RetrofitHelper retrofitHelper;

    @Inject
    public PersonalAttentionTopicModel(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public Observable<JsonObject> getPersonalAttentionTopicList(String userId, int pageIndex, int pageSize) {
        // The page number given here is the fragment's pageIndex, starting at 1, and pageSize is
        // 10 from that fragment.
        return retrofitHelper.getPersonalAttentionTopicList(userId, pageIndex, pageSize).compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }
}
