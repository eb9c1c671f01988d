/*
 * Model behind WeChat login: it logs in with a WeChat openId and unionId, registers a push
 * registration id and loads the user. Each method delegates to RetrofitHelper and applies
 * handleResult before io_main, so the presenter subscribes to an already transformed stream.
 */
package com.velvenia.neets.module.login.model;

import com.velvenia.neets.model.result.BaseResult;
import com.velvenia.neets.module.login.contract.NewLoginContract;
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

public class NewLoginModel  implements NewLoginContract.Model {
    private RetrofitHelper mRetrofitHelper;
    @Inject
    public NewLoginModel(RetrofitHelper retrofitHelper){
        this.mRetrofitHelper = retrofitHelper;
    }

    @Override
    public Observable<RegistBean> wxLogin(String openId, String unionId) {
        return mRetrofitHelper.wxLogin(openId, unionId)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<BaseResult<String>> bandJPush(String registrationId) {
        // The body holds a constant platform of 0 plus the id, and is serialized through the
        // GsonUtil singleton before being wrapped as UTF-8 JSON.
        Map<String, Object> map = new HashMap<>();
        map.put("platform",0);
        map.put("registrationId",registrationId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtil.getInstance().toJson(map));
        return mRetrofitHelper.bandJPush(body)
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
