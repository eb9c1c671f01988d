/*
 * Loads a page of a user's Zan notes through RetrofitHelper.getZanNoteList. The stream is composed
 * with RxHelper.handleResult first and RxSchedulers.io_main second, and the JsonObject is left for
 * the caller to parse.
 */
package com.velvenia.neets.module.personal.model;

import com.google.gson.JsonObject;
import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.rx.RxHelper;
import com.velvenia.neets.module.mvp.rx.RxSchedulers;
import com.velvenia.neets.module.personal.contract.MyZanNoteContract;

import javax.inject.Inject;

import rx.Observable;

public class MyZanNoteModel implements MyZanNoteContract.Model {
    private RetrofitHelper retrofitHelper;

    @Inject
    public MyZanNoteModel(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public Observable<JsonObject> getZanNoteList(String userId, int pageIndex, int pageSize) {
        // userId, pageIndex and pageSize are forwarded unchanged; this model adds no validation or
        // paging state.
        return retrofitHelper.getZanNoteList(userId, pageIndex, pageSize).compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }
}
