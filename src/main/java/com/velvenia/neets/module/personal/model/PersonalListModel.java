/*
 * Wraps RetrofitHelper.getPersonalList behind PersonalListContract.Model. The helper arrives
 * through the @Inject constructor so Dagger can build the model, and callers receive a JsonObject
 * stream for one page.
 */
package com.velvenia.neets.module.personal.model;

import com.google.gson.JsonObject;
import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.rx.RxHelper;
import com.velvenia.neets.module.mvp.rx.RxSchedulers;
import com.velvenia.neets.module.personal.contract.PersonalListContract;

import javax.inject.Inject;

import rx.Observable;

/**
 * Pages through results for a user id. The response passes through
 * handleResult, then io_main.
 */
public class PersonalListModel implements PersonalListContract.Model {


    /**
     * The constructor sets this field, and it is the only collaborator, used for every request.
     */
    private RetrofitHelper retrofitHelper;

    @Inject
    public PersonalListModel(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public Observable<JsonObject> getPersonalList(String userId, int pageIndex, int pageSize) {
        // userId, pageIndex and pageSize reach the helper unchanged; the model keeps no paging
        // state of its own.
        return retrofitHelper.getPersonalList(userId, pageIndex, pageSize).compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }
}
