/*
 * Model that groups registration, password, SMS and phone login, password-reset, phone-reset,
 * phone-binding and account-check requests. getCode takes a bare phone string and getUserInfo
 * takes nothing. bandJPush builds its own JSON from a map. Every other method receives JSON the
 * caller has already built, wraps it as a UTF-8 JSON request body and hands it to the matching
 * RetrofitHelper call. Every result passes through handleResult and then io_main, so the presenter
 * gets the same transformation for each endpoint.
 */
package com.velvenia.neets.module.login.model;

import com.velvenia.neets.model.result.BaseResult;
import com.velvenia.neets.module.login.contract.PwdLoginContract;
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

public class PwdLoginModel implements PwdLoginContract.Model {
    /**
     * Injected once and shared by every request method; the model holds no other state.
     */
    private RetrofitHelper mRetrofitHelper;
    @Inject
    public PwdLoginModel(RetrofitHelper retrofitHelper){
        this.mRetrofitHelper = retrofitHelper;
    }
    @Override
    public Observable<VerificationResult> registGetCode(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),json);
        return mRetrofitHelper.registGetCode(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    /**
     * regist, phoneLogin, smsLogin and resetPassword all emit RegistBean, so these four flows
     * share one result type.
     */
    @Override
    public Observable<RegistBean> regist(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),json);
        return mRetrofitHelper.regist(body)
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
    public Observable<BaseResult<String>> bandJPush(String registrationId) {
        // The body matches the one built in the other models: platform fixed at 0 plus the given
        // registration id, serialized via the GsonUtil singleton.
        Map<String, Object> map = new HashMap<>();
        map.put("platform",0);
        map.put("registrationId",registrationId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtil.getInstance().toJson(map));
        return mRetrofitHelper.bandJPush(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<RegistBean> phoneLogin(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),json);

        return mRetrofitHelper.phoneLogin(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    /**
     * Unlike the JSON methods, this one passes the phone straight to RetrofitHelper as a plain
     * string.
     */
    @Override
    public Observable<VerificationResult> getCode(String phone) {
        return mRetrofitHelper.getPhoneCode(phone)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<RegistBean> smsLogin(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),json);

        return mRetrofitHelper.smsLogin(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    /**
     * Code request for a password reset; it emits VerificationResult, the same type as
     * registGetCode and getCode.
     */
    @Override
    public Observable<VerificationResult> resetPasswordCode(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),json);

        return mRetrofitHelper.resetPasswordCode(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<RegistBean> resetPassword(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),json);

        return mRetrofitHelper.resetPassword(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    /**
     * Goes to the same resetStep2 endpoint as PhoneModel.resetPhoneStep2, with the same body
     * handling.
     */
    @Override
    public Observable<VerificationResult> resetPhoneStep2(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),json);
        return mRetrofitHelper.resetStep2(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    /**
     * Step 3 emits a plain Result rather than the VerificationResult of step 2.
     */
    @Override
    public Observable<Result> resetPhoneStep3(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),json);

        return mRetrofitHelper.resetStep3(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    /**
     * The body is built eagerly when the method is called, before any subscriber exists.
     */
    @Override
    public Observable<Result> bindPhone(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),json);

        return mRetrofitHelper.bindPhone(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    /**
     * Same as PhoneModel.checkAccount: same endpoint, same body wrapping, same transformer order.
     */
    @Override
    public Observable<Result> checkAccount(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),json);
        return mRetrofitHelper.checkAccount(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }
}
