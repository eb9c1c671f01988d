/*
 * Wraps the settings requests: toggling a setting by type, loading message settings and unbinding
 * JPush. Each method takes the matching RetrofitHelper observable and applies
 * RxHelper.handleResult, then RxSchedulers.io_main. SettingPresenter subscribes to the resulting
 * streams and forwards their results to the view.
 */
package com.velvenia.neets.module.my.model;

import com.velvenia.neets.model.communitybean.SettingsBean;
import com.velvenia.neets.model.result.BaseResult;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.rx.RxHelper;
import com.velvenia.neets.module.mvp.rx.RxSchedulers;
import com.velvenia.neets.module.my.contract.SettingContract;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class SettingModel implements SettingContract.Model {
    private RetrofitHelper mRetrofitHelper;

    @Inject
    public SettingModel(RetrofitHelper mRetrofitHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
    }

    /**
     * The type value goes to RetrofitHelper.open unchanged; close does the same with
     * RetrofitHelper.close.
     */
    @Override
    public Observable<Result> open(int type) {
        return mRetrofitHelper.open(type)
                .compose(RxHelper.<Result>handleResult())
                .compose(RxSchedulers.<Result>io_main());
    }

    @Override
    public Observable<Result> close(int type) {
        return mRetrofitHelper.close(type)
                .compose(RxHelper.<Result>handleResult())
                .compose(RxSchedulers.<Result>io_main());
    }

    @Override
    public Observable<List<SettingsBean>> messageSetting() {
        return mRetrofitHelper.messageSetting()
                .compose(RxHelper.<List<SettingsBean>>handleResult())
                .compose(RxSchedulers.<List<SettingsBean>>io_main());
    }

    /**
     * The caller's map is passed to RetrofitHelper.unbindJPush as is. Here the handleResult type
     * argument is itself BaseResult<String>, so subscribers receive a BaseResult<String> object.
     */
    @Override
    public Observable<BaseResult<String>> unbindJPush(HashMap<String, String> map) {
        return mRetrofitHelper.unbindJPush(map)
                .compose(RxHelper.<BaseResult<String>>handleResult())
                .compose(RxSchedulers.<BaseResult<String>>io_main());
    }
}
