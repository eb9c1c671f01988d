/*
 * Returns one page of the accounts a user follows as a JsonObject stream. The helper call is
 * composed with RxHelper.handleResult and then RxSchedulers.io_main before being returned.
 */
package com.velvenia.neets.module.personal.model;

import com.google.gson.JsonObject;
import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.rx.RxHelper;
import com.velvenia.neets.module.mvp.rx.RxSchedulers;
import com.velvenia.neets.module.personal.contract.MyFollowContract;

import javax.inject.Inject;

import rx.Observable;

public class MyFollowModel implements MyFollowContract.Model {
    private RetrofitHelper retrofitHelper;

    @Inject
    public MyFollowModel(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public Observable<JsonObject> getFollowList(String userId, int pageIndex, int pageSize) {
        // The order matters: handleResult sees the raw response before io_main is composed onto
        // it.
        return retrofitHelper.getFollowList(userId, pageIndex, pageSize).compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }
}
