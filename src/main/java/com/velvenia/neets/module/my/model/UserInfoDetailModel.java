/*
 * The injected RetrofitHelper carries all three requests, and each Observable goes through
 * RxHelper.handleResult and then RxSchedulers.io_main. uploadImage delegates to the static
 * uploadAvatar so that UploadImageModel can share the same multipart upload. setSex and
 * setBirthday forward the caller's JSON text as the body unchanged, so the caller must build valid
 * JSON.
 */
package com.velvenia.neets.module.my.model;

import com.velvenia.neets.module.mvp.helper.RetrofitHelper;
import com.velvenia.neets.module.mvp.rx.RxHelper;
import com.velvenia.neets.module.mvp.rx.RxSchedulers;
import com.velvenia.neets.module.my.contract.UserInfoDetailContract;

import java.io.File;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * Avatar upload, sex and birthday of the logged-in user. Sex and birthday arrive as JSON text
 * built by the screen, e.g. {"sex":1} or {"birthday":"1546300800000"}.
 */
public class UserInfoDetailModel implements UserInfoDetailContract.Model {

    /**
     * Injected through the constructor; uploadAvatar receives it as a parameter instead, because
     * it is static.
     */
    private RetrofitHelper mRetrofitHelper;

    @Inject
    public UserInfoDetailModel(RetrofitHelper mRetrofitHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
    }

    @Override
    public Observable<ResultData> uploadImage(String path) {
        return uploadAvatar(mRetrofitHelper, path);
    }

    /**
     * Replaces the avatar (also for UploadImageModel): the cropped image is sent as one multipart
     * file part named "avterFile".
     */
    public static Observable<ResultData> uploadAvatar(RetrofitHelper retrofitHelper, String path) {
        // The path is not checked here. OkHttp reads the file only when it writes the request, so
        // a missing file fails during the request, not at this line.
        File file = new File(path);
        // The type is always image/jpeg, which matches the JPEG output that the crop in
        // MyImgViewActivity writes.
        RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), file);
        // The form field name is fixed to avterFile, and the part carries the file's own name,
        // such as the timestamp name that MyImgViewActivity gives its crop output.
        MultipartBody.Part part = MultipartBody.Part.createFormData("avterFile", file.getName(), body);
        return retrofitHelper.upoadIamge(part)
                .compose(RxHelper.<ResultData>handleResult())
                .compose(RxSchedulers.<ResultData>io_main());
    }

    @Override
    public Observable<ResultData> setSex(String sex) {
        // The text becomes the body as is, encoded as UTF-8; nothing here checks that it is JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), sex);
        return mRetrofitHelper.setSex(body)
                .compose(RxHelper.<ResultData>handleResult())
                .compose(RxSchedulers.<ResultData>io_main());
    }

    @Override
    public Observable<ResultData> setBirthday(String date) {
        // Same handling as setSex; the date format is whatever the caller put into its JSON text.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), date);
        return mRetrofitHelper.setBirthday(body)
                .compose(RxHelper.<ResultData>handleResult())
                .compose(RxSchedulers.<ResultData>io_main());
    }
}
