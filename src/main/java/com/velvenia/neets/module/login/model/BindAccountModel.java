/*
 * Model that turns WeChat bind, WeChat unbind and user-info requests into Observables for a
 * presenter. Each method forwards its arguments to the injected RetrofitHelper and then applies
 * the same two transformers in the same order: RxHelper.handleResult first, RxSchedulers.io_main
 * second. Callers therefore receive the transformed stream, not the raw one.
 */
package com.velvenia.neets.module.login.model;

import com.velvenia.neets.module.login.contract.BindAccountContract;
import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.rx.RxHelper;
import com.velvenia.neets.module.mvp.rx.RxSchedulers;

import javax.inject.Inject;

import rx.Observable;

public class BindAccountModel implements BindAccountContract.Model {
    /**
     * Set once by the injected constructor; every method reads it and none replaces it.
     */
    private RetrofitHelper mRetrofitHelper;
    @Inject
    public BindAccountModel(RetrofitHelper retrofitHelper){
        this.mRetrofitHelper = retrofitHelper;
    }

    @Override
    public Observable<Result> bindWeChat(String openId, String unionId) {
        return mRetrofitHelper.bindWeChat(openId,unionId)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<Result> unbindWeChat(String openId, String unionId) {
        return mRetrofitHelper.unbindWeChat(openId,unionId)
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
