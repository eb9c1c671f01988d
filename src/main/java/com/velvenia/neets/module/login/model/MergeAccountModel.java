/*
 * Model for merging accounts: it sends merge and merge-result requests, fetches the user and
 * registers a push registration id. The JSON-taking methods wrap the caller's string unchanged as
 * a UTF-8 JSON request body, while bandJPush builds its own body from a map. Every call then goes
 * through RetrofitHelper and the shared handleResult-then-io_main transformer chain.
 */
package com.velvenia.neets.module.login.model;

import com.velvenia.neets.model.result.BaseResult;
import com.velvenia.neets.module.login.contract.MergeAccountContract;
import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.rx.RxHelper;
import com.velvenia.neets.module.mvp.rx.RxSchedulers;
import com.velvenia.neets.util.GsonUtil;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

public class MergeAccountModel implements MergeAccountContract.Model {
    private RetrofitHelper mRetrofitHelper;
    @Inject
    public MergeAccountModel(RetrofitHelper retrofitHelper){
        this.mRetrofitHelper = retrofitHelper;
    }

    @Override
    public Observable<MergeResultBean> mergeAccount(String json) {
        // The string is sent as given; nothing here checks that it is valid JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),json);
        return mRetrofitHelper.mergeAccount(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<User> getUserInfo() {
        return mRetrofitHelper.getUser()
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<Result> mergeResult(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),json);
        return mRetrofitHelper.mergeResult(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<BaseResult<String>> bandJPush(String registrationId) {
        // The map has two entries, a fixed platform of 0 and the given id. For id "abc" the
        // serialized body carries platform 0 and registrationId "abc", in whatever key order the
        // HashMap yields.
        Map<String, Object> map = new HashMap<>();
        map.put("platform",0);
        map.put("registrationId",registrationId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtil.getInstance().toJson(map));
        return mRetrofitHelper.bandJPush(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }
}
