/*
 * Fetches a single user's profile as a JsonObject. The request takes only a user id, with no
 * paging, and the stream is composed with RxHelper.handleResult followed by RxSchedulers.io_main.
 */
package com.velvenia.neets.module.personal.model;

import com.google.gson.JsonObject;
import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.rx.RxHelper;
import com.velvenia.neets.module.mvp.rx.RxSchedulers;
import com.velvenia.neets.module.personal.contract.PersonalHomePageContract;

import javax.inject.Inject;

import rx.Observable;

public class PersonalHomePageModel implements PersonalHomePageContract.Model {
    /**
     * Unlike the other models here, the helper field is public, so code outside the class can read
     * or replace it.
     */
    public RetrofitHelper mRetrofitHelper;

    @Inject
    public PersonalHomePageModel(RetrofitHelper retrofitHelper) {
        this.mRetrofitHelper = retrofitHelper;
    }

    @Override
    public Observable<JsonObject> getUserInfo(String userId) {
        return mRetrofitHelper.getUserInfo(userId).compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }


}
