/*
 * Retrieves one page of a user's notes as a JsonObject from RetrofitHelper.getPersonalNoteList.
 * The stream is composed with RxHelper.handleResult and then RxSchedulers.io_main before being
 * returned to the caller.
 */
package com.velvenia.neets.module.personal.model;

import com.google.gson.JsonObject;
import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.rx.RxHelper;
import com.velvenia.neets.module.mvp.rx.RxSchedulers;
import com.velvenia.neets.module.personal.contract.PersonalNoteContract;

import javax.inject.Inject;

import rx.Observable;

public class PersonalNoteModel implements PersonalNoteContract.Model {
    private RetrofitHelper retrofitHelper;

    @Inject
    public PersonalNoteModel(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public Observable<JsonObject> getPersonalNoteList(String userId, int pageIndex, int pageSize) {
        // The model adds no state or checks; each call issues a separate request for the given
        // page.
        return retrofitHelper.getPersonalNoteList(userId, pageIndex, pageSize).compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }
}
