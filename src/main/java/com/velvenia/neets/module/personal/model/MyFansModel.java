/*
 * Fetches one page of a user's fans as a JsonObject. The RetrofitHelper request is composed with
 * RxHelper.handleResult and then RxSchedulers.io_main, and the caller subscribes to the result.
 */
package com.velvenia.neets.module.personal.model;

import com.google.gson.JsonObject;
import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.rx.RxHelper;
import com.velvenia.neets.module.mvp.rx.RxSchedulers;
import com.velvenia.neets.module.personal.contract.MyFansContract;

import javax.inject.Inject;

import rx.Observable;

public class MyFansModel implements MyFansContract.Model {
    private RetrofitHelper retrofitHelper;

    @Inject
    public MyFansModel(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public Observable<JsonObject> getFansList(String userId, int pageIndex, int pageSize) {
        // handleResult is composed first, so it acts on the response before io_main is applied.
        // pageIndex and pageSize pass through unchanged.
        return retrofitHelper.getFansList(userId, pageIndex, pageSize).compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }
}
