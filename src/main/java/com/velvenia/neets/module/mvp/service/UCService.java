/*
 * Declares the user-center HTTP endpoints as a Retrofit interface: login by password, SMS code or
 * WeChat ids, registration, password reset, phone change and binding, account merging, push
 * binding and profile edits. Each method returns an RxJava Observable of a response model, so
 * callers subscribe to run the request and read the result. Most calls take a ready-made
 * RequestBody, which means the JSON fields are built by the caller and not checked here. Relative
 * paths resolve against the base URL of the Retrofit instance that creates the service.
 */
package com.velvenia.neets.module.mvp.service;

import com.velvenia.neets.model.result.BaseResult;
import com.velvenia.neets.module.login.model.MergeResultBean;
import com.velvenia.neets.module.login.model.RegistBean;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.module.login.model.VerificationResult;
import com.velvenia.neets.module.my.model.ResultData;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 用户中心接口（UC_SERVER_URL_BASE）：登录、注册、手机号、微信绑定、账号合并、资料修改。
 */
public interface UCService {

    /**
     * 微信登录
     */
    @POST("login/wechat")
    Observable<RegistBean> wxLogin(@Query("openId") String openId, @Query("unionId") String unionId);

    /**
     * 绑定极光推送
     */
    @POST("push/bind")
    Observable<BaseResult<String>> bandJPush(@Body RequestBody body);

    /**
     * Unlike bandJPush, which posts a body, unbinding sends its fields as query parameters taken
     * from the map.
     */
    @POST("push/unbind")
    Observable<BaseResult<String>> unbindJPush(@QueryMap Map<String, String> params);

    /**
     * Returns RegistBean, the same type as the password, SMS and WeChat logins and resetPassword,
     * so one handler can process any of these answers.
     */
    @POST("register")
    Observable<RegistBean> regist(@Body RequestBody body);

    /**
     * 注册验证码
     */
    @POST("register/code")
    Observable<VerificationResult> registGetCode(@Body RequestBody body);

    /**
     * 当前登录用户
     */
    @GET("user")
    Observable<User> getUser();

    /**
     * 手机号密码登录
     */
    @POST("login/password")
    Observable<RegistBean> phoneLogin(@Body RequestBody body);

    /**
     * 登录验证码
     */
    @GET("login/code")
    Observable<VerificationResult> getPhoneCode(@Query("phone") String phone);

    /**
     * 手机号验证码登录
     */
    @POST("login/sms")
    Observable<RegistBean> smsLogin(@Body RequestBody body);

    /**
     * Answers with a plain Result, not the RegistBean that the reset flow returns.
     */
    @POST("password")
    Observable<Result> setPassword(@Body RequestBody body);

    /**
     * 找回密码验证码
     */
    @POST("password/reset/code")
    Observable<VerificationResult> resetPasswordCode(@Body RequestBody body);

    /**
     * Gives back a RegistBean like the login calls, unlike setPassword.
     */
    @POST("password/reset")
    Observable<RegistBean> resetPassword(@Body RequestBody body);

    /**
     * 换绑手机：验证原手机
     */
    @POST("phone/change/verify-old")
    Observable<Result> resetStep1(@Body RequestBody body);

    /**
     * 换绑手机：新手机验证码
     */
    @POST("phone/change/code")
    Observable<VerificationResult> resetStep2(@Body RequestBody body);

    /**
     * 换绑手机：提交新手机
     */
    @POST("phone/change")
    Observable<Result> resetStep3(@Body RequestBody body);

    /**
     * Both phone calls post a caller-built body and answer with a plain Result.
     */
    @POST("phone/bind")
    Observable<Result> bindPhone(@Body RequestBody body);

    @POST("phone/unite")
    Observable<Result> unitePhone(@Body RequestBody body);

    /**
     * 待合并账号的信息，body 为账号 id 数组
     */
    @POST("account/merge/preview")
    Observable<MergeResultBean> mergeAccount(@Body RequestBody body);

    /**
     * The WeChat ids go in the query string with no body, the same as in wxLogin.
     */
    @POST("wechat/bind")
    Observable<Result> bindWeChat(@Query("openId") String openId, @Query("unionId") String unionId);

    /**
     * Takes the same openId and unionId pair as bindWeChat.
     */
    @POST("wechat/unbind")
    Observable<Result> unbindWeChat(@Query("openId") String openId, @Query("unionId") String unionId);

    /**
     * 确认合并，保留 chooseUserId
     */
    @POST("account/merge")
    Observable<Result> mergeResult(@Body RequestBody body);

    /**
     * 手机号是否已有账号
     */
    @POST("account/check")
    Observable<Result> checkAccount(@Body RequestBody body);

    /**
     * Each profile field has its own PUT endpoint, and each one answers with ResultData.
     */
    @PUT("user/nickname")
    Observable<ResultData> editUser(@Body RequestBody body);

    /**
     * The body carries only the signature; other fields are left to their own endpoints.
     */
    @PUT("user/sign")
    Observable<ResultData> editUserSign(@Body RequestBody body);

    /**
     * 上传头像
     */
    @Multipart
    @POST("user/avatar")
    Observable<ResultData> uploadImage(@Part MultipartBody.Part avatar);

    /**
     * Same pattern as the nickname and signature calls: PUT with a caller-built body.
     */
    @PUT("user/sex")
    Observable<ResultData> setSex(@Body RequestBody body);

    /**
     * Last of the per-field profile updates; it returns ResultData like uploadImage.
     */
    @PUT("user/birthday")
    Observable<ResultData> setBirthday(@Body RequestBody body);
}
