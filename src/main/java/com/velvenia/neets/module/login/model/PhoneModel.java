/*
 * Model for phone-number flows: requesting a verification code, two reset steps and an account
 * check. getCode passes the phone string straight to RetrofitHelper, while the other three first
 * wrap caller-built JSON as a UTF-8 JSON body. All four then apply handleResult followed by
 * io_main, and the model keeps no state besides the injected helper.
 */
package com.velvenia.neets.module.login.model;

import com.velvenia.neets.module.login.contract.PhoneContract;
import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.rx.RxHelper;
import com.velvenia.neets.module.mvp.rx.RxSchedulers;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

public class PhoneModel implements PhoneContract.Model {
    private RetrofitHelper mRetrofitHelper;

    @Inject
    public PhoneModel(RetrofitHelper retrofitHelper){
        this.mRetrofitHelper = retrofitHelper;
    }

    @Override
    public Observable<VerificationResult> getCode(String phone) {
        return mRetrofitHelper.getPhoneCode(phone)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<Result> resetPhoneStep1(String json) {
        // The body is created as soon as the method runs, before anything subscribes to the
        // returned Observable.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),json);
        return mRetrofitHelper.resetStep1(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<VerificationResult> resetPhoneStep2(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),json);
        // Step 2 emits a VerificationResult, as getCode does, while step 1 and checkAccount emit a
        // plain Result.
        return mRetrofitHelper.resetStep2(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<Result> checkAccount(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),json);
        return mRetrofitHelper.checkAccount(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }
}
