/*
 * Model that sets a password by posting caller-built JSON through RetrofitHelper, then applying
 * handleResult and io_main in that order.
 */
package com.velvenia.neets.module.login.model;

import com.velvenia.neets.module.login.contract.PasswordContract;
import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.rx.RxHelper;
import com.velvenia.neets.module.mvp.rx.RxSchedulers;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

public class PasswordModel implements PasswordContract.Model {
    private RetrofitHelper mRetrofitHelper;
    @Inject
    public PasswordModel(RetrofitHelper retrofitHelper){
        this.mRetrofitHelper = retrofitHelper;

    }

    @Override
    public Observable<Result> setPassword(String json) {
        // The JSON string is wrapped verbatim with a UTF-8 JSON media type; its content and field
        // names are entirely up to the caller.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),json);
        return mRetrofitHelper.setPassword(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }
}
