/*
 * Model that sends a unite-phone request and fetches the user. unitePhone wraps caller-built JSON
 * as a UTF-8 JSON body, while getUserInfo takes no input. Both go through RetrofitHelper with
 * handleResult applied before io_main.
 */
package com.velvenia.neets.module.login.model;

import com.velvenia.neets.module.login.contract.UnitePhoneContract;
import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.rx.RxHelper;
import com.velvenia.neets.module.mvp.rx.RxSchedulers;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

public class UnitePhoneModel  implements UnitePhoneContract.Model {
    private RetrofitHelper mRetrofitHelper;
    @Inject
    public UnitePhoneModel(RetrofitHelper retrofitHelper){
        this.mRetrofitHelper = retrofitHelper;

    }
    @Override
    public Observable<Result> unitePhone(String json) {
        // The JSON is used verbatim; its fields are whatever the caller put in it.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),json);
        return mRetrofitHelper.unitePhone(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<User> getUserInfo() {
        return mRetrofitHelper.getUser()
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }
}
