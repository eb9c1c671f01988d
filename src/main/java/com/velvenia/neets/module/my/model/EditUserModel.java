/*
 * Each edit puts one value into a map, turns the map into a request body through jsonBody and
 * sends it with the injected RetrofitHelper. Both calls pass the answer through
 * RxHelper.handleResult and then RxSchedulers.io_main, in that order, before the presenter
 * subscribes.
 */
package com.velvenia.neets.module.my.model;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.rx.RxHelper;
import com.velvenia.neets.module.mvp.rx.RxSchedulers;
import com.velvenia.neets.module.my.contract.EditUserContract;
import com.velvenia.neets.util.GsonUtil;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * Nickname and signature edits. Each value is sent as a one-field JSON body, {"nickName":..} or
 * {"sign":..}; the answer's data is the value the server stored.
 */
public class EditUserModel implements EditUserContract.Model {

    /**
     * Injected through the constructor and shared by both calls.
     */
    private RetrofitHelper mRetrofitHelper;

    @Inject
    public EditUserModel(RetrofitHelper mRetrofitHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
    }

    @Override
    public Observable<ResultData> editUser(String nickName) {
        // A map with a single entry gives a JSON object with a single key. The nickname is put in
        // as given, with no trimming or length check here.
        Map<String, Object> map = new HashMap<>();
        map.put("nickName", nickName);
        return mRetrofitHelper.editUser(jsonBody(map))
                .compose(RxHelper.<ResultData>handleResult())
                .compose(RxSchedulers.<ResultData>io_main());
    }

    @Override
    public Observable<ResultData> editUserSign(String sign) {
        // Same shape as editUser, with the key "sign" and a different endpoint.
        Map<String, Object> map = new HashMap<>();
        map.put("sign", sign);
        return mRetrofitHelper.editUserSign(jsonBody(map))
                .compose(RxHelper.<ResultData>handleResult())
                .compose(RxSchedulers.<ResultData>io_main());
    }

    /**
     * The charset in the media type makes OkHttp encode the JSON text as UTF-8, so non-ASCII
     * nicknames keep their characters.
     */
    private RequestBody jsonBody(Map<String, Object> map) {
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                GsonUtil.getInstance().toJson(map));
    }
}
